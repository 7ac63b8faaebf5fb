/*
 * Answers whether a feature is on and stores local overrides in SharedPreferences. The feature
 * keys are also defined here.
 */
package com.telvinor.android.optimizely.feature

import android.content.SharedPreferences

/** Answers whether a feature is on: the local override set on the local feature screen, else its default. */
class FeatureManager(private val localOverrides: SharedPreferences) {

    /**
     * A stored override always wins. Without one, only the three keys in ON_BY_DEFAULT are on, so
     * ETA_RANGE with no override is false.
     */
    fun isEnabled(feature: String): Boolean = localOverrides.getBoolean(feature, feature in ON_BY_DEFAULT)

    fun setLocalOverride(feature: String, enabled: Boolean) {
        // apply writes to disk in the background but updates the in-memory values at once, so the
        // next isEnabled sees the new value.
        localOverrides.edit().putBoolean(feature, enabled).apply()
    }

    companion object {
        const val DINE_IN_RESTAURANTS = "dine_in_restaurants"
        const val DISH_AND_RESTAURANT_SEARCH = "dish_and_restaurant_search"
        const val STAMP_CARDS_OVERVIEW = "stamp_cards_overview"
        const val TIPPING_UI_REVAMP = "tipping_ui_revamp"
        const val GROCERY_ITEM_DETAIL = "grocery_item_detail"
        const val GROCERIES_ITEM_OVERVIEW = "groceries_item_overview"
        const val ALWAYS_SHOW_PRODUCT_INFO_BUTTON = "always_show_product_info_button"
        const val ETA_RANGE = "eta_range"
        const val MINIMUM_DELIVERY_COST_FROM = "minimum_delivery_cost_from"
        const val OMNIBUS = "omnibus"
        private val ON_BY_DEFAULT = setOf(GROCERY_ITEM_DETAIL, GROCERIES_ITEM_OVERVIEW, OMNIBUS)
    }
}
