/*
 * Binds four switches to four features in the application's shared FeatureManager. Each switch
 * starts at the feature's current state, and each toggle writes a local override at once.
 */
package com.telvinor.android.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.databinding.ActivityLocalFeatureToggleBinding
import com.telvinor.android.optimizely.feature.FeatureManager

/** Developer screen: each switch shows and stores a local feature override. */
class LocalFeatureToggleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLocalFeatureToggleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.localFeatureToolbar.title = getString(R.string.local_feature_toggle_title)
        val featureManager = (application as TakeawayApplication).featureManager
        // To add a feature to this screen, add one more switch-to-key pair here; the loop handles
        // the rest.
        mapOf(
            binding.switchDineInRestaurants to FeatureManager.DINE_IN_RESTAURANTS,
            binding.switchDishAndRestaurantSearch to FeatureManager.DISH_AND_RESTAURANT_SEARCH,
            binding.switchStampCardsOverview to FeatureManager.STAMP_CARDS_OVERVIEW,
            binding.switchTippingUiRevamp to FeatureManager.TIPPING_UI_REVAMP
        ).forEach { (switch, feature) ->
            switch.isChecked = featureManager.isEnabled(feature)
            // The listener is attached after isChecked is set, so setting the initial state does
            // not write an override.
            switch.setOnCheckedChangeListener { _, isChecked -> featureManager.setLocalOverride(feature, isChecked) }
        }
    }
}
