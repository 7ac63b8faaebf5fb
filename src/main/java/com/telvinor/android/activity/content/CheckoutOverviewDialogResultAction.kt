package com.telvinor.android.activity.content

import android.os.Bundle
import com.telvinor.android.repositories.location.model.RestaurantListLocation

class CheckoutOverviewDialogResultAction(private val data: Bundle?, private val fragment: CheckoutOverviewFragment) :
    () -> Unit {

    override operator fun invoke() {
        // Does nothing when the bundle is null or holds no restaurantListLocation parcelable.
        data?.getParcelable<RestaurantListLocation>("restaurantListLocation")?.let {
            fragment.viewModel.openRestaurantList(it)
        }
    }
}
