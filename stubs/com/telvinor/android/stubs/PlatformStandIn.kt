/*
 * Stand-in for the ordering platform's server, which can't be had here. It answers the app's repositories
 * from platform-data.json beside it, filtering and checking that data for real; each answer arrives after a
 * short delay, as a server's would.
 */
package com.telvinor.android.stubs

import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.model.Restaurant
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

class PlatformStandIn(
    data: JSONObject = JSONObject(PlatformStandIn::class.java.getResource("/platform-data.json")!!.readText())
) : RestaurantRepository {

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
        restaurantInfo = json.getString("description")
    )

    private suspend fun <T> answer(block: () -> T): T {
        delay(LATENCY_MS)
        return block()
    }

    private companion object {
        const val LATENCY_MS = 300L

        fun JSONArray.objects() = List(length()) { getJSONObject(it) }

        fun JSONArray.strings() = List(length()) { getString(it) }
    }
}
