/*
 * Robolectric tests for the restaurant list screen: the horizontal cuisine bar that filters the
 * rows, and the rows for the saved location or for one passed in. open builds the activity, with
 * an optional location extra; loaded advances the main looper by a second and then calls settle,
 * so tests call it before reading loaded items. tapCuisine finds an item's position in the bar
 * adapter's current list, scrolls it into view so a view holder exists, clicks it and settles. The
 * view and adapter getters look things up again on each use, because open replaces the activity
 * and a test may swap the bar's adapter.
 */
package com.telvinor.android.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.activity.content.CuisineAdapter
import com.telvinor.android.activity.content.CuisineViewHolder
import com.telvinor.android.core.restaurantlist.CuisineListItem
import com.telvinor.android.databinding.RowCuisineItemSkeletonBinding
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RestaurantListActivityTest {

    private lateinit var activity: RestaurantListActivity
    /**
     * These are getters rather than stored values because activity is reassigned by every open and
     * the bar's adapter can be replaced, so a cached value would point at old views.
     */
    private val cuisineBar get() = activity.findViewById<RecyclerView>(R.id.cuisineBar)
    private val cuisineItems get() = (cuisineBar.adapter as CuisineAdapter).currentList
    private val restaurantNames get() = (activity.findViewById<RecyclerView>(R.id.restaurantList).adapter as RestaurantAdapter)
        .currentList.map { it.name }

    private fun open(location: RestaurantListLocation? = null) {
        val intent = Intent(RuntimeEnvironment.getApplication(), RestaurantListActivity::class.java)
        // With no location the extra is left out, and the activity uses the saved location, shown
        // in the third test as the toolbar title "1011 Amsterdam".
        location?.let { intent.putExtra(RestaurantListActivity.EXTRA_LOCATION, it) }
        activity = Robolectric.buildActivity(RestaurantListActivity::class.java, intent).setup().get()
    }

    private fun loaded() {
        // idleFor moves the paused main looper's clock forward one second and runs messages that
        // fall due in that time; settle then picks up the diffs those updates start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
    }

    /** ListAdapter diffs on a background thread and posts the result to the main looper. */
    private fun settle() = repeat(20) {
        // Each sleep gives the background diff time to finish before idle runs what it posted;
        // twenty rounds of 5 ms bound the wait to about 100 ms plus the idling.
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tapCuisine(item: CuisineListItem) {
        // indexOf compares by equality, selected flag included, so a second tap on Curry must pass
        // Cuisine("Curry", true); a mismatch gives -1 and the holder lookup below fails.
        val position = cuisineItems.indexOf(item)
        // Only laid-out rows have view holders, so the bar scrolls first and idles to run the
        // layout; otherwise findViewHolderForAdapterPosition returns null for an off-screen item
        // and !! throws.
        cuisineBar.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        cuisineBar.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun `cuisine bar shows skeletons, then All, the first cuisines and Show more, and filters the rows`() {
        open()
        // Before the load finishes, every item in the bar is a skeleton and is bound with the
        // skeleton view type and binding.
        assertTrue(cuisineItems.all { it is CuisineListItem.Skeleton })
        val skeleton = cuisineBar.findViewHolderForAdapterPosition(0) as CuisineViewHolder<*>
        assertEquals(CuisineAdapter.TYPE_SKELETON, skeleton.itemViewType)
        assertTrue(skeleton.binding is RowCuisineItemSkeletonBinding)

        loaded()
        // After loading, the bar holds All selected, five cuisines in name order and Show more;
        // the second test shows that Show more grows the list to 12 items without the button.
        assertEquals(
            listOf(CuisineListItem.SelectAll(true)) +
                listOf("American", "Burgers", "Curry", "Groceries", "Indian").map { CuisineListItem.Cuisine(it, false) } +
                CuisineListItem.ShowMoreButton,
            cuisineItems
        )
        val all = cuisineBar.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("All", all.findViewById<TextView>(R.id.horizontalBarItemText).text)
        assertTrue(all.isSelected)

        // Choosing a cuisine deselects All, marks that cuisine selected and narrows the rows to
        // restaurants that serve it.
        tapCuisine(CuisineListItem.Cuisine("Curry", false))
        assertEquals(listOf("Taj Curry House"), restaurantNames)
        assertEquals(CuisineListItem.SelectAll(false), cuisineItems[0])
        assertTrue(CuisineListItem.Cuisine("Curry", true) in cuisineItems)

        // A row moved by an insertion above it, without a rebind, reports its current position.
        var tapped = -1
        // A fresh adapter with a callback that records the position replaces the activity's, so
        // the position the click reports can be checked on its own.
        val adapter = CuisineAdapter { _, position -> tapped = position }
        cuisineBar.adapter = adapter
        val curry = CuisineListItem.Cuisine("Curry", false)
        adapter.submitList(listOf(CuisineListItem.SelectAll(true), curry))
        settle()
        // Inserting Burgers ahead of Curry moves Curry from position 1 to 2, so the click on
        // position 2 must report 2 and not the position Curry had when it was bound.
        adapter.submitList(listOf(CuisineListItem.SelectAll(true), CuisineListItem.Cuisine("Burgers", false), curry))
        settle()
        cuisineBar.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, tapped)
    }

    @Test
    fun `cuisines add up, a second tap deselects, All clears, Show more lists every cuisine`() {
        open()
        loaded()
        // Selections add up: Curry and then Burgers lists the restaurants for both cuisines.
        tapCuisine(CuisineListItem.Cuisine("Curry", false))
        tapCuisine(CuisineListItem.Cuisine("Burgers", false))
        assertEquals(listOf("Burger Barn", "Taj Curry House"), restaurantNames)

        // Curry is passed as selected because that is its state after the first tap; tapping it
        // again drops only that filter and leaves Burgers.
        tapCuisine(CuisineListItem.Cuisine("Curry", true))
        assertEquals(listOf("Burger Barn"), restaurantNames)

        // All is passed unselected because picking cuisines cleared it; tapping it removes every
        // cuisine filter and all six restaurants come back.
        tapCuisine(CuisineListItem.SelectAll(false))
        assertEquals(6, restaurantNames.size)
        assertTrue(cuisineItems.none { it.selected && it is CuisineListItem.Cuisine })

        tapCuisine(CuisineListItem.ShowMoreButton)
        assertEquals(12, cuisineItems.size)
        assertTrue(CuisineListItem.ShowMoreButton !in cuisineItems)
    }

    @Test
    fun `rows are the restaurants of the saved location or of the given one, and a tap opens the menu`() {
        open()
        loaded()
        assertEquals("1011 Amsterdam", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.restaurantListToolbar).title)
        assertEquals(
            listOf("Pizzeria Napoli", "Sakura Sushi", "Burger Barn", "Taj Curry House", "Bangkok Express", "FreshMart"),
            restaurantNames
        )

        // A location passed in the intent replaces the saved one: postcode 3011 in Rotterdam lists
        // three restaurants.
        open(RestaurantListLocation("3011", "Rotterdam"))
        loaded()
        assertEquals(listOf("Sakura Sushi", "Corner Grocer", "Pasta Piccola"), restaurantNames)

        val rows = activity.findViewById<RecyclerView>(R.id.restaurantList)
        // Row 2 is scrolled to and settled first so its view holder is bound before the click.
        rows.scrollToPosition(2)
        settle()
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val menu = shadowOf(activity).nextStartedActivity
        assertEquals(MenuCardActivity::class.java.name, menu.component!!.className)
        // The extras are read under these literal keys; the defaults 0f and 0 would show up if the
        // float or int extras were missing.
        assertEquals("r8", menu.getStringExtra("restaurant_id"))
        assertEquals("Pasta Piccola", menu.getStringExtra("restaurant_name"))
        assertEquals(4.4f, menu.getFloatExtra("restaurant_rating", 0f))
        assertEquals(77, menu.getIntExtra("restaurant_rating_count", 0))
    }
}
