/*
 * Plain data models for the checkout's payment-method, voucher and allowance cards, each with a
 * title, a name and an icon.
 */
package com.telvinor.android.checkout.paymentmethod.uimodel

import androidx.annotation.DrawableRes
import com.telvinor.android.common.ext.PaymentImage

/**
 * icon is a PaymentImage, an optional url plus a fallback drawable.
 */
data class PaymentMethodCardUiModel(
    val title: String,
    val icon: PaymentImage,
    val paymentMethodName: String,
    val transactionCostText: String?,
    val isPaymentMethodComplete: Boolean,
    val featureLabel: String?,
    val recurringRememberText: String?,
    val isSavedRecurringPayment: Boolean
)

data class VoucherCardUiModel(val title: String, val voucherName: String, @DrawableRes val icon: Int)

data class AllowanceCardUiModel(
    val title: String,
    val paymentMethodName: String,
    @DrawableRes val icon: Int,
    val reference: String?
)
