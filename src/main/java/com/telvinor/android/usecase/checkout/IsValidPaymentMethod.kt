/*
 * A checkout use case that the injector can construct without arguments.
 */
package com.telvinor.android.usecase.checkout

import javax.inject.Inject

class IsValidPaymentMethod @Inject constructor()
