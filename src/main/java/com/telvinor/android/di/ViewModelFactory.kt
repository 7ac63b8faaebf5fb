package com.telvinor.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.menu.MenuViewModel

/** Makes every view model of the app from the application's object graph. */
class ViewModelFactory(private val app: TakeawayApplication) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MenuViewModel::class.java -> with(app) {
            MenuViewModel(restaurantRepository, menuRepository, basketRepository, configRepository, featureManager, trackingManager)
        }
        AgeVerificationViewModel::class.java -> AgeVerificationViewModel()
        else -> throw IllegalArgumentException("No view model $modelClass")
    } as T
}
