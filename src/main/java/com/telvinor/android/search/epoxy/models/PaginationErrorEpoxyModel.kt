/*
 * Builds an inline error row from the error text, a space and a bold retry call-to-action, with
 * onRetry wired both to a tap on that span and to a click listener on the whole view. Each bind
 * builds a fresh span and text.
 */
package com.telvinor.android.search.epoxy.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.epoxy.KotlinEpoxyModel
import com.telvinor.android.search.R
import com.telvinor.android.search.databinding.PaginationErrorEpoxyModelBinding
import com.telvinor.android.ui.widget.NoHashCallback
import com.telvinor.android.ui.widget.setSimpleClickListener

/**
 * Inline error row where only the trailing call-to-action text is bold, and a tap on the row
 * calls onRetry.
 */
class PaginationErrorEpoxyModel(
    val errorText: String,
    val onRetry: NoHashCallback<() -> Unit>
) : KotlinEpoxyModel<PaginationErrorEpoxyModelBinding>(
        R.layout.pagination_error_epoxy_model,
        PaginationErrorEpoxyModelBinding::bind
    ) {
    override fun onBind(binding: PaginationErrorEpoxyModelBinding) {
        // The span fires onRetry, and its empty updateDrawState leaves out the default link colour
        // and underline, so the bold style is the only mark.
        val spannableClickPart = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onRetry.value.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // disable link style
            }
        }

        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        binding.paginationErrorMessage.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder()
        builder.append(errorText)
        builder.append(" ")
        // For errorText "Failed" the space sits at index 6, so ctaStart is 7 and the spans run
        // from 7 to the end of the CTA.
        val ctaStart = builder.length
        builder.append(TextProvider.get("search", "pagination", "error_message_cta"))
        builder.setSpan(spannableClickPart, ctaStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), ctaStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.paginationErrorMessage.text = SpannedString(builder)
        binding.paginationErrorMessage.setSimpleClickListener { onRetry.value.invoke() }
    }
}
