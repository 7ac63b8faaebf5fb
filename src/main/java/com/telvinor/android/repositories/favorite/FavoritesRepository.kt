/*
 * Keeps favourite restaurant ids in a StateFlow seeded from the private "favorites" preferences;
 * toggle publishes the changed set and then writes it back.
 */
package com.telvinor.android.repositories.favorite

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The ids of the user's favourite restaurants, stored on the device. */
class FavoritesRepository(context: Context) {

    private val preferences = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)

    /**
     * The stored set is copied into a new set before the flow holds it.
     */
    private val _favoriteIds = MutableStateFlow(preferences.getStringSet(IDS, emptySet())!!.toSet())
    val favoriteIds: StateFlow<Set<String>> = _favoriteIds

    fun getFavoriteIds() = favoriteIds.value

    fun toggle(restaurantId: String) {
        val ids = getFavoriteIds()
        // Adds an absent id or removes a present one, e.g. toggling "r1" on {"r1", "r2"} gives
        // {"r2"}.
        _favoriteIds.value = if (restaurantId in ids) ids - restaurantId else ids + restaurantId
        preferences.edit().putStringSet(IDS, _favoriteIds.value).apply()
    }

    private companion object {
        const val IDS = "ids"
    }
}
