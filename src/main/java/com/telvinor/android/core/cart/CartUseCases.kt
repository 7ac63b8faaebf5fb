/*
 * Two injectable cart use cases with no members, taken by the checkout overview's view model.
 */
package com.telvinor.android.core.cart

import javax.inject.Inject

class GetOrderTotal @Inject constructor()

class IsMinimumOrderValueReached @Inject constructor()
