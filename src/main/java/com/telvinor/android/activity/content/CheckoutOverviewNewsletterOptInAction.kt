/*
 * Supplies the newsletter opt-in fragment, building a new instance on each invocation.
 */
package com.telvinor.android.activity.content

import com.telvinor.android.activity.content.checkout.NewsletterOptInFragmentImpl

object CheckoutOverviewNewsletterOptInAction : () -> NewsletterOptInFragmentImpl {

    override fun invoke() = NewsletterOptInFragmentImpl()
}
