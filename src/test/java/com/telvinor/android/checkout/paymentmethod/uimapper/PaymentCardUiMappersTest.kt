/*
 * Robolectric tests for three mappers that turn a selected payment method, voucher or allowance
 * into card UI models, with English texts and GB prices in pounds. paymentCard fixes the order
 * total at 12.50 and the remaining flags at false, unwraps the nullable result and lets only the
 * selection, country, login, recurring statuses and saved id vary. The cases cover how a method
 * name is composed, how transaction costs are rounded and labelled, when the remember-card prompt
 * and the saved flag appear, and how voucher and allowance titles read.
 */
package com.telvinor.android.checkout.paymentmethod.uimapper

import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.paymentmethod.uimodel.AllowanceCardUiModel
import com.telvinor.android.checkout.paymentmethod.uimodel.PaymentMethodCardUiModel
import com.telvinor.android.checkout.paymentmethod.uimodel.VoucherCardUiModel
import com.telvinor.android.common.ext.PaymentImage
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.Country
import com.telvinor.android.domain.payment.model.OnlinePaymentMethod
import com.telvinor.android.domain.payment.model.PaymentMethod
import com.telvinor.android.domain.paymentmethod.model.Allowance
import com.telvinor.android.domain.paymentmethod.model.CashPaymentOption
import com.telvinor.android.domain.paymentmethod.model.CreditVoucher
import com.telvinor.android.domain.paymentmethod.model.DiscountVoucher
import com.telvinor.android.domain.paymentmethod.model.SelectedAllowance
import com.telvinor.android.domain.paymentmethod.model.SelectedPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.SelectedVoucher
import com.telvinor.android.domain.paymentmethod.model.SubPaymentMethod
import com.telvinor.android.domain.paymentmethod.model.TransactionCost
import com.telvinor.android.repositories.recurringpayment.model.RecurringPaymentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The payment cards, with the texts the app loads at start. */
@RunWith(RobolectricTestRunner::class)
class PaymentCardUiMappersTest {

    private val english = Language("en")
    private val gb = Country("GB", english)
    /**
     * The ids "0", "3" and "5" are what the recurring map keys and the saved id are compared with;
     * card is the only method built with recurring support.
     */
    private val cash = PaymentMethod("0", "cash", "Cash", null)
    private val ideal = PaymentMethod("3", "ideal", "iDEAL", "https://img/ideal.png")
    private val card = OnlinePaymentMethod("5", "creditcard", "Credit card", null, supportsRecurringPayment = true)

    /**
     * The arguments are passed by position: selection, total 12.50, which also becomes the exact
     * cash amount, recurring statuses, saved id, then flags and locale; !! throws when the mapper
     * returns null, as it does for a null selection.
     */
    private fun paymentCard(
        selected: SelectedPaymentMethod,
        country: Country = gb,
        isLoggedIn: Boolean = false,
        recurring: Map<String, RecurringPaymentStatus> = emptyMap(),
        savedRecurringPaymentId: String? = null
    ) = PaymentMethodCardUiMapper().mapToUiModel(
        selected, BigDecimal("12.50"), recurring, savedRecurringPaymentId, false, false, isLoggedIn, country, english, false
    )!!

    @Test
    fun `payment card shows title, icon, name and transaction cost`() {
        // An amount cost of 0.29 becomes "Transaction costs: £0.29"; iDEAL has an image URL, so
        // the generic card drawable is only the fallback.
        val model = paymentCard(SelectedPaymentMethod.Default(ideal, TransactionCost.Amount(BigDecimal("0.29"))))

        assertEquals(
            PaymentMethodCardUiModel(
                "Payment method", PaymentImage("https://img/ideal.png", com.telvinor.android.ui.R.drawable.ic_payment_card),
                "iDEAL", "Transaction costs: £0.29", true, null, null, false
            ),
            model
        )
        assertNull(PaymentMethodCardUiMapper().mapToUiModel(null, BigDecimal.ONE, emptyMap(), null, false, false, false, gb, english, false))
    }

    @Test
    fun `cash shows the exact amount with its note, or the composition total without one`() {
        // ExactAmount takes the 12.50 total from paymentCard, while Composition shows the 20 the
        // customer pays with, as £20.00, and has no note.
        val exact = paymentCard(SelectedPaymentMethod.WithCashAmount(cash, CashPaymentOption.ExactAmount))
        val composition = paymentCard(SelectedPaymentMethod.WithCashAmount(cash, CashPaymentOption.Composition(BigDecimal("20"))))

        assertEquals("Cash - I'll pay £12.50 exactly", exact.paymentMethodName)
        assertEquals("Please have the exact amount ready", exact.transactionCostText)
        assertEquals(com.telvinor.android.ui.R.drawable.ic_payment_cash, exact.icon.fallbackResource)
        assertEquals("Cash - £20.00", composition.paymentMethodName)
        assertNull(composition.transactionCostText)
    }

    @Test
    fun `sub-payment shows the choice, or the feature label and is incomplete while none is chosen`() {
        // A chosen bank is joined to the method name with " - " and marks the card complete.
        val chosen = paymentCard(SelectedPaymentMethod.WithSubPayment(ideal, SubPaymentMethod("1", "Bank A")))
        // With no bank chosen, the feature label is used both in the name and as the label, and
        // the card is incomplete.
        val open = paymentCard(SelectedPaymentMethod.WithSubPayment(ideal, null))

        assertEquals("iDEAL - Bank A", chosen.paymentMethodName)
        assertEquals(true, chosen.isPaymentMethodComplete)
        assertNull(chosen.featureLabel)
        assertEquals("iDEAL - Choose your bank", open.paymentMethodName)
        assertEquals(false, open.isPaymentMethodComplete)
        assertEquals("Choose your bank", open.featureLabel)
    }

    @Test
    fun `percentage is rounded up to one decimal, and a service-fee country uses the fee text`() {
        // 2.34 becomes 2.4 because the percentage is rounded up to one decimal; rounding half up
        // would give 2.3.
        val percentage = SelectedPaymentMethod.Default(ideal, TransactionCost.Percentage(BigDecimal("2.34")))

        assertEquals("Transaction costs: 2.4%", paymentCard(percentage).transactionCostText)
        // A country built with usesServiceFee only swaps the label; the rounded figure stays 2.4%.
        assertEquals("Service fee: 2.4%", paymentCard(percentage, Country("GB", english, usesServiceFee = true)).transactionCostText)
    }

    @Test
    fun `remember prompt only for a signed-in user's recurring method without a status, saved id flagged`() {
        // The prompt needs a signed-in user, a method that supports recurring payments and no
        // status for its id "5"; an ENABLED status hides it.
        val selected = SelectedPaymentMethod.Default(card)

        assertEquals("Remember this card for next time", paymentCard(selected, isLoggedIn = true).recurringRememberText)
        assertNull(paymentCard(selected, isLoggedIn = false).recurringRememberText)
        assertNull(paymentCard(selected, isLoggedIn = true, recurring = mapOf("5" to RecurringPaymentStatus.ENABLED)).recurringRememberText)
        // The saved flag compares the saved id with the method id: "5" matches the card, "6" does
        // not.
        assertEquals(true, paymentCard(selected, savedRecurringPaymentId = "5").isSavedRecurringPayment)
        assertEquals(false, paymentCard(selected, savedRecurringPaymentId = "6").isSavedRecurringPayment)
    }

    @Test
    fun `voucher card shows the credit and the lowercased method name`() {
        // The title joins the formatted credit, £5.00, to the lowercased method name "Voucher";
        // the voucher's own name is the second field.
        val voucher = PaymentMethod("9", "voucher", "Voucher", null)

        assertEquals(
            VoucherCardUiModel("£5.00 voucher", "Spring credit", R.drawable.ic_payment_voucher),
            VoucherCardUiMapper().mapToUiModel(SelectedVoucher(CreditVoucher("Spring credit", BigDecimal("5")), voucher), gb, english)
        )
    }

    @Test
    fun `discount voucher shows its percentage, or its amount when the percentage is zero`() {
        // The names map gives "Gift Code" for GB, and that name, lowercased, replaces "Voucher" in
        // the titles.
        val voucher = PaymentMethod("9", "voucher", "Voucher", null, names = mapOf("GB" to "Gift Code"))
        fun title(discount: DiscountVoucher) = VoucherCardUiMapper().mapToUiModel(SelectedVoucher(discount, voucher), gb, english).title

        // A percentage of 10 gives "10 % gift code", with a space before the sign; a percentage of
        // 0 falls back to the amount, 3, shown as £3.00.
        assertEquals("10 % gift code", title(DiscountVoucher("Ten", 10, BigDecimal("3"))))
        assertEquals("£3.00 gift code", title(DiscountVoucher("Three", 0, BigDecimal("3"))))
    }

    @Test
    fun `allowance card shows the amount in its title and the company after the name`() {
        val allowance = PaymentMethod("7", "allowance", "Allowance", null)
        // The reference "REF-1" is passed through as the model's last field; a company name is
        // added after " - ", and null leaves the plain method name.
        fun card(companyName: String?) = AllowanceCardUiMapper()
            .mapToUiModel(SelectedAllowance(Allowance(BigDecimal("8"), companyName), allowance), "REF-1", gb, english)

        assertEquals(
            AllowanceCardUiModel("Pay £8.00 with your company allowance", "Allowance - Acme", R.drawable.ic_payment_takeaway_pay, "REF-1"),
            card("Acme")
        )
        assertEquals("Allowance", card(null).paymentMethodName)
    }
}
