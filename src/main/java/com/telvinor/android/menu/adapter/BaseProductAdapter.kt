/*
 * A list adapter over MenuViewType items. It draws category rows and the impressum footer itself
 * and hands every other item to the subclass's product view type, holder and binding. Per-product
 * choices live in the shared ProductState: onSideDishSelected records a picker choice for the
 * highlighted product and redraws it, and chosen turns the choices into the product copy that goes
 * into the basket. Items are diffed by equality, and products are also matched by id.
 */
package com.telvinor.android.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.asCurrencyString
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.menu.uimodel.ProductState
import com.telvinor.android.repositories.basket.model.Basket
import com.telvinor.android.repositories.menu.model.Impressum
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.menu.model.MenuCategory
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.ui.widget.setTranslatableText
import java.math.BigDecimal

/** The menu list: category headers, products (drawn by the subclass) and the trader-declaration footer. */
abstract class BaseProductAdapter(
    private val country: Country,
    private val language: Language,
    private val onTraderDeclaration: (Impressum) -> Unit,
    private val productState: ProductState
) : ListAdapter<MenuViewType, RecyclerView.ViewHolder>(DIFF) {

    /**
     * These are read only while binding, so setting one doesn't redraw rows by itself.
     */
    var basket: Basket? = null
    var alwaysShowProductInfoButton = false
    var isGroceryPartnerClosed = false
    /**
     * Used only to compute the category header positions.
     */
    private var menu: Menu? = null

    val items: List<MenuViewType> get() = currentList

    protected abstract val productViewType: Int

    fun setMenu(menu: Menu) {
        this.menu = menu
    }

    fun getProductState() = productState

    /** Where each category's header stands in the menu list, ascending. */
    fun getMenuCardCategoryPositions(): List<Int> =
        menu?.categories?.runningFold(0) { position, category -> position + 1 + category.products.size }?.dropLast(1)
            ?: emptyList()

    /** A choice of the expanded product's picker: its size, or an addition to add or take off. */
    fun onSideDishSelected(index: Int, type: Int) {
        // The first highlighted product in the list takes the choice; when none is highlighted the
        // call returns.
        val product = currentList.filterIsInstance<ProductGroup>().find { it.isHighlighted } ?: return
        if (type == SIDE_DISH_SIZE) {
            // A size choice replaces any earlier one.
            productState.selectedSizes[product.id] = index
        } else {
            val additions = productState.selectedAdditions.getOrPut(product.id) { ArrayList() }
            // Additions toggle: remove returns false when the index wasn't chosen, and then it is
            // added. From [2], index 2 gives [], and then index 5 gives [5].
            if (!additions.remove(index)) additions.add(index)
        }
        // Redraws only that row, so it shows the new choice.
        notifyItemChanged(currentList.indexOf(product))
    }

    /** The product as it goes into the basket: the chosen size and additions. */
    protected fun chosen(product: ProductGroup) = product.copy(
        sizes = listOf(product.sizes[productState.selectedSizes[product.id] ?: 0]),
        additions = productState.selectedAdditions[product.id].orEmpty().sorted().map { product.additions[it] }
    )

    protected fun formatPrice(price: BigDecimal) = price.asCurrencyString(country, language)

    protected fun inflate(parent: ViewGroup, layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /**
     * Anything that is not a category or footer is drawn as the subclass's product type.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is MenuCategory -> TYPE_CATEGORY
        is Impressum -> TYPE_FOOTER
        else -> productViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_CATEGORY -> object : RecyclerView.ViewHolder(inflate(parent, R.layout.row_menu_category)) {}
        TYPE_FOOTER -> object : RecyclerView.ViewHolder(inflate(parent, R.layout.row_impressum)) {}
        else -> onCreateProductViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MenuCategory -> (holder.itemView as TextView).text = item.name
            is Impressum -> {
                holder.itemView.findViewById<TextView>(R.id.impressumColophon).text = item.colophon
                holder.itemView.findViewById<TextView>(R.id.impressumTraderDeclaration).apply {
                    setTranslatableText("menu", "impressum", "trader_declaration")
                    setOnClickListener { onTraderDeclaration(item) }
                }
            }
            is ProductGroup -> onBindProduct(holder, item)
        }
    }

    protected abstract fun onCreateProductViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    protected abstract fun onBindProduct(holder: RecyclerView.ViewHolder, product: ProductGroup)

    companion object {
        const val TYPE_CATEGORY = 0
        const val TYPE_PRODUCT = 1
        const val TYPE_GROCERY_PRODUCT = 2
        const val TYPE_FOOTER = 3
        // Picker type values that onSideDishSelected tells apart: 0 sets the size, any other value
        // toggles an addition.
        const val SIDE_DISH_SIZE = 0
        const val SIDE_DISH_ADDITION = 1

        private val DIFF = object : DiffUtil.ItemCallback<MenuViewType>() {
            // Products with the same id count as the same item even after a field changes, so the
            // change is handled as new content for that row rather than a removal and an
            // insertion.
            override fun areItemsTheSame(oldItem: MenuViewType, newItem: MenuViewType) =
                oldItem == newItem || (oldItem is ProductGroup && newItem is ProductGroup && oldItem.id == newItem.id)

            override fun areContentsTheSame(oldItem: MenuViewType, newItem: MenuViewType) = oldItem == newItem
        }
    }
}
