/*
 * Shows one product's name, first-size price and description, with an add button and an "added"
 * label. The product arrives through init, which may run before or after the view exists: with a
 * view it draws at once, otherwise onViewCreated draws it. The product is also written to the
 * saved state and read back in onCreate. Add sends a copy to the activity's MenuViewModel.
 * onAddToBasketSuccess, called from outside, reveals the "added" label, and each show hides it
 * again.
 */
package com.telvinor.android.menu

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.asCurrencyString
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.ui.widget.setTranslatableText

/** A grocery item's details, with an add button, in the menu's bottom sheet. */
abstract class GroceryItemDetailsFragment : Fragment(R.layout.fragment_grocery_item_details) {

    private var product: ProductGroup? = null
    private val app get() = requireActivity().application as TakeawayApplication

    fun init(@Suppress("UNUSED_PARAMETER") restaurantId: String?, product: ProductGroup) {
        this.product = product
        view?.let(::show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a saved product is taken, so without saved state a product set earlier by init
        // stays.
        savedInstanceState?.getParcelable<ProductGroup>("product")?.let { product = it }
    }

    override fun onSaveInstanceState(outState: Bundle) = outState.putParcelable("product", product)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.groceryItemDetailsAdded).setTranslatableText("groceries", "item_details", "added")
        view.findViewById<TextView>(R.id.groceryItemDetailsAdd).apply {
            setTranslatableText("groceries", "item_details", "add")
            setOnClickListener {
                // Before any product is set, a tap does nothing.
                val product = product ?: return@setOnClickListener
                // Scoped to the activity, so this is the same MenuViewModel instance that other
                // screens of this activity get.
                ViewModelProvider(requireActivity(), app.viewModelFactory).get(MenuViewModel::class.java)
                    .addToBasket(product.copy(sizes = product.sizes.take(1), additions = emptyList()), 1, AnalyticsTriggerType.MENU)
            }
        }
        show(view)
    }

    fun onAddToBasketSuccess() {
        view?.findViewById<View>(R.id.groceryItemDetailsAdded)?.visibility = View.VISIBLE
    }

    /**
     * The id is null when no product has been set.
     */
    fun trackItemDetailsDismiss() = app.trackingManager.track("item_details_dismiss", product?.id)

    private fun show(view: View) {
        // Without a product the view stays unfilled until init calls show.
        val product = product ?: return
        val config = app.configRepository
        view.findViewById<TextView>(R.id.groceryItemDetailsName).text = product.name
        view.findViewById<TextView>(R.id.groceryItemDetailsPrice).text =
            product.sizes.first().price.asCurrencyString(config.getCountry(), config.getCurrentLanguage())
        view.findViewById<TextView>(R.id.groceryItemDetailsDescription).text = product.description
        // Hides the label from a previous add whenever a product is drawn.
        view.findViewById<View>(R.id.groceryItemDetailsAdded).visibility = View.GONE
    }
}
