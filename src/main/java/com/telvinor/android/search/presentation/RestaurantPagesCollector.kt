/*
 * Turns each batch of domain search-result pages into a batch of UI pages and passes it to the
 * downstream collector. On every emission it reads the country, language, order mode and two
 * feature flags from the shared RestaurantResource, then maps the pages with that resource's page
 * mapper.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.paging.PageState
import com.telvinor.android.commonkotlin.paging.Pages
import com.telvinor.android.commonkotlin.paging.mapSuccessPages
import com.telvinor.android.commonkotlin.result.getSuccessValueOrNull
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import kotlinx.coroutines.flow.FlowCollector

// Maps domain restaurant pages to UI pages; every page becomes an error when no country is set.
internal class RestaurantPagesCollector(
    private val collector: FlowCollector<Pages<RestaurantPageUiModel, CommonError>>,
    private val resource: RestaurantResource,
) : FlowCollector<Pages<SearchRestaurantsPageDomainModel, CommonError>> {

    override suspend fun emit(value: Pages<SearchRestaurantsPageDomainModel, CommonError>) {
        // This is read again on every emission, so each batch is mapped with the country current
        // at that moment.
        val country = resource.getCountry.deprecatedCountry()

        val uiPages =
            if (country == null) {
                // Each page, whatever its state, is replaced by an error that keeps its own page
                // number, so the list keeps its length and numbering. For example, pages 1 and 2
                // become two errors numbered 1 and 2.
                Pages(
                    value.list.map { page ->
                        PageState.Error(
                            CommonError.Other(Throwable("country is null")),
                            page.pageNumber,
                        )
                    },
                )
            } else {
                // These values are read once per emission and shared by every page mapped below.
                val language = resource.getLanguage.execute()
                val orderMode = resource.getOrderMode.execute()
                // A flag result that is not a success counts as false, so the feature stays off.
                val isEtaRangeEnabled = resource.etaRangeEnabled.execute().getSuccessValueOrNull() ?: false
                val isMinimumDeliveryCostFromEnabled = resource.isMinimumDeliveryCostFromEnabled.execute().getSuccessValueOrNull() ?: false
                value.mapSuccessPages { page ->
                    with(resource.searchRestaurantsPageUiMapper) {
                        // The input language is the country's default language, and the output
                        // language is the user's selected language.
                        page.mapToUi(
                            country = country.isoCode,
                            inputLanguage = country.defaultLanguage.isoCode,
                            outputLanguage = language.iso,
                            orderMode = orderMode,
                            isEtaRangeEnabled = isEtaRangeEnabled,
                            isMinimumDeliveryCostFromEnabled = isMinimumDeliveryCostFromEnabled,
                        )
                    }
                }
            }

        // Each incoming batch produces exactly one forwarded batch, whichever branch built it.
        collector.emit(uiPages)
    }
}
