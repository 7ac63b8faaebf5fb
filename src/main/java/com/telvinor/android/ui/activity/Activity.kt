package com.telvinor.android.ui.activity

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.telvinor.android.ui.R

fun Activity.dismissKeyboard() {
    val focus = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
}

/** The next screen slides up over this one, which stays behind it. */
@Suppress("DEPRECATION")
fun Activity.transitionExitToScrimEnterSlideUp() = overridePendingTransition(R.anim.slide_up, R.anim.stay)
