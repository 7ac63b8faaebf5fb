/*
 * Stand-in for the ordering platform's server, which can't be had here. It answers the app's repositories
 * from platform-data.json beside it, filtering and checking that data for real; each answer arrives after a
 * short delay, as a server's would.
 */
package com.telvinor.android.stubs

import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchDish
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.MenuCategory
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.menu.model.products.ProductSize
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.model.Address
import com.telvinor.android.repositories.restaurant.model.DeliveryArea
import com.telvinor.android.repositories.restaurant.model.PartnerType
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.restaurant.model.Review
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

class PlatformStandIn(
    data: JSONObject = JSONObject(PlatformStandIn::class.java.getResource("/platform-data.json")!!.readText())
) : RestaurantRepository, MenuRepository {

    private val restaurants = data.getJSONArray("restaurants").objects()

    override suspend fun getRestaurants(location: RestaurantListLocation) = answer {
        deliveringTo(location).map(::toRestaurant)
    }

    override suspend fun getCuisines(location: RestaurantListLocation) = answer {
        deliveringTo(location).flatMap { it.getJSONArray("cuisines").strings() }
            .groupingBy { it }.eachCount().entries
            .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenBy { it.key })
            .map { it.key }
    }

    override suspend fun getRestaurant(id: String) = answer { toRestaurant(restaurant(id)) }

    override suspend fun getDeliveryArea(restaurantId: String, postcode: String) = answer {
        toRestaurant(restaurant(restaurantId)).deliveryAreas.find { it.postcode == postcode }
    }

    override suspend fun searchRestaurants(location: RestaurantListLocation, query: String, page: Int) = answer {
        val found = deliveringTo(location).map(::toRestaurant)
            .filter { restaurant -> (restaurant.cuisines + restaurant.name).any { it.contains(query.trim(), ignoreCase = true) } }
        SearchRestaurantsPageDomainModel(found.drop(page * PAGE_SIZE).take(PAGE_SIZE), found.size > (page + 1) * PAGE_SIZE)
    }

    override suspend fun searchDishes(location: RestaurantListLocation, query: String, page: Int) = answer {
        val found = deliveringTo(location).flatMap { json ->
            val restaurant = toRestaurant(json)
            json.getJSONObject("menu").getJSONArray("categories").objects().flatMap { it.getJSONArray("products").objects() }
                .map(::toProduct).filter { it.name.contains(query.trim(), ignoreCase = true) }.map { SearchDish(it, restaurant) }
        }
        DishesPageDomainModel(found.drop(page * PAGE_SIZE).take(PAGE_SIZE), found.size > (page + 1) * PAGE_SIZE)
    }

    override suspend fun getMenu(restaurantId: String) = answer {
        Menu(restaurant(restaurantId).getJSONObject("menu").getJSONArray("categories").objects().map { category ->
            MenuCategory(category.getString("name"), category.getJSONArray("products").objects().map(::toProduct))
        })
    }

    private fun restaurant(id: String) = restaurants.find { it.getString("id") == id }
        ?: throw NoSuchElementException("No restaurant $id")

    private fun deliveringTo(location: RestaurantListLocation) = restaurants.filter { restaurant ->
        restaurant.getJSONArray("deliveryAreas").objects().any { it.getString("postcode") == location.postcode }
    }

    private fun toRestaurant(json: JSONObject) = Restaurant(
        id = json.getString("id"),
        name = json.getString("name"),
        cuisines = json.getJSONArray("cuisines").strings(),
        rating = json.getDouble("rating").toFloat(),
        ratingCount = json.getInt("ratingCount"),
        logoImageUrl = json.optString("logo").ifEmpty { null },
        headerImageUrl = json.optString("header").ifEmpty { null },
        restaurantInfo = json.getString("description"),
        partnerType = if (json.getBoolean("grocery")) PartnerType.GROCERY_STORE else PartnerType.RESTAURANT,
        isOpen = json.getBoolean("open"),
        address = json.getJSONObject("address").let { Address(it.getString("street"), it.getString("postcode"), it.getString("city")) },
        deliveryAreas = json.getJSONArray("deliveryAreas").objects().map {
            DeliveryArea(it.getString("postcode"), it.getString("deliveryCost").toBigDecimal(), it.getString("minimumOrder").toBigDecimal())
        },
        openingHoursToday = json.getJSONObject("openingHours").getString("today"),
        openingHoursTomorrow = json.getJSONObject("openingHours").getString("tomorrow"),
        paymentMethods = json.getJSONArray("paymentMethods").strings(),
        colophon = json.getString("colophon"),
        traderDeclaration = json.getString("traderDeclaration"),
        reviews = json.getJSONArray("reviews").objects().map { Review(it.getString("author"), it.getInt("rating"), it.getString("comment")) },
        hygieneRating = json.optJSONObject("hygiene")?.getInt("rating"),
        hygieneInspectionDate = json.optJSONObject("hygiene")?.getString("inspected").orEmpty(),
        etaMinMinutes = json.getJSONArray("eta").getInt(0),
        etaMaxMinutes = json.getJSONArray("eta").getInt(1),
        promotions = json.optJSONObject("promotions")?.let { promotions -> promotions.keys().asSequence().associateWith { promotions.getString(it) } }.orEmpty()
    )

    private fun toProduct(json: JSONObject) = ProductGroup(
        id = json.getString("id"),
        name = json.getString("name"),
        description = json.getString("description"),
        sizes = json.getJSONArray("sizes").objects().map {
            ProductSize(it.getString("id"), it.getString("name"), it.getString("price").toBigDecimal(), it.getJSONArray("additives").strings(), it.getJSONArray("allergens").strings())
        },
        additions = json.getJSONArray("additions").objects().map {
            Addition(it.getString("id"), it.getString("name"), it.getString("price").toBigDecimal(), it.getJSONArray("additives").strings(), it.getJSONArray("allergens").strings())
        },
        isAgeRestricted = json.optBoolean("ageRestricted"),
        itemLimit = if (json.has("itemLimit")) json.getInt("itemLimit") else null
    )

    private suspend fun <T> answer(block: () -> T): T {
        delay(LATENCY_MS)
        return block()
    }

    private companion object {
        const val LATENCY_MS = 300L
        const val PAGE_SIZE = 2

        fun JSONArray.objects() = List(length()) { getJSONObject(it) }

        fun JSONArray.strings() = List(length()) { getString(it) }
    }
}
