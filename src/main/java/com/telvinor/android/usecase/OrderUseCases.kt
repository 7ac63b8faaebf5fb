/*
 * GetOrderMode reads the current order mode from the dataset. The other classes are built by
 * constructor injection.
 */
package com.telvinor.android.usecase

import com.telvinor.android.deprecateddata.Dataset
import javax.inject.Inject

class ClearNewsletterOptInCache @Inject constructor()

class GetOrderFlow @Inject constructor()

class GetRecurringPaymentsStatus @Inject constructor()

class SetOrderMode @Inject constructor()

class GetOrderMode(private val dataset: Dataset) {
    fun execute() = dataset.orderMode
}
