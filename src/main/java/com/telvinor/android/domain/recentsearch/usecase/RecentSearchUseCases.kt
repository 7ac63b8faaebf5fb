/*
 * Four use cases, each forwarding one call to the recent-searches repository: read the stored
 * searches as a flow, add one, remove one, or clear them all.
 */
package com.telvinor.android.domain.recentsearch.usecase

import com.telvinor.android.repositories.search.RecentSearchesRepository
import kotlinx.coroutines.flow.map

class GetRecentSearches(private val repository: RecentSearchesRepository) {
    data class Parameters(val newestFirst: Boolean)

    /**
     * The repository's own order is passed through when newestFirst is true. Otherwise every
     * emitted list is reversed, so [c, b, a] arrives as [a, b, c].
     */
    fun execute(parameters: Parameters) = repository.searches.map { if (parameters.newestFirst) it else it.reversed() }
}

class AddRecentSearch(private val repository: RecentSearchesRepository) {
    data class Params(val search: String)

    fun execute(params: Params) = repository.add(params.search)
}

class RemoveRecentSearch(private val repository: RecentSearchesRepository) {
    data class Params(val search: String)

    fun execute(params: Params) = repository.remove(params.search)
}

class ClearRecentSearches(private val repository: RecentSearchesRepository) {
    fun execute() = repository.clear()
}
