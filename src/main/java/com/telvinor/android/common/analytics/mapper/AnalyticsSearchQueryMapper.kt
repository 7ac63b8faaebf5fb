package com.telvinor.android.common.analytics.mapper

/** The query as analytics records it: trimmed and lowercased. */
class AnalyticsSearchQueryMapper {
    fun map(query: String) = query.trim().lowercase()
}
