/*
 * Declares an empty class whose @Inject constructor takes no arguments.
 */
package com.telvinor.android.core.placeorder.usecase

import javax.inject.Inject

class PlaceOrder @Inject constructor()
