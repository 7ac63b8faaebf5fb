/*
 * Returns the current language from ConfigRepository on each call, unchanged.
 */
package com.telvinor.android.domain.language.usecase

import com.telvinor.android.repositories.config.ConfigRepository

class GetLanguage(private val configRepository: ConfigRepository) {
    fun execute() = configRepository.getCurrentLanguage()
}
