/*
 * Three order modes. isOneOf tests membership: PICKUP.isOneOf(DELIVERY, PICKUP) is true, and with
 * no arguments the result is false.
 */
package com.telvinor.android.domain.ordermode

enum class OrderMode {
    DELIVERY, PICKUP, DINE_IN;

    fun isOneOf(vararg modes: OrderMode) = this in modes
}
