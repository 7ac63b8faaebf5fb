/*
 * Holds what the delivery-area dialog shows: an illustration drawable, a title, a description and
 * up to two buttons, each with a label and an optional action.
 */
package com.telvinor.android.checkout.deliveryarea.model

import androidx.annotation.DrawableRes
import com.telvinor.android.repositories.location.model.RestaurantListLocation

data class DeliveryAreaValidationUiModel(
    @DrawableRes val illustration: Int,
    val title: String,
    val description: String,
    val positiveButton: Button?,
    val negativeButton: Button?
) {
    data class Button(val text: String, val action: Action?) {
        /**
         * Only GoToRestaurantList carries data, the location to search from.
         */
        sealed class Action {
            object Continue : Action()
            object GoToBasket : Action()
            data class GoToRestaurantList(val restaurantListLocation: RestaurantListLocation) : Action()
            object Cancel : Action()
        }
    }
}
