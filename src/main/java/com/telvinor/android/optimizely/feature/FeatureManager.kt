package com.telvinor.android.optimizely.feature

import android.content.SharedPreferences

/** Answers whether a feature is on: the local override set on the local feature screen, else off. */
class FeatureManager(private val localOverrides: SharedPreferences) {

    fun isEnabled(feature: String): Boolean = localOverrides.getBoolean(feature, false)

    fun setLocalOverride(feature: String, enabled: Boolean) {
        localOverrides.edit().putBoolean(feature, enabled).apply()
    }

    companion object {
        const val DINE_IN_RESTAURANTS = "dine_in_restaurants"
        const val DISH_AND_RESTAURANT_SEARCH = "dish_and_restaurant_search"
        const val STAMP_CARDS_OVERVIEW = "stamp_cards_overview"
        const val TIPPING_UI_REVAMP = "tipping_ui_revamp"
    }
}
