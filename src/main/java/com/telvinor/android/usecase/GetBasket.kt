/*
 * Returns what the basket repository gives for the given restaurant id.
 */
package com.telvinor.android.usecase

import com.telvinor.android.repositories.basket.BasketRepository

class GetBasket(private val basketRepository: BasketRepository) {
    fun execute(restaurantId: String) = basketRepository.getBasket(restaurantId)
}
