package com.telvinor.android.repositories.basket.model

import com.telvinor.android.repositories.menu.model.products.ProductGroup
import java.math.BigDecimal

/** A product with one size and its chosen additions, and how many of it. */
data class BasketLine(val product: ProductGroup, val quantity: Int)

data class Basket(val restaurantId: String, val lines: List<BasketLine> = emptyList()) {
    val itemCount get() = lines.sumOf { it.quantity }
    val total: BigDecimal get() = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line.product.price * line.quantity.toBigDecimal() }

    fun quantityOf(productId: String) = lines.filter { it.product.id == productId }.sumOf { it.quantity }
}
