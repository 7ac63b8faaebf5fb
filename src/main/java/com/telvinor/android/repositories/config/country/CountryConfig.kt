package com.telvinor.android.repositories.config.country

import com.telvinor.android.domain.country.Country

/** Whether the country's transaction costs are shown as a service fee. */
fun Country.getUsesServiceFee(): Boolean = usesServiceFee
