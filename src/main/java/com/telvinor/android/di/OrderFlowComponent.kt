/*
 * Fills two screens from the application object. MenuCardContent goes through its members
 * injector, whose providers read app properties when invoked. CheckoutFormDetailsFragment gets its
 * view model factory assigned directly.
 */
package com.telvinor.android.di

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.content.MenuCardContent_MembersInjector
import com.telvinor.android.checkout.form.CheckoutFormDetailsFragment
import javax.inject.Provider

/** Injects the order flow's screens from the application's object graph. */
class OrderFlowComponent(private val app: TakeawayApplication) {

    /**
     * Each Provider reads its app property when the injector calls it, not when the Provider is
     * created.
     */
    fun inject(content: MenuCardContent) = MenuCardContent_MembersInjector.create(
        Provider { app.trackingManager },
        Provider { app.analyticsTitleManager },
        Provider { app.serverTimeRepository },
        Provider { app.viewModelFactory }
    ).injectMembers(content)

    fun inject(fragment: CheckoutFormDetailsFragment) {
        fragment.viewModelFactory = app.viewModelFactory
    }
}
