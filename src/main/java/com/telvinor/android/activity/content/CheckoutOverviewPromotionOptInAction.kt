/*
 * On each invocation, asks the held checkout overview fragment to build a promotion opt-in
 * fragment for the held promotion model.
 */
package com.telvinor.android.activity.content

import com.telvinor.android.activity.content.checkout.PromotionOptInFragmentImpl
import com.telvinor.android.promotions.model.PromotionUiModel

class CheckoutOverviewPromotionOptInAction(
    private val fragment: CheckoutOverviewFragment,
    private val model: PromotionUiModel
) : () -> PromotionOptInFragmentImpl {

    override fun invoke() = fragment.createPromotionOptInFragment(model)
}
