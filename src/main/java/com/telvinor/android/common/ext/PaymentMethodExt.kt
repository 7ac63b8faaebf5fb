package com.telvinor.android.common.ext

import androidx.annotation.DrawableRes
import com.telvinor.android.domain.payment.model.PaymentMethod

/** A payment method's image: its icon url, with a drawable shown when there is none or it fails. */
data class PaymentImage(val url: String?, @DrawableRes val fallbackResource: Int)

fun PaymentMethod.getName(countryIsoCode: String): String = names[countryIsoCode] ?: name

fun String?.getPaymentImage(@DrawableRes iconFallbackResource: Int) = PaymentImage(this, iconFallbackResource)
