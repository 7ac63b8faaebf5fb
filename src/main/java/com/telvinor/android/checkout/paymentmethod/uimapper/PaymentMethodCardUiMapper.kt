/*
 * Turns the selected payment method into its card model, or returns null when nothing is selected.
 * It picks a title based on whether a voucher or allowance is also in use, and resolves the icon
 * with a fallback tied to the method id. It adds a cash or sub-payment suffix to the method name.
 * A secondary line comes from a chain of fallbacks: transaction cost, then cash exact-amount text,
 * then a flag-gated info text. Recurring-payment hints depend on login state, method support and
 * existing statuses.
 */
package com.telvinor.android.checkout.paymentmethod.uimapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.checkout.paymentmethod.uimodel.PaymentMethodCardUiModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.ext.getName
import com.telvinor.android.common.ext.getPaymentImage
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.paymentmethod.model.CashPaymentOption
import com.telvinor.android.domain.paymentmethod.model.SelectedPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.TransactionCost
import com.telvinor.android.repositories.config.country.getUsesServiceFee
import com.telvinor.android.repositories.recurringpayment.model.RecurringPaymentStatus
import com.telvinor.android.ui.util.getPaymentMethodFallbackIcon
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class PaymentMethodCardUiMapper @Inject constructor() {

    /**
     * The whole body sits inside selectedPaymentMethod?.let, so a null selection makes the
     * function return null without reading any other argument.
     */
    fun mapToUiModel(
        selectedPaymentMethod: SelectedPaymentMethod?,
        subtotal: BigDecimal,
        recurringPaymentStatus: Map<String, RecurringPaymentStatus>,
        savedRecurringPaymentId: String?,
        hasVoucher: Boolean,
        hasAllowance: Boolean,
        isLoggedIn: Boolean,
        country: Country,
        language: Language,
        isSodexoChainedEnabled: Boolean
    ) = selectedPaymentMethod?.let {
        val paymentMethodId = it.paymentMethod.id
        // A voucher or allowance also being applied switches the heading to the "title2" text.
        val title = if (hasVoucher || hasAllowance) {
            TextProvider.get("checkout2", "payment", "title2")
        } else {
            TextProvider.get("checkout2", "payment", "title")
        }

        val paymentMethodIcon = it.paymentMethod.icon.getPaymentImage(
            iconFallbackResource = paymentMethodId.getPaymentMethodFallbackIcon()
        )

        // The texts for this method's slug come back as a map, and each later lookup such as
        // "feature_label" or "info_text" is keyed into it.
        val paymentMethodTexts = TextProvider.getPaymentMethodTexts(selectedPaymentMethod.paymentMethod.slug)
        var paymentMethodName = selectedPaymentMethod.paymentMethod.getName(country.isoCode)
        // Only one suffix applies: cash selections get an amount, and sub-payment selections get
        // the sub-method name.
        if (selectedPaymentMethod is SelectedPaymentMethod.WithCashAmount) {
            val cashAmount = selectedPaymentMethod.cashPaymentOption
            when (cashAmount) {
                is CashPaymentOption.ExactAmount -> {
                    // For an exact-amount cash payment the suffix shows the order subtotal through
                    // the "cash_amount" template. A Composition payment shows its own
                    // compositionTotal instead.
                    val formattedAmount = subtotal.asCurrencyString(country, language)
                    val exactAmountText = TextProvider.get("checkout2", "pay_with", "cash_amount")
                        .replace("\$amount", formattedAmount)

                    paymentMethodName += " - $exactAmountText"
                }
                is CashPaymentOption.Composition -> {
                    paymentMethodName += " - ${cashAmount.compositionTotal.asCurrencyString(country, language)}"
                }
            }
        } else if (selectedPaymentMethod is SelectedPaymentMethod.WithSubPayment) {
            // A missing sub-method falls back to the slug's "feature_label" text, which also
            // drives the last two flags of the model.
            paymentMethodName += " - ${selectedPaymentMethod.subPaymentMethod?.name ?: paymentMethodTexts["feature_label"]}"
        }

        val transactionCost = selectedPaymentMethod.transactionCost
        // The elvis chain stops at the first non-null text. A transaction cost wins, then an
        // exact-amount cash hint (Composition yields null), then the info text.
        val transactionCostText = (
            transactionCost?.let {
                val transactionCostAmount = when (transactionCost) {
                    is TransactionCost.Percentage -> {
                        "${transactionCost.percentage.setScale(1, RoundingMode.CEILING)}%"
                    }
                    is TransactionCost.Amount -> {
                        transactionCost.amount.asCurrencyString(country, language)
                    }
                }
                // Service-fee countries put either kind of cost into the $percentage slot, even a
                // currency amount. Other countries use the slug's "costs" text with $costs.
                if (country.getUsesServiceFee()) {
                    TextProvider.get("checkout2", "checkout_overview", "payment_service_fee_percentage")
                        .replace("\$percentage", transactionCostAmount)
                } else {
                    TextProvider.getPaymentMethodText(selectedPaymentMethod.paymentMethod.slug, "costs")
                        .replace("\$costs", transactionCostAmount)
                }
            }
            ) ?: (selectedPaymentMethod as? SelectedPaymentMethod.WithCashAmount)?.cashPaymentOption?.let { cashPaymentOption ->
                when (cashPaymentOption) {
                    is CashPaymentOption.ExactAmount -> TextProvider.get("checkout2", "checkout_overview", "payment_cash_exact_amount")
                    is CashPaymentOption.Composition -> null
                }
            } ?: takeIf {
                // takeIf has no explicit receiver here, so it is called on the mapper itself. It
                // only gates the info text on method id "36" together with the last flag
                // parameter.
                paymentMethodId == "36" && isSodexoChainedEnabled
            }?.let {
                paymentMethodTexts["info_text"]
            }

        // The arguments are positional: title, icon, name, secondary text, a flag that is false
        // only for a sub-payment with no sub-method, the feature label for that same case, the
        // remember text, and whether this method is the saved recurring one.
        PaymentMethodCardUiModel(
            title,
            paymentMethodIcon,
            paymentMethodName,
            transactionCostText,
            !(selectedPaymentMethod is SelectedPaymentMethod.WithSubPayment && selectedPaymentMethod.subPaymentMethod == null),
            if (selectedPaymentMethod is SelectedPaymentMethod.WithSubPayment && selectedPaymentMethod.subPaymentMethod == null) paymentMethodTexts["feature_label"] else null,
            selectedPaymentMethod.paymentMethod.takeIf {
                // The remember text appears only for a logged-in user on an online method that
                // supports recurring payments and has no status entry keyed by its id.
                isLoggedIn && it is OnlinePaymentMethod && it.supportsRecurringPayment &&
                    !recurringPaymentStatus.any { rps -> rps.key == paymentMethodId }
            }?.let {
                paymentMethodTexts["recurring_remember"]
            },
            paymentMethodId == savedRecurringPaymentId
        )
    }
}
