package com.telvinor.android.ui.dialog.callback

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A dialog's host hears which action was chosen. */
interface DialogCallback {
    fun onDialogResult(callbackCode: Int, data: Bundle?)
}

@Parcelize
data class DialogActionData(val callbackCode: Int, val data: Bundle?) : Parcelable
