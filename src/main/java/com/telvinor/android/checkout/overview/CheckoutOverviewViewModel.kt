/*
 * For one restaurant, exposes the basket, the restaurant's promotions and, when a given address
 * needs it, a delivery-area dialog model, all as LiveData. load sets the basket at once. It then
 * fetches the restaurant in a coroutine, maps its promotions and runs the delivery-area update,
 * posting a dialog model only when the mapper returns one. openRestaurantList and openBasket post
 * one-shot navigation events with the same targets as the dialog's GoToRestaurantList and
 * GoToBasket actions.
 */
package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telvinor.android.analytics.*
import com.telvinor.android.checkout.deliveryarea.DeliveryAreaValidationUiMapper
import com.telvinor.android.checkout.deliveryarea.model.DeliveryAreaValidationUiModel
import com.telvinor.android.checkout.overview.uimapper.*
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.SingleLiveEvent
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.allowance.usecase.GetAllowanceReference
import com.telvinor.android.core.cart.*
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.*
import com.telvinor.android.core.checkout.form.personaldetails.usecases.*
import com.telvinor.android.core.checkout.form.usecase.*
import com.telvinor.android.core.checkout.ordertime.*
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.deliveryarea.UpdateDeliveryArea
import com.telvinor.android.core.payment.GetPaymentComposition
import com.telvinor.android.core.placeorder.usecase.PlaceOrder
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.promotions.model.PromotionUiModel
import com.telvinor.android.repositories.basket.model.Basket
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.usecase.*
import com.telvinor.android.usecase.checkout.IsValidPaymentMethod
import kotlinx.coroutines.launch

/**
 * The checkout overview: the basket of the restaurant, its promotions, and the check of the saved
 * address against the restaurant's delivery area. Built by CheckoutOverviewViewModel_Factory.
 */
@Suppress("UNUSED_PARAMETER")
class CheckoutOverviewViewModel(
    configRepository: ConfigRepository,
    menuRepository: MenuRepository,
    private val restaurantRepository: RestaurantRepository,
    getServerTime: GetServerTime,
    getAvailableTimes: GetAvailableTimesForOrder,
    getUnavailableProductsForBasket: GetUnavailableProductsForBasket,
    getSelectedOrderTime: GetSelectedOrderTime,
    setSelectedOrderTime: SetSelectedOrderTime,
    isRestaurantOpen: IsRestaurantOpen,
    isValidFullName: IsValidFullName,
    isValidEmailAddress: IsValidEmailAddress,
    isValidPhoneNumber: IsValidPhoneNumber,
    isValidStreetAndHouseNumber: IsValidStreetNameAndHouseNumber,
    isValidPostcode: IsValidPostcode,
    isValidCity: IsValidCity,
    isValidPaymentMethod: IsValidPaymentMethod,
    private val updateDeliveryArea: UpdateDeliveryArea,
    savePersonalDetails: SavePersonalDetails,
    saveDeliveryAddress: SaveDeliveryAddress,
    getCheckoutFormDescription: GetCheckoutFormDescription,
    getOrderMode: GetOrderMode,
    getOrderFlow: GetOrderFlow,
    setOrderMode: SetOrderMode,
    prefillPage: PrefillCheckoutPage,
    private val getBasket: GetBasket,
    isMinimumOrderValueReached: IsMinimumOrderValueReached,
    getOrderTotal: GetOrderTotal,
    getPaymentComposition: GetPaymentComposition,
    getAllowanceReference: GetAllowanceReference,
    getRecurringPaymentStatus: GetRecurringPaymentsStatus,
    placeOrder: PlaceOrder,
    clearNewsletterOptInCache: ClearNewsletterOptInCache,
    updateDeliveryAreaLegacy: com.telvinor.android.core.checkout.overview.UpdateDeliveryArea,
    orderPlacementErrorUiMapper: OrderPlacementErrorUiMapper,
    validationErrorUiMapper: ValidationErrorUiMapper,
    orderTimeUiMapper: OrderTimeUiMapper,
    checkoutFormUiMapper: CheckoutFormUiMapper,
    paymentStatusUiMapper: PaymentStatusUiMapper,
    private val deliveryAreaValidationUiMapper: DeliveryAreaValidationUiMapper,
    analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    analyticsFormErrorTypeMapper: AnalyticsFormErrorTypeMapper,
    analyticsCardErrorMapper: AnalyticsCheckoutCardErrorMessageMapper,
    analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    analyticsTakeawayPayReferenceMapper: AnalyticsTakeawayPayReferenceNumberMapper,
    featureManager: FeatureManager,
    dispatchers: CoroutineContextProvider
) : BaseViewModel() {

    // Where the screen goes next; RestaurantList carries the location to search restaurants from.
    sealed class Navigation {
        data class RestaurantList(val location: RestaurantListLocation) : Navigation()
        object Basket : Navigation()
    }

    // Unset until load runs for a restaurant.
    private val _basket = MutableLiveData<Basket>()
    val basket: LiveData<Basket> = _basket
    // Set once the restaurant has loaded, after basket.
    private val _promotions = MutableLiveData<List<PromotionUiModel>>()
    val promotions: LiveData<List<PromotionUiModel>> = _promotions
    // One-shot, so the dialog appears once and isn't shown again when the screen re-subscribes.
    private val _deliveryAreaValidation = SingleLiveEvent<DeliveryAreaValidationUiModel>()
    val deliveryAreaValidation: LiveData<DeliveryAreaValidationUiModel> = _deliveryAreaValidation
    // One-shot, so each navigation is delivered once per call.
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation
    // Restaurant of the last load, null before any; load compares against it.
    private var restaurantId: String? = null

    /** Loads the overview once for the restaurant and checks [address] against its delivery area. */
    fun load(restaurantId: String, address: RestaurantListLocation) {
        // A repeat call for the same restaurant does nothing, even with another address; a
        // different id reloads everything and replaces the previous values.
        if (restaurantId == this.restaurantId) return
        // Set before the coroutine starts, so a second call for the same id right away also
        // returns early.
        this.restaurantId = restaurantId
        // The basket is read synchronously, so it's visible before the promotions or the area
        // result.
        _basket.value = getBasket.execute(restaurantId)
        viewModelScope.launch {
            val restaurant = restaurantRepository.getRestaurant(restaurantId)
            // Each promotion is split into its first two components as id and text.
            _promotions.value = restaurant.promotions.map { (id, text) -> PromotionUiModel(id, text) }
            // No previous postcode is passed here, unlike the form's call; a null model, for an
            // address in the area, posts nothing.
            deliveryAreaValidationUiMapper.mapToUiModel(updateDeliveryArea.execute(restaurantId, address), restaurant.name)
                ?.let { _deliveryAreaValidation.value = it }
        }
    }

    // Each call posts a new event, even for the same location.
    fun openRestaurantList(location: RestaurantListLocation) {
        _navigation.value = Navigation.RestaurantList(location)
    }

    fun openBasket() {
        _navigation.value = Navigation.Basket
    }
}
