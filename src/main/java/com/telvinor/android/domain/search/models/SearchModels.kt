/*
 * Result pages of a restaurant search and of a dish search. Through SearchPage, both report their
 * item count and whether more follow, so the paging code can handle either alike.
 */
package com.telvinor.android.domain.search.models

import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.restaurant.model.Restaurant

/** A page of search results: how many, and whether another page follows. */
interface SearchPage {
    val size: Int
    val hasMore: Boolean
}

data class SearchRestaurantsPageDomainModel(val restaurants: List<Restaurant>, override val hasMore: Boolean) : SearchPage {
    override val size get() = restaurants.size
}

data class SearchDish(val product: ProductGroup, val restaurant: Restaurant)

data class DishesPageDomainModel(val dishes: List<SearchDish>, override val hasMore: Boolean) : SearchPage {
    override val size get() = dishes.size
}
