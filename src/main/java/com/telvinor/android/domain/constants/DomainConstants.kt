package com.telvinor.android.domain.constants

class DomainConstants {
    /** How long typing must pause before a search runs, in milliseconds. */
    val searchDebounce = 300L
}
