/*
 * A sealed error type; Other wraps a throwable as the error.
 */
package com.telvinor.android.commonkotlin.error

sealed class CommonError {
    data class Other(val throwable: Throwable) : CommonError()
}
