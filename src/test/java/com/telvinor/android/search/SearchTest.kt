/*
 * Robolectric tests that drive the search on the restaurant list screen through the real view
 * model from the application's factory, and read the Epoxy adapter's current models as what the
 * screen shows. open() builds a new activity and stores it in list. search, models and titles are
 * getters that re-resolve against whatever activity list holds at that moment. Every action is
 * followed by settle(), because results are produced by work posted to the main looper, and models
 * read before it would still show the old state.
 */
package com.telvinor.android.search

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.MenuCardActivity
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.commonkotlin.paging.PageState
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.search.epoxy.SearchRowEpoxyModel
import com.telvinor.android.search.epoxy.models.NoRestaurantsEpoxyModel
import com.telvinor.android.search.epoxy.models.NoSearchResultsEpoxyModel
import com.telvinor.android.search.epoxy.models.OnboardingEpoxyModel
import com.telvinor.android.search.epoxy.models.PaginationErrorEpoxyModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.SearchViewModel
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import com.telvinor.android.ui.widget.NoHashCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * The cast throws ClassCastException if the test application is not a TakeawayApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as TakeawayApplication
    /**
     * Every helper except settle() reads this, so open() must run first, or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: RestaurantListActivity
    /**
     * A getter rather than a stored value: after a second open() it yields the new activity's view
     * model, not the one from before.
     */
    private val search get() = ViewModelProvider(list, app.viewModelFactory).get(SearchViewModel::class.java)
    /**
     * copyOfModels is a snapshot taken at read time, so it has to be re-read after each settle().
     */
    private val models: List<EpoxyModel<*>>
        get() = (list.findViewById<EpoxyRecyclerView>(R.id.searchResults).adapter as EpoxyControllerAdapter).copyOfModels
    /**
     * Only SearchRowEpoxyModel titles are kept, so onboarding and empty-state models drop out. The
     * ratings note does count here, as a row.
     */
    private val titles get() = models.filterIsInstance<SearchRowEpoxyModel>().map { it.title }

    private fun open(location: RestaurantListLocation? = null) {
        val intent = Intent(app, RestaurantListActivity::class.java).putExtra(RestaurantListActivity.EXTRA_LOCATION, location)
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        list = Robolectric.buildActivity(RestaurantListActivity::class.java, intent).setup().get()
        settle()
    }

    /**
     * Advances the paused main looper's clock by two seconds and runs every task that falls due in
     * that time.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun type(text: String) {
        // setText fires the field's text watchers, just as typing would.
        list.findViewById<EditText>(R.id.restaurantSearchField).setText(text)
        settle()
    }

    /**
     * Throws ClassCastException unless the state is Success, and NoSuchElementException if no page
     * has loaded.
     */
    private fun SearchResourceState<*, *>.firstPage() = (this as SearchResourceState.Success).pages.list.first()

    @Test
    fun `typing lists restaurants and dishes in two tabs, pages load on scrolling, a result opens its menu`() {
        open()
        type("burger")
        assertEquals("Burger Barn", titles.first())
        search.selectPage(TabStatePresentationEnum.DISHES)
        settle()
        assertEquals(listOf("Cheeseburger · €\u00a08,00"), titles)

        search.selectPage(TabStatePresentationEnum.RESTAURANTS)
        // "a" replaces "burger" and matches more restaurants, so there are enough results to page
        // through.
        type("a")
        // Pages hold two results; a position at the end of the loaded ones brings the next page.
        repeat(2) {
            search.restaurantPositionsUpdate(PositionsUpdate(5))
            settle()
        }
        assertEquals(3, (search.restaurantResource.value as SearchResourceState.Success).pages.list.size)
        // Two further pages on top of the first give 3 pages × 2 results = 6 rows. The ratings
        // note is a seventh title, so 7 − 1 = 6.
        assertEquals(6, titles.size - 1)  // and the ratings note

        (models.first { it is SearchRowEpoxyModel } as SearchRowEpoxyModel).onClick.value()
        // nextStartedActivity takes the intent off the shadow's queue. If nothing was started, the
        // !! throws.
        assertEquals(MenuCardActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // Only "a" is expected: the earlier "burger" query never had a result clicked.
        assertEquals(listOf("a"), search.recentSearches.value.map { it.search })

        open(RestaurantListLocation("3011", "Rotterdam"))
        type("sushi")
        // details!! makes the test fail with a NullPointerException if the row has no details
        // line.
        assertTrue(models.filterIsInstance<SearchRowEpoxyModel>().first().details!!.endsWith("€\u00a03,50"))
    }

    @Test
    fun `the first tap opens the onboarding, no dishes switches to restaurants, the empty states' buttons, back closes`() {
        open()
        // Outside touch mode, opening the list must not show search.
        assertFalse(search.searchVisible.value)
        // Touch mode is switched on before the second open() so that the new activity starts in
        // it. There, the field must not take focus on its own.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        open()
        val field = list.findViewById<EditText>(R.id.restaurantSearchField)
        assertFalse(search.searchVisible.value || field.isFocused)
        // The arguments are downTime 0, eventTime 0, the action, x = 1, y = 1 and metaState 0.
        // Down followed by up makes one tap on the field.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { field.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        assertTrue(search.searchVisible.value)
        assertTrue(models.single() is OnboardingEpoxyModel)
        // A query of only spaces is expected to give Empty rather than a search.
        type("   ")
        assertTrue(search.restaurantResource.value is SearchResourceState.Empty)
        search.selectPage(TabStatePresentationEnum.DISHES)
        type("pizza")
        // "pizza" is expected to find no dishes, so the dishes tab that was selected gives way to
        // restaurants.
        assertEquals(TabStatePresentationEnum.RESTAURANTS, search.tabState.value)

        type("marg")
        // single() fails the test unless exactly one such empty-state model is shown.
        val noRestaurants = models.filterIsInstance<NoRestaurantsEpoxyModel>().single()
        noRestaurants.onGoToDishes.value()
        settle()
        assertEquals(listOf("Margherita · €\u00a09,50"), titles)
        list.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(search.searchVisible.value)
        // Back closes only the search; the activity must stay open.
        assertFalse(list.isFinishing)

        type("zzz")
        models.filterIsInstance<NoSearchResultsEpoxyModel>().single().onGoBackToRestaurants.value()
        settle()
        assertFalse(search.searchVisible.value)
    }

    @Test
    fun `a failed page is retried by scrolling, by a tab switch and by its error row's call-to-action`() {
        // Created directly from the factory with no activity, so nothing has set the dataset's
        // location yet.
        val search = app.viewModelFactory.create(SearchViewModel::class.java)
        search.onNewTextInput("burger")
        settle()
        // No restaurant list has set the location yet, so both searches fail.
        assertTrue(search.restaurantResource.value.firstPage() is PageState.Error)
        assertTrue(search.dishesResource.value.firstPage() is PageState.Error)

        app.dataset.location = RestaurantListLocation("1011", "Amsterdam")
        // Position 0 lies in the failed first page, and reporting it is expected to retry that
        // page.
        search.restaurantPositionsUpdate(PositionsUpdate(0))
        settle()
        assertTrue(search.restaurantResource.value.firstPage() is PageState.Success)
        // Switching tabs is expected to retry the dishes page that failed.
        search.selectPage(TabStatePresentationEnum.DISHES)
        settle()
        assertTrue(search.dishesResource.value.firstPage() is PageState.Success)

        var retried = false
        // Inflated with no parent, only so the model has a view to bind to.
        val view = LayoutInflater.from(app).inflate(R.layout.pagination_error_epoxy_model, null)
        PaginationErrorEpoxyModel("Not loaded.", NoHashCallback { retried = true }).bind(view)
        val text = view.findViewById<TextView>(R.id.paginationErrorMessage).text as Spanned
        // The binding appends " Try again" to the given message.
        assertEquals("Not loaded. Try again", text.toString())
        // single() also checks that the message carries exactly one clickable span.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        assertTrue(retried)
        retried = false
        // A click on the whole TextView, not only the span, must reach the same callback.
        view.findViewById<TextView>(R.id.paginationErrorMessage).performClick()
        assertTrue(retried)
    }

    @Test
    fun `recent searches are stored, selected, removed with their index tracked, and cleared`() {
        open()
        // A search action on the empty field is expected to bring up the recent searches.
        list.findViewById<EditText>(R.id.restaurantSearchField).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        listOf("sushi", "burger", "curry").forEach { search.addRecentSearch(it) }
        settle()
        // Newest first, then the clear row: sushi, burger, curry were added in that order.
        assertEquals(listOf("curry", "burger", "sushi", "Clear recent searches"), titles)

        // "burger" is at index 1 in curry, burger, sushi, which is the index the tracking line
        // below reports.
        search.recentSearchSelected("burger")
        settle()
        assertEquals("burger", list.findViewById<EditText>(R.id.restaurantSearchField).text.toString())
        assertTrue(search.currentSearch.value.isRecentSearchSelected)
        // "sushi" is at index 2 whether or not the selection moved "burger" to the front, so the
        // tracked index is 2.
        search.removeRecentSearch("sushi")
        search.clearRecentSearches()
        settle()
        // ShadowLog gathers the android.util.Log output written during the test.
        val tracked = ShadowLog.getLogsForTag("Takeaway").map { it.msg }
        assertTrue("Track search_recent_clicked burger, 1" in tracked)
        assertTrue("Track search_recent_deleted 2" in tracked)
        assertTrue(search.recentSearches.value.isEmpty())
    }

    @Test
    fun `favourite restaurants are marked, and the omnibus note follows its setting`() {
        // Toggled before open() so that the first search already marks "r3" with the heart.
        app.favoritesRepository.toggle("r3")
        open()
        type("burger")
        assertEquals(listOf("♥ Burger Barn", "Ratings come from customers who ordered; they are not otherwise checked."), titles)

        // A local override turns the note off. open() is called again so the screen is rebuilt
        // under the new setting.
        app.featureManager.setLocalOverride(FeatureManager.OMNIBUS, false)
        open()
        type("burger")
        assertEquals(listOf("♥ Burger Barn"), titles)
    }
}
