/*
 * A country value: its ISO code, default language, and a service fee flag that defaults to false.
 */
package com.telvinor.android.domain.country

import com.telvinor.android.domain.config.model.Language

data class Country(val isoCode: String, val defaultLanguage: Language, val usesServiceFee: Boolean = false)
