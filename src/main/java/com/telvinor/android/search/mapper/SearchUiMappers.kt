/*
 * Turns search result pages into row models: each restaurant or dish becomes a title and a details
 * line, plus the restaurant that row opens. Both mappers build the details with the shared helper,
 * pricing delivery for the postcode of the dataset's location. Currency text uses a Country made
 * from the country code and input language, formatted in the output language.
 */
package com.telvinor.android.search.mapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.deprecateddata.Dataset
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResultUiModel

/** A restaurant's rating, delivery time and, for delivery, its delivery cost to [postcode], as one line. */
private fun Restaurant.details(country: Country, language: Language, orderMode: OrderMode, isEtaRange: Boolean, isCostFrom: Boolean, postcode: String): String {
    // Rating is on a 0-10 scale and is halved for a five-star display, e.g. 8.6 becomes "★ 4.3".
    val rating = "★ %.1f".format(rating / 2)
    val eta = if (isEtaRange) "$etaMinMinutes-$etaMaxMinutes min" else "$etaMinMinutes min"
    // Cost is null, and so left out of the line, unless the order mode is delivery and an area
    // matches the postcode; with isCostFrom it is prefixed with "from ".
    val cost = deliveryAreas.firstOrNull { it.postcode == postcode }?.deliveryCost?.asCurrencyString(country, language)
        ?.takeIf { orderMode == OrderMode.DELIVERY }?.let { if (isCostFrom) "from $it" else it }
    return listOfNotNull(rating, eta, cost).joinToString(" · ")
}

class SearchRestaurantsPageUiMapper(private val dataset: Dataset) {
    /**
     * A member extension, so callers need the mapper in scope, as in with(mapper) {
     * page.mapToUi(...) }; details read like "Pizza, Pasta · ★ 4.3 · 20-35 min".
     */
    fun SearchRestaurantsPageDomainModel.mapToUi(
        country: String, inputLanguage: String, outputLanguage: String, orderMode: OrderMode,
        isEtaRangeEnabled: Boolean, isMinimumDeliveryCostFromEnabled: Boolean
    ) = RestaurantPageUiModel(restaurants.map {
        SearchResultUiModel(
            it.name,
            it.cuisines.joinToString() + " · " + it.details(
                Country(country, Language(inputLanguage)), Language(outputLanguage), orderMode, isEtaRangeEnabled, isMinimumDeliveryCostFromEnabled, dataset.location.postcode
            ),
            it
        )
    })
}

class DishesPageUiMapper(private val dataset: Dataset) {
    fun mapToUi(
        page: DishesPageDomainModel, country: String, inputLanguage: String, outputLanguage: String, orderMode: OrderMode,
        isEtaRangeEnabled: Boolean, isMinimumDeliveryCostFromEnabled: Boolean
    ): DishesPageUiModel {
        val countryModel = Country(country, Language(inputLanguage))
        // The title shows the dish's first size price, which throws if the dish has no sizes.
        return DishesPageUiModel(page.dishes.map { (product, restaurant) ->
            SearchResultUiModel(
                "${product.name} · ${product.sizes.first().price.asCurrencyString(countryModel, Language(outputLanguage))}",
                restaurant.name + " · " + restaurant.details(countryModel, Language(outputLanguage), orderMode, isEtaRangeEnabled, isMinimumDeliveryCostFromEnabled, dataset.location.postcode),
                restaurant
            )
        })
    }
}

class RecentSearchUiMapper {
    fun mapToUi(search: String) = RecentSearchUiModel(search)
}
