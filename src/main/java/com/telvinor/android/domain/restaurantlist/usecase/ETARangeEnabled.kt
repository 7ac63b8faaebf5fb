package com.telvinor.android.domain.restaurantlist.usecase

import com.telvinor.android.commonkotlin.error.CommonError
import com.telvinor.android.commonkotlin.result.Result
import com.telvinor.android.optimizely.feature.FeatureManager

/** Whether delivery times show as a range rather than their lower end. */
class ETARangeEnabled(private val featureManager: FeatureManager) {
    fun execute(): Result<Boolean, CommonError> = Result.Success(featureManager.isEnabled(FeatureManager.ETA_RANGE))
}
