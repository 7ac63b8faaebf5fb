/*
 * Six empty classes whose constructors are marked for injection, so each can be supplied to
 * dependents; none has state or behaviour.
 */
package com.telvinor.android.analytics

import javax.inject.Inject

class AnalyticsCheckoutCardErrorMessageMapper @Inject constructor()

class AnalyticsDeliveryTypeMapper @Inject constructor()

class AnalyticsFormErrorTypeMapper @Inject constructor()

class AnalyticsPaymentMethodMapper @Inject constructor()

class AnalyticsScreenNameManager @Inject constructor()

class AnalyticsTakeawayPayReferenceNumberMapper @Inject constructor()
