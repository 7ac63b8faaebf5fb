/*
 * Declares an injectable class with no members; its @Inject constructor takes nothing.
 */
package com.telvinor.android.core.payment

import javax.inject.Inject

class GetPaymentComposition @Inject constructor()
