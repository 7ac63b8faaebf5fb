package com.telvinor.android.util

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's entry point for the app. */
object GlideApp {
    @JvmStatic
    fun with(activity: Activity): RequestManager = Glide.with(activity)
}
