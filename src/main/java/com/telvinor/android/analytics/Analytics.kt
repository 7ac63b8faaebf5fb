package com.telvinor.android.analytics

import com.telvinor.android.common.logs.TakeawayLog

enum class AnalyticsTriggerType { MENU, SEARCH }

class AnalyticsTitleManager {
    val showAdditivesAllergens = "Show additives and allergens"
}

/** Records the app's analytics events; with no analytics service here, they go to the log. */
class TrackingManager {

    fun track(event: String, vararg parameters: Any?) {
        TakeawayLog.log("Track $event ${parameters.joinToString()}")
    }

    fun trackAdditivesAllergens(title: String, id: String, name: String) = track(title, id, name)
}
