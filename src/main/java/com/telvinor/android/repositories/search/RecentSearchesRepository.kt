/*
 * Keeps recent searches in a StateFlow and saves them, newline-joined, as one string in private
 * preferences, split again on load.
 */
package com.telvinor.android.repositories.search

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The last searches, newest first, stored on the device. */
class RecentSearchesRepository(context: Context) {

    private val preferences = context.getSharedPreferences("recent_searches", Context.MODE_PRIVATE)
    private val _searches = MutableStateFlow(preferences.getString(SEARCHES, null)?.split('\n') ?: emptyList())
    val searches: StateFlow<List<String>> = _searches

    /**
     * Trims the search, drops any equal entry and puts it first, e.g. " sushi " on [pizza, sushi]
     * gives [sushi, pizza].
     */
    fun add(search: String) = store(listOf(search.trim()) + (_searches.value - search.trim()))

    fun remove(search: String) = store(_searches.value - search)

    fun clear() = store(emptyList())

    private fun store(searches: List<String>) {
        _searches.value = searches.take(MAX_SEARCHES)
        // An empty list is stored as null, which removes the key, so the next load yields an empty
        // list rather than one blank entry.
        preferences.edit().putString(SEARCHES, _searches.value.joinToString("\n").ifEmpty { null }).apply()
    }

    private companion object {
        const val SEARCHES = "searches"
        const val MAX_SEARCHES = 10
    }
}
