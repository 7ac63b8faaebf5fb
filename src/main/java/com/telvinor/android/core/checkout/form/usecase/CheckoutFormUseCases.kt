/*
 * Two injectable checkout-form use cases with no members, taken by the checkout overview's view
 * model.
 */
package com.telvinor.android.core.checkout.form.usecase

import javax.inject.Inject

class GetCheckoutFormDescription @Inject constructor()

class PrefillCheckoutPage @Inject constructor()
