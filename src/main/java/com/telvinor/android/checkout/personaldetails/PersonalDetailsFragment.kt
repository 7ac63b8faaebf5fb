/*
 * Binds the name, email and phone fields to this layout's inputs and, when authentication changes,
 * fills an empty email input with the signed-in email.
 */
package com.telvinor.android.checkout.personaldetails

import com.telvinor.android.R
import com.telvinor.android.checkout.FormFieldsFragment
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.EMAIL
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.FULL_NAME
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.PHONE

/** The personal details: full name, email and phone. */
class PersonalDetailsFragment : FormFieldsFragment(R.layout.fragment_personal_details) {

    override val inputs = mapOf(FULL_NAME to R.id.personalDetailsName, EMAIL to R.id.personalDetailsEmail, PHONE to R.id.personalDetailsPhone)

    override fun onAuthenticationChanged() {
        val email = input(EMAIL)
        // A typed email is kept, and with no one signed in the input is left as it is.
        if (email.text.isBlank()) viewModel.signedInEmail()?.let(email::setText)
    }
}
