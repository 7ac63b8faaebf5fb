/*
 * Robolectric tests that drive the menu page through the layers stacked on it: the allergens
 * bottom sheet, the search fragment, the restaurant info sheet and the legal-info screen. Each
 * test builds a MenuPage for a restaurant id, taps views through it and calls settle so queued
 * main-looper work has run before it asserts. Two private extensions read state that several tests
 * share: the bottom sheet's behaviour state, and the search fragment found under its class name as
 * tag in the content's child fragment manager. The back-press test fixes the order in which the
 * layers close.
 */
package com.telvinor.android.activity

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvinor.android.R
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment
import com.telvinor.android.menu.adapter.BaseProductAdapter
import com.telvinor.android.repositories.menu.model.products.Addition
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class MenuPageLayersTest {

    /**
     * BottomSheetBehavior.from reads the behaviour attached to the bottomSheetHolder view, so the
     * state reflects where the sheet sits now, such as STATE_EXPANDED or STATE_HIDDEN.
     */
    private fun MenuPage.sheetState() = BottomSheetBehavior.from(view<View>(R.id.bottomSheetHolder)).state

    /**
     * The cast throws if no fragment was added under this tag, so call it only after the search
     * button was tapped.
     */
    private fun MenuPage.search() =
        content.childFragmentManager.findFragmentByTag(MenucardSearchFragment::class.java.name) as MenucardSearchFragment

    @Test
    fun `a product's info button opens its allergens, which recreation keeps, and the scrim closes them`() {
        val page = MenuPage("r1")
        page.tap(page.row("Margherita").findViewById(R.id.productInfoButton))

        // Recreating destroys and rebuilds the activity, so the assertions below check that the
        // expanded sheet and its allergen text come back after recreation, not just after the tap.
        page.controller.recreate()
        page.settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, page.sheetState())
        assertEquals("Allergens: Gluten, Milk", page.text(R.id.allergensText))
        page.tap(page.view(R.id.bottomSheetScrim))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, page.sheetState())
    }

    @Test
    fun `search finds products by name, takes side-dish picks, and back closes it`() {
        val page = MenuPage("r1")
        page.tap(page.view(R.id.searchButton))
        val search = page.search()
        assertTrue(search.isVisible)

        // "MARG" is upper case while the product is "Margherita", so the single hit asserted below
        // shows the match ignores case.
        search.requireView().findViewById<EditText>(R.id.menucardSearchInput).setText("MARG")
        page.settle()
        assertEquals(listOf("Margherita"), search.menucardAdapter.currentList.map { (it as ProductGroup).name })
        val results = search.requireView().findViewById<RecyclerView>(R.id.menucardSearchResults)
        page.tap(page.row("Margherita", results))
        // The dialog callback is called directly instead of tapping a dialog row; picking index 1
        // for the side-dish size request gives "Large", as the row's size text then reads.
        page.activity.onDialogListItemClicked(1, BaseProductAdapter.SIDE_DISH_SIZE)
        page.settle()
        assertEquals("Size: Large", page.row("Margherita", results).findViewById<TextView>(R.id.productSize).text)

        page.activity.onBackPressed()
        page.settle()
        assertFalse(search.isVisible)
    }

    @Test
    fun `the info page shows address, hours and hygiene, and the reviews page exists only with reviews`() {
        val page = MenuPage("r1")
        page.tap(page.view(R.id.menuHeaderRestaurantInfoButton))
        // The info button adds RestaurantBottomSheetFragment to the activity's own fragment
        // manager under its class name, and !! throws if it was not added.
        val sheet = page.activity.supportFragmentManager.findFragmentByTag(RestaurantBottomSheetFragment::class.java.name)!!.requireView()

        assertEquals("Pizzeria Napoli\nDamrak 12\n1011 Amsterdam", sheet.findViewById<TextView>(R.id.restaurantAddressText).text)
        assertEquals("11:00 - 22:00", sheet.findViewById<TextView>(R.id.timeTodayValue).text)
        assertEquals(1f, sheet.findViewById<View>(R.id.hygieneRatingSmileyFirst).alpha)
        page.tap(sheet.findViewById(R.id.restaurantReviewsTab))
        assertTrue((sheet.findViewById<ViewGroup>(R.id.restaurantPage).getChildAt(0) as TextView).text.startsWith("Anna · 9/10"))
        // runBlocking lets the test call the repository's suspending getRestaurant; -1 for
        // restaurant r3 is how the test shows that no reviews page is placed when a restaurant has
        // no reviews.
        assertEquals(-1, RestaurantBottomSheetFragment.getReviewsPosition(runBlocking { page.app.restaurantRepository.getRestaurant("r3") }))
    }

    @Test
    fun `the trader declaration footer opens the legal info with the restaurant's declaration`() {
        val page = MenuPage("r1")
        page.tap(page.row("Trader declaration").findViewById(R.id.impressumTraderDeclaration))

        // Robolectric records the started intent instead of launching it, so the test builds
        // LegalInfoActivity from that intent itself to check its toolbar title and text.
        val intent = shadowOf(page.activity).nextStartedActivity
        val legal = Robolectric.buildActivity(LegalInfoActivity::class.java, intent).setup().get()
        assertEquals("Trader declaration", legal.findViewById<Toolbar>(R.id.legalInfoToolbar).title)
        assertTrue(legal.findViewById<TextView>(R.id.legalInfoText).text.contains("Pizzeria Napoli declares"))
    }

    @Test
    fun `back closes the allergens sheet first, then the search, then leaves the page`() {
        val page = MenuPage("r1")
        page.tap(page.view(R.id.searchButton))
        // The allergens sheet is opened for an Addition on top of the already open search, so two
        // layers are stacked before the back presses.
        page.content.showFoodInformationBottomSheet(null, Addition("a2", "Olives", BigDecimal.ONE, emptyList(), emptyList()))
        page.settle()

        // The first back press hides only the sheet and leaves the search open.
        page.activity.onBackPressed()
        page.settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, page.sheetState())
        assertTrue(page.search().isVisible)
        // The second back press closes the search while the activity keeps running.
        page.activity.onBackPressed()
        page.settle()
        assertFalse(page.search().isVisible)
        assertFalse(page.activity.isFinishing)
        // Only the third back press finishes the page; the assertion follows at once, with no
        // settle.
        page.activity.onBackPressed()
        assertTrue(page.activity.isFinishing)
    }
}
