package com.telvinor.android.repositories.restaurant

import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.restaurant.model.DeliveryArea
import com.telvinor.android.repositories.restaurant.model.Restaurant

/** The ordering platform's restaurants. */
interface RestaurantRepository {

    /** The restaurants that deliver to the location. */
    suspend fun getRestaurants(location: RestaurantListLocation): List<Restaurant>

    /** The cuisines of those restaurants, the most common first. */
    suspend fun getCuisines(location: RestaurantListLocation): List<String>

    suspend fun getRestaurant(id: String): Restaurant

    /** The restaurant's delivery area that holds the postcode, or null when it doesn't deliver there. */
    suspend fun getDeliveryArea(restaurantId: String, postcode: String): DeliveryArea?

    /** One page of the restaurants at the location whose name or a cuisine holds the query. */
    suspend fun searchRestaurants(location: RestaurantListLocation, query: String, page: Int): SearchRestaurantsPageDomainModel

    /** One page of the dishes, of restaurants at the location, whose name holds the query. */
    suspend fun searchDishes(location: RestaurantListLocation, query: String, page: Int): DishesPageDomainModel
}
