/*
 * Builds each supported view model from the application's repositories and managers. The requested
 * class is matched exactly, and each match constructs a new view model with new use cases and
 * mappers. Use cases that share state receive the same app repositories, dataset or
 * featureManager. The checkout overview view model instead goes through its own factory, fed with
 * providers. Any class not listed throws IllegalArgumentException naming it.
 */
package com.telvinor.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.ageverification.AgeVerificationViewModel
import com.telvinor.android.analytics.*
import com.telvinor.android.checkout.deliveryarea.DeliveryAreaValidationUiMapper
import com.telvinor.android.checkout.form.CheckoutFormDetailsViewModel
import com.telvinor.android.checkout.overview.*
import com.telvinor.android.checkout.overview.uimapper.*
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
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
import com.telvinor.android.domain.analytics.usecase.*
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.deprecated.GetCountry
import com.telvinor.android.domain.experiments.usecase.IsOmnibusEnabled
import com.telvinor.android.domain.favorite.usecase.GetFavorites
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.recentsearch.usecase.*
import com.telvinor.android.domain.restaurantlist.usecase.ETARangeEnabled
import com.telvinor.android.domain.search.usecase.*
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.search.mapper.*
import com.telvinor.android.search.presentation.SearchViewModel
import com.telvinor.android.search.presentation.analytics.*
import com.telvinor.android.usecase.*
import com.telvinor.android.usecase.checkout.IsValidPaymentMethod
import javax.inject.Provider

/** Makes every view model of the app from the application's object graph. */
class ViewModelFactory(private val app: TakeawayApplication) : ViewModelProvider.Factory {

    /**
     * The when result is cast to T unchecked; each branch builds an instance of exactly the class
     * it matched, so the cast holds for every listed class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(app) {
        // Matches by Class equality, so a subclass or superclass of a listed view model falls to
        // the else branch and throws.
        when (modelClass) {
            // Receives the repositories and managers straight from the app, with no use case
            // layer.
            MenuViewModel::class.java ->
                MenuViewModel(restaurantRepository, menuRepository, basketRepository, configRepository, featureManager, trackingManager)
            // Needs no dependencies.
            AgeVerificationViewModel::class.java -> AgeVerificationViewModel()
            // The factory is rebuilt on every call, and get() then builds a new
            // CheckoutOverviewViewModel from its providers.
            CheckoutOverviewViewModel::class.java -> checkoutOverviewViewModelFactory().get()
            // Builds fresh validators and use cases on every call; the two save use cases share
            // checkoutDetailsRepository, and GetOrderMode reads the order mode from dataset.
            CheckoutFormDetailsViewModel::class.java -> CheckoutFormDetailsViewModel(
                IsValidFullName(), IsValidEmailAddress(), IsValidPhoneNumber(), IsValidStreetNameAndHouseNumber(), IsValidPostcode(),
                IsValidCity(), SaveDeliveryAddress(checkoutDetailsRepository), SavePersonalDetails(checkoutDetailsRepository),
                UpdateDeliveryArea(restaurantRepository, configRepository), DeliveryAreaValidationUiMapper(), GetOrderMode(dataset),
                restaurantRepository, accountRepository, checkoutDetailsRepository
            )
            // Use cases and mappers that read the current search context share dataset, the
            // recent-search use cases share recentSearchesRepository, and the feature checks share
            // featureManager.
            SearchViewModel::class.java -> SearchViewModel(
                DomainConstants(), GetRestaurantsPage(restaurantRepository, dataset), GetDishesPage(restaurantRepository, dataset),
                GetRecentSearches(recentSearchesRepository), AddRecentSearch(recentSearchesRepository), SearchRestaurantsPageUiMapper(dataset),
                DishesPageUiMapper(dataset), CommonAnalyticsInteractor(), SearchAnalyticsInteractor(trackingManager), SearchTabTrackingEnumMapper(),
                RestaurantItemTrackingMapper(), DishItemTrackingMapper(), AnalyticsSearchQueryMapper(), GetCountry(configRepository),
                GetLanguage(configRepository), GetOrderMode(dataset), ClearRecentSearches(recentSearchesRepository),
                RemoveRecentSearch(recentSearchesRepository), RecentSearchUiMapper(), GetFavorites(favoritesRepository),
                ETARangeEnabled(featureManager), IsMinimumDeliveryCostFromEnabled(featureManager), IsOmnibusEnabled(featureManager)
            )
            else -> throw IllegalArgumentException("No view model $modelClass")
        } as T
    }

    /**
     * The arguments are positional and must follow the order of the generated create method's
     * parameters. Providers of use cases and mappers build a new instance on each get(), while
     * repository and manager providers return the app's property.
     */
    private fun checkoutOverviewViewModelFactory() = with(app) {
        // Two different UpdateDeliveryArea classes appear: the imported one takes the
        // repositories, while the fully qualified one from core.checkout.overview is built with no
        // arguments.
        CheckoutOverviewViewModel_Factory.create(
            Provider { configRepository }, Provider { menuRepository }, Provider { restaurantRepository },
            Provider { GetServerTime() }, Provider { GetAvailableTimesForOrder() }, Provider { GetUnavailableProductsForBasket() },
            Provider { GetSelectedOrderTime() }, Provider { SetSelectedOrderTime() }, Provider { IsRestaurantOpen() },
            Provider { IsValidFullName() }, Provider { IsValidEmailAddress() }, Provider { IsValidPhoneNumber() },
            Provider { IsValidStreetNameAndHouseNumber() }, Provider { IsValidPostcode() }, Provider { IsValidCity() },
            Provider { IsValidPaymentMethod() }, Provider { UpdateDeliveryArea(restaurantRepository, configRepository) },
            Provider { SavePersonalDetails(checkoutDetailsRepository) }, Provider { SaveDeliveryAddress(checkoutDetailsRepository) },
            Provider { GetCheckoutFormDescription() }, Provider { GetOrderMode(dataset) }, Provider { GetOrderFlow() },
            Provider { SetOrderMode() }, Provider { PrefillCheckoutPage() }, Provider { GetBasket(basketRepository) },
            Provider { IsMinimumOrderValueReached() }, Provider { GetOrderTotal() }, Provider { GetPaymentComposition() },
            Provider { GetAllowanceReference() }, Provider { GetRecurringPaymentsStatus() }, Provider { PlaceOrder() },
            Provider { ClearNewsletterOptInCache() }, Provider { com.telvinor.android.core.checkout.overview.UpdateDeliveryArea() },
            Provider { OrderPlacementErrorUiMapper() }, Provider { ValidationErrorUiMapper() }, Provider { OrderTimeUiMapper() },
            Provider { CheckoutFormUiMapper() }, Provider { PaymentStatusUiMapper() }, Provider { DeliveryAreaValidationUiMapper() },
            Provider { AnalyticsDeliveryTypeMapper() }, Provider { AnalyticsFormErrorTypeMapper() },
            Provider { AnalyticsCheckoutCardErrorMessageMapper() }, Provider { AnalyticsPaymentMethodMapper() },
            Provider { AnalyticsTakeawayPayReferenceNumberMapper() }, Provider { featureManager }, Provider { CoroutineContextProvider() },
            Provider { analyticsTitleManager }, Provider { AnalyticsScreenNameManager() }, Provider { trackingManager }
        )
    }
}
