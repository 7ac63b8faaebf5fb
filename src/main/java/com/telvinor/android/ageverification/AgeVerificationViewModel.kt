package com.telvinor.android.ageverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvinor.android.repositories.menu.model.products.ProductGroup

/** An age-restricted product waiting for consent, and how many of it. */
data class AgeConsentUiModel(val product: ProductGroup?, val quantity: Int?)

class AgeVerificationViewModel : ViewModel() {

    private val _consentConfirmed = MutableLiveData<AgeConsentUiModel>()
    val consentConfirmed: LiveData<AgeConsentUiModel> = _consentConfirmed

    fun confirm(uiModel: AgeConsentUiModel) {
        _consentConfirmed.value = uiModel
        // Observers that start later, after recreation, get a consent with no product and ignore it.
        _consentConfirmed.value = AgeConsentUiModel(null, null)
    }
}
