package com.telvinor.android.repositories.restaurant.model

/** A restaurant or grocery store; [rating] is on a 0-10 scale. */
data class Restaurant(
    val id: String,
    val name: String,
    val cuisines: List<String>,
    val rating: Float,
    val ratingCount: Int,
    val logoImageUrl: String?,
    val headerImageUrl: String?,
    val restaurantInfo: String
)
