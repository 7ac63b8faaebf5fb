package com.telvinor.android.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.MenuCardContent
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A restaurant's menu page, opened with the intent the restaurant list uses, and ways to use it. */
class MenuPage(restaurantId: String) {

    val app = RuntimeEnvironment.getApplication() as TakeawayApplication
    val controller = Robolectric.buildActivity(
        MenuCardActivity::class.java,
        MenuCardActivity.starterIntent(app, runBlocking { app.restaurantRepository.getRestaurant(restaurantId) })
    ).setup()
    val activity: MenuCardActivity get() = controller.get()
    val content get() = activity.supportFragmentManager.findFragmentById(R.id.menuCardContainer) as MenuCardContent
    val list get() = view<RecyclerView>(R.id.menuListView)

    init {
        settle()
    }

    /** Lets the stand-in answer, animations end and list diffs arrive. */
    fun settle(seconds: Long = 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        repeat(20) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun text(id: Int) = view<TextView>(id).text.toString()

    /** The row of [list] that shows [text], scrolled into view. */
    fun row(text: String, list: RecyclerView = this.list): View {
        val adapter = list.adapter!!
        for (position in 0 until adapter.itemCount) {
            list.scrollToPosition(position)
            settle(0)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()) return row
        }
        throw AssertionError("No row shows $text")
    }

    fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Expands the product's row and adds it to the basket. */
    fun add(product: String, list: RecyclerView = this.list) {
        row(product, list).let { if (!it.isSelected) tap(it) }
        tap(row(product, list).findViewById(R.id.productAddButton))
    }
}
