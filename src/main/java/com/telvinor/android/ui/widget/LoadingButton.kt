package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A button that is disabled and shows a loading text while its action runs. */
class LoadingButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var idleText: CharSequence? = null

    fun setLoading(isLoading: Boolean) {
        if (isLoading == !isEnabled) return
        if (isLoading) idleText = text
        isEnabled = !isLoading
        text = if (isLoading) "…" else idleText
    }
}
