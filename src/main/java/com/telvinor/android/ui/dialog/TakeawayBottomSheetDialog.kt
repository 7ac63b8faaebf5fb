/*
 * Shows an illustration, title, description and up to two buttons in a bottom sheet, all read from
 * the arguments that newInstance fills. A tapped button reports its action, if it has one, and
 * dismisses the sheet. Cancelling reports the dismiss action. Reports go to the parent fragment if
 * it implements DialogCallback, otherwise to the activity if it does, otherwise nowhere.
 */
package com.telvinor.android.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvinor.android.ui.R
import com.telvinor.android.ui.dialog.callback.DialogActionData
import com.telvinor.android.ui.dialog.callback.DialogCallback
import com.telvinor.android.ui.widget.model.TakeawayBottomSheetUiModel

/** An illustrated question with up to two buttons; the chosen action goes to the parent's DialogCallback. */
class TakeawayBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_takeaway_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        // The !! fails at once if the sheet was built without newInstance's ui model.
        val uiModel = arguments.getParcelable<TakeawayBottomSheetUiModel>(UI_MODEL)!!
        view.findViewById<ImageView>(R.id.bottomSheetIllustration).setImageResource(uiModel.illustration)
        view.findViewById<TextView>(R.id.bottomSheetTitle).text = uiModel.title
        view.findViewById<TextView>(R.id.bottomSheetDescription).text = uiModel.description
        fun button(id: Int, text: String?, action: DialogActionData?) = view.findViewById<TextView>(id).apply {
            this.text = text
            // A null label hides the button. For example, negativeButtonText null leaves only the
            // positive button.
            visibility = if (text == null) View.GONE else View.VISIBLE
            setOnClickListener {
                // A button with a label but a null action still dismisses, without reporting.
                action?.let(::report)
                dismiss()
            }
        }
        button(R.id.bottomSheetPositiveButton, uiModel.positiveButtonText, arguments.getParcelable(POSITIVE))
        button(R.id.bottomSheetNegativeButton, uiModel.negativeButtonText, arguments.getParcelable(NEGATIVE))
    }

    /**
     * Only a cancel reports the dismiss action. dismiss() after a button tap does not go through
     * onCancel, so each interaction reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        report(requireArguments().getParcelable(DISMISS)!!)
    }

    /**
     * The parent fragment is checked first, so a sheet opened from a fragment's child manager
     * answers that fragment rather than its activity.
     */
    private fun report(action: DialogActionData) =
        (parentFragment as? DialogCallback ?: activity as? DialogCallback)?.onDialogResult(action.callbackCode, action.data)

    companion object {
        private const val UI_MODEL = "uiModel"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val DISMISS = "dismiss"

        fun newInstance(
            uiModel: TakeawayBottomSheetUiModel,
            positive: DialogActionData?,
            negative: DialogActionData?,
            dismiss: DialogActionData
        ) = TakeawayBottomSheetDialog().apply {
            arguments = bundleOf(UI_MODEL to uiModel, POSITIVE to positive, NEGATIVE to negative, DISMISS to dismiss)
        }
    }
}
