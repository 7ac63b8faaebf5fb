/*
 * Builds the voucher card model. It derives a title from the voucher's value and the lowercased
 * payment method name, and keeps the voucher's own name as the second line. Credit vouchers show
 * their current credit. Discount vouchers show a percentage or a fixed amount.
 */
package com.telvinor.android.checkout.paymentmethod.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.paymentmethod.uimodel.VoucherCardUiModel
import com.telvinor.android.common.ext.getName
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.paymentmethod.model.CreditVoucher
import com.telvinor.android.domain.paymentmethod.model.DiscountVoucher
import com.telvinor.android.domain.paymentmethod.model.SelectedVoucher
import javax.inject.Inject

class VoucherCardUiMapper @Inject constructor() {

    fun mapToUiModel(selectedVoucher: SelectedVoucher, country: Country, language: Language): VoucherCardUiModel {
        val voucher = selectedVoucher.voucher
        val voucherName = voucher.name
        // This when is an expression without else, so CreditVoucher and DiscountVoucher must cover
        // every voucher type, or the code will not compile.
        val amount = when (voucher) {
            is CreditVoucher -> {
                voucher.currentCredit.asCurrencyString(country, language)
            }
            is DiscountVoucher -> {
                // A positive percentage takes priority, so 10 gives "10 %" with a space before the
                // sign. Zero falls through to the formatted discountAmount.
                if (voucher.discountPercentage > 0) {
                    "${voucher.discountPercentage} %"
                } else {
                    voucher.discountAmount.asCurrencyString(country, language)
                }
            }
        }
        // The amount and the lowercased method name are joined by a space; for example, "5.00" and
        // "Voucher" become "5.00 voucher".
        val title = "$amount ${selectedVoucher.paymentMethod.getName(country.isoCode).lowercase()}"

        return VoucherCardUiModel(
            title,
            voucherName,
            R.drawable.ic_payment_voucher
        )
    }
}
