/*
 * Checks the grocery form of the menu page through MenuPage: the grid list, the item details sheet
 * across recreation and back, the per-item limit, and the closed-store bar. Each test opens a
 * fresh page for a restaurant id and drives it by taps.
 */
package com.telvinor.android.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvinor.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroceryMenuTest {

    @Test
    fun `a grocery store opens as a grid whose item details add to the basket`() {
        val page = MenuPage("r6")
        assertTrue(page.list.layoutManager is GridLayoutManager)

        page.tap(page.row("Eggs"))
        // Recreating while the details sheet is open checks that the sheet comes back expanded
        // with the same item.
        page.controller.recreate()
        page.settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(page.view<View>(R.id.groceryItemDetails)).state)
        assertEquals("Eggs", page.text(R.id.groceryItemDetailsName))
        page.tap(page.view(R.id.groceryItemDetailsAdd))

        assertEquals("1", page.text(R.id.menuBasketQuantity))
        assertEquals(View.VISIBLE, page.view<View>(R.id.groceryItemDetailsAdded).visibility)
        // Back hides the details sheet instead of leaving the page, as the next assertion
        // requires.
        page.activity.onBackPressed()
        page.settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(page.view<View>(R.id.groceryItemDetails)).state)
    }

    @Test
    fun `adding past the item limit names the limit, and remove lowers the count`() {
        val page = MenuPage("r6")
        // Four adds against a limit of three: the fourth is refused with a toast, and the count
        // stays at 3.
        repeat(4) { page.tap(page.row("Whole milk").findViewById(R.id.groceryProductAdd)) }

        assertEquals("You can add at most 3 of this item", ShadowToast.getTextOfLatestToast())
        assertEquals("3", page.text(R.id.menuBasketQuantity))
        page.tap(page.row("Whole milk").findViewById(R.id.groceryProductRemove))
        assertEquals("2", page.text(R.id.menuBasketQuantity))
    }

    @Test
    fun `a closed store shows its sticky bar and no basket button`() {
        val page = MenuPage("r7")

        assertEquals(View.VISIBLE, page.view<View>(R.id.closedStoreStickyBar).visibility)
        assertEquals("Corner Grocer is closed right now", page.text(R.id.closedStoreStickyBarText))
        // A closed store offers no basket button at all.
        assertEquals(View.GONE, page.view<View>(R.id.menuBasketButton).visibility)
    }
}
