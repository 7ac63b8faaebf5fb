/*
 * Whether recurring payment is enabled or disabled.
 */
package com.telvinor.android.repositories.recurringpayment.model

enum class RecurringPaymentStatus { ENABLED, DISABLED }
