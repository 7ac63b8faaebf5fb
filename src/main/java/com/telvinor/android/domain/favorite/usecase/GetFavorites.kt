/*
 * Maps the favourite-id flow of FavoritesRepository to a flow of Favorite lists, wrapping each id
 * in order. For example, an emission of [a, b] becomes [Favorite(a), Favorite(b)].
 */
package com.telvinor.android.domain.favorite.usecase

import com.telvinor.android.repositories.favorite.FavoritesRepository
import kotlinx.coroutines.flow.map

data class Favorite(val id: String)

class GetFavorites(private val favoritesRepository: FavoritesRepository) {
    fun execute() = favoritesRepository.favoriteIds.map { ids -> ids.map(::Favorite) }
}
