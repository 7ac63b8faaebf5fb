package com.telvinor.android

import android.app.Application
import android.content.Context
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.location.LocationRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.stubs.PlatformStandIn

/** Common start-up: loads the texts and builds the app's object graph by hand. */
class TakeawayApplication : Application() {

    lateinit var featureManager: FeatureManager
        private set
    lateinit var locationRepository: LocationRepository
        private set
    lateinit var restaurantRepository: RestaurantRepository
        private set

    override fun onCreate() {
        super.onCreate()
        TextProvider.load(this)
        featureManager = FeatureManager(getSharedPreferences("local_features", Context.MODE_PRIVATE))
        locationRepository = LocationRepository(this)
        restaurantRepository = PlatformStandIn()
        TakeawayLog.log("Application started")
    }
}
