/*
 * Holds the menu screen's state for one restaurant. load fetches the restaurant and menu and
 * publishes them as menuPageData, and every basket change republishes the basket button's texts.
 * addToBasket checks, in order, that the restaurant is open, that age consent is given where it is
 * needed and that the item limit isn't passed. Only then does it add, track and post Success; each
 * failed check posts its own result instead. The restaurant for these checks comes from the
 * published page data, so before load finishes an add posts nothing.
 */
package com.telvinor.android.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvinor.android.ageverification.AgeConsentUiModel
import com.telvinor.android.analytics.AnalyticsTriggerType
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.menu.uimodel.BasketButtonUiModel
import com.telvinor.android.menu.uimodel.MenuPageData
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.model.Impressum
import com.telvinor.android.repositories.menu.model.products.ProductGroup
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.model.PartnerType
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.uimodel.UiState
import kotlinx.coroutines.launch

class MenuViewModel(
    private val restaurantRepository: RestaurantRepository,
    private val menuRepository: MenuRepository,
    private val basketRepository: BasketRepository,
    private val configRepository: ConfigRepository,
    private val featureManager: FeatureManager,
    private val trackingManager: TrackingManager
) : ViewModel() {

    /**
     * Outcomes of addToBasket. Each carries the text or data the screen needs to react.
     */
    sealed class AddProductToBasketResult {
        data class Success(val accessibilityMessage: String) : AddProductToBasketResult()
        data class RestaurantClosed(val message: String) : AddProductToBasketResult()
        data class ConsentRequired(val uiModel: AgeConsentUiModel) : AddProductToBasketResult()
        data class ItemLimitReached(val count: Int) : AddProductToBasketResult()
    }

    private val _menuPageData = MutableLiveData<UiState<MenuPageData>>(UiState.Loading)
    val menuPageData: LiveData<UiState<MenuPageData>> = _menuPageData
    private val _basketButtonUiModel = MutableLiveData<BasketButtonUiModel>()
    val basketButtonUiModel: LiveData<BasketButtonUiModel> = _basketButtonUiModel
    private val _addProductToBasketResult = MutableLiveData<AddProductToBasketResult>()
    val addProductToBasketResult: LiveData<AddProductToBasketResult> = _addProductToBasketResult

    var selectedDishId: String? = null
    /**
     * Starts empty, so the first load with any non-empty id proceeds. It also keys every basket
     * read and write.
     */
    private var restaurantId = ""
    /**
     * Null whenever the published state holds no data.
     */
    private val restaurant: Restaurant? get() = _menuPageData.value?.data?.restaurant

    val remoteGroceryItemDetailEnabled get() = featureManager.isEnabled(FeatureManager.GROCERY_ITEM_DETAIL)

    /** Loads the restaurant's page once; a recreated screen gets what is already loaded. */
    fun load(restaurantId: String) {
        // A call with the same id as the last one returns without fetching again.
        if (restaurantId == this.restaurantId) return
        this.restaurantId = restaurantId
        // The restaurant and then the menu are fetched one after the other in viewModelScope.
        viewModelScope.launch {
            val restaurant = restaurantRepository.getRestaurant(restaurantId)
            val menu = menuRepository.getMenu(restaurantId)
            val impressum = Impressum(restaurant.name, restaurant.colophon, restaurant.traderDeclaration)
                .takeIf { restaurant.traderDeclaration.isNotEmpty() }
            _menuPageData.value = UiState.Success(
                MenuPageData(restaurant, menu, featureManager.isEnabled(FeatureManager.ALWAYS_SHOW_PRODUCT_INFO_BUTTON), impressum)
            )
            // Refreshes the button once loaded, so a basket that already held items shows its
            // count.
            updateBasketButton()
        }
    }

    /**
     * Gives the image only when the loaded restaurant has the asked id, so another restaurant's
     * image isn't returned.
     */
    fun getCachedHeaderImageUrl(restaurantId: String?) = restaurant?.takeIf { it.id == restaurantId }?.headerImageUrl

    fun getBasket() = basketRepository.getBasket(restaurantId)

    @JvmOverloads
    fun addToBasket(product: ProductGroup, quantity: Int, triggerType: AnalyticsTriggerType, consentGiven: Boolean = false) {
        // With no restaurant loaded the call ends and no result is posted.
        val restaurant = restaurant ?: return
        val limit = product.itemLimit
        _addProductToBasketResult.value = when {
            !restaurant.isOpen -> AddProductToBasketResult.RestaurantClosed(
                TextProvider.get("menu", "menu", "restaurant_closed").replace("\$restaurant", restaurant.name)
            )
            // consentGiven true skips this check. The model holds the product and quantity, which
            // a repeat call needs.
            product.isAgeRestricted && !consentGiven -> AddProductToBasketResult.ConsentRequired(AgeConsentUiModel(product, quantity))
            // The quantity already in the basket counts toward the limit. With a limit of 3 and 2
            // in the basket, adding 2 makes 4 > 3 and is refused, while adding 1 makes 3 and is
            // allowed.
            limit != null && getBasket().quantityOf(product.id) + quantity > limit -> AddProductToBasketResult.ItemLimitReached(limit)
            else -> {
                // The add comes before the button refresh, so the button reads the new basket.
                basketRepository.add(restaurantId, product, quantity)
                trackingManager.track("add_to_basket", product.id, quantity, triggerType)
                updateBasketButton()
                AddProductToBasketResult.Success(
                    TextProvider.get("accessibility", "basket", "product_added").replace("\$product", product.name)
                )
            }
        }
    }

    fun removeProduct(product: ProductGroup) {
        // Takes one unit off, then refreshes the button.
        basketRepository.removeOne(restaurantId, product.id)
        updateBasketButton()
    }

    fun onBasketVisibilityChanged(isBasketEmpty: Boolean) = trackingManager.track("basket_visibility", isBasketEmpty)

    fun trackProductDetail(dishId: String, hasImage: Boolean, hasDescription: Boolean, inStock: Boolean) =
        trackingManager.track("product_detail", dishId, hasImage, hasDescription, inStock)

    fun trackProductDetail(product: ProductGroup) = trackingManager.track("product_detail", product.id)

    fun trackHasScrolledMenu(scrolled: Int, total: Int, partnerType: PartnerType) =
        trackingManager.track("menu_scrolled", scrolled, total, partnerType)

    /**
     * False when no restaurant is loaded, because a null isOpen is not equal to false.
     */
    fun isPartnerClosed() = restaurant?.isOpen == false

    fun shouldShowGroceriesItemOverviewChanges() = featureManager.isEnabled(FeatureManager.GROCERIES_ITEM_OVERVIEW)

    private fun updateBasketButton() {
        val basket = getBasket()
        // The total is formatted for the configured country and language.
        val total = basket.total.asCurrencyString(configRepository.getCountry(), configRepository.getCurrentLanguage())
        // The count and total fill the "$count" and "$total" placeholders of the visible text and
        // the accessibility text.
        _basketButtonUiModel.value = BasketButtonUiModel(
            basket.itemCount,
            TextProvider.get("menu", "basket", "button").replace("\$total", total),
            TextProvider.get("accessibility", "basket", "button").replace("\$count", basket.itemCount.toString())
                .replace("\$total", total)
        )
    }
}
