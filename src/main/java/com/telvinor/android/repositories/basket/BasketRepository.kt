/*
 * Keeps each restaurant's basket in an in-memory map keyed by restaurant id, replacing the stored
 * Basket with a changed copy on every add or remove.
 */
package com.telvinor.android.repositories.basket

import com.telvinor.android.repositories.basket.model.Basket
import com.telvinor.android.repositories.basket.model.BasketLine
import com.telvinor.android.repositories.menu.model.products.ProductGroup

/** The basket of each restaurant, kept while the app runs. */
class BasketRepository {

    private val baskets = mutableMapOf<String, Basket>()

    /**
     * A restaurant with no stored basket gets a new empty one, which is only stored once something
     * is added.
     */
    fun getBasket(restaurantId: String) = baskets[restaurantId] ?: Basket(restaurantId)

    fun add(restaurantId: String, product: ProductGroup, quantity: Int) {
        val basket = getBasket(restaurantId)
        // Matches by whole-product equality (same id, sizes, additions and other constructor
        // fields); a match gets the quantities added, e.g. 2 plus 3 gives 5, otherwise a new line
        // is appended.
        val line = basket.lines.find { it.product == product }
        baskets[restaurantId] = basket.copy(
            lines = if (line == null) basket.lines + BasketLine(product, quantity)
            else basket.lines.map { if (it === line) it.copy(quantity = it.quantity + quantity) else it }
        )
    }

    /** Takes one of the product, of any size, out of the basket. */
    fun removeOne(restaurantId: String, productId: String) {
        val basket = getBasket(restaurantId)
        // Picks the last line with the id, whatever its size or additions; an unknown id leaves
        // the basket unchanged.
        val line = basket.lines.lastOrNull { it.product.id == productId } ?: return
        baskets[restaurantId] = basket.copy(
            lines = if (line.quantity == 1) basket.lines - line
            else basket.lines.map { if (it === line) it.copy(quantity = it.quantity - 1) else it }
        )
    }
}
