/*
 * Coroutines launched in the view model's scope that react to search state. Two retry a failed
 * page, on scroll or on tab change, by emitting its number into the given retry flow, where a
 * failed page is the first PageState.Error in list order and an Empty state has none. The third
 * falls back to the restaurants tab when dishes come back empty.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.paging.PageState
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The writable flow behind a read-only one that was created writable. */
@Suppress("UNCHECKED_CAST")
internal fun <T> StateFlow<T>.mutable() = this as MutableStateFlow<T>

/** The first failed page of the resource, if any. */
private fun SearchResourceState<*, CommonError>.failedPage() =
    (this as? SearchResourceState.Success)?.pages?.list?.firstOrNull { it is PageState.Error }?.pageNumber

/** A scroll of the list retries the resource's failed page. */
internal fun <T> initFlowToRetryErrorWhenScrolling(
    presentationResourceFlow: StateFlow<SearchResourceState<T, CommonError>>,
    visibleItemsFlow: Flow<PositionsUpdate>,
    inputRetry: MutableSharedFlow<Int>,
    viewModelScope: CoroutineScope
) = viewModelScope.launch {
    // Each visible-items update emits the failed page again, so every scroll retries while that
    // page stays failed.
    visibleItemsFlow.collect { presentationResourceFlow.value.failedPage()?.let { inputRetry.emit(it) } }
}

/** Switching to a tab retries that tab's failed page. */
internal fun initFlowToRetryErrorWhenSwitchingTabs(
    tabStateFlow: StateFlow<TabStatePresentationEnum>,
    restaurantsResourceFlow: StateFlow<SearchResourceState<RestaurantPageUiModel, CommonError>>,
    dishesResourceFlow: StateFlow<SearchResourceState<DishesPageUiModel, CommonError>>,
    inputRetryRestaurantsPage: MutableSharedFlow<Int>,
    inputRetryDishesPage: MutableSharedFlow<Int>,
    viewModelScope: CoroutineScope
) = viewModelScope.launch {
    // A StateFlow delivers its current tab on collection and skips repeats of the same tab, so a
    // retry can run at start and on each real tab change; any tab other than RESTAURANTS counts as
    // dishes.
    tabStateFlow.collect { tab ->
        if (tab == TabStatePresentationEnum.RESTAURANTS) restaurantsResourceFlow.value.failedPage()?.let { inputRetryRestaurantsPage.emit(it) }
        else dishesResourceFlow.value.failedPage()?.let { inputRetryDishesPage.emit(it) }
    }
}

/** A search that finds no dishes shows the restaurants tab. */
internal fun initFlowToSwitchTabToRestaurantWhenNoDishes(
    tabStateFlow: MutableStateFlow<TabStatePresentationEnum>,
    dishesResourceFlow: StateFlow<SearchResourceState<DishesPageUiModel, CommonError>>,
    viewModelScope: CoroutineScope
) = viewModelScope.launch {
    dishesResourceFlow.collect { state ->
        val firstPage = (state as? SearchResourceState.Success)?.pages?.list?.firstOrNull()
        // Only a loaded, empty first page switches tabs; an Empty state, an error or a first page
        // with dishes leaves the tab as it is.
        if (firstPage is PageState.Success && firstPage.data.dishes.isEmpty()) tabStateFlow.value = TabStatePresentationEnum.RESTAURANTS
    }
}
