/*
 * Fills the empty-state icon, title, message and button, finding each by id among this view's
 * children, so the layout must already be inflated into it. Title and message can be given as text
 * or as a page, section and key resolved through TextProvider.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.telvinor.android.common.TextProvider
import com.telvinor.android.ui.R

/** An icon, title, message and optional button, shown where a list has nothing to show. */
class EmptyStateView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private fun text(id: Int) = findViewById<TextView>(id)

    fun setIcon(@DrawableRes icon: Int) = findViewById<ImageView>(R.id.emptyStateIcon).setImageResource(icon)

    fun setTitle(title: String) {
        text(R.id.emptyStateTitle).text = title
    }

    /**
     * Resolves the text first, then takes the same path as the plain overload.
     */
    fun setTitle(page: String, section: String, key: String) = setTitle(TextProvider.get(page, section, key))

    fun setMessage(message: String) {
        text(R.id.emptyStateMessage).text = message
    }

    fun setMessage(page: String, section: String, key: String) = setMessage(TextProvider.get(page, section, key))

    /** A null text hides the button. */
    fun setButtonText(text: String?) = text(R.id.emptyStateButton).let {
        it.text = text
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        it.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun setOnButtonClickListener(listener: () -> Unit) = text(R.id.emptyStateButton).setSimpleClickListener(listener)
}
