/*
 * An injectable use case with no members, taken by the checkout overview's view model.
 */
package com.telvinor.android.core.allowance.usecase

import javax.inject.Inject

class GetAllowanceReference @Inject constructor()
