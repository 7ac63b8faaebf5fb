package com.telvinor.android.repositories.menu.model

import android.os.Parcelable
import com.telvinor.android.deprecateddata.MenuViewType
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import kotlinx.parcelize.Parcelize

data class MenuCategory(val name: String, val products: List<ProductGroup>) : MenuViewType

data class Menu(val categories: List<MenuCategory>) {

    /** Each category followed by its products, as a new list that the caller may change. */
    @Suppress("UNUSED_PARAMETER")
    fun getMenuList(orderMode: OrderMode): MutableList<MenuViewType> =
        categories.flatMapTo(ArrayList()) { listOf(it) + it.products }
}

/** The menu's footer: the restaurant's colophon and its trader declaration. */
@Parcelize
data class Impressum(
    val restaurantName: String,
    val colophon: String,
    val traderDeclaration: String
) : MenuViewType, Parcelable
