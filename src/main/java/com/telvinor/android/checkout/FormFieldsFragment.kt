package com.telvinor.android.checkout

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.checkout.form.CheckoutFormDetailsViewModel
import com.telvinor.android.common.TextProvider

/** A part of the checkout form: each of its inputs edits one field of the form's view model. */
abstract class FormFieldsFragment(layout: Int) : Fragment(layout) {

    /** Each input's view id, by CheckoutDetailsRepository field. */
    protected abstract val inputs: Map<String, Int>

    protected val viewModel by lazy {
        ViewModelProvider(requireActivity(), (requireActivity().application as TakeawayApplication).viewModelFactory)
            .get(CheckoutFormDetailsViewModel::class.java)
    }

    protected fun input(field: String): EditText = requireView().findViewById(inputs.getValue(field))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inputs.keys.forEach { field ->
            input(field).apply {
                hint = TextProvider.get("checkout2", "form", field)
                setText(viewModel.values[field])
                doAfterTextChanged { viewModel.values[field] = it.toString() }
            }
        }
        viewModel.invalidFields.observe(viewLifecycleOwner) { invalid ->
            inputs.keys.forEach { input(it).error = if (it in invalid) TextProvider.get("checkout2", "form_error", it) else null }
        }
    }

    fun setInputsEnabled(isInputEnabled: Boolean) = inputs.keys.forEach { input(it).isEnabled = isInputEnabled }

    /** Fills the empty inputs that the signed-in account knows. */
    open fun onAuthenticationChanged() = Unit
}
