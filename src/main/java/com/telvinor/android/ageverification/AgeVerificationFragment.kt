/*
 * A popup view that asks for age consent before an age-restricted product is added.
 * showConsentPopup stores the pending consent and makes the view visible. Confirm passes that
 * consent to the activity-scoped AgeVerificationViewModel and hides the popup; cancel and back
 * only hide it. Hiding clears the pending consent, so a later confirm with nothing pending sends
 * nothing.
 */
package com.telvinor.android.ageverification

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.ui.widget.setTranslatableText

/** Asks for age consent before an age-restricted product is added. */
abstract class AgeVerificationFragment : Fragment(R.layout.fragment_age_verification) {

    private var pending: AgeConsentUiModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity(), (requireActivity().application as TakeawayApplication).viewModelFactory)
            .get(AgeVerificationViewModel::class.java)
        view.findViewById<TextView>(R.id.ageVerificationMessage).setTranslatableText("menu", "age_verification", "message")
        view.findViewById<TextView>(R.id.ageVerificationConfirm).apply {
            setTranslatableText("menu", "age_verification", "confirm")
            setOnClickListener {
                // Nothing is sent when no consent is pending.
                pending?.let(viewModel::confirm)
                hidePopup()
            }
        }
        view.findViewById<TextView>(R.id.ageVerificationCancel).apply {
            setTranslatableText("menu", "age_verification", "cancel")
            setOnClickListener { hidePopup() }
        }
    }

    fun showConsentPopup(uiModel: AgeConsentUiModel) {
        pending = uiModel
        // requireView throws if called before the view exists or after it is destroyed.
        requireView().visibility = View.VISIBLE
    }

    /** Closes the popup when it is showing. */
    fun onBackPressed(): Boolean {
        // Returns false, leaving the back press to others, when there is no view or it is hidden.
        if (view?.visibility != View.VISIBLE) return false
        hidePopup()
        return true
    }

    private fun hidePopup() {
        pending = null
        view?.visibility = View.GONE
    }
}
