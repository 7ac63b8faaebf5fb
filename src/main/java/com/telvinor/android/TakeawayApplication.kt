package com.telvinor.android

import android.app.Application
import android.content.Context
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.optimizely.feature.FeatureManager

/** Common start-up: loads the texts and builds the app's object graph by hand. */
class TakeawayApplication : Application() {

    lateinit var featureManager: FeatureManager
        private set

    override fun onCreate() {
        super.onCreate()
        TextProvider.load(this)
        featureManager = FeatureManager(getSharedPreferences("local_features", Context.MODE_PRIVATE))
        TakeawayLog.log("Application started")
    }
}
