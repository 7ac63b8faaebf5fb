/*
 * Returns the country from ConfigRepository unchanged, as a nullable Country, without caching it.
 */
package com.telvinor.android.domain.country.usecase.deprecated

import com.telvinor.android.domain.country.Country
import com.telvinor.android.repositories.config.ConfigRepository

class GetCountry(private val configRepository: ConfigRepository) {
    fun deprecatedCountry(): Country? = configRepository.getCountry()
}
