/*
 * Reads the country's ISO code and default language, and the app's own language, from string
 * resources once at construction; the getters return those same objects for the instance's whole
 * life.
 */
package com.telvinor.android.repositories.config

import android.content.Context
import com.telvinor.android.R
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country

/** The country and language of the app's settings. */
class ConfigRepository(context: Context) {

    private val country = Country(
        context.getString(R.string.country_iso_code),
        Language(context.getString(R.string.country_default_language))
    )
    private val language = Language(context.getString(R.string.app_language))

    fun getCountry() = country

    fun getCurrentLanguage() = language
}
