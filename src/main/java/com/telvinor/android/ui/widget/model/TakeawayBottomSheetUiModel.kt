/*
 * Holds what the bottom sheet dialog displays. Being Parcelable lets it travel in the dialog's
 * arguments, and a null button label hides that button.
 */
package com.telvinor.android.ui.widget.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TakeawayBottomSheetUiModel(
    @DrawableRes val illustration: Int,
    val title: String,
    val description: String,
    val positiveButtonText: String?,
    val negativeButtonText: String?
) : Parcelable
