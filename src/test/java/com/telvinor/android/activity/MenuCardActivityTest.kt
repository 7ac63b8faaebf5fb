/*
 * Checks the restaurant menu page through MenuPage: the header and its pinned toolbar, the basket
 * button, size and addition picks, the favourite toggle, category scrolling, and state kept across
 * recreation. It also covers closed restaurants, age consent and a missing rating. The expected
 * texts and prices come from the restaurants that r1 and r5 load.
 */
package com.telvinor.android.activity

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.telvinor.android.R
import com.telvinor.android.activity.content.CategoryAdapter
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.menu.adapter.BaseProductAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuCardActivityTest {

    @Test
    fun `header, category bar and products of the opened restaurant`() {
        val page = MenuPage("r1")

        assertEquals("Pizzeria Napoli", page.text(R.id.menuHeaderRestaurantName))
        assertEquals("412 reviews", page.text(R.id.menuHeaderRestaurantReviewsTextView))
        assertTrue(page.text(R.id.menuHeaderRestaurantDescription).endsWith("Read more"))
        assertEquals(listOf("Pizzas", "Drinks"), (page.view<RecyclerView>(R.id.menuHeaderCategoryBar).adapter as CategoryAdapter).currentList)
        // Prices use a euro sign, a no-break space and a decimal comma.
        assertEquals("€\u00a09,50", page.row("Margherita").findViewById<android.widget.TextView>(R.id.productPrice).text)

        // Scrolled until the header details lie under the toolbar: the toolbar shows pinned at the top.
        val toolbar = page.view<Toolbar>(R.id.menuHeaderToolbar)
        val appBar = page.view<AppBarLayout>(R.id.menuHeaderAppBarLayout)
        // Scrolls by the app bar's full range less the toolbar height, which is where the
        // collapsing header meets the toolbar.
        page.list.nestedScrollBy(0, appBar.totalScrollRange - toolbar.height)
        page.settle()
        // The toolbar's top on screen must match the content container's top, meaning it sits
        // pinned there.
        assertEquals(IntArray(2).also(page.view<View>(R.id.menucardLayoutContainer)::getLocationOnScreen)[1], IntArray(2).also(toolbar::getLocationOnScreen)[1])
        // Every toolbar child must be fully opaque once pinned.
        assertEquals(List(toolbar.childCount) { 1f }, List(toolbar.childCount) { toolbar.getChildAt(it).alpha })
        assertEquals("Pizzeria Napoli", toolbar.title)
    }

    @Test
    fun `an added product slides the basket button in with its count, the next one raises it`() {
        val page = MenuPage("r1")
        val button = page.view<View>(R.id.menuBasketButton)
        // Before any add, the button sits lower than its resting place through a positive
        // translation.
        assertTrue(button.translationY > 0)

        page.add("Margherita")
        assertEquals(0f, button.translationY)
        assertEquals("1", page.text(R.id.menuBasketQuantity))
        // The button text carries the running basket total.
        assertEquals("View basket (€\u00a09,50)", page.text(R.id.menuBasketText))

        page.add("Margherita")
        assertEquals("2", page.text(R.id.menuBasketQuantity))
        // The product row shows its own quantity with a multiplication sign.
        assertEquals("2×", page.text(R.id.productQuantity))
    }

    @Test
    fun `a picked size and addition go into the basket with their price`() {
        val page = MenuPage("r1")
        page.tap(page.row("Margherita"))
        // The size picker is an AlertDialog list, and position 1 picks the second size, Large. The
        // additions picker below takes position 0.
        page.tap(page.row("Margherita").findViewById(R.id.productSize))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        page.tap(page.row("Margherita").findViewById(R.id.productAdditions))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        page.settle()

        assertEquals("Size: Large", page.row("Margherita").findViewById<android.widget.TextView>(R.id.productSize).text)
        page.tap(page.row("Margherita").findViewById(R.id.productAddButton))
        // 14,00 is the Large Margherita with the first addition, not the 9,50 base price.
        assertEquals("View basket (€\u00a014,00)", page.text(R.id.menuBasketText))
    }

    @Test
    fun `favourite is toggled from the header button and the toolbar item, and stored`() {
        val page = MenuPage("r1")
        page.tap(page.view(R.id.menuHeaderRestaurantFavouriteButton))

        // Stored in the app's favourites repository, which a second page reads to show the remove
        // label.
        assertTrue("r1" in page.app.favoritesRepository.getFavoriteIds())
        val reopened = MenuPage("r1")
        assertEquals("Remove from favourites", reopened.view<View>(R.id.menuHeaderRestaurantFavouriteButton).contentDescription)

        // The toolbar menu item toggles the same stored state back off.
        reopened.view<Toolbar>(R.id.menuHeaderToolbar).menu.performIdentifierAction(R.id.menu_item_favorite, 0)
        assertFalse("r1" in page.app.favoritesRepository.getFavoriteIds())
    }

    @Test
    fun `a category tap scrolls the list to the category and selects it`() {
        val page = MenuPage("r1")
        val bar = page.view<RecyclerView>(R.id.menuHeaderCategoryBar)
        // Position 1 is the second category bar entry, Drinks.
        page.tap(bar.findViewHolderForAdapterPosition(1)!!.itemView)
        // Two seconds of idling let the list scroll to the category finish.
        page.settle(2)

        // For this restaurant, position 3 is where the second category begins in the list.
        assertEquals(3, (page.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertTrue(bar.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
    }

    @Test
    fun `recreation keeps the chosen sizes of the list and of the open search`() {
        val page = MenuPage("r1")
        page.tap(page.row("Margherita"))
        // Calls the activity's picker callback directly, as the list picker would, choosing the
        // second size for the expanded product.
        page.activity.onDialogListItemClicked(1, BaseProductAdapter.SIDE_DISH_SIZE)
        page.tap(page.view(R.id.searchButton))
        // Looked up afresh on each call, because recreation replaces the fragment and its view.
        fun search() = page.content.childFragmentManager.findFragmentByTag(MenucardSearchFragment::class.java.name)!!.requireView()
        search().findViewById<android.widget.EditText>(R.id.menucardSearchInput).setText("marg")
        page.settle()
        // The same pick made while searching applies to the search result row.
        page.activity.onDialogListItemClicked(1, BaseProductAdapter.SIDE_DISH_SIZE)

        page.controller.recreate()
        page.settle()

        assertTrue(search().isShown)
        assertEquals("Size: Large", page.row("Margherita", search().findViewById(R.id.menucardSearchResults)).findViewById<android.widget.TextView>(R.id.productSize).text)
        // Back closes the search, and the main list row must have kept the Large size as well.
        page.activity.onBackPressed()
        page.settle()
        assertEquals("Size: Large", page.row("Margherita").findViewById<android.widget.TextView>(R.id.productSize).text)
    }

    @Test
    fun `a closed restaurant answers an add with its message`() {
        val page = MenuPage("r5")
        page.add("Pad thai")

        // The add is refused with the restaurant's closed message instead of changing the basket.
        assertEquals("Bangkok Express is closed right now", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `an age-restricted product asks for consent, then is added`() {
        val page = MenuPage("r1")
        page.add("Peroni beer")
        // The consent prompt is the message's grandparent, whose visibility shows that it is open.
        assertEquals(View.VISIBLE, page.view<View>(R.id.ageVerificationMessage).let { (it.parent.parent as View).visibility })

        page.tap(page.view(R.id.ageVerificationConfirm))
        // Confirming consent completes the add that was held back.
        assertEquals("1", page.text(R.id.menuBasketQuantity))
    }

    @Test
    fun `no rating is announced as such and no reviews count is shown`() {
        val page = MenuPage("r5")

        // With no rating, the rating bar's content description says so.
        assertEquals("No rating yet", page.view<View>(R.id.menuHeaderRestaurantRatingBar).contentDescription)
        assertEquals(View.GONE, page.view<View>(R.id.menuHeaderRestaurantReviewsTextView).visibility)
    }
}
