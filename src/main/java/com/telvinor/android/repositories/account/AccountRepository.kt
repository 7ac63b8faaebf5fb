/*
 * Stores the signed-in email in the private "account" preferences file; signIn writes it, and
 * signedInEmail reads it back on each access, null until the first sign-in.
 */
package com.telvinor.android.repositories.account

import android.content.Context

/** The signed-in user's email, kept on the device. */
class AccountRepository(context: Context) {

    private val preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    val signedInEmail: String? get() = preferences.getString(EMAIL, null)

    fun signIn(email: String) = preferences.edit().putString(EMAIL, email).apply()

    private companion object {
        const val EMAIL = "email"
    }
}
