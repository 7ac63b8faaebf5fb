/*
 * Models for a chosen way to pay. A selection always holds a payment method and an optional
 * transaction cost, in one of three shapes: plain, with a cash option, or with a sub-choice. Cash
 * options, transaction costs given as a percentage or as an amount, allowances and vouchers sit
 * beside it, and allowances and vouchers are paired with the payment method they apply to.
 */
package com.telvinor.android.domain.paymentmethod.model

import com.telvinor.android.domain.payment.model.PaymentMethod
import java.math.BigDecimal

/**
 * A `when` over a selection must cover Default, WithCashAmount and WithSubPayment. In each of them
 * the transaction cost defaults to null when none is given.
 */
sealed class SelectedPaymentMethod {
    abstract val paymentMethod: PaymentMethod
    abstract val transactionCost: TransactionCost?

    data class Default(
        override val paymentMethod: PaymentMethod,
        override val transactionCost: TransactionCost? = null
    ) : SelectedPaymentMethod()

    data class WithCashAmount(
        override val paymentMethod: PaymentMethod,
        val cashPaymentOption: CashPaymentOption,
        override val transactionCost: TransactionCost? = null
    ) : SelectedPaymentMethod()

    data class WithSubPayment(
        override val paymentMethod: PaymentMethod,
        val subPaymentMethod: SubPaymentMethod?,
        override val transactionCost: TransactionCost? = null
    ) : SelectedPaymentMethod()
}

/** A choice within a payment method, such as the issuer of a card. */
data class SubPaymentMethod(val id: String, val name: String)

sealed class CashPaymentOption {
    object ExactAmount : CashPaymentOption()
    /**
     * Carries the total of the composed cash amount, unlike ExactAmount, which carries nothing.
     */
    data class Composition(val compositionTotal: BigDecimal) : CashPaymentOption()
}

sealed class TransactionCost {
    data class Percentage(val percentage: BigDecimal) : TransactionCost()
    data class Amount(val amount: BigDecimal) : TransactionCost()
}

data class Allowance(val amount: BigDecimal, val companyName: String?)

data class SelectedAllowance(val allowance: Allowance, val paymentMethod: PaymentMethod)

/**
 * Credit and discount vouchers share only a name, so code reading their amounts must first check
 * which kind it has.
 */
sealed class Voucher {
    abstract val name: String
}

data class CreditVoucher(override val name: String, val currentCredit: BigDecimal) : Voucher()

data class DiscountVoucher(
    override val name: String,
    val discountPercentage: Int,
    val discountAmount: BigDecimal
) : Voucher()

data class SelectedVoucher(val voucher: Voucher, val paymentMethod: PaymentMethod)
