/*
 * Four injectable order-time use cases with no members, each taken by the checkout overview's view
 * model.
 */
package com.telvinor.android.core.checkout.ordertime

import javax.inject.Inject

class GetAvailableTimesForOrder @Inject constructor()

class GetSelectedOrderTime @Inject constructor()

class GetUnavailableProductsForBasket @Inject constructor()

class SetSelectedOrderTime @Inject constructor()
