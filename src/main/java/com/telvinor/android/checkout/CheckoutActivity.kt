package com.telvinor.android.checkout

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.R

/** The checkout of a restaurant's basket: the overview, then the form, in one navigation graph. */
class CheckoutActivity : AppCompatActivity(R.layout.activity_checkout) {

    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurant_id"

        fun starterIntent(context: Context, restaurantId: String): Intent =
            Intent(context, CheckoutActivity::class.java).putExtra(EXTRA_RESTAURANT_ID, restaurantId)
    }
}
