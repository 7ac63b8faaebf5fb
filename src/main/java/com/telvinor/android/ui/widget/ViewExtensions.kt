package com.telvinor.android.ui.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

fun TextView.setTranslatableText(page: String, section: String, key: String) {
    text = TextProvider.get(page, section, key)
}

/** Centres the list's columns within the maximum content width. */
fun RecyclerView.setMultiColumnLayoutPadding() {
    val side = maxOf(0, (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.grocery_content_max_width)) / 2)
    setPadding(side, paddingTop, side, paddingBottom)
}

val View.yPositionOnScreen: Int
    get() = IntArray(2).also { getLocationOnScreen(it) }[1]

fun View.setSimpleClickListener(listener: () -> Unit) = setOnClickListener { listener() }

/** Holds a callback that takes no part in equality, so models that carry one still compare by their data. */
class NoHashCallback<T>(val value: T) {
    override fun equals(other: Any?) = other is NoHashCallback<*>

    override fun hashCode() = 0
}
