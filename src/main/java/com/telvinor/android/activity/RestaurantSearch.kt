/*
 * Drives the search overlay on the restaurant list from the state flows of SearchViewModel. User
 * input goes into the view model, and any emission from the nine merged flows triggers show. show
 * syncs visibility, the field text and the tab highlight, then requests an Epoxy rebuild.
 * buildModels reads the current values to lay out either the onboarding and recent searches, for a
 * blank query, or the paged results of the chosen tab. The properties look up views while the
 * object is built, so it must be created after setContentView.
 */
package com.telvinor.android.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.paging.PageState
import com.telvinor.android.search.epoxy.SearchRowEpoxyModel
import com.telvinor.android.search.epoxy.models.NoDishesEpoxyModel
import com.telvinor.android.search.epoxy.models.NoRestaurantsEpoxyModel
import com.telvinor.android.search.epoxy.models.NoSearchResultsEpoxyModel
import com.telvinor.android.search.epoxy.models.OnboardingEpoxyModel
import com.telvinor.android.search.epoxy.models.PaginationErrorEpoxyModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.model.SearchResultUiModel
import com.telvinor.android.search.presentation.SearchViewModel
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum.DISHES
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum.RESTAURANTS
import com.telvinor.android.ui.widget.NoHashCallback
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/** The restaurant list's search: its field, the two result tabs, and the rows that Epoxy shows. */
class RestaurantSearch(private val activity: RestaurantListActivity, private val search: SearchViewModel) {

    /**
     * Starts disabled; show enables it only while search is visible, so back then hides the search
     * instead of leaving the activity.
     */
    private val closeOnBack = activity.onBackPressedDispatcher.addCallback(activity, false) { search.setSearchVisible(false) }
    private val results = activity.findViewById<EpoxyRecyclerView>(R.id.searchResults)
    /**
     * Each tab's view is looked up once, and a tap selects that tab's page in the view model.
     */
    private val tabs = mapOf(RESTAURANTS to R.id.searchRestaurantsTab, DISHES to R.id.searchDishesTab)
        .mapValues { (tab, id) -> activity.findViewById<TextView>(id).apply { setOnClickListener { search.selectPage(tab) } } }

    init {
        tabs.getValue(RESTAURANTS).text = TextProvider.get("search", "tabs", "restaurants")
        tabs.getValue(DISHES).text = TextProvider.get("search", "tabs", "dishes")
        activity.findViewById<EditText>(R.id.restaurantSearchField).apply {
            hint = TextProvider.get("search", "field", "hint")
            setOnClickListener { search.setSearchVisible(true) }
            // In touch mode a first tap only focuses the field; out of it, focus comes by itself at start.
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus && isInTouchMode) search.setSearchVisible(true) }
            doAfterTextChanged {
                // Text equal to the current query is dropped, which covers show's own setText, so
                // syncing the field is not fed back in as new input.
                if (it.toString() == search.currentSearch.value.query) return@doAfterTextChanged
                search.onNewTextInput(it.toString())
                search.setSearchVisible(true)
            }
            // Returns true only for the search action, which consumes it, and then saves non-blank
            // text as a recent search; other actions return false and keep their default handling.
            setOnEditorActionListener { _, action, _ ->
                (action == EditorInfo.IME_ACTION_SEARCH).also { if (it && text.isNotBlank()) search.addRecentSearch(text.toString()) }
            }
        }
        results.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll reports the last visible position to the selected tab's list in the
                // view model; the cast throws if the list gets a layout manager of another kind.
                val update = PositionsUpdate((results.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                if (search.tabState.value == RESTAURANTS) search.restaurantPositionsUpdate(update) else search.dishPositionUpdate(update)
            }
        })
        // Sets the builder once; each requestModelBuild in show runs it again with the current
        // values.
        results.withModels { buildModels() }
        activity.lifecycleScope.launch {
            // Which flow emitted does not matter, because show and buildModels read every current
            // value. Collection lasts until the activity is destroyed, including while it is
            // stopped.
            merge(
                search.currentSearch, search.searchVisible, search.tabState, search.restaurantResource, search.dishesResource,
                search.recentSearches, search.favoriteIds, search.omnibusEnabled, search.groceriesAvailable
            ).collect { show() }
        }
    }

    private fun show() {
        val visible = search.searchVisible.value
        closeOnBack.isEnabled = visible
        // The overlay and the restaurant list with its bar swap visibility.
        activity.findViewById<View>(R.id.searchContainer).visibility = if (visible) View.VISIBLE else View.GONE
        activity.findViewById<View>(R.id.cuisineBar).visibility = if (visible) View.GONE else View.VISIBLE
        activity.findViewById<View>(R.id.restaurantList).visibility = if (visible) View.GONE else View.VISIBLE
        activity.findViewById<EditText>(R.id.restaurantSearchField).apply {
            // Only rewritten on a real difference, because setText resets the cursor and fires
            // doAfterTextChanged, which then drops the text as equal to the query.
            if (text.toString() != search.currentSearch.value.query) setText(search.currentSearch.value.query)
        }
        tabs.forEach { (tab, view) -> view.isSelected = tab == search.tabState.value }
        results.requestModelBuild()
    }

    private fun EpoxyController.buildModels() {
        val query = search.currentSearch.value.query
        val groceries = search.groceriesAvailable.value
        if (query.isBlank()) {
            OnboardingEpoxyModel(groceries).id("onboarding").addTo(this)
            // Each recent row uses the first component of its entry as text and id; the first
            // callback selects it and the second removes it.
            search.recentSearches.value.forEach { (recent) ->
                SearchRowEpoxyModel(recent, null, NoHashCallback { search.recentSearchSelected(recent) }, NoHashCallback { search.removeRecentSearch(recent) })
                    .id("recent", recent).addTo(this)
            }
            if (search.recentSearches.value.isNotEmpty()) {
                SearchRowEpoxyModel(TextProvider.get("search", "recent", "clear"), null, NoHashCallback { search.clearRecentSearches() })
                    .id("clear").addTo(this)
            }
            return
        }
        // For a non-blank query nothing is drawn until the restaurant search has succeeded; a
        // missing dish result gives an empty dish list.
        val restaurants = search.restaurantResource.value as? SearchResourceState.Success ?: return
        val dishes = search.dishesResource.value as? SearchResourceState.Success
        // Each page is paired with its items, or with null when it is not a success; such pages
        // get a retry row for their page number below.
        val restaurantPages = restaurants.pages.list.map { page -> page to (page as? PageState.Success)?.data?.restaurants }
        val dishPages = dishes?.pages?.list.orEmpty().map { page -> page to (page as? PageState.Success)?.data?.dishes }
        // Empty means the first page succeeded with no items; a failed or missing first page does
        // not count as empty.
        val noRestaurants = restaurantPages.firstOrNull()?.second?.isEmpty() == true
        val noDishes = dishPages.firstOrNull()?.second?.isEmpty() == true
        val isRestaurantsTab = search.tabState.value == RESTAURANTS
        // Example: with no restaurants but some dishes, the restaurants tab shows a row whose
        // button switches to dishes, while the dishes tab just lists the dishes. When both are
        // empty, one combined row offers to close the search.
        when {
            noRestaurants && noDishes ->
                NoSearchResultsEpoxyModel(query, NoHashCallback { search.setSearchVisible(false) }, groceries).id("noResults").addTo(this)
            isRestaurantsTab && noRestaurants ->
                NoRestaurantsEpoxyModel(query, NoHashCallback { search.selectPage(DISHES) }, groceries).id("noRestaurants").addTo(this)
            !isRestaurantsTab && noDishes ->
                NoDishesEpoxyModel(query, NoHashCallback { search.selectPage(RESTAURANTS) }, groceries).id("noDishes").addTo(this)
        }
        (if (isRestaurantsTab) restaurantPages else dishPages).forEach { (page, items) ->
            items?.forEach { result -> row(result, isRestaurantsTab) } ?: PaginationErrorEpoxyModel(
                TextProvider.get("search", "pagination", "error_message"),
                NoHashCallback { if (isRestaurantsTab) search.retryRestaurantsPage(page.pageNumber) else search.retryDishesPage(page.pageNumber) }
            ).id("error", page.pageNumber.toLong()).addTo(this)
        }
        // The note follows restaurant results only when there are some and the omnibus flag is on;
        // tapping it does nothing.
        if (isRestaurantsTab && !noRestaurants && search.omnibusEnabled.value) {
            SearchRowEpoxyModel(TextProvider.get("search", "omnibus", "note"), null, NoHashCallback {}).id("omnibus").addTo(this)
        }
    }

    private fun EpoxyController.row(result: SearchResultUiModel, isRestaurant: Boolean) {
        // Only restaurant rows get the heart, based on the current favourite ids.
        val favorite = if (isRestaurant && result.restaurant.id in search.favoriteIds.value) "♥ " else ""
        // A tap saves the query as a recent search, notifies the view model, then opens the menu
        // of the row's restaurant. The id joins the title and the restaurant id, so one dish name
        // at two restaurants gives two distinct rows.
        SearchRowEpoxyModel(favorite + result.title, result.details, NoHashCallback {
            search.addRecentSearch(search.currentSearch.value.query)
            search.onRestaurantClicked(false)
            activity.startActivity(MenuCardActivity.starterIntent(activity, result.restaurant))
        }).id(if (isRestaurant) "restaurant" else "dish", result.title + result.restaurant.id).addTo(this)
    }
}
