/*
 * Builds the restaurant search result stream from search input flows and domain use cases. The raw
 * and debounced query flows are combined, with blank debounced queries dropped. Each new pair
 * cancels the previous page loading and starts a new one. getRestaurantsPage receives the retry
 * and last-visible-position flows, and its batches go through RestaurantPagesCollector, which
 * reads this class's internal use cases and mapper.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.deprecated.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.restaurantlist.usecase.ETARangeEnabled
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import com.telvinor.android.domain.search.usecase.IsMinimumDeliveryCostFromEnabled
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.SearchInputsCombined
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.transformLatest

/**
 * The internal members are shared with RestaurantPagesCollector, which takes this instance and
 * reads the country, language, order mode, flags and mapper from it.
 */
class RestaurantResource(
    private val inputSearch: Flow<SearchInput>,
    private val inputSearchDebounced: Flow<SearchInput>,
    internal val inputRetryRestaurantPage: Flow<Int>,
    internal val inputLastVisibleRestaurantPosition: Flow<Int>,
    internal val getRestaurantsPage: GetRestaurantsPage,
    internal val searchRestaurantsPageUiMapper: SearchRestaurantsPageUiMapper,
    internal val getCountry: GetCountry,
    internal val getLanguage: GetLanguage,
    internal val getOrderMode: GetOrderMode,
    internal val domainConstants: DomainConstants,
    internal val etaRangeEnabled: ETARangeEnabled,
    internal val isMinimumDeliveryCostFromEnabled: IsMinimumDeliveryCostFromEnabled,
) {

    /**
     * combine emits only after both flows have emitted, so nothing comes out until a non-blank
     * debounced query arrives. After that, each new value from either flow is paired with the
     * latest value of the other.
     */
    val restaurantsResourceFlow: Flow<SearchResourceState<RestaurantPageUiModel, CommonError>> =
        combine(
            inputSearch,
            inputSearchDebounced.filterNot { it.query.isBlank() },
        ) { search, debounced -> SearchInputsCombined(search, debounced) }
            .transformLatest { combined ->
                coroutineScope {
                    // transformLatest cancels this block when a newer pair arrives, so pages for
                    // an outdated query stop loading and emitting.
                    this@transformLatest.emitRestaurantPages(combined)
                }
            }

    /** Collects the search's restaurant pages, mapped by RestaurantPagesCollector, as successes. */
    private suspend fun FlowCollector<SearchResourceState<RestaurantPageUiModel, CommonError>>.emitRestaurantPages(
        combined: SearchInputsCombined
    ) = coroutineScope {
        // The outer collector is captured by name because inside coroutineScope `this` is the
        // scope, and that scope is what getRestaurantsPage receives.
        val resourceCollector = this@emitRestaurantPages
        // Every mapped batch is wrapped as Success, including batches whose pages all became
        // errors because no country was set.
        getRestaurantsPage(combined, inputRetryRestaurantPage, inputLastVisibleRestaurantPosition, this)
            .collect(RestaurantPagesCollector({ resourceCollector.emit(SearchResourceState.Success(it)) }, this@RestaurantResource))
    }
}
