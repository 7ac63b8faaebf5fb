package com.telvinor.android.domain.experiments.usecase

import com.telvinor.android.optimizely.feature.FeatureManager

/** Whether ratings carry the note on how they are collected (the EU omnibus rules). */
class IsOmnibusEnabled(private val featureManager: FeatureManager) {
    fun execute() = featureManager.isEnabled(FeatureManager.OMNIBUS)
}
