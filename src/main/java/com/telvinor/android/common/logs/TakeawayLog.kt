/*
 * Writes messages at info level and throwables, with their stack trace, at error level to
 * Android's log under one tag.
 */
package com.telvinor.android.common.logs

import android.util.Log

object TakeawayLog {

    private const val TAG = "Takeaway"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
