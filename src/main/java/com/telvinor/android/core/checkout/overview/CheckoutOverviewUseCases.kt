package com.telvinor.android.core.checkout.overview

import javax.inject.Inject

class IsRestaurantOpen @Inject constructor()

/** The overview's legacy delivery-area check; core.deliveryarea.UpdateDeliveryArea does that work. */
class UpdateDeliveryArea @Inject constructor()
