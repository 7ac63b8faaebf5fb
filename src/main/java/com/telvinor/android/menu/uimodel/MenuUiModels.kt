/*
 * Data the menu screen shows: the loaded page (restaurant, menu, info-button flag and optional
 * impressum), the basket button's count, text and accessibility text, and the parcelable
 * per-product choices of size and additions.
 */
package com.telvinor.android.menu.uimodel

import android.os.Parcelable
import com.telvinor.android.repositories.menu.model.Impressum
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.model.Restaurant
import kotlinx.parcelize.Parcelize

data class MenuPageData(
    val restaurant: Restaurant,
    val menu: Menu,
    val alwaysShowProductInfoButton: Boolean,
    val impressum: Impressum?
)

data class BasketButtonUiModel(val itemCount: Int, val buttonText: CharSequence, val contentDescription: CharSequence)

/** The size and additions chosen for each product, by product id, kept across recreation. */
@Parcelize
class ProductState(
    val selectedSizes: HashMap<String, Int> = HashMap(),
    val selectedAdditions: HashMap<String, ArrayList<Int>> = HashMap()
) : Parcelable
