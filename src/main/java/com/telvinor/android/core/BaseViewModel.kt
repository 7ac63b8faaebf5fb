/*
 * Subclasses can use the title, screen-name and tracking managers only once something sets these
 * fields; reading one before then throws UninitializedPropertyAccessException.
 */
package com.telvinor.android.core

import androidx.lifecycle.ViewModel
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import javax.inject.Inject

/** A view model with the analytics members, injected after construction. */
abstract class BaseViewModel : ViewModel() {
    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager
}
