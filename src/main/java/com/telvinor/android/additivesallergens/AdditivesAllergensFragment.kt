/*
 * Shows the name, additives and allergens of one item, each list comma-separated or replaced by a
 * "none" text when empty. init may come before or after the view exists. It stores the item and
 * shows it at once when a view exists; otherwise onViewCreated shows it later. The item is saved
 * in the instance state and restored in onCreate.
 */
package com.telvinor.android.additivesallergens

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.deprecateddata.AdditivesAllergensProvider

/** The additives and allergens of a product size or addition. */
abstract class AdditivesAllergensFragment : Fragment(R.layout.fragment_additives_allergens) {

    private var item: AdditivesAllergensProvider? = null

    fun init(@Suppress("UNUSED_PARAMETER") restaurantId: String?, item: AdditivesAllergensProvider) {
        this.item = item
        view?.let(::show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getParcelable<AdditivesAllergensProvider>("item")?.let { item = it }
    }

    override fun onSaveInstanceState(outState: Bundle) = outState.putParcelable("item", item)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = show(view)

    private fun show(view: View) {
        // Without an item the views keep their layout texts.
        val item = item ?: return
        val none = TextProvider.get("menu", "food_information", "none")
        view.findViewById<TextView>(R.id.additivesAllergensTitle).text = item.name
        view.findViewById<TextView>(R.id.additivesText).text =
            "${TextProvider.get("menu", "food_information", "additives")}: ${item.additives.joinToString().ifEmpty { none }}"
        view.findViewById<TextView>(R.id.allergensText).text =
            "${TextProvider.get("menu", "food_information", "allergens")}: ${item.allergens.joinToString().ifEmpty { none }}"
    }
}
