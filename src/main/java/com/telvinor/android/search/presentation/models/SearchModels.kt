package com.telvinor.android.search.presentation.models

data class SearchInput(val query: String, val isRecentSearchSelected: Boolean = false)

/** The query as typed and as it was when typing last paused. */
data class SearchInputsCombined(val search: SearchInput, val debounced: SearchInput)

data class PositionsUpdate(val lastVisiblePosition: Int)

enum class TabStatePresentationEnum { RESTAURANTS, DISHES }
