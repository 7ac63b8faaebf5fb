/*
 * An injectable class with no members, taken by the checkout overview's view model.
 */
package com.telvinor.android.common

import javax.inject.Inject

class CoroutineContextProvider @Inject constructor()
