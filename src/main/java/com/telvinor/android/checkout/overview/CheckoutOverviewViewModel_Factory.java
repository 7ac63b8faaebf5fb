/*
 * Builds CheckoutOverviewViewModel objects for dependency injection through Dagger's Factory
 * contract. The factory keeps one javax.inject Provider for each of 49 dependencies and resolves
 * none of them until get() is called. Each get() call asks every provider for a value. It hands
 * the first 46 values to the view model constructor through newInstance. It then sets the
 * remaining three (title manager, screen-name manager, tracking manager) on the finished object
 * through BaseViewModel_MembersInjector. The static create method builds the factory, and
 * newInstance builds a view model directly from values that are already resolved.
 */
package com.telvinor.android.checkout.overview;

import com.telvinor.android.analytics.AnalyticsCheckoutCardErrorMessageMapper;
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper;
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper;
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper;
import com.telvinor.android.analytics.AnalyticsScreenNameManager;
import com.telvinor.android.analytics.AnalyticsTakeawayPayReferenceNumberMapper;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.checkout.deliveryarea.DeliveryAreaValidationUiMapper;
import com.telvinor.android.checkout.overview.uimapper.CheckoutFormUiMapper;
import com.telvinor.android.checkout.overview.uimapper.OrderPlacementErrorUiMapper;
import com.telvinor.android.checkout.overview.uimapper.OrderTimeUiMapper;
import com.telvinor.android.checkout.overview.uimapper.PaymentStatusUiMapper;
import com.telvinor.android.checkout.overview.uimapper.ValidationErrorUiMapper;
import com.telvinor.android.common.CoroutineContextProvider;
import com.telvinor.android.core.BaseViewModel_MembersInjector;
import com.telvinor.android.core.allowance.usecase.GetAllowanceReference;
import com.telvinor.android.core.cart.GetOrderTotal;
import com.telvinor.android.core.cart.IsMinimumOrderValueReached;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidCity;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidPostcode;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.IsValidStreetNameAndHouseNumber;
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.SaveDeliveryAddress;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidEmailAddress;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidFullName;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.IsValidPhoneNumber;
import com.telvinor.android.core.checkout.form.personaldetails.usecases.SavePersonalDetails;
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription;
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutPage;
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder;
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime;
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket;
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime;
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen;
import com.telvinor.android.core.deliveryarea.UpdateDeliveryArea;
import com.telvinor.android.core.payment.GetPaymentComposition;
import com.telvinor.android.core.placeorder.usecase.PlaceOrder;
import com.telvinor.android.core.time.GetServerTime;
import com.telvinor.android.optimizely.feature.FeatureManager;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.menu.MenuRepository;
import com.telvinor.android.repositories.restaurant.RestaurantRepository;
import com.telvinor.android.usecase.ClearNewsletterOptInCache;
import com.telvinor.android.usecase.GetBasket;
import com.telvinor.android.usecase.GetOrderFlow;
import com.telvinor.android.usecase.GetOrderMode;
import com.telvinor.android.usecase.GetRecurringPaymentsStatus;
import com.telvinor.android.usecase.SetOrderMode;
import com.telvinor.android.usecase.checkout.IsValidPaymentMethod;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory<CheckoutOverviewViewModel> is itself a Provider, so the injection graph can hold this
 * object and call get() whenever a view model is needed. The class stores providers rather than
 * values, so building the factory does not build any repository, use case or mapper. The work
 * happens only when get() runs.
 */
public final class CheckoutOverviewViewModel_Factory implements Factory<CheckoutOverviewViewModel> {
  /**
   * Every field is final and set once in the constructor, so a factory's set of providers never
   * changes after it is built. The field order matches the constructor, create and get argument
   * order, which keeps the three long lists easy to compare when a dependency is added.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  /**
   * The server-time and order-time providers are resolved together in get() and passed in the same
   * relative order to newInstance. Changing their position in one list requires the same change in
   * the constructor, create and newInstance.
   */
  private final Provider<GetServerTime> getServerTimeProvider;

  private final Provider<GetAvailableTimesForOrder> getAvailableTimesProvider;

  private final Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider;

  private final Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider;

  private final Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider;

  private final Provider<IsRestaurantOpen> isRestaurantOpenProvider;

  /**
   * The seven validator providers from here down to isValidPaymentMethodProvider are each resolved
   * once per get() call. A view model built by that call keeps the validator instances it
   * received.
   */
  private final Provider<IsValidFullName> isValidFullNameProvider;

  private final Provider<IsValidEmailAddress> isValidEmailAddressProvider;

  private final Provider<IsValidPhoneNumber> isValidPhoneNumberProvider;

  private final Provider<IsValidStreetNameAndHouseNumber> isValidStreetAndHouseNumberProvider;

  private final Provider<IsValidPostcode> isValidPostcodeProvider;

  private final Provider<IsValidCity> isValidCityProvider;

  private final Provider<IsValidPaymentMethod> isValidPaymentMethodProvider;

  private final Provider<UpdateDeliveryArea> updateDeliveryAreaProvider;

  private final Provider<SavePersonalDetails> savePersonalDetailsProvider;

  private final Provider<SaveDeliveryAddress> saveDeliveryAddressProvider;

  /**
   * The form-description, order-mode, order-flow and prefill providers sit between the save use
   * cases and the basket providers. That position must match newInstance's parameter list, because
   * get() passes values strictly by position.
   */
  private final Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider;

  private final Provider<GetOrderMode> getOrderModeProvider;

  private final Provider<GetOrderFlow> getOrderFlowProvider;

  private final Provider<SetOrderMode> setOrderModeProvider;

  private final Provider<PrefillCheckoutPage> prefillPageProvider;

  /**
   * The basket, order-total, payment-composition and order-placement providers are ordinary
   * constructor dependencies. Like every other provider here, they are asked for a value only
   * inside get().
   */
  private final Provider<GetBasket> getBasketProvider;

  private final Provider<IsMinimumOrderValueReached> isMinimumOrderValueReachedProvider;

  private final Provider<GetOrderTotal> getOrderTotalProvider;

  private final Provider<GetPaymentComposition> getPaymentCompositionProvider;

  private final Provider<GetAllowanceReference> getAllowanceReferenceProvider;

  private final Provider<GetRecurringPaymentsStatus> getRecurringPaymentStatusProvider;

  private final Provider<PlaceOrder> placeOrderProvider;

  private final Provider<ClearNewsletterOptInCache> clearNewsletterOptInCacheProvider;

  /**
   * Fully qualified because a different UpdateDeliveryArea type from
   * com.telvinor.android.core.deliveryarea is already imported for updateDeliveryAreaProvider. The
   * two are distinct types, so passing one where the other is expected fails to compile rather
   * than silently swapping behaviour.
   */
  private final Provider<com.telvinor.android.core.checkout.overview.UpdateDeliveryArea> updateDeliveryAreaLegacyProvider;

  /**
   * The six UI mapper providers feed constructor parameters 34 through 39. Their values go
   * straight into newInstance, and this factory keeps no reference to the resolved mappers.
   */
  private final Provider<OrderPlacementErrorUiMapper> orderPlacementErrorUiMapperProvider;

  private final Provider<ValidationErrorUiMapper> validationErrorUiMapperProvider;

  private final Provider<OrderTimeUiMapper> orderTimeUiMapperProvider;

  private final Provider<CheckoutFormUiMapper> checkoutFormUiMapperProvider;

  private final Provider<PaymentStatusUiMapper> paymentStatusUiMapperProvider;

  private final Provider<DeliveryAreaValidationUiMapper> deliveryAreaValidationUiMapperProvider;

  /**
   * The five analytics mapper providers feed constructor parameters 40 through 44. They differ
   * from the analytics and tracking managers further down, which are not constructor arguments.
   */
  private final Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider;

  private final Provider<AnalyticsFormErrorTypeMapper> analyticsFormErrorTypeMapperProvider;

  private final Provider<AnalyticsCheckoutCardErrorMessageMapper> analyticsCardErrorMapperProvider;

  private final Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider;

  private final Provider<AnalyticsTakeawayPayReferenceNumberMapper> analyticsTakeawayPayReferenceMapperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The last constructor argument comes from dispatchersProvider. Anything declared after this
   * field is applied only after the view model has been created.
   */
  private final Provider<CoroutineContextProvider> dispatchersProvider;

  /**
   * This provider and the two after it are not passed to the constructor. get() sets their values
   * on the new instance through BaseViewModel_MembersInjector, so the view model constructor
   * cannot rely on them being present.
   */
  private final Provider<AnalyticsTitleManager> analyticsTitleManagerProvider;

  private final Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores all 49 providers as given and calls none of them, so constructing the factory has no
   * side effects on the dependency graph. No argument is checked for null. A null provider
   * surfaces only later, as a NullPointerException when get() calls it. Every parameter has a
   * different generic type, including the two distinct UpdateDeliveryArea types, so passing
   * arguments in the wrong order fails to compile.
   */
  public CheckoutOverviewViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<GetAvailableTimesForOrder> getAvailableTimesProvider,
      Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider,
      Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider,
      Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<IsValidFullName> isValidFullNameProvider,
      Provider<IsValidEmailAddress> isValidEmailAddressProvider,
      Provider<IsValidPhoneNumber> isValidPhoneNumberProvider,
      Provider<IsValidStreetNameAndHouseNumber> isValidStreetAndHouseNumberProvider,
      Provider<IsValidPostcode> isValidPostcodeProvider, Provider<IsValidCity> isValidCityProvider,
      Provider<IsValidPaymentMethod> isValidPaymentMethodProvider,
      Provider<UpdateDeliveryArea> updateDeliveryAreaProvider,
      Provider<SavePersonalDetails> savePersonalDetailsProvider,
      Provider<SaveDeliveryAddress> saveDeliveryAddressProvider,
      Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<SetOrderMode> setOrderModeProvider, Provider<PrefillCheckoutPage> prefillPageProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<IsMinimumOrderValueReached> isMinimumOrderValueReachedProvider,
      Provider<GetOrderTotal> getOrderTotalProvider,
      Provider<GetPaymentComposition> getPaymentCompositionProvider,
      Provider<GetAllowanceReference> getAllowanceReferenceProvider,
      Provider<GetRecurringPaymentsStatus> getRecurringPaymentStatusProvider,
      Provider<PlaceOrder> placeOrderProvider,
      Provider<ClearNewsletterOptInCache> clearNewsletterOptInCacheProvider,
      Provider<com.telvinor.android.core.checkout.overview.UpdateDeliveryArea> updateDeliveryAreaLegacyProvider,
      Provider<OrderPlacementErrorUiMapper> orderPlacementErrorUiMapperProvider,
      Provider<ValidationErrorUiMapper> validationErrorUiMapperProvider,
      Provider<OrderTimeUiMapper> orderTimeUiMapperProvider,
      Provider<CheckoutFormUiMapper> checkoutFormUiMapperProvider,
      Provider<PaymentStatusUiMapper> paymentStatusUiMapperProvider,
      Provider<DeliveryAreaValidationUiMapper> deliveryAreaValidationUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsFormErrorTypeMapper> analyticsFormErrorTypeMapperProvider,
      Provider<AnalyticsCheckoutCardErrorMessageMapper> analyticsCardErrorMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTakeawayPayReferenceNumberMapper> analyticsTakeawayPayReferenceMapperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // The plain assignments keep the same order as the parameter list, which keeps each field easy
    // to match with its argument.
    this.configRepositoryProvider = configRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.getServerTimeProvider = getServerTimeProvider;
    this.getAvailableTimesProvider = getAvailableTimesProvider;
    this.getUnavailableProductsForBasketProvider = getUnavailableProductsForBasketProvider;
    this.getSelectedOrderTimeProvider = getSelectedOrderTimeProvider;
    this.setSelectedOrderTimeProvider = setSelectedOrderTimeProvider;
    this.isRestaurantOpenProvider = isRestaurantOpenProvider;
    this.isValidFullNameProvider = isValidFullNameProvider;
    this.isValidEmailAddressProvider = isValidEmailAddressProvider;
    this.isValidPhoneNumberProvider = isValidPhoneNumberProvider;
    this.isValidStreetAndHouseNumberProvider = isValidStreetAndHouseNumberProvider;
    this.isValidPostcodeProvider = isValidPostcodeProvider;
    this.isValidCityProvider = isValidCityProvider;
    this.isValidPaymentMethodProvider = isValidPaymentMethodProvider;
    this.updateDeliveryAreaProvider = updateDeliveryAreaProvider;
    this.savePersonalDetailsProvider = savePersonalDetailsProvider;
    this.saveDeliveryAddressProvider = saveDeliveryAddressProvider;
    this.getCheckoutFormDescriptionProvider = getCheckoutFormDescriptionProvider;
    this.getOrderModeProvider = getOrderModeProvider;
    this.getOrderFlowProvider = getOrderFlowProvider;
    this.setOrderModeProvider = setOrderModeProvider;
    this.prefillPageProvider = prefillPageProvider;
    this.getBasketProvider = getBasketProvider;
    this.isMinimumOrderValueReachedProvider = isMinimumOrderValueReachedProvider;
    this.getOrderTotalProvider = getOrderTotalProvider;
    this.getPaymentCompositionProvider = getPaymentCompositionProvider;
    this.getAllowanceReferenceProvider = getAllowanceReferenceProvider;
    this.getRecurringPaymentStatusProvider = getRecurringPaymentStatusProvider;
    this.placeOrderProvider = placeOrderProvider;
    this.clearNewsletterOptInCacheProvider = clearNewsletterOptInCacheProvider;
    this.updateDeliveryAreaLegacyProvider = updateDeliveryAreaLegacyProvider;
    this.orderPlacementErrorUiMapperProvider = orderPlacementErrorUiMapperProvider;
    this.validationErrorUiMapperProvider = validationErrorUiMapperProvider;
    this.orderTimeUiMapperProvider = orderTimeUiMapperProvider;
    this.checkoutFormUiMapperProvider = checkoutFormUiMapperProvider;
    this.paymentStatusUiMapperProvider = paymentStatusUiMapperProvider;
    this.deliveryAreaValidationUiMapperProvider = deliveryAreaValidationUiMapperProvider;
    this.analyticsDeliveryTypeMapperProvider = analyticsDeliveryTypeMapperProvider;
    this.analyticsFormErrorTypeMapperProvider = analyticsFormErrorTypeMapperProvider;
    this.analyticsCardErrorMapperProvider = analyticsCardErrorMapperProvider;
    this.analyticsPaymentMethodMapperProvider = analyticsPaymentMethodMapperProvider;
    this.analyticsTakeawayPayReferenceMapperProvider = analyticsTakeawayPayReferenceMapperProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTitleManagerProvider = analyticsTitleManagerProvider;
    this.analyticsScreenNameManagerProvider = analyticsScreenNameManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public CheckoutOverviewViewModel get() {
    // Java evaluates method arguments left to right, so the providers are queried in the listed
    // order, from configRepositoryProvider through dispatchersProvider. If any provider throws,
    // the providers after it are not asked, no view model is created, and the exception propagates
    // out of get(). The three member-injected providers are not touched at that point.
    CheckoutOverviewViewModel instance = newInstance(configRepositoryProvider.get(), menuRepositoryProvider.get(), restaurantRepositoryProvider.get(), getServerTimeProvider.get(), getAvailableTimesProvider.get(), getUnavailableProductsForBasketProvider.get(), getSelectedOrderTimeProvider.get(), setSelectedOrderTimeProvider.get(), isRestaurantOpenProvider.get(), isValidFullNameProvider.get(), isValidEmailAddressProvider.get(), isValidPhoneNumberProvider.get(), isValidStreetAndHouseNumberProvider.get(), isValidPostcodeProvider.get(), isValidCityProvider.get(), isValidPaymentMethodProvider.get(), updateDeliveryAreaProvider.get(), savePersonalDetailsProvider.get(), saveDeliveryAddressProvider.get(), getCheckoutFormDescriptionProvider.get(), getOrderModeProvider.get(), getOrderFlowProvider.get(), setOrderModeProvider.get(), prefillPageProvider.get(), getBasketProvider.get(), isMinimumOrderValueReachedProvider.get(), getOrderTotalProvider.get(), getPaymentCompositionProvider.get(), getAllowanceReferenceProvider.get(), getRecurringPaymentStatusProvider.get(), placeOrderProvider.get(), clearNewsletterOptInCacheProvider.get(), updateDeliveryAreaLegacyProvider.get(), orderPlacementErrorUiMapperProvider.get(), validationErrorUiMapperProvider.get(), orderTimeUiMapperProvider.get(), checkoutFormUiMapperProvider.get(), paymentStatusUiMapperProvider.get(), deliveryAreaValidationUiMapperProvider.get(), analyticsDeliveryTypeMapperProvider.get(), analyticsFormErrorTypeMapperProvider.get(), analyticsCardErrorMapperProvider.get(), analyticsPaymentMethodMapperProvider.get(), analyticsTakeawayPayReferenceMapperProvider.get(), featureManagerProvider.get(), dispatchersProvider.get());
    // Member injection runs only after the constructor has returned, so these values are not
    // visible to code running inside the view model constructor. The three injector calls each ask
    // their provider for a value at this point, after the object already exists. If one of them
    // throws, the partly injected instance is dropped and never returned.
    BaseViewModel_MembersInjector.injectAnalyticsTitleManager(instance, analyticsTitleManagerProvider.get());
    BaseViewModel_MembersInjector.injectAnalyticsScreenNameManager(instance, analyticsScreenNameManagerProvider.get());
    // The tracking manager is injected last, so it is set only after both the title manager and
    // the screen-name manager have been assigned on the same instance.
    BaseViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    // The returned object is new on every call, because newInstance always uses the new operator.
    // The factory does not cache it, so any reuse has to come from scoping outside this class.
    return instance;
  }

  /**
   * Static entry point that forwards its 49 providers unchanged to the constructor, in the same
   * order. Like the constructor, it resolves nothing, so calling create is cheap and leaves every
   * dependency untouched until get() is invoked on the returned factory.
   */
  public static CheckoutOverviewViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<GetServerTime> getServerTimeProvider,
      Provider<GetAvailableTimesForOrder> getAvailableTimesProvider,
      Provider<GetUnavailableProductsForBasket> getUnavailableProductsForBasketProvider,
      Provider<GetSelectedOrderTime> getSelectedOrderTimeProvider,
      Provider<SetSelectedOrderTime> setSelectedOrderTimeProvider,
      Provider<IsRestaurantOpen> isRestaurantOpenProvider,
      Provider<IsValidFullName> isValidFullNameProvider,
      Provider<IsValidEmailAddress> isValidEmailAddressProvider,
      Provider<IsValidPhoneNumber> isValidPhoneNumberProvider,
      Provider<IsValidStreetNameAndHouseNumber> isValidStreetAndHouseNumberProvider,
      Provider<IsValidPostcode> isValidPostcodeProvider, Provider<IsValidCity> isValidCityProvider,
      Provider<IsValidPaymentMethod> isValidPaymentMethodProvider,
      Provider<UpdateDeliveryArea> updateDeliveryAreaProvider,
      Provider<SavePersonalDetails> savePersonalDetailsProvider,
      Provider<SaveDeliveryAddress> saveDeliveryAddressProvider,
      Provider<GetCheckoutFormDescription> getCheckoutFormDescriptionProvider,
      Provider<GetOrderMode> getOrderModeProvider, Provider<GetOrderFlow> getOrderFlowProvider,
      Provider<SetOrderMode> setOrderModeProvider, Provider<PrefillCheckoutPage> prefillPageProvider,
      Provider<GetBasket> getBasketProvider,
      Provider<IsMinimumOrderValueReached> isMinimumOrderValueReachedProvider,
      Provider<GetOrderTotal> getOrderTotalProvider,
      Provider<GetPaymentComposition> getPaymentCompositionProvider,
      Provider<GetAllowanceReference> getAllowanceReferenceProvider,
      Provider<GetRecurringPaymentsStatus> getRecurringPaymentStatusProvider,
      Provider<PlaceOrder> placeOrderProvider,
      Provider<ClearNewsletterOptInCache> clearNewsletterOptInCacheProvider,
      Provider<com.telvinor.android.core.checkout.overview.UpdateDeliveryArea> updateDeliveryAreaLegacyProvider,
      Provider<OrderPlacementErrorUiMapper> orderPlacementErrorUiMapperProvider,
      Provider<ValidationErrorUiMapper> validationErrorUiMapperProvider,
      Provider<OrderTimeUiMapper> orderTimeUiMapperProvider,
      Provider<CheckoutFormUiMapper> checkoutFormUiMapperProvider,
      Provider<PaymentStatusUiMapper> paymentStatusUiMapperProvider,
      Provider<DeliveryAreaValidationUiMapper> deliveryAreaValidationUiMapperProvider,
      Provider<AnalyticsDeliveryTypeMapper> analyticsDeliveryTypeMapperProvider,
      Provider<AnalyticsFormErrorTypeMapper> analyticsFormErrorTypeMapperProvider,
      Provider<AnalyticsCheckoutCardErrorMessageMapper> analyticsCardErrorMapperProvider,
      Provider<AnalyticsPaymentMethodMapper> analyticsPaymentMethodMapperProvider,
      Provider<AnalyticsTakeawayPayReferenceNumberMapper> analyticsTakeawayPayReferenceMapperProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CoroutineContextProvider> dispatchersProvider,
      Provider<AnalyticsTitleManager> analyticsTitleManagerProvider,
      Provider<AnalyticsScreenNameManager> analyticsScreenNameManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // Arguments are passed by position, in the same order as the fields and constructor
    // parameters. Because every provider type differs from every other, a misplaced argument is
    // rejected at compile time rather than wiring the wrong dependency.
    return new CheckoutOverviewViewModel_Factory(configRepositoryProvider, menuRepositoryProvider, restaurantRepositoryProvider, getServerTimeProvider, getAvailableTimesProvider, getUnavailableProductsForBasketProvider, getSelectedOrderTimeProvider, setSelectedOrderTimeProvider, isRestaurantOpenProvider, isValidFullNameProvider, isValidEmailAddressProvider, isValidPhoneNumberProvider, isValidStreetAndHouseNumberProvider, isValidPostcodeProvider, isValidCityProvider, isValidPaymentMethodProvider, updateDeliveryAreaProvider, savePersonalDetailsProvider, saveDeliveryAddressProvider, getCheckoutFormDescriptionProvider, getOrderModeProvider, getOrderFlowProvider, setOrderModeProvider, prefillPageProvider, getBasketProvider, isMinimumOrderValueReachedProvider, getOrderTotalProvider, getPaymentCompositionProvider, getAllowanceReferenceProvider, getRecurringPaymentStatusProvider, placeOrderProvider, clearNewsletterOptInCacheProvider, updateDeliveryAreaLegacyProvider, orderPlacementErrorUiMapperProvider, validationErrorUiMapperProvider, orderTimeUiMapperProvider, checkoutFormUiMapperProvider, paymentStatusUiMapperProvider, deliveryAreaValidationUiMapperProvider, analyticsDeliveryTypeMapperProvider, analyticsFormErrorTypeMapperProvider, analyticsCardErrorMapperProvider, analyticsPaymentMethodMapperProvider, analyticsTakeawayPayReferenceMapperProvider, featureManagerProvider, dispatchersProvider, analyticsTitleManagerProvider, analyticsScreenNameManagerProvider, trackingManagerProvider);
  }

  /**
   * Builds a view model from 46 values that are already resolved, with no providers involved.
   * Callers that use it directly get only constructor injection: the title manager, screen-name
   * manager and tracking manager that get() adds afterwards are not set here. Parameters are
   * passed through in their declared order, and none is checked for null.
   */
  public static CheckoutOverviewViewModel newInstance(ConfigRepository configRepository,
      MenuRepository menuRepository, RestaurantRepository restaurantRepository,
      GetServerTime getServerTime, GetAvailableTimesForOrder getAvailableTimes,
      GetUnavailableProductsForBasket getUnavailableProductsForBasket,
      GetSelectedOrderTime getSelectedOrderTime, SetSelectedOrderTime setSelectedOrderTime,
      IsRestaurantOpen isRestaurantOpen, IsValidFullName isValidFullName,
      IsValidEmailAddress isValidEmailAddress, IsValidPhoneNumber isValidPhoneNumber,
      IsValidStreetNameAndHouseNumber isValidStreetAndHouseNumber, IsValidPostcode isValidPostcode,
      IsValidCity isValidCity, IsValidPaymentMethod isValidPaymentMethod,
      UpdateDeliveryArea updateDeliveryArea, SavePersonalDetails savePersonalDetails,
      SaveDeliveryAddress saveDeliveryAddress,
      GetCheckoutFormDescription getCheckoutFormDescription, GetOrderMode getOrderMode,
      GetOrderFlow getOrderFlow, SetOrderMode setOrderMode, PrefillCheckoutPage prefillPage,
      GetBasket getBasket, IsMinimumOrderValueReached isMinimumOrderValueReached,
      GetOrderTotal getOrderTotal, GetPaymentComposition getPaymentComposition,
      GetAllowanceReference getAllowanceReference,
      GetRecurringPaymentsStatus getRecurringPaymentStatus, PlaceOrder placeOrder,
      ClearNewsletterOptInCache clearNewsletterOptInCache,
      com.telvinor.android.core.checkout.overview.UpdateDeliveryArea updateDeliveryAreaLegacy,
      OrderPlacementErrorUiMapper orderPlacementErrorUiMapper,
      ValidationErrorUiMapper validationErrorUiMapper, OrderTimeUiMapper orderTimeUiMapper,
      CheckoutFormUiMapper checkoutFormUiMapper, PaymentStatusUiMapper paymentStatusUiMapper,
      DeliveryAreaValidationUiMapper deliveryAreaValidationUiMapper,
      AnalyticsDeliveryTypeMapper analyticsDeliveryTypeMapper,
      AnalyticsFormErrorTypeMapper analyticsFormErrorTypeMapper,
      AnalyticsCheckoutCardErrorMessageMapper analyticsCardErrorMapper,
      AnalyticsPaymentMethodMapper analyticsPaymentMethodMapper,
      AnalyticsTakeawayPayReferenceNumberMapper analyticsTakeawayPayReferenceMapper,
      FeatureManager featureManager, CoroutineContextProvider dispatchers) {
    // Passes each value to the CheckoutOverviewViewModel constructor in the same position it
    // arrived in. A new instance is created on every call, and the method keeps no reference to it
    // after returning.
    return new CheckoutOverviewViewModel(configRepository, menuRepository, restaurantRepository, getServerTime, getAvailableTimes, getUnavailableProductsForBasket, getSelectedOrderTime, setSelectedOrderTime, isRestaurantOpen, isValidFullName, isValidEmailAddress, isValidPhoneNumber, isValidStreetAndHouseNumber, isValidPostcode, isValidCity, isValidPaymentMethod, updateDeliveryArea, savePersonalDetails, saveDeliveryAddress, getCheckoutFormDescription, getOrderMode, getOrderFlow, setOrderMode, prefillPage, getBasket, isMinimumOrderValueReached, getOrderTotal, getPaymentComposition, getAllowanceReference, getRecurringPaymentStatus, placeOrder, clearNewsletterOptInCache, updateDeliveryAreaLegacy, orderPlacementErrorUiMapper, validationErrorUiMapper, orderTimeUiMapper, checkoutFormUiMapper, paymentStatusUiMapper, deliveryAreaValidationUiMapper, analyticsDeliveryTypeMapper, analyticsFormErrorTypeMapper, analyticsCardErrorMapper, analyticsPaymentMethodMapper, analyticsTakeawayPayReferenceMapper, featureManager, dispatchers);
  }
}
