/*
 * Two header widgets. RatingBarView creates five star text views and colours as many of them as
 * the rating rounds to. ExpandableTextView keeps the full text set on it and shows either all of
 * it or its first 60 characters, each followed by a label, switching on every tap.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telvinor.android.ui.R
import kotlin.math.roundToInt

/** Five stars, as many of them lit as the rating (0-5) rounds to. */
class RatingBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // The stars are the only children added here, so setRating can cast each of the first five
        // children to TextView.
        repeat(STARS) { addView(TextView(context).apply { text = "★" }) }
        setRating(0f)
    }

    fun setRating(rating: Float) {
        for (i in 0 until STARS) {
            (getChildAt(i) as TextView).setTextColor(
                if (i < rating.roundToInt()) ContextCompat.getColor(context, R.color.jet_digital_orange) else UNLIT
            )
        }
    }

    private companion object {
        const val STARS = 5
        const val UNLIT = 0xFFBDBDBD.toInt()
    }
}

/** A text that shows its start and a "read more" label until tapped, then all of it and a "show less" label. */
class ExpandableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var fullText: CharSequence? = null
    private var labels: Pair<String, String>? = null
    private var expanded = false
    private var showing = false
    private var listener: ((View) -> Unit)? = null

    init {
        setOnClickListener {
            expanded = !expanded
            show()
            listener?.invoke(it)
        }
    }

    fun setExpandCollapseTexts(readMore: String, showLess: String) {
        labels = readMore to showLess
        show()
    }

    fun setExpandCollapseListener(listener: (View) -> Unit) {
        this.listener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // showing is true only while show() writes the display text, so that write reaches the
        // view. Text from any other caller is kept as fullText and redrawn in the current mode.
        if (showing) {
            super.setText(text, type)
        } else {
            fullText = text
            show()
        }
    }

    private fun show() {
        val text = fullText ?: ""
        val shown = when {
            // A 100-character text shows 60 characters, an ellipsis and the read-more label when
            // collapsed. Texts of 60 characters or fewer look the same in either state.
            text.length <= COLLAPSED_LENGTH -> text
            expanded -> "$text ${labels?.second.orEmpty()}"
            else -> "${text.take(COLLAPSED_LENGTH)}… ${labels?.first.orEmpty()}"
        }
        showing = true
        setText(shown)
        showing = false
    }

    private companion object {
        const val COLLAPSED_LENGTH = 60
    }
}
