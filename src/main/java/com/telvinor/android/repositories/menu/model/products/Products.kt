/*
 * Menu product models: a ProductGroup holds its sizes and additions, and all three can be written
 * to a Parcel.
 */
package com.telvinor.android.repositories.menu.model.products

import android.os.Parcelable
import com.telvinor.android.deprecateddata.AdditivesAllergensProvider
import com.telvinor.android.deprecateddata.MenuViewType
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSize(
    val id: String,
    override val name: String,
    val price: BigDecimal,
    override val additives: List<String>,
    override val allergens: List<String>
) : AdditivesAllergensProvider

@Parcelize
data class Addition(
    val id: String,
    override val name: String,
    val price: BigDecimal,
    override val additives: List<String>,
    override val allergens: List<String>
) : AdditivesAllergensProvider

/** A product with its sizes and additions; a basket line holds one size and the chosen additions. */
@Parcelize
data class ProductGroup(
    val id: String,
    val name: String,
    val description: String,
    val sizes: List<ProductSize>,
    val additions: List<Addition>,
    val isAgeRestricted: Boolean,
    val itemLimit: Int?
) : MenuViewType, Parcelable {
    /**
     * Declared in the body, so equals, hashCode, copy and the Parcel ignore it, and basket lines
     * still match a product however it is highlighted.
     */
    var isHighlighted = false

    /**
     * The first size's price plus every addition's, e.g. 8.50 + 1.00 + 0.50 = 10.00; throws when
     * sizes is empty.
     */
    val price: BigDecimal get() = sizes.first().price + additions.sumOf { it.price }
}
