package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
open class TakeawayTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
