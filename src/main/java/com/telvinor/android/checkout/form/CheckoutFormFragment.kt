/*
 * Injects the checkout form from the order-flow component before the base attach runs, and records
 * a checkout_form_sign_in tracking event for sign-in.
 */
package com.telvinor.android.checkout.form

import android.content.Context
import com.telvinor.android.TakeawayApplication

/** The checkout form that the checkout's navigation opens. */
class CheckoutFormFragment : CheckoutFormDetailsFragment() {

    override fun onAttach(context: Context) {
        TakeawayApplication.getOrderFlowComponent().inject(this)
        super.onAttach(context)
    }

    override fun trackSignIn() {
        (requireActivity().application as TakeawayApplication).trackingManager.track("checkout_form_sign_in")
    }
}
