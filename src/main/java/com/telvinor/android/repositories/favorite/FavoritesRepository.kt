package com.telvinor.android.repositories.favorite

import android.content.Context

/** The ids of the user's favourite restaurants, stored on the device. */
class FavoritesRepository(context: Context) {

    private val preferences = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)

    fun getFavoriteIds(): Set<String> = preferences.getStringSet(IDS, emptySet())!!

    fun toggle(restaurantId: String) {
        val ids = getFavoriteIds()
        preferences.edit().putStringSet(IDS, if (restaurantId in ids) ids - restaurantId else ids + restaurantId).apply()
    }

    private companion object {
        const val IDS = "ids"
    }
}
