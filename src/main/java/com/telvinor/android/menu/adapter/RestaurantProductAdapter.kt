/*
 * Binds restaurant product rows. A highlighted row shows its options: the size (when there is more
 * than one), the additions (when there are any) and an add button priced for the current choice. A
 * tap either opens the details, when showGroceryItemDetails is set, or reports the toggle to
 * onProductClick, flips isHighlighted on the product itself and redraws the row. The pickers are
 * opened with SIDE_DISH_SIZE or SIDE_DISH_ADDITION, the type values that onSideDishSelected tells
 * apart.
 */
package com.telvinor.android.menu.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.common.TextProvider
import com.telvinor.android.deprecateddata.AdditivesAllergensProvider
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.menu.uimodel.ProductState
import com.telvinor.android.repositories.menu.model.Impressum
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog

/**
 * Product rows of a restaurant: a tap expands a row to pick its size and additions and add it, unless
 * the rows open the item details instead.
 */
@Suppress("UNUSED_PARAMETER")
class RestaurantProductAdapter(
    orderMode: OrderMode,
    country: Country,
    language: Language,
    private val onFoodInfo: (AdditivesAllergensProvider, View?) -> Unit,
    private val onAdd: (ProductGroup, Int) -> Unit,
    private val onShowDetails: (ProductGroup) -> Unit,
    onTraderDeclaration: (Impressum) -> Unit,
    private val onProductClick: (Boolean, Int, String, String, Boolean, Boolean, Boolean) -> Unit,
    onScrollTo: (Int) -> Unit,
    productState: ProductState,
    serverTimeRepository: ServerTimeRepository,
    private val showGroceryItemDetails: Boolean
) : BaseProductAdapter(country, language, onTraderDeclaration, productState) {

    override val productViewType = TYPE_PRODUCT

    private class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val quantity: TextView = view.findViewById(R.id.productQuantity)
        val name: TextView = view.findViewById(R.id.productName)
        val description: TextView = view.findViewById(R.id.productDescription)
        val price: TextView = view.findViewById(R.id.productPrice)
        val infoButton: View = view.findViewById(R.id.productInfoButton)
        val options: View = view.findViewById(R.id.productOptions)
        val size: TextView = view.findViewById(R.id.productSize)
        val additions: TextView = view.findViewById(R.id.productAdditions)
        val addButton: TextView = view.findViewById(R.id.productAddButton)
    }

    override fun onCreateProductViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ProductViewHolder(inflate(parent, R.layout.row_product))

    override fun onBindProduct(holder: RecyclerView.ViewHolder, product: ProductGroup) {
        holder as ProductViewHolder
        // Built from ProductState, so the size text, info button, extras text and add price all
        // follow the current picks.
        val chosen = chosen(product)
        val inBasket = basket?.quantityOf(product.id) ?: 0
        // The count is followed by "×", as in "2×".
        holder.quantity.text = "$inBasket×"
        holder.quantity.visibility = if (inBasket > 0) View.VISIBLE else View.GONE
        holder.name.text = product.name
        holder.description.text = product.description
        // The listed price is always the first size's, while the add button shows the chosen
        // one's.
        holder.price.text = formatPrice(product.sizes.first().price)
        val size = chosen.sizes.first()
        // The info button shows when the flag forces it or when the chosen size has additives or
        // allergens.
        holder.infoButton.visibility =
            if (alwaysShowProductInfoButton || size.additives.isNotEmpty() || size.allergens.isNotEmpty()) View.VISIBLE else View.GONE
        // The chosen size is handed over as the source of additives and allergens.
        holder.infoButton.setOnClickListener { onFoodInfo(size, it) }
        holder.itemView.isSelected = product.isHighlighted
        holder.options.visibility = if (product.isHighlighted) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            if (showGroceryItemDetails) {
                onShowDetails(product)
            } else {
                // onProductClick gets the new state before the product changes.
                val expand = !product.isHighlighted
                onProductClick(expand, holder.bindingAdapterPosition, product.id, product.name, false, product.description.isNotEmpty(), false)
                // The flag is changed on the list's own object rather than through a new list, so
                // the row is redrawn with notifyItemChanged.
                product.isHighlighted = expand
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        holder.size.text = "${TextProvider.get("menu", "product", "size")}: ${size.name}"
        // A product with a single size hides the size row.
        holder.size.visibility = if (product.sizes.size > 1) View.VISIBLE else View.GONE
        holder.size.setOnClickListener {
            TakeawayListPickerDialog.show(it.context, TextProvider.get("menu", "product", "size"), product.sizes.map { s -> s.name }, SIDE_DISH_SIZE)
        }
        holder.additions.text = "${TextProvider.get("menu", "product", "extras")}: " +
            chosen.additions.joinToString { it.name }.ifEmpty { TextProvider.get("menu", "product", "no_extras") }
        holder.additions.visibility = if (product.additions.isEmpty()) View.GONE else View.VISIBLE
        holder.additions.setOnClickListener {
            TakeawayListPickerDialog.show(
                it.context, TextProvider.get("menu", "product", "extras"),
                product.additions.map { a -> "${a.name} (+${formatPrice(a.price)})" }, SIDE_DISH_ADDITION
            )
        }
        // The "$price" placeholder takes the chosen copy's price, including its size and
        // additions.
        holder.addButton.text = TextProvider.get("menu", "product", "add").replace("\$price", formatPrice(chosen.price))
        holder.addButton.setOnClickListener { onAdd(chosen, 1) }
    }
}
