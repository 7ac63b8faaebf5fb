/*
 * Drives a search screen: free-text queries and recent-search picks go into one input flow, and a
 * debounced copy of it feeds two paged result streams, one for restaurants and one for dishes.
 * Those streams also take per-page retry requests and scroll positions, and each is kept as a
 * StateFlow in the view model scope. A country-change signal re-reads the omnibus flag and reloads
 * favorite ids. The same input, tab and result flows are handed to SearchTracking for analytics.
 * Public methods only emit into these flows or call the recent-search use cases, each inside a
 * coroutine launched on the view model scope.
 */
package com.telvinor.android.search.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.domain.analytics.usecase.CommonAnalyticsInteractor
import com.telvinor.android.domain.analytics.usecase.SearchAnalyticsInteractor
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.deprecated.GetCountry
import com.telvinor.android.domain.experiments.usecase.IsOmnibusEnabled
import com.telvinor.android.domain.favorite.usecase.GetFavorites
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.recentsearch.usecase.AddRecentSearch
import com.telvinor.android.domain.recentsearch.usecase.ClearRecentSearches
import com.telvinor.android.domain.recentsearch.usecase.GetRecentSearches
import com.telvinor.android.domain.recentsearch.usecase.RemoveRecentSearch
import com.telvinor.android.domain.restaurantlist.usecase.ETARangeEnabled
import com.telvinor.android.domain.search.usecase.GetDishesPage
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import com.telvinor.android.domain.search.usecase.IsMinimumDeliveryCostFromEnabled
import com.telvinor.android.search.mapper.DishesPageUiMapper
import com.telvinor.android.search.mapper.RecentSearchUiMapper
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.RecentSearchUiModel
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.analytics.DishItemTrackingMapper
import com.telvinor.android.search.presentation.analytics.RestaurantItemTrackingMapper
import com.telvinor.android.search.presentation.analytics.SearchTabTrackingEnumMapper
import com.telvinor.android.search.presentation.analytics.SearchTracking
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions", "LongParameterList")
class SearchViewModel @Inject constructor(
    private val domainConstants: DomainConstants,
    private val getRestaurantsPage: GetRestaurantsPage,
    private val getDishesPage: GetDishesPage,
    private val getRecentSearchesFlow: GetRecentSearches,
    private val addRecentSearch: AddRecentSearch,
    private val searchRestaurantsPageUiMapper: SearchRestaurantsPageUiMapper,
    private val dishesPageUiMapper: DishesPageUiMapper,
    commonAnalyticsInteractor: CommonAnalyticsInteractor,
    searchAnalyticsInteractor: SearchAnalyticsInteractor,
    searchTabTrackingEnumMapper: SearchTabTrackingEnumMapper,
    private val restaurantItemTrackingMapper: RestaurantItemTrackingMapper,
    private val dishItemTrackingMapper: DishItemTrackingMapper,
    searchQueryMapper: AnalyticsSearchQueryMapper,
    private val getCountry: GetCountry,
    private val getLanguage: GetLanguage,
    private val getOrderMode: GetOrderMode,
    private val clearRecentSearches: ClearRecentSearches,
    private val removeRecentSearch: RemoveRecentSearch,
    private val recentSearchUiMapper: RecentSearchUiMapper,
    private val getFavorites: GetFavorites,
    private val etaRangeEnabled: ETARangeEnabled,
    private val isMinimumDeliveryCostFromEnabled: IsMinimumDeliveryCostFromEnabled,
    private val isOmnibusEnabled: IsOmnibusEnabled
) : ViewModel() {

    /**
     * Signal with no replay, so an emit reaches only collectors that are active at that moment.
     * Properties are initialized in declaration order, so this must come before omnibusEnabled and
     * favoriteIds, which read it while they are being built.
     */
    private val countryChanged = MutableSharedFlow<Unit>()

    /**
     * The onStart emit makes the flag evaluate once at construction without waiting for a country
     * change. Eagerly keeps this collector alive for the whole scope, so every later
     * countryChanged() call re-runs isOmnibusEnabled. Readers see false until the first execute()
     * returns.
     */
    val omnibusEnabled: StateFlow<Boolean> = countryChanged
        .onStart { emit(Unit) }
        .map { isOmnibusEnabled.execute() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Typed read-only but built as a MutableStateFlow; the class writes to it only through
     * mutable(). It is seeded from the companion value, which already exists before instance
     * properties are initialized.
     */
    private val inputSearch: StateFlow<SearchInput> = MutableStateFlow(initialSearchInput)
    /**
     * Emits a query only after input has been quiet for domainConstants.searchDebounce. For
     * example, "p", "pi" and "piz" typed inside one window produce only "piz". Because of
     * WhileSubscribed it runs only while something collects it, and it starts from the empty
     * initial query.
     */
    private val inputSearchDebounced = inputSearch
        .debounce(domainConstants.searchDebounce)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = initialSearchInput
        )
    /**
     * The four SharedFlows have no replay, so a retry or position update sent while nothing
     * collects it is dropped.
     */
    private val inputRetryRestaurantsPage = MutableSharedFlow<Int>()
    private val inputRestaurantPositionsUpdate = MutableSharedFlow<PositionsUpdate>()
    private val inputRetryDishesPage = MutableSharedFlow<Int>()
    private val inputDishPositionsUpdate = MutableSharedFlow<PositionsUpdate>()

    /**
     * Same instance as inputSearch, so consumers see every keystroke undebounced.
     */
    val currentSearch: StateFlow<SearchInput> = inputSearch
    /**
     * Only setSearchVisible and onRestaurantClicked write this flag, and groceriesAvailable below
     * is written only by setContainsGroceries.
     */
    val searchVisible: StateFlow<Boolean> = MutableStateFlow(false)
    val groceriesAvailable: StateFlow<Boolean> = MutableStateFlow(false)

    val tabState: StateFlow<TabStatePresentationEnum> =
        MutableStateFlow(TabStatePresentationEnum.RESTAURANTS)

    /**
     * Combines the raw and debounced query, restaurant retry pages and the last visible restaurant
     * position into page states. Only lastVisiblePosition is passed here; the full PositionsUpdate
     * goes to the scroll-retry wiring in init. Eagerly starts loading at construction, and the
     * state is Empty until the first result.
     */
    val restaurantResource: StateFlow<SearchResourceState<RestaurantPageUiModel, CommonError>> =
        RestaurantResource(
            inputSearch = currentSearch,
            inputSearchDebounced = inputSearchDebounced,
            inputRetryRestaurantPage = inputRetryRestaurantsPage,
            inputLastVisibleRestaurantPosition = inputRestaurantPositionsUpdate
                .map { it.lastVisiblePosition },
            getRestaurantsPage = getRestaurantsPage,
            searchRestaurantsPageUiMapper = searchRestaurantsPageUiMapper,
            getCountry = getCountry,
            getLanguage = getLanguage,
            getOrderMode = getOrderMode,
            domainConstants = domainConstants,
            etaRangeEnabled = etaRangeEnabled,
            isMinimumDeliveryCostFromEnabled = isMinimumDeliveryCostFromEnabled
        ).restaurantsResourceFlow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = SearchResourceState.Empty
            )

    /**
     * Same wiring as restaurantResource, but fed by the dish retry and position flows and the dish
     * page use case and mapper.
     */
    val dishesResource: StateFlow<SearchResourceState<DishesPageUiModel, CommonError>> =
        DishesResource(
            inputSearch = currentSearch,
            inputSearchDebounced = inputSearchDebounced,
            inputRetryDishesPage = inputRetryDishesPage,
            inputLastVisibleDishPosition = inputDishPositionsUpdate
                .map { it.lastVisiblePosition },
            getDishesPage = getDishesPage,
            dishPageUiMapper = dishesPageUiMapper,
            getCountry = getCountry,
            getLanguage = getLanguage,
            getOrderMode = getOrderMode,
            domainConstants = domainConstants,
            etaRangeEnabled = etaRangeEnabled,
            isMinimumDeliveryCostFromEnabled = isMinimumDeliveryCostFromEnabled
        ).dishesResourceFlow
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = SearchResourceState.Empty
            )

    /**
     * Must be declared after both resource StateFlows, because it receives them as constructor
     * arguments and property initializers run top to bottom.
     */
    val searchTracking: SearchTracking = SearchTracking(
        commonAnalyticsInteractor = commonAnalyticsInteractor,
        searchAnalyticsInteractor = searchAnalyticsInteractor,
        viewModelScope = viewModelScope,
        inputSearch = currentSearch,
        inputSearchDebounced = inputSearchDebounced,
        tabStateFlow = tabState,
        searchTabTrackingEnumMapper = searchTabTrackingEnumMapper,
        searchQueryMapper = searchQueryMapper,
        restaurantItemTrackingMapper = restaurantItemTrackingMapper,
        dishItemTrackingMapper = dishItemTrackingMapper,
        restaurantResourceStateFlow = restaurantResource,
        dishesResourceStateFlow = dishesResource
    )

    /**
     * Runs after every property above is set, so the resource flows it passes on are already
     * built; recentSearches and favoriteIds, declared below, are not used here.
     */
    init {
        // Receives the full position updates (not only lastVisiblePosition) along with the
        // restaurant state and retry flow.
        initFlowToRetryErrorWhenScrolling(
            presentationResourceFlow = restaurantResource,
            visibleItemsFlow = inputRestaurantPositionsUpdate,
            inputRetry = inputRetryRestaurantsPage,
            viewModelScope = viewModelScope
        )

        initFlowToRetryErrorWhenScrolling(
            presentationResourceFlow = dishesResource,
            visibleItemsFlow = inputDishPositionsUpdate,
            inputRetry = inputRetryDishesPage,
            viewModelScope = viewModelScope
        )
        // Gets the tab state and both retry flows, so it can push a retry page into either list.
        initFlowToRetryErrorWhenSwitchingTabs(
            tabStateFlow = tabState,
            restaurantsResourceFlow = restaurantResource,
            dishesResourceFlow = dishesResource,
            inputRetryRestaurantsPage = inputRetryRestaurantsPage,
            inputRetryDishesPage = inputRetryDishesPage,
            viewModelScope = viewModelScope
        )

        // Only this call receives tabState in writable form, so it is the one path besides
        // selectPage that can change the active tab.
        initFlowToSwitchTabToRestaurantWhenNoDishes(
            tabStateFlow = tabState.mutable(),
            dishesResourceFlow = dishesResource,
            viewModelScope = viewModelScope
        )
    }

    /**
     * emit on a SharedFlow is a suspend call, so it is launched here; the same pattern is used by
     * the emitters below.
     */
    fun countryChanged() {
        viewModelScope.launch {
            countryChanged.emit(Unit)
        }
    }

    /**
     * Writes the raw query; the debounced copy and tracking pick it up from there.
     */
    fun onNewTextInput(input: String) {
        viewModelScope.launch {
            inputSearch.mutable().emit(SearchInput(input))
        }
    }

    /**
     * The page number goes unchanged into RestaurantResource's retry input.
     */
    fun retryRestaurantsPage(page: Int) {
        viewModelScope.launch {
            inputRetryRestaurantsPage.emit(page)
        }
    }

    fun retryDishesPage(page: Int) {
        viewModelScope.launch {
            inputRetryDishesPage.emit(page)
        }
    }

    /**
     * Forwards scroll positions both to restaurant paging and to the scroll-triggered retry set up
     * in init.
     */
    fun restaurantPositionsUpdate(update: PositionsUpdate) {
        viewModelScope.launch {
            inputRestaurantPositionsUpdate.emit(update)
        }
    }

    fun dishPositionUpdate(update: PositionsUpdate) {
        viewModelScope.launch {
            inputDishPositionsUpdate.emit(update)
        }
    }

    /**
     * Changes the visible tab; SearchTracking observes this flow, and the no-dishes rule in init
     * can overwrite it.
     */
    fun selectPage(pageSelected: TabStatePresentationEnum) {
        viewModelScope.launch {
            tabState.mutable().emit(pageSelected)
        }
    }

    fun setSearchVisible(visible: Boolean) {
        viewModelScope.launch {
            searchVisible.mutable().emit(visible)
        }
    }

    fun setContainsGroceries(containsGroceries: Boolean) {
        viewModelScope.launch {
            groceriesAvailable.mutable().emit(containsGroceries)
        }
    }

    /**
     * Writes the same flag as setSearchVisible, with the caller's value.
     */
    fun onRestaurantClicked(visible: Boolean) {
        viewModelScope.launch {
            searchVisible.mutable().emit(visible)
        }
    }

    /**
     * Maps each stored entry through recentSearchUiMapper. Because of WhileSubscribed the value
     * stays an empty list while nothing observes it, and the lookups in recentSearchSelected and
     * removeRecentSearch then return -1.
     */
    val recentSearches: StateFlow<List<RecentSearchUiModel>> =
        getRecentSearchesFlow.execute(GetRecentSearches.Parameters(true))
            .map { recentSearches -> recentSearches.map(recentSearchUiMapper::mapToUi) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = listOf()
            )

    /**
     * flatMapLatest cancels the previous favorites collection when the country changes. The ids go
     * into a Set, so duplicates collapse. If a country change is emitted while nothing observes
     * this flow, the onStart emit reloads favorites on the next subscription.
     */
    val favoriteIds: StateFlow<Set<String>> =
        countryChanged
            .onStart { emit(Unit) }
            .flatMapLatest { getFavorites.execute() }
            .map { it.map { favorite -> favorite.id }.toSet() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = setOf()
            )

    /**
     * Only stores the term; it does not change the current query.
     */
    fun addRecentSearch(recentSearch: String) {
        viewModelScope.launch {
            addRecentSearch.execute(AddRecentSearch.Params(recentSearch))
        }
    }

    /**
     * The index is read from the current list before the emit below, and it is tracked even when
     * indexOf returns -1.
     */
    fun recentSearchSelected(recentSearch: String) {
        recentSearches.value.indexOf(RecentSearchUiModel(recentSearch)).also { index ->
            searchTracking.trackHasClickedRecentSearch(recentSearch, index)
        }
        viewModelScope.launch {
            // The query is written before the term is stored again. isRecentSearchSelected marks
            // this input as a recent-search pick rather than typed text.
            inputSearch.mutable().emit(SearchInput(recentSearch, isRecentSearchSelected = true))
            addRecentSearch.execute(AddRecentSearch.Params(recentSearch))
        }
    }

    fun removeRecentSearch(recentSearch: String) {
        // indexOf relies on equals between the mapped list items and a newly built
        // RecentSearchUiModel.
        recentSearches.value.indexOf(RecentSearchUiModel(recentSearch)).also { index ->
            if (index != -1) {
                // A removal is tracked only when the term is found; removal itself runs either
                // way.
                searchTracking.trackHasDeletedRecentSearchKeyword(index)
            }
        }
        viewModelScope.launch {
            removeRecentSearch.execute(RemoveRecentSearch.Params(recentSearch))
        }
    }

    fun clearRecentSearches() {
        // Tracked synchronously, before the clear coroutine starts.
        searchTracking.trackHasClearedAllSearchKeywords()
        viewModelScope.launch {
            clearRecentSearches.execute()
        }
    }

    companion object {
        /**
         * Shared empty query used as the seed for both inputSearch and its debounced copy.
         */
        val initialSearchInput = SearchInput(query = "")
    }
}
