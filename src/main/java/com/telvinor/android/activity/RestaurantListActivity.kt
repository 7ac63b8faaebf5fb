/*
 * Shows the restaurants for one location, with a horizontal cuisine bar above them, and hands
 * search over to RestaurantSearch. The location comes from the intent or, if that is absent, from
 * the saved location, and is also written to the shared dataset. Cuisines and restaurants load
 * once in a coroutine, and until they arrive the bar shows placeholders. Each cuisine tap changes
 * the selection state held here and redraws both lists from it through showCuisinesAndRestaurants.
 */
package com.telvinor.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.CuisineAdapter
import com.telvinor.android.core.restaurantlist.CuisineListItem
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.restaurant.model.PartnerType
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.search.presentation.SearchViewModel
import kotlinx.coroutines.launch

/** The launcher: the restaurants that deliver to a location, filtered by the cuisine bar, and the search. */
class RestaurantListActivity : AppCompatActivity() {

    private val cuisineAdapter = CuisineAdapter { item, _ -> onCuisineClicked(item) }
    private val restaurantAdapter = RestaurantAdapter()
    /**
     * This state lives only in this instance and is not saved, so a recreated activity starts
     * unfiltered and loads again.
     */
    private var cuisines = emptyList<String>()
    private var selectedCuisines = emptySet<String>()
    private var showAllCuisines = false
    private var restaurants = emptyList<Restaurant>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restaurant_list)
        val app = application as TakeawayApplication
        val location = intent.getParcelableExtra(EXTRA_LOCATION) ?: app.locationRepository.savedLocation
        app.dataset.location = location
        findViewById<Toolbar>(R.id.restaurantListToolbar).title = "${location.postcode} ${location.city}"
        findViewById<RecyclerView>(R.id.cuisineBar).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = cuisineAdapter
        }
        findViewById<RecyclerView>(R.id.restaurantList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = restaurantAdapter
        }
        // Five skeleton items hold the bar's place until the load below replaces them.
        cuisineAdapter.submitList(List(SKELETON_COUNT) { CuisineListItem.Skeleton(it) })
        val search = ViewModelProvider(this, app.viewModelFactory).get(SearchViewModel::class.java)
        // Building it wires the search UI to this activity's views and listeners; no reference to
        // it needs to be kept.
        RestaurantSearch(this, search)
        // Tied to the activity's lifecycle, so the load is cancelled when the activity is
        // destroyed. Cuisines and restaurants are fetched one after the other, and nothing shows
        // until both have arrived.
        lifecycleScope.launch {
            cuisines = app.restaurantRepository.getCuisines(location)
            restaurants = app.restaurantRepository.getRestaurants(location)
            // Tells search whether any grocery store is among the loaded restaurants.
            search.setContainsGroceries(restaurants.any { it.partnerType == PartnerType.GROCERY_STORE })
            showCuisinesAndRestaurants()
        }
    }

    private fun onCuisineClicked(item: CuisineListItem) {
        // A cuisine tap toggles that cuisine, Select all clears the selection (which means no
        // filter), and Show more expands the bar for good, with no way back here.
        when (item) {
            is CuisineListItem.Cuisine -> selectedCuisines =
                if (item.name in selectedCuisines) selectedCuisines - item.name else selectedCuisines + item.name
            is CuisineListItem.SelectAll -> selectedCuisines = emptySet()
            is CuisineListItem.ShowMoreButton -> showAllCuisines = true
        }
        showCuisinesAndRestaurants()
    }

    private fun showCuisinesAndRestaurants() {
        // Example: with 8 cuisines collapsed, 5 show and the show-more item follows; after
        // expanding, all 8 show and the item is gone.
        val shown = if (showAllCuisines) cuisines else cuisines.take(COLLAPSED_CUISINE_COUNT)
        cuisineAdapter.submitList(
            listOf(CuisineListItem.SelectAll(selectedCuisines.isEmpty())) +
                shown.map { CuisineListItem.Cuisine(it, it in selectedCuisines) } +
                listOfNotNull(CuisineListItem.ShowMoreButton.takeIf { shown.size < cuisines.size })
        )
        // A restaurant passes if nothing is selected or if it has at least one selected cuisine.
        // For example, the selection {Pizza, Sushi} keeps a restaurant with [Sushi, Thai].
        restaurantAdapter.submitList(
            restaurants.filter { selectedCuisines.isEmpty() || it.cuisines.any(selectedCuisines::contains) }
        )
    }

    companion object {
        const val EXTRA_LOCATION = "restaurantListLocation"
        private const val SKELETON_COUNT = 5
        private const val COLLAPSED_CUISINE_COUNT = 5
    }
}
