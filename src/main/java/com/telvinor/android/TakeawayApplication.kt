/*
 * Holds the app's shared objects as lazy properties, so each one is built on first access and then
 * reused for the rest of the process. Activities and fragments reach them by casting application
 * to TakeawayApplication. onCreate stores the instance in the companion before anything else, so
 * getOrderFlowComponent works only after onCreate has run. Several repositories take the
 * application as their context, and the lazy wiring builds checkoutDetailsRepository first
 * whenever locationRepository needs it.
 */
package com.telvinor.android

import android.app.Application
import android.content.Context
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.deprecateddata.Dataset
import com.telvinor.android.di.OrderFlowComponent
import com.telvinor.android.di.ViewModelFactory
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.account.AccountRepository
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.favorite.FavoritesRepository
import com.telvinor.android.repositories.location.LocationRepository
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.search.RecentSearchesRepository
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.stubs.PlatformStandIn

/** Common start-up: loads the texts and builds the app's object graph by hand. */
class TakeawayApplication : Application() {

    /**
     * One lazily built object backs both the restaurant and the menu repository, so the two
     * getters below return the same instance.
     */
    private val platform by lazy { PlatformStandIn() }
    val restaurantRepository: RestaurantRepository get() = platform
    val menuRepository: MenuRepository get() = platform
    /**
     * Overrides live in the private local_features preferences file; LocalFeatureToggleActivity
     * reads and writes this same instance.
     */
    val featureManager by lazy { FeatureManager(getSharedPreferences("local_features", Context.MODE_PRIVATE)) }
    val checkoutDetailsRepository by lazy { CheckoutDetailsRepository(this) }
    /**
     * Reading this property also builds checkoutDetailsRepository if that has not been built yet.
     */
    val locationRepository by lazy { LocationRepository(this, checkoutDetailsRepository) }
    val accountRepository by lazy { AccountRepository(this) }
    val configRepository by lazy { ConfigRepository(this) }
    val favoritesRepository by lazy { FavoritesRepository(this) }
    val basketRepository by lazy { BasketRepository() }
    val recentSearchesRepository by lazy { RecentSearchesRepository(this) }
    val serverTimeRepository by lazy { ServerTimeRepository() }
    val trackingManager by lazy { TrackingManager() }
    val analyticsTitleManager by lazy { AnalyticsTitleManager() }
    val dataset by lazy { Dataset() }
    val viewModelFactory by lazy { ViewModelFactory(this) }
    /**
     * Private, so other code reaches it only through getOrderFlowComponent.
     */
    private val component by lazy { OrderFlowComponent(this) }

    override fun onCreate() {
        super.onCreate()
        // Must come first: until it runs, the lateinit field is unset and getOrderFlowComponent
        // throws UninitializedPropertyAccessException.
        instance = this
        // Loaded once at process start, before any activity reads texts through TextProvider.get.
        TextProvider.load(this)
        TakeawayLog.log("Application started")
    }

    companion object {
        private lateinit var instance: TakeawayApplication

        @JvmStatic
        fun getOrderFlowComponent() = instance.component
    }
}
