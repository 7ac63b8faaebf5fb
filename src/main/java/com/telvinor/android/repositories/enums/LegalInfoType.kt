/*
 * Kinds of legal information, each with the string that names it.
 */
package com.telvinor.android.repositories.enums

enum class LegalInfoType(val type: String) {
    RESTAURANT_TRADER_DECLARATION("restaurant_trader_declaration")
}
