package com.telvinor.android.core.restaurantlist

/** An entry of the cuisine bar. */
abstract class CuisineListItem {
    abstract val selected: Boolean

    data class SelectAll(override val selected: Boolean) : CuisineListItem()

    data class Cuisine(val name: String, override val selected: Boolean) : CuisineListItem()

    object ShowMoreButton : CuisineListItem() {
        override val selected = false
    }

    /** A placeholder row while the cuisines load. */
    data class Skeleton(val index: Int) : CuisineListItem() {
        override val selected = false
    }
}
