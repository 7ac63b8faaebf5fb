package com.telvinor.android.domain.payment.model

/** A way to pay; [names] holds the country-specific names, by country iso code. */
open class PaymentMethod(
    val id: String,
    val slug: String,
    val name: String,
    val icon: String?,
    val names: Map<String, String> = emptyMap()
)

class OnlinePaymentMethod(
    id: String,
    slug: String,
    name: String,
    icon: String?,
    val supportsRecurringPayment: Boolean,
    names: Map<String, String> = emptyMap()
) : PaymentMethod(id, slug, name, icon, names)
