/*
 * Two feature checks and paged search. GetRestaurantsPage and GetDishesPage each bind one
 * repository search, using the dataset's location and the debounced query, to searchPages. That
 * function emits the whole list of page states as a flow each time one page loads. Page numbers
 * start at 0 and match list indices. A mutex keeps the first load, retries and next-page loads
 * from running at the same time. The retry and scroll collectors run in the caller's scope until
 * the flow closes.
 */
package com.telvinor.android.domain.search.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.paging.PageState
import com.telvinor.android.commonkotlin.paging.Pages
import com.telvinor.android.commonkotlin.result.Result
import com.telvinor.android.deprecateddata.Dataset
import com.telvinor.android.domain.search.models.SearchPage
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.search.presentation.models.SearchInputsCombined
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Whether delivery costs show as "from" the lowest one. */
class IsMinimumDeliveryCostFromEnabled(private val featureManager: FeatureManager) {
    fun execute(): Result<Boolean, CommonError> = Result.Success(featureManager.isEnabled(FeatureManager.MINIMUM_DELIVERY_COST_FROM))
}

class GetRestaurantsPage(private val restaurantRepository: RestaurantRepository, private val dataset: Dataset) {
    operator fun invoke(search: SearchInputsCombined, retry: Flow<Int>, lastVisiblePosition: Flow<Int>, scope: CoroutineScope) =
        searchPages(retry, lastVisiblePosition, scope) { restaurantRepository.searchRestaurants(dataset.location, search.debounced.query, it) }
}

class GetDishesPage(private val restaurantRepository: RestaurantRepository, private val dataset: Dataset) {
    operator fun invoke(search: SearchInputsCombined, retry: Flow<Int>, lastVisiblePosition: Flow<Int>, scope: CoroutineScope) =
        searchPages(retry, lastVisiblePosition, scope) { restaurantRepository.searchDishes(dataset.location, search.debounced.query, it) }
}

/**
 * Loads the first page, then the next one each time the last visible position reaches the end of the
 * loaded results, while there are more. A failed page stays as an error until [retry] names it.
 */
private fun <T : SearchPage> searchPages(
    retry: Flow<Int>,
    lastVisiblePosition: Flow<Int>,
    scope: CoroutineScope,
    fetch: suspend (page: Int) -> T
): Flow<Pages<T, CommonError>> = channelFlow {
    val pages = mutableListOf<PageState<T, CommonError>>()
    val mutex = Mutex()
    suspend fun load(pageNumber: Int) {
        val page = try {
            PageState.Success(fetch(pageNumber), pageNumber)
        } catch (e: Exception) {
            PageState.Error(CommonError.Other(e), pageNumber)
        }
        // A number below the list size replaces that entry, as a retry does; any other number
        // appends. So page n sits at index n as long as pages load in order.
        if (pageNumber < pages.size) pages[pageNumber] = page else pages += page
        // Sends a copy, so later changes to pages don't alter lists already emitted.
        send(Pages(pages.toList()))
    }
    // The first page loads before the collectors start, so pages is never empty when pages.last()
    // is read.
    mutex.withLock { load(0) }
    val jobs = listOf(
        scope.launch { retry.collect { pageNumber -> mutex.withLock { if (pages.getOrNull(pageNumber) is PageState.Error) load(pageNumber) } } },
        scope.launch {
            lastVisiblePosition.collect { position ->
                mutex.withLock {
                    val last = pages.last()
                    // Counts the items of successful pages only. With two pages of 20, loaded is
                    // 40, so position 39 asks for page 2.
                    val loaded = pages.sumOf { (it as? PageState.Success)?.data?.size ?: 0 }
                    // An error as the last page blocks further loading until it is retried, and
                    // hasMore false stops it for good.
                    if (last is PageState.Success && last.data.hasMore && position >= loaded - 1) load(pages.size)
                }
            }
        }
    )
    // Closing the flow cancels both collectors, which would otherwise keep running in the caller's
    // scope.
    awaitClose { jobs.forEach { it.cancel() } }
}
