package com.telvinor.android

import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** The amount in the country's currency, written the way the language writes it there. */
fun BigDecimal.asCurrencyString(country: Country, language: Language): String =
    NumberFormat.getCurrencyInstance(Locale(language.isoCode, country.isoCode)).format(this)
