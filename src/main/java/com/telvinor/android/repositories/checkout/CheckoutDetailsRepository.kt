/*
 * Saves checkout form fields as strings in the private "checkout_details" preferences file. The
 * operator get and set allow writing repository[POSTCODE], and get returns null for a field never
 * saved. The companion constants are the preference keys.
 */
package com.telvinor.android.repositories.checkout

import android.content.Context

/** The delivery address and personal details the checkout form saved, by field. */
class CheckoutDetailsRepository(context: Context) {

    private val preferences = context.getSharedPreferences("checkout_details", Context.MODE_PRIVATE)

    operator fun get(field: String): String? = preferences.getString(field, null)

    operator fun set(field: String, value: String) = preferences.edit().putString(field, value).apply()

    companion object {
        const val STREET_AND_HOUSE_NUMBER = "street"
        const val POSTCODE = "postcode"
        const val CITY = "city"
        const val FULL_NAME = "fullName"
        const val EMAIL = "email"
        const val PHONE = "phone"
    }
}
