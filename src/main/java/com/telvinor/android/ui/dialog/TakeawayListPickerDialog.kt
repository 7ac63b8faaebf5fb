/*
 * Builds an AlertDialog list from the title, options and dialog type stored in its arguments. It
 * reports the tapped index together with that type to the parent fragment, or else the activity,
 * if either implements OnDialogItemClickedListener. The type lets one listener tell apart several
 * pickers it opens.
 */
package com.telvinor.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A list to pick one option from; the pick goes to the parent fragment or activity that listens for it. */
class TakeawayListPickerDialog : DialogFragment() {

    interface OnDialogItemClickedListener {
        fun onDialogListItemClicked(optionIndex: Int, dialogType: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(TITLE))
            .setItems(arguments.getStringArray(OPTIONS)) { _, which ->
                (parentFragment as? OnDialogItemClickedListener ?: activity as? OnDialogItemClickedListener)
                    ?.onDialogListItemClicked(which, arguments.getInt(DIALOG_TYPE))
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val OPTIONS = "options"
        private const val DIALOG_TYPE = "dialogType"

        /**
         * Options are stored as an array so that onCreateDialog can read them back with
         * getStringArray.
         */
        fun newInstance(title: String, options: List<String>, dialogType: Int) = TakeawayListPickerDialog().apply {
            arguments = bundleOf(TITLE to title, OPTIONS to options.toTypedArray(), DIALOG_TYPE to dialogType)
        }

        /** Shows the picker over the activity of [context], whose answer goes to that activity. */
        fun show(context: Context, title: String, options: List<String>, dialogType: Int) {
            // Unwraps base contexts one by one, such as a themed wrapper around the activity,
            // until a FragmentActivity turns up. first() throws if none does.
            val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().first()
            // Shown on the activity's own fragment manager, so parentFragment is null and the
            // activity gets the pick.
            newInstance(title, options, dialogType).show(activity.supportFragmentManager, TakeawayListPickerDialog::class.java.name)
        }
    }
}
