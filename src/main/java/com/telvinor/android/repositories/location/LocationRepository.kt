package com.telvinor.android.repositories.location

import android.content.Context
import com.telvinor.android.R
import com.telvinor.android.repositories.location.model.RestaurantListLocation

/** The saved location setting, else the default of the app's settings. */
class LocationRepository(private val context: Context) {

    private val preferences = context.getSharedPreferences("location", Context.MODE_PRIVATE)

    val savedLocation: RestaurantListLocation
        get() = RestaurantListLocation(
            preferences.getString(POSTCODE, null) ?: context.getString(R.string.default_location_postcode),
            preferences.getString(CITY, null) ?: context.getString(R.string.default_location_city)
        )

    private companion object {
        const val POSTCODE = "postcode"
        const val CITY = "city"
    }
}
