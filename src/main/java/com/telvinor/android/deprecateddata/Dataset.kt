package com.telvinor.android.deprecateddata

import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.repositories.location.model.RestaurantListLocation

/** The order flow's shared state. */
class Dataset {
    var orderMode: OrderMode = OrderMode.DELIVERY

    /** The location the restaurant list shows, which search looks in. */
    lateinit var location: RestaurantListLocation
}
