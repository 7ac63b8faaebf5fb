/*
 * Checks the three delivery-address values and saves them, trimmed, to the checkout details
 * repository.
 */
package com.telvinor.android.core.checkout.form.deliveryaddress.usecases

import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository
import javax.inject.Inject

class IsValidStreetNameAndHouseNumber @Inject constructor() {
    /**
     * Needs a letter and a digit anywhere, e.g. "Main 12" passes and "Main" fails.
     */
    fun execute(value: String) = value.any(Char::isLetter) && value.any(Char::isDigit)
}

/** A postcode of the country: four digits, optionally followed by two letters. */
class IsValidPostcode @Inject constructor() {
    /**
     * Matches the whole trimmed value: "1234 AB" and "1234AB" pass, "123 AB" fails.
     */
    fun execute(value: String) = Regex("\\d{4} ?([A-Za-z]{2})?").matches(value.trim())
}

class IsValidCity @Inject constructor() {
    /**
     * E.g. "Springfield" passes and "Area 51" fails.
     */
    fun execute(value: String) = value.isNotBlank() && value.none(Char::isDigit)
}

/**
 * Stores what it's given without checking it.
 */
class SaveDeliveryAddress(private val repository: CheckoutDetailsRepository) {
    fun execute(streetAndHouseNumber: String, postcode: String, city: String) {
        repository[CheckoutDetailsRepository.STREET_AND_HOUSE_NUMBER] = streetAndHouseNumber.trim()
        repository[CheckoutDetailsRepository.POSTCODE] = postcode.trim()
        repository[CheckoutDetailsRepository.CITY] = city.trim()
    }
}
