/*
 * Two analytics interactors: one with no members, and one that forwards events to TrackingManager
 * with the event name prefixed by "search_", so "open" is tracked as "search_open".
 */
package com.telvinor.android.domain.analytics.usecase

import com.telvinor.android.analytics.TrackingManager

class CommonAnalyticsInteractor

class SearchAnalyticsInteractor(private val trackingManager: TrackingManager) {
    fun track(event: String, vararg parameters: Any?) = trackingManager.track("search_$event", *parameters)
}
