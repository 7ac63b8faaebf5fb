/*
 * A screen state that is either loading, with no data, or a success carrying its data.
 */
package com.telvinor.android.uimodel

sealed class UiState<out T> {
    abstract val data: T?

    object Loading : UiState<Nothing>() {
        override val data = null
    }

    data class Success<T>(override val data: T) : UiState<T>()
}
