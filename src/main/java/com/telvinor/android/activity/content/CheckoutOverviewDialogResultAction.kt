package com.telvinor.android.activity.content

import android.os.Bundle
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.repositories.location.model.RestaurantListLocation

class CheckoutOverviewDialogResultAction(private val data: Bundle?, private val fragment: CheckoutOverviewFragment) :
    () -> Unit {

    override operator fun invoke() {
        // Does nothing when the bundle is null or holds no location parcelable.
        data?.getParcelable<RestaurantListLocation>(RestaurantListActivity.EXTRA_LOCATION)?.let {
            fragment.viewModel.openRestaurantList(it)
        }
    }
}
