/*
 * Hosts a restaurant's menu page: the MenuCardContent fragment draws it, and this activity feeds
 * it data from MenuViewModel. The activity also gives the fragment access to favorites,
 * accessibility, the restaurant sheet, checkout and window insets. onCreate first adds or reuses
 * the fragment, then observes the view model, and only then starts the load for the restaurant id
 * from the intent. Back presses go to the fragment first.
 */
package com.telvinor.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowInsets
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.content.MenuCardContent
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment
import com.telvinor.android.checkout.CheckoutActivity
import com.telvinor.android.common.TextProvider
import com.telvinor.android.menu.MenuViewModel
import com.telvinor.android.repositories.restaurant.model.PartnerType
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.ui.dialog.TakeawayListPickerDialog

/** The menu page of a restaurant: hosts MenuCardContent and hands it the loaded menu. */
class MenuCardActivity : AppCompatActivity(), TakeawayListPickerDialog.OnDialogItemClickedListener {

    private val app get() = application as TakeawayApplication
    /**
     * Filled by setWindowInsetListener and never cleared, so each entry runs on every insets
     * dispatch for the activity's whole life.
     */
    private val insetListeners = mutableListOf<(WindowInsets) -> Unit>()
    private lateinit var content: MenuCardContent

    /**
     * valueOf throws IllegalArgumentException for a name that is not in PartnerType; a missing
     * extra gives null, and isGroceryStore is then false.
     */
    val partnerType: PartnerType? get() = intent.getStringExtra(EXTRA_PARTNER_TYPE)?.let(PartnerType::valueOf)
    val isGroceryStore get() = partnerType == PartnerType.GROCERY_STORE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_card)
        // Listeners see the insets first; the decor view then handles them as it would without a
        // listener, and its result is returned.
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            insetListeners.forEach { it(insets) }
            view.onApplyWindowInsets(insets)
        }
        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than added twice. A new fragment takes all intent extras as arguments, and commitNow
        // adds it at once instead of on a later frame.
        content = supportFragmentManager.findFragmentById(R.id.menuCardContainer) as MenuCardContent?
            ?: MenuCardContent().also {
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().add(R.id.menuCardContainer, it).commitNow()
            }
        val viewModel = ViewModelProvider(this, app.viewModelFactory).get(MenuViewModel::class.java)
        // Only states that carry data reach the fragment; other states are ignored here.
        viewModel.menuPageData.observe(this) { state ->
            state.data?.let { data ->
                content.setProducts(data)
                // Category names are passed in menu order, copied into an ArrayList.
                content.setSortedCategoryNames(ArrayList(data.menu.categories.map { it.name }))
            }
        }
        // The restaurant id extra is required, and !! throws if it is missing; starterIntent
        // always sets it.
        viewModel.load(intent.getStringExtra(EXTRA_RESTAURANT_ID)!!)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A true from the fragment consumes the press; only false falls through to the default
        // behaviour, which finishes the activity.
        if (!content.onBackPressed()) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** Every listener given here hears each window inset change. */
    fun setWindowInsetListener(listener: (WindowInsets) -> Unit) {
        insetListeners += listener
    }

    fun isAccessibilityEnabled() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

    /**
     * Checks against the repository's current ids, read again on each call.
     */
    fun isFavoriteRestaurant(restaurantId: String) = restaurantId in app.favoritesRepository.getFavoriteIds()

    fun toggleFavorite(restaurant: Restaurant) = app.favoritesRepository.toggle(restaurant.id)

    fun openRestaurantBottomSheetFragment(page: Int) =
        RestaurantBottomSheetFragment.newInstance(page).show(supportFragmentManager, RestaurantBottomSheetFragment::class.java.name)

    /** Opens the checkout of this restaurant's basket. */
    fun showBasket(@Suppress("UNUSED_PARAMETER") animate: Boolean) =
        startActivity(CheckoutActivity.starterIntent(this, intent.getStringExtra(EXTRA_RESTAURANT_ID)!!))

    /** The text whose page, section and key are named by the three string resources. */
    fun getString(@StringRes page: Int, @StringRes section: Int, @StringRes key: Int) = TextProvider.get(this, page, section, key)

    /**
     * Side-dish choices from the list picker dialog go straight to the fragment, with the option
     * index and the dialog type.
     */
    override fun onDialogListItemClicked(optionIndex: Int, dialogType: Int) = content.onSideDishSelected(optionIndex, dialogType)

    /**
     * starterIntent halves the rating, so 9.0 is passed as 4.5, the same halved value that
     * RestaurantAdapter shows.
     */
    companion object {
        const val EXTRA_RESTAURANT_ID = "restaurant_id"
        private const val EXTRA_PARTNER_TYPE = "partner_type"

        /** Opens the menu of the restaurant with the extras its page reads. */
        fun starterIntent(context: Context, restaurant: Restaurant): Intent = Intent(context, MenuCardActivity::class.java)
            .putExtra(EXTRA_RESTAURANT_ID, restaurant.id)
            .putExtra("restaurant_name", restaurant.name)
            .putExtra("restaurant_rating", restaurant.rating / 2)
            .putExtra("restaurant_rating_count", restaurant.ratingCount)
            .putExtra("restaurant_logo_url", restaurant.logoImageUrl)
            .putExtra(EXTRA_PARTNER_TYPE, restaurant.partnerType.name)
    }
}
