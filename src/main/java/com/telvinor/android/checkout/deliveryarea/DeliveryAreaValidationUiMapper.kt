/*
 * Turns a delivery-area update result into the dialog model shown to the user, or into null when
 * no dialog is needed; all texts come from TextProvider's checkout2, delivery_area section.
 */
package com.telvinor.android.checkout.deliveryarea

import com.telvinor.android.R
import com.telvinor.android.checkout.deliveryarea.model.DeliveryAreaValidationUiModel
import com.telvinor.android.checkout.deliveryarea.model.DeliveryAreaValidationUiModel.Button
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.deliveryarea.UpdateDeliveryArea
import javax.inject.Inject

/** The dialog for an address the restaurant doesn't deliver to, or delivers to at another cost. */
class DeliveryAreaValidationUiMapper @Inject constructor() {

    fun mapToUiModel(result: UpdateDeliveryArea.Result, restaurantName: String): DeliveryAreaValidationUiModel? {
        fun text(key: String) = TextProvider.get("checkout2", "delivery_area", key)
        // Descriptions swap literal placeholders: "$restaurant" and "$postcode" for an address
        // outside the area, "$costs" for changed delivery costs; every occurrence is replaced, and
        // a text without one is left as is.
        return when (result) {
            is UpdateDeliveryArea.Result.OutsideArea -> DeliveryAreaValidationUiModel(
                R.drawable.ic_delivery_area,
                text("outside_title"),
                text("outside_description").replace("\$restaurant", restaurantName).replace("\$postcode", result.location.postcode),
                Button(text("restaurant_list"), Button.Action.GoToRestaurantList(result.location)),
                Button(text("basket"), Button.Action.GoToBasket)
            )
            is UpdateDeliveryArea.Result.DeliveryCostChanged -> DeliveryAreaValidationUiModel(
                R.drawable.ic_delivery_area,
                text("cost_title"),
                text("cost_description").replace("\$costs", result.deliveryCost),
                Button(text("continue"), Button.Action.Continue),
                Button(text("cancel"), Button.Action.Cancel)
            )
            // In area needs no dialog, so the callers go on without showing one.
            UpdateDeliveryArea.Result.InArea -> null
        }
    }
}
