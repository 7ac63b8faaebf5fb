/*
 * Classifies a location for a restaurant by its postcode's delivery area. No area gives
 * OutsideArea with the location. With an area, the delivery cost of the previous postcode's area
 * is compared with it. No previous area, or costs that compare equal, give InArea. Any other cost
 * gives DeliveryCostChanged, with the new cost formatted as currency for the configured country
 * and language.
 */
package com.telvinor.android.core.deliveryarea

import com.telvinor.android.asCurrencyString
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.restaurant.RestaurantRepository

/** Checks an address's postcode against the restaurant's delivery areas. */
class UpdateDeliveryArea(
    private val restaurantRepository: RestaurantRepository,
    private val configRepository: ConfigRepository
) {
    sealed class Result {
        object InArea : Result()
        data class OutsideArea(val location: RestaurantListLocation) : Result()
        data class DeliveryCostChanged(val deliveryCost: String) : Result()
    }

    /** [previousPostcode], when given, is the area whose delivery cost the basket was shown with. */
    suspend fun execute(restaurantId: String, location: RestaurantListLocation, previousPostcode: String? = null): Result {
        val area = restaurantRepository.getDeliveryArea(restaurantId, location.postcode)
            ?: return Result.OutsideArea(location)
        // A previous postcode that has no delivery area yields null here, and so InArea below, the
        // same as passing no postcode at all.
        val previous = previousPostcode?.let { restaurantRepository.getDeliveryArea(restaurantId, it) }
        return if (previous == null || previous.deliveryCost.compareTo(area.deliveryCost) == 0) Result.InArea
        else Result.DeliveryCostChanged(area.deliveryCost.asCurrencyString(configRepository.getCountry(), configRepository.getCurrentLanguage()))
    }
}
