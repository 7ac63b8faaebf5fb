package com.telvinor.android.ui.util

import androidx.annotation.DrawableRes
import com.telvinor.android.ui.R

private const val CASH_PAYMENT_METHOD_ID = "0"

/** The drawable for a payment method id, shown when the method's own icon can't be. */
@DrawableRes
fun String.getPaymentMethodFallbackIcon(): Int =
    if (this == CASH_PAYMENT_METHOD_ID) R.drawable.ic_payment_cash else R.drawable.ic_payment_card
