/*
 * Checks that flipping a switch on the local feature toggle screen enables that feature in the
 * app's FeatureManager and is shown again on a new launch.
 */
package com.telvinor.android.activity

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.databinding.ActivityLocalFeatureToggleBinding
import com.telvinor.android.optimizely.feature.FeatureManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalFeatureToggleActivityTest {

    /**
     * Binds to the first child of the content frame, which is the layout root. Each call launches
     * a new activity.
     */
    private fun open() = ActivityLocalFeatureToggleBinding.bind(
        Robolectric.buildActivity(LocalFeatureToggleActivity::class.java).setup().get()
            .findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
    )

    @Test
    fun `a switch turned on is stored as an override and still on when the screen opens again`() {
        val binding = open()
        assertEquals("Local feature toggles", binding.localFeatureToolbar.title)
        assertFalse(binding.switchStampCardsOverview.isChecked)

        binding.switchStampCardsOverview.performClick()

        val featureManager = (RuntimeEnvironment.getApplication() as TakeawayApplication).featureManager
        assertTrue(featureManager.isEnabled(FeatureManager.STAMP_CARDS_OVERVIEW))
        // A different feature stays off, so the click changed only its own toggle.
        assertFalse(featureManager.isEnabled(FeatureManager.TIPPING_UI_REVAMP))
        // A second launch can only show the switch on by reading the stored override.
        assertTrue(open().switchStampCardsOverview.isChecked)
    }
}
