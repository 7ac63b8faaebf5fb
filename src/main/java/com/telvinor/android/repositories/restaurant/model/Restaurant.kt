package com.telvinor.android.repositories.restaurant.model

import java.math.BigDecimal

enum class PartnerType { RESTAURANT, GROCERY_STORE }

data class Address(val street: String, val postcode: String, val city: String)

data class DeliveryArea(val postcode: String, val deliveryCost: BigDecimal, val minimumOrder: BigDecimal)

data class Review(val author: String, val rating: Int, val comment: String)

/** A restaurant or grocery store; [rating] is on a 0-10 scale. */
data class Restaurant(
    val id: String,
    val name: String,
    val cuisines: List<String>,
    val rating: Float,
    val ratingCount: Int,
    val logoImageUrl: String?,
    val headerImageUrl: String?,
    val restaurantInfo: String,
    val partnerType: PartnerType = PartnerType.RESTAURANT,
    val isOpen: Boolean = true,
    val address: Address? = null,
    val deliveryAreas: List<DeliveryArea> = emptyList(),
    val openingHoursToday: String = "",
    val openingHoursTomorrow: String = "",
    val paymentMethods: List<String> = emptyList(),
    val colophon: String = "",
    val traderDeclaration: String = "",
    val reviews: List<Review> = emptyList(),
    /** 1 (best) to 4, where the country rates hygiene. */
    val hygieneRating: Int? = null,
    val hygieneInspectionDate: String = "",
    /** Texts of the offers a customer can opt in to at checkout, by id. */
    val promotions: Map<String, String> = emptyMap(),
    val etaMinMinutes: Int = 0,
    val etaMaxMinutes: Int = 0
)
