/*
 * Injectable mapper classes with no members, each taken as a parameter by the checkout overview's
 * view model.
 */
package com.telvinor.android.checkout.overview.uimapper

import javax.inject.Inject

class CheckoutFormUiMapper @Inject constructor()

class OrderPlacementErrorUiMapper @Inject constructor()

class OrderTimeUiMapper @Inject constructor()

class PaymentStatusUiMapper @Inject constructor()

class ValidationErrorUiMapper @Inject constructor()
