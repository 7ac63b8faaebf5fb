/*
 * Builds the flow of dish search results for the search screen from live and debounced search
 * input. Each new pair of inputs cancels the previous loading in transformLatest and starts a
 * fresh paging flow from getDishesPage, which also receives the retry and last-visible-position
 * flows. Every emitted Pages value is combined with country, language, order mode and two feature
 * flags, mapped to UI models, and wrapped in SearchResourceState.Success. The outer state is
 * always Success here, and a missing country shows up only as PageState.Error entries inside it.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.paging.PageState
import com.telvinor.android.commonkotlin.paging.Pages
import com.telvinor.android.commonkotlin.paging.mapSuccessPages
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.deprecated.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.restaurantlist.usecase.ETARangeEnabled
import com.telvinor.android.domain.search.usecase.GetDishesPage
import com.telvinor.android.domain.search.usecase.IsMinimumDeliveryCostFromEnabled
import com.telvinor.android.search.mapper.DishesPageUiMapper
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.SearchInputsCombined

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds only input flows and use cases, and starts no work until dishesResourceFlow is collected.
 */
class DishesResource(
    private val inputSearch: Flow<SearchInput>,
    private val inputSearchDebounced: Flow<SearchInput>,
    private val inputRetryDishesPage: Flow<Int>,
    private val inputLastVisibleDishPosition: Flow<Int>,
    private val getDishesPage: GetDishesPage,
    private val dishPageUiMapper: DishesPageUiMapper,
    private val getCountry: GetCountry,
    private val getLanguage: GetLanguage,
    private val getOrderMode: GetOrderMode,
    private val domainConstants: DomainConstants,
    private val etaRangeEnabled: ETARangeEnabled,
    private val isMinimumDeliveryCostFromEnabled: IsMinimumDeliveryCostFromEnabled
) {
    /**
     * combine waits until both sources have emitted, and blank debounced queries are dropped, so
     * nothing loads before the first non-blank debounced query. After that, a change to either
     * input emits a new pair that restarts loading.
     */
    val dishesResourceFlow: Flow<SearchResourceState<DishesPageUiModel, CommonError>> =
        combine(
            inputSearch,
            inputSearchDebounced.filterNot { it.query.isBlank() }
        ) { search, debounced ->
            SearchInputsCombined(search, debounced)
        }.transformLatest { combined ->
            coroutineScope {
                // The scope passed as this ends when transformLatest receives a new pair, so any
                // work getDishesPage starts in it ends with the superseded search.
                emitAll(
                    getDishesPage(
                        combined,
                        inputRetryDishesPage,
                        inputLastVisibleDishPosition,
                        this
                    ).map { pages ->
                        val country = getCountry.deprecatedCountry()
                        // The country is read again for each emitted Pages value, not once per
                        // search.
                        if (country == null) {
                            // Without a country no page can be mapped, so every page becomes an error
                            Pages(
                                pages.list.map {
                                    // Each error keeps its page's number, so page positions
                                    // survive even for pages that had already loaded.
                                    PageState.Error(
                                        CommonError.Other(Throwable("country is null")),
                                        it.pageNumber
                                    )
                                }
                            )
                        } else {
                            // Language and order mode are also fetched again for every emission.
                            val language = getLanguage.execute()
                            val orderMode = getOrderMode.execute()
                            // A flag result that is not a success counts as false, and the same
                            // rule applies to the next flag.
                            val isEtaRangeEnabled = etaRangeEnabled.execute().getSuccessValueOrNull()
                                ?: false
                            val minimumDeliveryCostFromEnabled = isMinimumDeliveryCostFromEnabled.execute()
                                .getSuccessValueOrNull() ?: false
                            // The country, language, order mode and flags read above apply to
                            // every page in this emission.
                            pages.mapSuccessPages { page ->
                                dishPageUiMapper.mapToUi(
                                    page,
                                    country.isoCode,
                                    country.defaultLanguage.isoCode,
                                    language.iso,
                                    orderMode,
                                    isEtaRangeEnabled,
                                    minimumDeliveryCostFromEnabled
                                )
                            }
                        }
                    }.map { pages ->
                        SearchResourceState.Success(pages)
                    }
                )
            }
        }
}
