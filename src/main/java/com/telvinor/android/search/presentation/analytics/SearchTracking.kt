/*
 * Sends search analytics through the search interactor. Building the tracker launches a collector
 * on the debounced query, and its three methods report a click on, the deletion of and the
 * clearing of recent searches.
 */
package com.telvinor.android.search.presentation.analytics

import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.domain.analytics.usecase.CommonAnalyticsInteractor
import com.telvinor.android.domain.analytics.usecase.SearchAnalyticsInteractor
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

class SearchTabTrackingEnumMapper {
    /**
     * Lowercased enum name, e.g. RESTAURANTS gives "restaurants".
     */
    fun map(tab: TabStatePresentationEnum) = tab.name.lowercase()
}

class RestaurantItemTrackingMapper

class DishItemTrackingMapper

/** Tracks each search that ran, with the tab it ran in, and what is done with recent searches. */
@Suppress("UNUSED_PARAMETER")
class SearchTracking(
    commonAnalyticsInteractor: CommonAnalyticsInteractor,
    private val searchAnalyticsInteractor: SearchAnalyticsInteractor,
    viewModelScope: CoroutineScope,
    inputSearch: StateFlow<SearchInput>,
    inputSearchDebounced: StateFlow<SearchInput>,
    tabStateFlow: StateFlow<TabStatePresentationEnum>,
    searchTabTrackingEnumMapper: SearchTabTrackingEnumMapper,
    searchQueryMapper: AnalyticsSearchQueryMapper,
    restaurantItemTrackingMapper: RestaurantItemTrackingMapper,
    dishItemTrackingMapper: DishItemTrackingMapper,
    restaurantResourceStateFlow: StateFlow<SearchResourceState<RestaurantPageUiModel, CommonError>>,
    dishesResourceStateFlow: StateFlow<SearchResourceState<DishesPageUiModel, CommonError>>
) {
    /**
     * Collection starts as soon as the tracker is built and ends with the view model's scope.
     */
    init {
        viewModelScope.launch {
            // Blank queries are skipped; the tab is read when the debounced input arrives, and
            // since a StateFlow skips equal values, the same input twice in a row is tracked once.
            inputSearchDebounced.filterNot { it.query.isBlank() }.collect {
                searchAnalyticsInteractor.track("query", searchQueryMapper.map(it.query), searchTabTrackingEnumMapper.map(tabStateFlow.value))
            }
        }
    }

    fun trackHasClickedRecentSearch(search: String, index: Int) = searchAnalyticsInteractor.track("recent_clicked", search, index)

    fun trackHasDeletedRecentSearchKeyword(index: Int) = searchAnalyticsInteractor.track("recent_deleted", index)

    fun trackHasClearedAllSearchKeywords() = searchAnalyticsInteractor.track("recent_cleared")
}
