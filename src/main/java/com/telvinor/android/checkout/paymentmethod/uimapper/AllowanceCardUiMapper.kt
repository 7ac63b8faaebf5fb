/*
 * Builds the allowance card's display model from a selected allowance. It formats the allowance
 * amount into a localized title and builds the payment method name, adding the company name when
 * one exists. The caller's reference is passed through unchanged.
 */
package com.telvinor.android.checkout.paymentmethod.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.paymentmethod.uimodel.AllowanceCardUiModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.ext.getName
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.paymentmethod.model.SelectedAllowance
import javax.inject.Inject

class AllowanceCardUiMapper @Inject constructor() {

    fun mapToUiModel(
        selectedAllowance: SelectedAllowance,
        reference: String?,
        country: Country,
        language: Language
    ): AllowanceCardUiModel {
        val formattedAmount = selectedAllowance.allowance.amount.asCurrencyString(country, language)
        // The fetched text is a template holding the literal token $amount, which is swapped for
        // the formatted allowance amount. For example, an amount formatted as "10.00" turns "...
        // $amount" into "... 10.00".
        val title = TextProvider.get("checkout2", "pay_with", "card_name_takeaway_pay").replace("\$amount", formattedAmount)

        var paymentMethodName = selectedAllowance.paymentMethod.getName(country.isoCode)
        // A null companyName leaves the name as is; otherwise method name "X" and company "Y"
        // become "X - Y".
        selectedAllowance.allowance.companyName?.let { companyName -> paymentMethodName += " - $companyName" }

        return AllowanceCardUiModel(
            title,
            paymentMethodName,
            R.drawable.ic_payment_takeaway_pay,
            reference
        )
    }
}
