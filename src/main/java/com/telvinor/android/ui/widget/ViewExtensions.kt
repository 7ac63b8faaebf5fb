package com.telvinor.android.ui.widget

import android.widget.TextView
import com.telvinor.android.common.TextProvider

fun TextView.setTranslatableText(page: String, section: String, key: String) {
    text = TextProvider.get(page, section, key)
}
