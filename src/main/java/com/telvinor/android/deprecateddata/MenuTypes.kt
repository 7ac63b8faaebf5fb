package com.telvinor.android.deprecateddata

import android.os.Parcelable

/** An entry of the menu list: a category, a product or the footer. */
interface MenuViewType

/** A product size or addition whose additives and allergens can be shown. */
interface AdditivesAllergensProvider : Parcelable {
    val name: String
    val additives: List<String>
    val allergens: List<String>
}
