/*
 * Binds grocery product cards: name, first-size price, count in the basket, and add and remove
 * buttons. Which of them show depends on that count and on isGroceryPartnerClosed. Add passes the
 * product as chosen in ProductState with quantity 1, remove passes the product, and a tap on the
 * card passes it to onShowDetails. Counts come from the basket property, so a card shows a new
 * count only once basket is set and its row is redrawn.
 */
package com.telvinor.android.menu.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.R
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.menu.uimodel.ProductState
import com.telvinor.android.repositories.menu.model.Impressum
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.time.ServerTimeRepository

/** Product cards of a grocery store, one grid cell each, with add and remove; a tap opens the details. */
@Suppress("UNUSED_PARAMETER")
class GroceryProductAdapter(
    orderMode: OrderMode,
    country: Country,
    language: Language,
    private val onAdd: (ProductGroup, Int) -> Unit,
    private val onRemove: (ProductGroup) -> Unit,
    private val onShowDetails: (ProductGroup) -> Unit,
    onTraderDeclaration: (Impressum) -> Unit,
    productState: ProductState,
    serverTimeRepository: ServerTimeRepository
) : BaseProductAdapter(country, language, onTraderDeclaration, productState) {

    /**
     * Lets the base adapter send product items to this card layout.
     */
    override val productViewType = TYPE_GROCERY_PRODUCT

    private class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.groceryProductName)
        val price: TextView = view.findViewById(R.id.groceryProductPrice)
        val quantity: TextView = view.findViewById(R.id.groceryProductQuantity)
        val add: View = view.findViewById(R.id.groceryProductAdd)
        val remove: View = view.findViewById(R.id.groceryProductRemove)
    }

    override fun onCreateProductViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CardViewHolder(inflate(parent, R.layout.row_grocery_product))

    override fun onBindProduct(holder: RecyclerView.ViewHolder, product: ProductGroup) {
        holder as CardViewHolder
        // A product that isn't in the basket, or a missing basket, counts as 0.
        val inBasket = basket?.quantityOf(product.id) ?: 0
        holder.name.text = product.name
        holder.price.text = formatPrice(product.sizes.first().price)
        holder.quantity.text = inBasket.toString()
        holder.quantity.visibility = if (inBasket > 0) View.VISIBLE else View.GONE
        // A closed partner hides both buttons. The remove button also needs at least one unit in
        // the basket.
        holder.add.visibility = if (isGroceryPartnerClosed) View.GONE else View.VISIBLE
        holder.remove.visibility = if (!isGroceryPartnerClosed && inBasket > 0) View.VISIBLE else View.GONE
        // chosen reads the shared ProductState for this product id; with nothing chosen it gives
        // size 0 and no additions.
        holder.add.setOnClickListener { onAdd(chosen(product), 1) }
        holder.remove.setOnClickListener { onRemove(product) }
        holder.itemView.setOnClickListener { onShowDetails(product) }
    }
}
