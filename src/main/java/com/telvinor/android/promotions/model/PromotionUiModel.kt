/*
 * A promotion's id and text, which can be written to a Parcel.
 */
package com.telvinor.android.promotions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionUiModel(val id: String, val text: String) : Parcelable
