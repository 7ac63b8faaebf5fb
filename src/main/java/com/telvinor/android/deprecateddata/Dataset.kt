package com.telvinor.android.deprecateddata

import com.telvinor.android.domain.ordermode.OrderMode

/** The order flow's shared state. */
class Dataset {
    var orderMode: OrderMode = OrderMode.DELIVERY
}
