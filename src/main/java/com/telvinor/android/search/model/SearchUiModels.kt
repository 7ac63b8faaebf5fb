/*
 * Search state and row models: SearchResourceState is Empty or holds result pages, and its
 * covariant types let the single Empty object stand for any result and error type.
 */
package com.telvinor.android.search.model

import com.telvinor.android.commonkotlin.paging.Pages
import com.telvinor.android.repositories.restaurant.model.Restaurant

sealed class SearchResourceState<out T, out E> {
    object Empty : SearchResourceState<Nothing, Nothing>()
    data class Success<out T, out E>(val pages: Pages<T, E>) : SearchResourceState<T, E>()
}

/** A result row: what it shows, and the restaurant it opens. */
data class SearchResultUiModel(val title: String, val details: String, val restaurant: Restaurant)

data class RestaurantPageUiModel(val restaurants: List<SearchResultUiModel>)

data class DishesPageUiModel(val dishes: List<SearchResultUiModel>)

data class RecentSearchUiModel(val search: String)
