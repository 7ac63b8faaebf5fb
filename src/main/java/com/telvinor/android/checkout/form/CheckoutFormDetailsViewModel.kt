/*
 * Holds the checkout form's values by field, checks them, and saves them to the checkout details
 * repository, first checking a changed postcode against the restaurant's delivery area when asked.
 * saveInitialValues, setRestaurantId and checkOrderMode set the snapshot, restaurant id and order
 * mode that updateDeliveryArea reads, so they run before it. Results reach the screen as LiveData:
 * invalidFields after each check, isLoading around the asynchronous part, and one-shot events for
 * the area dialog and for closing.
 */
package com.telvinor.android.checkout.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.checkout.deliveryarea.DeliveryAreaValidationUiMapper
import com.telvinor.android.checkout.deliveryarea.model.DeliveryAreaValidationUiModel
import com.telvinor.android.common.SingleLiveEvent
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails
import com.telvinor.android.core.deliveryarea.UpdateDeliveryArea
import com.telvinor.android.domain.ordermode.OrderMode
import com.telvinor.android.repositories.account.AccountRepository
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.CITY
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.EMAIL
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.FULL_NAME
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.PHONE
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.POSTCODE
import com.telvinor.android.repositories.checkout.CheckoutDetailsRepository.Companion.STREET_AND_HOUSE_NUMBER
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.usecase.GetOrderMode
import kotlinx.coroutines.launch

/** The checkout form's values by field, their checks, and saving them once the delivery area allows it. */
class CheckoutFormDetailsViewModel(
    private val isValidFullName: IsValidFullName,
    private val isValidEmailAddress: IsValidEmailAddress,
    private val isValidPhoneNumber: IsValidPhoneNumber,
    private val isValidStreetNameAndHouseNumber: IsValidStreetNameAndHouseNumber,
    private val isValidPostcode: IsValidPostcode,
    private val isValidCity: IsValidCity,
    private val saveDeliveryAddress: SaveDeliveryAddress,
    private val savePersonalDetails: SavePersonalDetails,
    private val updateDeliveryArea: UpdateDeliveryArea,
    private val deliveryAreaValidationUiMapper: DeliveryAreaValidationUiMapper,
    private val getOrderMode: GetOrderMode,
    private val restaurantRepository: RestaurantRepository,
    private val accountRepository: AccountRepository,
    private val checkoutDetails: CheckoutDetailsRepository
) : ViewModel() {

    /**
     * One-shot, so a close reaches an observer once and isn't replayed when it subscribes again.
     */
    private val _close = SingleLiveEvent<Unit>()
    val close: LiveData<Unit> = _close
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading
    private val _isUserLoggedIn = MutableLiveData<Boolean>()
    val isUserLoggedIn: LiveData<Boolean> = _isUserLoggedIn
    private val _showDeliveryAreaValidationDialog = SingleLiveEvent<DeliveryAreaValidationUiModel>()
    val showDeliveryAreaValidationDialog: LiveData<DeliveryAreaValidationUiModel> = _showDeliveryAreaValidationDialog
    /**
     * Unset until checkOrderMode runs; while unset, updateDeliveryArea treats the order as not for
     * delivery.
     */
    private val _orderMode = MutableLiveData<OrderMode>()
    val orderMode: LiveData<OrderMode> = _orderMode
    private val _invalidFields = MutableLiveData<Set<String>>(emptySet())
    /** The fields whose value failed its check on the last save. */
    val invalidFields: LiveData<Set<String>> = _invalidFields

    /** The form's values, by CheckoutDetailsRepository field. */
    val values = mutableMapOf<String, String>()
    /**
     * Snapshot of values at the last load or save; a postcode that differs from it triggers the
     * area check.
     */
    private var initialValues = emptyMap<String, String>()
    /**
     * Read by the area check and the restaurant lookup; reading it before setRestaurantId throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var restaurantId: String

    private val fields = listOf(STREET_AND_HOUSE_NUMBER, POSTCODE, CITY, FULL_NAME, EMAIL, PHONE)

    fun saveInitialValues() {
        // Only fields the repository has a value for are copied; other entries in values are left
        // as they are.
        fields.forEach { field -> checkoutDetails[field]?.let { values[field] = it } }
        // A copy, so later edits to values leave the snapshot unchanged.
        initialValues = values.toMap()
    }

    fun setRestaurantId(restaurantId: String) {
        this.restaurantId = restaurantId
    }

    fun checkIsUserSignedIn() {
        _isUserLoggedIn.value = accountRepository.signedInEmail != null
    }

    fun checkOrderMode() {
        _orderMode.value = getOrderMode.execute()
    }

    fun signedInEmail() = accountRepository.signedInEmail

    /**
     * Checks and saves the form, runs [onComplete] and closes the form. With [checkDeliveryArea], a changed
     * postcode outside the delivery area, or in one with other delivery costs, shows the dialog instead.
     */
    fun updateDeliveryArea(checkDeliveryArea: Boolean, onComplete: (() -> Unit)? = null) {
        val isDelivery = _orderMode.value == OrderMode.DELIVERY
        // Personal fields are always checked, address fields only for delivery; a field absent
        // from values is checked as an empty string.
        val checks = mapOf(
            FULL_NAME to isValidFullName::execute, EMAIL to isValidEmailAddress::execute, PHONE to isValidPhoneNumber::execute
        ) + if (isDelivery) mapOf(
            STREET_AND_HOUSE_NUMBER to isValidStreetNameAndHouseNumber::execute, POSTCODE to isValidPostcode::execute, CITY to isValidCity::execute
        ) else emptyMap()
        // Keys of the failed checks; e.g. a phone of "12 34" has four digits, so PHONE is in the
        // set.
        _invalidFields.value = checks.filter { (field, isValid) -> !isValid(values[field].orEmpty()) }.keys
        // Any invalid field stops here, before loading is shown or anything is saved.
        if (_invalidFields.value!!.isNotEmpty()) return
        _isLoading.value = true
        viewModelScope.launch {
            val postcode = values[POSTCODE].orEmpty().trim()
            // E.g. with "1234 AB" stored, typing "1234 AB " trims to the same and skips the check;
            // with no stored postcode, any postcode is checked.
            if (checkDeliveryArea && isDelivery && postcode != initialValues[POSTCODE]) {
                // values[CITY] is present here: a missing city is checked as empty, fails, and
                // would have returned above.
                val result = updateDeliveryArea.execute(
                    restaurantId, RestaurantListLocation(postcode, values[CITY]!!.trim()), initialValues[POSTCODE]
                )
                // A null model means the address is in the area and saving goes on below.
                val dialog = deliveryAreaValidationUiMapper.mapToUiModel(result, restaurantRepository.getRestaurant(restaurantId).name)
                if (dialog != null) {
                    // Returns without saving or firing close, so the form stays open while the
                    // dialog shows.
                    _isLoading.value = false
                    _showDeliveryAreaValidationDialog.value = dialog
                    return@launch
                }
            }
            // Every !! here holds because each of these fields passed its check, which fails on a
            // missing one.
            if (isDelivery) saveDeliveryAddress.execute(values[STREET_AND_HOUSE_NUMBER]!!, postcode, values[CITY]!!)
            savePersonalDetails.execute(values[FULL_NAME]!!, values[EMAIL]!!, values[PHONE]!!)
            // New snapshot, so saving again with the same postcode skips the area check.
            initialValues = values.toMap()
            _isLoading.value = false
            // onComplete runs before close fires.
            onComplete?.invoke()
            _close.value = Unit
        }
    }
}
