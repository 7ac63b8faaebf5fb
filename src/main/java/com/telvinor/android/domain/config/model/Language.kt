/*
 * A language value keyed by ISO code, where iso just returns isoCode.
 */
package com.telvinor.android.domain.config.model

data class Language(val isoCode: String) {
    val iso get() = isoCode
}
