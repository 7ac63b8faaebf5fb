/*
 * Checks the name, email and phone values and saves them, trimmed, to the checkout details
 * repository.
 */
package com.telvinor.android.core.checkout.form.personaldetails.usecases

import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository
import javax.inject.Inject

class IsValidFullName @Inject constructor() {
    /**
     * E.g. " A " trims to one character and fails.
     */
    fun execute(value: String) = value.trim().length >= 2
}

class IsValidEmailAddress @Inject constructor() {
    fun execute(value: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(value.trim())
}

/** A phone number of 8 to 15 digits, which may be grouped by spaces and start with +. */
class IsValidPhoneNumber @Inject constructor() {
    /**
     * E.g. "+31 6 1234 5678" has eleven digits and passes.
     */
    fun execute(value: String) = Regex("\\+?[\\d ]+").matches(value.trim()) && value.count(Char::isDigit) in 8..15
}

class SavePersonalDetails(private val repository: CheckoutDetailsRepository) {
    fun execute(fullName: String, email: String, phone: String) {
        repository[CheckoutDetailsRepository.FULL_NAME] = fullName.trim()
        repository[CheckoutDetailsRepository.EMAIL] = email.trim()
        repository[CheckoutDetailsRepository.PHONE] = phone.trim()
    }
}
