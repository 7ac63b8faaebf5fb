package com.telvinor.android.repositories.location

import android.content.Context
import com.telvinor.android.R
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository
import com.telvinor.android.repositories.location.model.RestaurantListLocation

/** The saved location: the postcode and city of the saved delivery address, else the app's default. */
class LocationRepository(private val context: Context, private val checkoutDetails: CheckoutDetailsRepository) {

    val savedLocation: RestaurantListLocation
        get() = RestaurantListLocation(
            checkoutDetails[CheckoutDetailsRepository.POSTCODE] ?: context.getString(R.string.default_location_postcode),
            checkoutDetails[CheckoutDetailsRepository.CITY] ?: context.getString(R.string.default_location_city)
        )
}
