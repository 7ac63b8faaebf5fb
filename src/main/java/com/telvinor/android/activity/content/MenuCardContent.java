/*
 * Shows one partner's menu card, for either a restaurant or a grocery store. It builds the header
 * (name, rating, logo, header image, favourite state, toolbar fades), shows a skeleton list until
 * setProducts swaps in the real product adapter, and keeps the horizontal category bar in step
 * with the vertical product list. It also hosts the child fragments for search,
 * additives/allergens, grocery item details and age verification. The menu view model drives
 * basket button animations and add-to-basket outcomes through LiveData observers. initLayout must
 * run before onViewCreated and setProducts, because both rely on the binding, the view model and
 * the product adapter it creates.
 */
package com.telvinor.android.activity.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.LegalInfoActivity;
import com.telvinor.android.activity.MenuCardActivity;
import com.telvinor.android.activity.content.aboutrestaurant.RestaurantBottomSheetFragment;
import com.telvinor.android.activity.content.menu.search.MenucardSearchFragment;
import com.telvinor.android.activity.foodinformation.AdditivesAllergensFragmentImpl;
import com.telvinor.android.activity.foodinformation.GroceryItemDetailsFragmentImpl;
import com.telvinor.android.activity.fragment.AgeVerificationFragmentImpl;
import com.telvinor.android.additivesallergens.AdditivesAllergensFragment;
import com.telvinor.android.ageverification.AgeVerificationFragment;
import com.telvinor.android.ageverification.AgeVerificationViewModel;
import com.telvinor.android.analytics.AnalyticsTitleManager;
import com.telvinor.android.analytics.AnalyticsTriggerType;
import com.telvinor.android.analytics.TrackingManager;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.common.logs.TakeawayLog;
import com.telvinor.android.databinding.MenuCardContentBinding;
import com.telvinor.android.deprecateddata.AdditivesAllergensProvider;
import com.telvinor.android.deprecateddata.MenuViewType;
import com.telvinor.android.domain.ordermode.OrderMode;
import com.telvinor.android.menu.GroceryItemDetailsFragment;
import com.telvinor.android.menu.MenuViewModel;
import com.telvinor.android.menu.adapter.BaseProductAdapter;
import com.telvinor.android.menu.adapter.GroceryProductAdapter;
import com.telvinor.android.menu.adapter.RestaurantProductAdapter;
import com.telvinor.android.menu.uimodel.BasketButtonUiModel;
import com.telvinor.android.menu.uimodel.MenuPageData;
import com.telvinor.android.menu.uimodel.ProductState;
import com.telvinor.android.menu.utils.GroceryGridLayoutManager;
import com.telvinor.android.repositories.enums.LegalInfoType;
import com.telvinor.android.repositories.menu.model.products.Addition;
import com.telvinor.android.repositories.menu.model.products.ProductGroup;
import com.telvinor.android.repositories.menu.model.products.ProductSize;
import com.telvinor.android.repositories.restaurant.model.Restaurant;
import com.telvinor.android.repositories.time.ServerTimeRepository;
import com.telvinor.android.ui.activity.ActivityKt;
import com.telvinor.android.ui.adapter.MultiColumnSkeletonAdapter;
import com.telvinor.android.ui.adapter.SkeletonAdapter;
import com.telvinor.android.ui.animation.recyclerview.adapter.SlideInBottomAnimationAdapter;
import com.telvinor.android.ui.behavior.TakeawayBottomSheetBehaviour;
import com.telvinor.android.ui.util.LockableLayoutManager;
import com.telvinor.android.ui.widget.ViewExtensionsKt;
import com.telvinor.android.uimodel.UiState;
import com.telvinor.android.util.GlideApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;

/**
 * Screen content bound to MenuCardActivity, which it reads through the inherited activity field
 * for intent extras, favourites, accessibility state and the basket. The activity view models it
 * obtains are shared with other screens of the same activity.
 */
public class MenuCardContent extends TakeawayContent<MenuCardActivity> {

    /**
     * Tag for the additives/allergens child fragment. The same value is used to find an instance
     * that survived recreation and to attach it in onViewCreated, so both uses must stay in sync
     * or a second instance appears.
     */
    private static final String AA_TAG = "AdditivesAllergens";
    private static final long DELAY_ADD_TO_BASKET_AFTER_CONSENT = 400L; // delay before adding the product once consent is confirmed
    @Inject
    protected TrackingManager trackingManager;
    @Inject
    protected AnalyticsTitleManager analyticsTitleManager;
    @Inject
    ServerTimeRepository serverTimeRepository;
    @Inject
    protected ViewModelProvider.Factory factory;
    private MenuViewModel viewModel;
    /**
     * The basket button's hidden translation, equal to the button height in pixels.
     * isBasketButtonVisible treats any translation below this value as shown, so the close
     * animation must return to exactly this offset.
     */
    private float basketButtonDefaultTranslationY;
    private MenuCardContentBinding binding;
    /**
     * Top system inset from the activity's inset listener in onActivityCreated. The app bar offset
     * listener reads it to fade toolbar items, and it stays 0 until the first insets arrive.
     */
    private int windowInsetTop = 0;
    /**
     * Vertical scroll sum used only to set the app bar elevation. It resets to 0 whenever the
     * product list can no longer scroll up.
     */
    private float scrollY = 0;
    private AdditivesAllergensFragment additivesAllergensFragment;
    private TakeawayBottomSheetBehaviour<View> additivesAllergensBottomSheet;
    private GroceryItemDetailsFragment groceryItemDetailsFragment;
    private TakeawayBottomSheetBehaviour<View> groceryItemDetailsBottomSheet;
    private AgeVerificationFragment ageVerificationFragment;
    private MenucardSearchFragment menucardSearchFragment;
    private BaseProductAdapter productAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Layout manager state read from the saved bundle in initLayout. setProducts applies it once
     * the real adapter and layout manager are installed.
     */
    private Parcelable recyclerViewStateToRestore;
    /**
     * Set as soon as search is requested, before the fragment transaction commits.
     * isMenucardSearchVisible and onSideDishSelected therefore see the new state at once.
     */
    private boolean isSearchVisible = false;
    private MultiColumnSkeletonAdapter multiColumnSkeletonAdapter;
    /**
     * The view that opened the allergens sheet. When accessibility is on, it gets a focus event
     * after the sheet hides, so focus returns to where the user was.
     */
    private View lastFocusedView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before initLayout, which uses factory, serverTimeRepository and
        // the tracking fields.
        TakeawayApplication.getOrderFlowComponent().inject(this);
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MenuCardContentBinding.inflate(inflater, container, false);
        // Both view models use the activity as owner, so other fragments of the same activity get
        // the same instances and data.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(MenuViewModel.class);
        AgeVerificationViewModel ageVerificationViewModel = new ViewModelProvider(requireActivity(), factory).get(AgeVerificationViewModel.class);

        binding.menuHeaderToolbar.inflateMenu(R.menu.menu_menucard);
        binding.menuHeaderToolbar.setNavigationIcon(R.drawable.ic_action_up_white);
        binding.menuHeaderToolbar.setNavigationOnClickListener(view -> activity.onBackPressed());

        binding.menuHeaderToolbar
                .setNavigationContentDescription(TextProvider.get(getString(R.string.accessibility_page), getString(R.string.accessibility_header_section), getString(R.string.accessibility_header_back_button)) + ". " + TextProvider
                        .get(getString(R.string.accessibility_page), getString(R.string.accessibility_header_section), getString(R.string.accessibility_header_back_hint)));

        // Starting point for the hidden state: the button rests pushed down by its own height
        // until the basket has items.
        basketButtonDefaultTranslationY = getResources().getDimensionPixelSize(R.dimen.cta_button_height);

        // Registers a one-shot layout fix for the toolbar and header offsets whenever the activity
        // reports window insets.
        initActivityWindowInsetsListener();

        if (savedInstanceState != null) {
            recyclerViewStateToRestore = savedInstanceState.getParcelable("layout_manager");
        }

        // The toolbar background is copied and mutated before use. The offset listener changes its
        // alpha, and mutate keeps that change from reaching other drawables built from the same
        // constant state.
        Drawable drawable = binding.menuHeaderToolbar.getBackground().getConstantState().newDrawable().mutate();
        binding.menuHeaderToolbar.setBackground(drawable);

        initAppbarOnOffsetListener();

        binding.menuHeaderRestaurantName.setText(activity.getIntent().getStringExtra("restaurant_name"));

        // A default of 0 leads setupRating into its no-rating accessibility branch.
        float rating = activity.getIntent().getFloatExtra("restaurant_rating", 0f);

        binding.menuHeaderRestaurantRatingBar.setRating(rating);

        // A default of -1 means no count was passed, and setupRating then hides the reviews text.
        int ratingCount = activity.getIntent().getIntExtra("restaurant_rating_count", -1);
        setupRating(rating, ratingCount);

        binding.menuHeaderRestaurantDescription.setExpandCollapseTexts(
                TextProvider.get("menu", "menu", "category_description_read_more"), TextProvider
                        .get("menu", "menu", "category_description_show_less"));

        GlideApp.with(activity).load(activity.getIntent().getStringExtra("restaurant_logo_url"))
                .into(binding.menuHeaderRestaurantLogo);

        // A header image URL cached for this restaurant is shown at once without a fade. The later
        // call from setupRestaurantPage does nothing because a drawable is already set.
        String headerImageUrl = viewModel.getCachedHeaderImageUrl(restaurantId());
        if (headerImageUrl != null) {
            setHeaderImage(headerImageUrl, false);
        }

        initRestaurantExpandCollapseListener();

        // Until products arrive, the list shows skeleton rows shaped like the final layout, a grid
        // for the grocery overview and a linear list otherwise.
        if (showGroceriesItemOverviewChanges()) {
            ViewExtensionsKt.setMultiColumnLayoutPadding(binding.menuListView);
            // Skeleton view type by position: every seventh row (0, 7, 14, …) is type 1 and spans
            // the full row, and the rest are type 2 and take one span, as
            // getSkeletonSpanSizeLookup reads them.
            multiColumnSkeletonAdapter = new MultiColumnSkeletonAdapter(position -> (position % 7 == 0) ? 1 : 2);
            binding.menuListView.setAdapter(multiColumnSkeletonAdapter);

            GroceryGridLayoutManager layoutManager = new GroceryGridLayoutManager(activity, getResources()
                    .getDimensionPixelSize(R.dimen.grocery_content_max_width));
            layoutManager.setSpanSizeLookup(getSkeletonSpanSizeLookup(layoutManager));
            layoutManager.setInitialPrefetchItemCount(10);
            binding.menuListView.setLayoutManager(layoutManager);
        } else {
            // Every fourth skeleton row (0, 4, 8, …) is a category placeholder, and the rows
            // between are product placeholders.
            binding.menuListView.setAdapter(new SkeletonAdapter(position -> (position % 4 == 0) ? R.layout.category_item_skeleton : R.layout.product_item_skeleton));

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setInitialPrefetchItemCount(10);
            binding.menuListView.setLayoutManager(layoutManager);
        }

        initProductListOnScrollListener();

        // Only a Success state rebuilds the header and listeners. Loading and error states are
        // ignored here, so the skeleton stays.
        viewModel.getMenuPageData().observe(getViewLifecycleOwner(), menuPageState -> {
            if (menuPageState instanceof UiState.Success) {
                setupRestaurantPage(menuPageState.getData().getRestaurant());
            }
        });

        viewModel.getBasketButtonUiModel().observe(getViewLifecycleOwner(), this::updateBasketButton);

        // Handles each add-to-basket outcome from the view model: success feedback, closed store,
        // age consent and the per-item limit.
        viewModel.getAddProductToBasketResult().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof MenuViewModel.AddProductToBasketResult.Success) {
                TakeawayLog.log("Restaurant is open and product is added successfully");

                MenuViewModel.AddProductToBasketResult.Success successResult = (MenuViewModel.AddProductToBasketResult.Success) result;
                if (activity.isAccessibilityEnabled()) {
                    Toast.makeText(requireContext(), successResult.getAccessibilityMessage(), Toast.LENGTH_SHORT).show();
                }

                // The details sheet only hears about the success while it is open, because the add
                // may have come from the list rather than the sheet.
                if ((groceryItemDetailsFragment != null) && isGroceryItemDetailsVisible()) {
                    groceryItemDetailsFragment.onAddToBasketSuccess();
                }
            } else if (result instanceof MenuViewModel.AddProductToBasketResult.RestaurantClosed) {
                TakeawayLog.log("Product could not be added because restaurant is closed");

                // For grocery stores a closed store is shown by the sticky bar and by the
                // adapter's closed flag, not by a toast.
                if (isGroceryStore()) {
                    checkAndUpdateIfStoreIsClosed();
                } else {
                    MenuViewModel.AddProductToBasketResult.RestaurantClosed closedResult = (MenuViewModel.AddProductToBasketResult.RestaurantClosed) result;
                    Toast.makeText(requireContext(), closedResult.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if (result instanceof MenuViewModel.AddProductToBasketResult.ConsentRequired) {

                MenuViewModel.AddProductToBasketResult.ConsentRequired consentRequired = (MenuViewModel.AddProductToBasketResult.ConsentRequired) result;
                // ageVerificationFragment is assigned in onViewCreated, which runs before this
                // view-lifecycle observer can be called.
                ageVerificationFragment.showConsentPopup(consentRequired.getUiModel());
            } else if (result instanceof MenuViewModel.AddProductToBasketResult.ItemLimitReached) {
                MenuViewModel.AddProductToBasketResult.ItemLimitReached errorResult = (MenuViewModel.AddProductToBasketResult.ItemLimitReached) result;
                Integer maxLimit = errorResult.getCount();
                // The limit is put into the localized text, so a count of 20 turns "$num" into
                // "20".
                String formattedMessage = TextProvider.get("groceries", "partner_page", "upper_limit_message").replace("$num", maxLimit
                        .toString());
                Toast.makeText(requireContext(), formattedMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // After age consent, the stored product is added again with the trailing flag set to true;
        // an empty consent model with no product is ignored.
        ageVerificationViewModel.getConsentConfirmed().observe(getViewLifecycleOwner(), consentUiModel -> {
            if (consentUiModel.getProduct() == null) {
                return;
            }

            // A missing quantity falls back to a single item.
            int quantity = consentUiModel.getQuantity() == null ? 1 : consentUiModel.getQuantity();
            // The add runs after DELAY_ADD_TO_BASKET_AFTER_CONSENT milliseconds on the thread that
            // got the consent.
            new Handler().postDelayed(() -> viewModel
                    .addToBasket(consentUiModel.getProduct(), quantity, AnalyticsTriggerType.MENU, true), DELAY_ADD_TO_BASKET_AFTER_CONSENT);
        });

        // Search visibility is restored before the adapters are built, so side-dish callbacks go
        // to the right list at once.
        isSearchVisible = savedInstanceState != null && savedInstanceState.getBoolean("search_visible");
        initializeProductAdapters(savedInstanceState);
        binding.menuHeaderCategoryBar.setHasFixedSize(true);
        ViewCompat.setImportantForAccessibility(binding.menuHeaderHorizontalBar, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // A category tap scrolls the list to that category's first position (index -1 makes
        // scrollToProduct look it up). The app bar expands only for category 0 and collapses for
        // any other.
        categoryAdapter = new CategoryAdapter(categoryId -> {
            scrollToProduct(categoryId, -1, true);
            binding.menuHeaderAppBarLayout.setExpanded((categoryId == 0), true);
            return null;
        });

        // The horizontal category bar uses its own layout manager; the product list scroll
        // listener smooth-scrolls it so the current category snaps to the start.
        StartPositionLayoutManager layoutManager = new StartPositionLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        binding.menuHeaderCategoryBar.setLayoutManager(layoutManager);
        binding.menuHeaderCategoryBar.setAdapter(categoryAdapter);
        // With no item animator, selection changes on the bar redraw without change animations.
        binding.menuHeaderCategoryBar.setItemAnimator(null);

        initOnBasketButtonClickedListener();

        return binding.getRoot();
    }

    /**
     * Builds the product adapter for this partner type. It reuses a saved ProductState if the
     * bundle holds one and otherwise starts a fresh one; both adapters get the order mode,
     * country, language and server time.
     */
    private void initializeProductAdapters(Bundle savedInstanceState) {
        Parcelable storedProductStates = null;

        if (savedInstanceState != null) {
            storedProductStates = savedInstanceState.getParcelable("product_state");
        }

        OrderMode orderMode = dataset.getOrderMode();
        ProductState productState = storedProductStates instanceof ProductState ?
                (ProductState) storedProductStates :
                new ProductState();

        // Grocery callbacks, in order: add to basket, remove product, open item details, open the
        // trader declaration.
        if (showGroceriesItemOverviewChanges()) {
            productAdapter = new GroceryProductAdapter(
                    orderMode,
                    configRepository.getCountry(),
                    configRepository.getCurrentLanguage(),
                    (product, quantity) -> {
                        // Any highlighted dish is cleared before adding, so the highlight from a
                        // deep link does not outlive the user's first action.
                        unselectItem();
                        viewModel.addToBasket(product, quantity, AnalyticsTriggerType.MENU);
                        return null;
                    },
                    product -> {
                        viewModel.removeProduct(product);
                        return null;
                    },
                    product -> {
                        showGroceryItemDetails(product);
                        return null;
                    },
                    data -> {
                        // Both adapters open the trader declaration legal page with the data given
                        // by the adapter; the two middle arguments are passed as null.
                        startActivity(
                                LegalInfoActivity
                                        .starterIntent(
                                                requireContext(),
                                                LegalInfoType.RESTAURANT_TRADER_DECLARATION.getType(),
                                                null,
                                                null,
                                                data
                                        )
                        );
                        return null;
                    },
                    productState,
                    serverTimeRepository
            );
        } else {
            // Restaurant callbacks, in order: food information sheet, add to basket, item details,
            // trader declaration, scroll to a category index, and scroll by a pixel position.
            productAdapter = new RestaurantProductAdapter(
                    orderMode,
                    configRepository.getCountry(),
                    configRepository.getCurrentLanguage(),
                    (productOrAddition, view) -> {
                        showFoodInformationBottomSheet(view, productOrAddition);
                        return null;
                    },
                    (item, quantity) -> {
                        unselectItem();
                        viewModel.addToBasket(item, quantity, AnalyticsTriggerType.MENU);
                        return null;
                    },
                    product -> {
                        showGroceryItemDetails(product);
                        return null;
                    },
                    data -> {
                        startActivity(
                                LegalInfoActivity
                                        .starterIntent(
                                                requireContext(),
                                                LegalInfoType.RESTAURANT_TRADER_DECLARATION.getType(),
                                                null,
                                                null,
                                                data
                                        )
                        );
                        return null;
                    },
                    (shouldScrollToTop, categoryIndex, menuCardDishId, menuCardDishName, hasImage, hasDescription, outOfStock) -> {
                        unselectItem();
                        scrollToProduct(0, categoryIndex, true);
                        if (shouldScrollToTop) {
                            viewModel.trackProductDetail(menuCardDishId, hasImage, hasDescription, !outOfStock);
                        }
                        return null;
                    },
                    (item) -> {
                        // The list scrolls so the given y position lands just under the category
                        // bar. For example, a value of 900 px with the bar's bottom at 300 px on
                        // screen scrolls by 600 px.
                        int headerHeight = ViewExtensionsKt.getYPositionOnScreen(binding.menuHeaderCategoryBar) + binding.menuHeaderCategoryBar
                                .getHeight();
                        binding.menuListView.smoothScrollBy(0, item - headerHeight);
                        return null;
                    },
                    productState,
                    serverTimeRepository,
                    shouldShowGroceryItemDetails()
            );
        }
    }

    /**
     * Finds the first highlighted product group, clears it and the view model's selected dish id,
     * and redraws only that row. The loop stops at the first match, so at most one highlight is
     * cleared per call.
     */
    private void unselectItem() {
        List<MenuViewType> items = productAdapter.getItems();

        int itemsSize = items.size();
        for (int i = 0; i < itemsSize; i++) {
            MenuViewType item = items.get(i);
            if (item instanceof ProductGroup) {
                ProductGroup productGroup = (ProductGroup) item;

                if (productGroup.isHighlighted()) {
                    productGroup.setHighlighted(false);
                    viewModel.setSelectedDishId(null);
                    productAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * True while the button sits above its hidden offset, including partway through either
     * animation.
     */
    private boolean isBasketButtonVisible() {
        return binding.menuBasketButton.getTranslationY() < basketButtonDefaultTranslationY;
    }

    /**
     * Applies a new basket model in one of three ways: slide the button in when the basket gets
     * its first items, slide it out when the basket empties, or otherwise blink and update the
     * count in place. The adapter is refreshed first so quantities in the list match the basket.
     */
    private void updateBasketButton(BasketButtonUiModel basketUiModel) {
        // Tells the view model whether the basket is empty (fewer than one item).
        viewModel.onBasketVisibilityChanged(basketUiModel.getItemCount() < 1);

        if (productAdapter != null) {
            productAdapter.setBasket(viewModel.getBasket());
            productAdapter.notifyDataSetChanged();
        }

        // open
        if (!isBasketButtonVisible() && basketUiModel.getItemCount() > 0) {
            binding.menuBasketText.setText(basketUiModel.getButtonText());
            binding.menuBasketQuantity.setText(String.valueOf(basketUiModel.getItemCount()));
            // The count badge starts enlarged to 1.4 and shrinks to normal after the button
            // arrives. The button slides in from 250 ms to 550 ms, and the badge starts shrinking
            // at 650 ms.
            binding.menuBasketQuantityContainer.setScaleX(1.4f);
            binding.menuBasketQuantityContainer.setScaleY(1.4f);

            binding.menuBasketButton.animate().setInterpolator(new FastOutSlowInInterpolator()).translationY(0)
                    .setStartDelay(250).setDuration(300).start();

            binding.menuBasketQuantityContainer.animate().setInterpolator(new DecelerateInterpolator()).scaleY(1).scaleX(1)
                    .setStartDelay(650).setListener(null).setDuration(250).start();

            // close
        } else if (isBasketButtonVisible() && basketUiModel.getItemCount() <= 0) {
            // The button slides back to its own height, the same value isBasketButtonVisible
            // compares against.
            int height = getResources().getDimensionPixelSize(R.dimen.cta_button_height);

            binding.menuBasketButton.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .translationY(height)
                    .setStartDelay(0)
                    .setDuration(500)
                    .start();

            // show item added
        } else {
            // Reached whenever neither the open nor the close case applies, chiefly when the count
            // changes while the button is shown.
            binding.menuBasketText.setText(basketUiModel.getButtonText());
            // The blink overlay fades in over 100 ms, and its end listener fades it back out over
            // 250 ms.
            binding.menuBasketBlinkView.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.menuBasketBlinkView.animate().alpha(0).setListener(null).setDuration(250).start();
                }
            }).setDuration(100).start();

            // The badge pops to 1.4 and lifts in z over 100 ms. The new count is written only when
            // the pop ends, so the number changes at the peak before the badge settles back over
            // 250 ms.
            binding.menuBasketQuantityContainer.animate().setInterpolator(new FastOutSlowInInterpolator()).translationZ(20)
                    .scaleX(1.4f).scaleY(1.4f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.menuBasketQuantity.setText(String.valueOf(basketUiModel.getItemCount()));
                    binding.menuBasketQuantityContainer.animate().setInterpolator(new FastOutSlowInInterpolator()).translationZ(0)
                            .scaleX(1).scaleY(1).setListener(null).setStartDelay(0).setDuration(250).start();
                }
            }).setStartDelay(0).setDuration(100).start();
        }

        // The content description is updated in all three branches, with or without animation.
        binding.menuBasketButton.setContentDescription(basketUiModel.getContentDescription());
    }

    /**
     * Fills the reviews label and the accessibility text. Reviews above 0 show the localized
     * count, and 0 or the -1 default hides the label. A rating of 0 gives a no-rating description
     * and hides the bar's children from accessibility. Any other rating is formatted with "#.#",
     * so 4.0 reads "4" and 4.3 reads "4.3", then joined with the review count.
     */
    private void setupRating(Float rating, Integer reviews) {
        if (reviews > 0) {
            String ratingsText = TextProvider.get("restaurants", "restaurant", "reviews")
                    .replace("$reviews", String.valueOf(reviews));

            binding.menuHeaderRestaurantReviewsTextView.setText(ratingsText);
            binding.menuHeaderRestaurantReviewsTextView.setVisibility(View.VISIBLE);
        } else {
            binding.menuHeaderRestaurantReviewsTextView.setVisibility(View.GONE);
        }

        StringBuilder reviewsContentDescription = new StringBuilder();

        // The boxed Float is unboxed for this comparison, so rating must not be null.
        if (rating == 0) {
            reviewsContentDescription.append(TextProvider.get("accessibility", "review", "no_rating"));

            binding.menuHeaderRestaurantRatingBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            binding.menuHeaderRestaurantRatingBar.setContentDescription(reviewsContentDescription.toString());

            for (int i = 0; i < binding.menuHeaderRestaurantRatingBar.getChildCount(); i++) {
                binding.menuHeaderRestaurantRatingBar.getChildAt(i).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        } else {
            reviewsContentDescription.append(TextProvider.get("accessibility", "restaurant_list", "rating")
                    .replace("$stars", new DecimalFormat("#.#").format(rating))).append(", ")
                    .append(TextProvider.get("menu", "review", "total_reviews")
                            .replace("$number", String.valueOf(reviews))).append(". ");

            binding.menuHeaderRestaurantReviewsTextView.setContentDescription(reviewsContentDescription.toString());
        }
    }

    /**
     * Rebinds the whole header from the loaded restaurant. It runs on every Success emission, so
     * each listener set here replaces the previous one instead of stacking.
     */
    private void setupRestaurantPage(Restaurant restaurant) {
        binding.menuHeaderToolbar.setOnMenuItemClickListener(item -> {
            // The result is false for every item, including the two handled ones.
            switch(item.getItemId()) {
                case R.id.menu_item_favorite:
                    setFavorite(restaurant, !activity.isFavoriteRestaurant(restaurant.getId()), true);
                    break;
                case R.id.menu_item_info:
                    activity.openRestaurantBottomSheetFragment(0);
                    break;
            }
            return false;
        });

        binding.searchButton.setOnClickListener(v -> setMenucardSearchVisible(true));

        MenuItem infoMenuItem = binding.menuHeaderToolbar.getMenu().findItem(R.id.menu_item_info);
        infoMenuItem.setTitle(TextProvider.get("restaurants", "restaurant", "about_restaurant"));

        binding.menuHeaderToolbar.setTitle(restaurant.getName());

        binding.menuHeaderRestaurantName.setText(restaurant.getName());

        GlideApp.with(activity).load(restaurant.getLogoImageUrl()).into(binding.menuHeaderRestaurantLogo);

        // An empty description hides the expandable text; otherwise it fades in over 350 ms.
        if (!restaurant.getRestaurantInfo().isEmpty()) {
            binding.menuHeaderRestaurantDescription.setText(restaurant.getRestaurantInfo());
            binding.menuHeaderRestaurantDescription.animate().alpha(1).setDuration(350).start();
            binding.menuHeaderRestaurantDescription.setVisibility(View.VISIBLE);
        } else {
            binding.menuHeaderRestaurantDescription.setVisibility(View.GONE);
        }

        // The restaurant's rating is halved for the bar, so a value of 9 shows 4.5 stars. The
        // intent value set in initLayout is used as given.
        binding.menuHeaderRestaurantRatingBar.setRating(restaurant.getRating() / 2.0f);

        int reviewsPageIndex = RestaurantBottomSheetFragment.getReviewsPosition(restaurant);
        // The reviews row gets a click handler only when the bottom sheet has a reviews page for
        // this restaurant.
        if (reviewsPageIndex != -1) {
            binding.menuHeaderRestaurantReviews.setOnClickListener(v -> activity.openRestaurantBottomSheetFragment(reviewsPageIndex));
        }

        // Fades in the restaurant's header image unless a cached image was already shown.
        setHeaderImage(restaurant.getHeaderImageUrl(), true);

        setupClosedStoreStickyBar();

        if (activity.isAccessibilityEnabled()) {
            binding.basketInstructions.setVisibility(View.VISIBLE);
            binding.basketInstructions.setContentDescription(TextProvider.get(activity, R.string.accessibility_page, R.string.accessibility_basket_section, R.string.accessibility_basket_basket_hint));
            binding.basketInstructions.setOnClickListener(v -> activity.showBasket(false));
        }

        binding.menuHeaderRestaurantInfoButton.setOnClickListener(v -> activity.openRestaurantBottomSheetFragment(0));
        // Pickup and dine-in use a single info-tab label; other order modes use the info button
        // label plus its hint.
        binding.menuHeaderRestaurantInfoButton.setContentDescription(dataset.getOrderMode().isOneOf(OrderMode.PICKUP, OrderMode.DINE_IN) ?
                activity.getString(R.string.menu_page, R.string.header_section, R.string.menu_header_info_tab_pickup) :
                activity.getString(R.string.accessibility_page, R.string.accessibility_menu_section, R.string.accessibility_menu_info_button) +
                        ", " +
                        activity.getString(R.string.accessibility_page, R.string.accessibility_menu_section, R.string.accessibility_menu_info_hint));

        binding.menuHeaderRestaurantFavouriteButton.setOnClickListener(v -> {
            setFavorite(restaurant, !activity.isFavoriteRestaurant(restaurant.getId()), true);
            // After the favourite toggles, the activity result is set to OK.
            activity.setResult(Activity.RESULT_OK);
        });

        updateFavoriteUI(restaurant);

        // A search fragment that survived recreation is found by its class-name tag and reused;
        // otherwise a new one is added hidden, to be shown later by setMenucardSearchVisible.
        Fragment restaurantSearchFragment = getChildFragmentManager().findFragmentByTag(MenucardSearchFragment.class.getName());
        if (restaurantSearchFragment == null) {
            menucardSearchFragment = new MenucardSearchFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_holder, menucardSearchFragment, MenucardSearchFragment.class.getName())
                    .hide(menucardSearchFragment)
                    .commit();
        } else {
            menucardSearchFragment = (MenucardSearchFragment) restaurantSearchFragment;
        }

        // The search fragment's arguments carry the restaurant id from the activity intent and are
        // set on every call, for a new or a reused fragment.
        Bundle args = new Bundle();
        args.putString("restaurant_id", restaurantId());
        menucardSearchFragment.setArguments(args);
    }

    /**
     * On each inset report, waits for the next layout pass. It then pulls the toolbar up by the
     * status bar inset and the header details up by the toolbar height, so the details start
     * behind the toolbar. The listener removes itself after one run so the margins are not
     * reapplied on every layout.
     */
    private void initActivityWindowInsetsListener() {
        activity.setWindowInsetListener(windowInsets -> {
            binding.menuHeaderToolbar
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ((MarginLayoutParams) binding.menuHeaderToolbar.getLayoutParams()).topMargin = -windowInsets
                                    .getSystemWindowInsetTop();
                            ((MarginLayoutParams) binding.menuHeaderDetails.getLayoutParams()).topMargin = -binding.menuHeaderToolbar
                                    .getHeight();
                            binding.menuHeaderAppBarLayout.requestLayout();

                            binding.menuHeaderToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
            return null;
        });
    }

    private void initAppbarOnOffsetListener() {
        // Maps the app bar's collapse offset to the toolbar's background alpha, its translation
        // and the alpha of each toolbar child.
        binding.menuHeaderAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int scrollRange = appBarLayout.getTotalScrollRange();
            float offset = -verticalOffset;

            // The background fades in only over the last fifth of the range before the toolbar
            // height. With a scroll range of 1000 and a 200 px toolbar, the denominator is 800: an
            // offset of 640 gives 0, 720 gives 0.5 (alpha 127) and 800 or more gives 1.
            float alpha = Math.max(0, Math.min(1, ((offset / (scrollRange - binding.menuHeaderToolbar
                    .getHeight()) * 5) - 4)));
            binding.menuHeaderToolbar.getBackground().setAlpha((int) (255 * alpha));
            // The toolbar moves down with the offset so it looks pinned, but never further than
            // the header details height minus its own height.
            binding.menuHeaderToolbar.setTranslationY(
                    Math.min(binding.menuHeaderDetails.getHeight() - binding.menuHeaderToolbar
                            .getHeight(), offset));

            // A second fade that hides the toolbar items in the final stretch of the collapse.
            // With a range of 1000, a 200 px toolbar and a 50 px inset, fading starts at offset
            // 850, is half done at 925 and ends at 1000.
            float topAlpha = 1 - Math.max(0, Math.min(1, (offset - ((scrollRange - binding.menuHeaderToolbar
                    .getHeight()) + windowInsetTop)) / (binding.menuHeaderToolbar.getHeight() - windowInsetTop)));
            float actionBarItemsAlpha = Math.min(alpha, topAlpha);
            // other toolbar children stay fully visible while the header image is still on screen
            float miscellaneousMiniAlpha = Math.min(
                    offset >= binding.menuHeaderImage.getHeight() ? alpha > 0 ? alpha : 0 : 1, topAlpha);

            // Menu items (ActionMenuView) and the title (AppCompatTextView) follow the background
            // fade; other children, such as the navigation button, use the miscellaneous alpha.
            for (int i = 0; i < binding.menuHeaderToolbar.getChildCount(); i++) {
                View innerToolbarView = binding.menuHeaderToolbar.getChildAt(i);
                if (innerToolbarView instanceof ActionMenuView || innerToolbarView instanceof AppCompatTextView) {
                    innerToolbarView.setAlpha(actionBarItemsAlpha);
                } else {
                    innerToolbarView.setAlpha(miscellaneousMiniAlpha);
                }
            }
        });
    }

    private void initRestaurantExpandCollapseListener() {
        // Whenever the description expands or collapses, the app bar is forced fully open without
        // animation.
        binding.menuHeaderRestaurantDescription.setExpandCollapseListener(v -> {
            binding.menuHeaderAppBarLayout.setExpanded(true, false);
            return null;
        });
    }

    /**
     * Tracks how far the menu was read each time scrolling stops, and on every scroll step syncs
     * the category bar and raises the app bar.
     */
    private void initProductListOnScrollListener() {
        final float elevationPx = getResources().getDimensionPixelSize(R.dimen.horizontal_bar_elevation);

        binding.menuListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackHasScrolledMenu();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layout = (LinearLayoutManager) binding.menuListView.getLayoutManager();
                // The position one past the first visible row is compared with the category start
                // positions, which are assumed ascending. With starts [0, 5, 12] and first visible
                // row 4, the value 5 selects category 1, so a category counts as current once its
                // header is the second visible row.
                int firstVisibleProduct = layout.findFirstVisibleItemPosition() + 1;
                List<Integer> categories = productAdapter.getMenuCardCategoryPositions();
                int categoryIndex = 0;
                for (int i = 0; i < categories.size() && firstVisibleProduct >= categories.get(i); i++) {
                    categoryIndex = i;
                }

                // The bar scrolls at 140 ms per inch, slower than the library default, and snaps
                // the target category to the start.
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(requireContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 140f / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(categoryIndex);
                if (binding.menuHeaderCategoryBar.getLayoutManager() != null) {
                    binding.menuHeaderCategoryBar.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                categoryAdapter.setSelectedCategoryPosition(categoryIndex);

                // visually raise the appbar
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollY = 0;
                } else {
                    scrollY += dy;
                }

                // Elevation grows as a quarter of scrollY up to the full bar elevation. With an
                // elevation of 8 px, a scrollY of 16 gives 4 px and anything from 32 on gives 8
                // px.
                if (scrollY <= elevationPx * 4) {
                    ViewCompat.setElevation(binding.menuHeaderAppBarLayout, scrollY / 4);
                } else {
                    ViewCompat.setElevation(binding.menuHeaderAppBarLayout, elevationPx);
                }
            }
        });
    }

    private void initOnBasketButtonClickedListener() {
        binding.menuBasketButton.setOnClickListener(view -> {
            // Opening the basket also dismisses the keyboard, which the search screen may have
            // left open.
            activity.showBasket(false);
            ActivityKt.dismissKeyboard(activity);
        });
    }

    /**
     * A side-dish choice goes to the search adapter while search is flagged visible, and to the
     * product list otherwise.
     */
    public void onSideDishSelected(int index, int type) {
        // while search is shown, the selection belongs to the search list
        if (isSearchVisible) {
            menucardSearchFragment.menucardAdapter.onSideDishSelected(index, type);
        } else {
            productAdapter.onSideDishSelected(index, type);
        }
    }

    /**
     * Nested scrolling is always toggled. Scroll locking applies only when the list uses
     * LockableLayoutManager, so the grocery grid is not locked.
     */
    private void setScrollingEnabled(boolean enabled) {
        ViewCompat.setNestedScrollingEnabled(binding.menuListView, enabled);
        if (binding.menuListView.getLayoutManager() instanceof LockableLayoutManager) {
            ((LockableLayoutManager) binding.menuListView.getLayoutManager()).setScrollEnabled(enabled);
        }
    }

    /**
     * Shows or hides the search fragment with a slide-up enter or slide-down exit animation. The
     * flag is set before the asynchronous commit, so checks made right after see the requested
     * state.
     */
    public void setMenucardSearchVisible(boolean visible) {
        isSearchVisible = visible;
        if (visible) {
            TakeawayLog.log("Menu Screen - Open Menu Search screen event.");

            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.slide_up_animator, 0)
                    .show(menucardSearchFragment).commit();
        } else {
            TakeawayLog.log("Menu Screen - Close Menu Search screen event.");

            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.animator.slide_down_animator)
                    .hide(menucardSearchFragment).commit();
        }
    }

    // true when the search fragment is already visible or is about to be shown by a pending transaction
    private boolean isMenucardSearchVisible() {
        return isSearchVisible || (menucardSearchFragment != null && menucardSearchFragment.isVisible());
    }

    /**
     * isGroceryStore is checked first because the grocery details behaviour is set up only for
     * grocery stores in onViewCreated.
     */
    public boolean isGroceryItemDetailsVisible() {
        return isGroceryStore() && (groceryItemDetailsBottomSheet.getState() != STATE_HIDDEN);
    }

    /**
     * Each back press closes one layer, in this order: allergens sheet, age verification, grocery
     * details sheet, search. Otherwise the result of asking age verification is returned.
     */
    @Override
    public boolean onBackPressed() {
        // the first condition means that the bottom sheet is actually visible, so we are going to hide it and consume the back press
        if (isAllergensVisible()) {
            // The sheet is made hideable before being moved to hidden, since BottomSheetBehavior
            // rejects the hidden state when hiding is not allowed.
            additivesAllergensBottomSheet.setHideable(true);
            additivesAllergensBottomSheet.setState(STATE_HIDDEN);
            return true;
        }
        if (ageVerificationFragment.onBackPressed()) {
            return true;
        }
        if (isGroceryItemDetailsVisible()) {
            groceryItemDetailsBottomSheet.setHideable(true);
            groceryItemDetailsBottomSheet.setState(STATE_HIDDEN);

            return true;
        }

        if (isMenucardSearchVisible()) {
            setMenucardSearchVisible(false);
            return true;
        }

        return ageVerificationFragment.onBackPressed();
    }

    /**
     * Relies on additivesAllergensBottomSheet, which setupFoodInformationFragment creates in
     * onViewCreated.
     */
    public boolean isAllergensVisible() {
        return additivesAllergensBottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The allergens sheet is always set up; the grocery details sheet is set up only for
        // grocery stores.
        setupFoodInformationFragment();
        if (isGroceryStore()) {
            setupGroceryItemDetailsFragment();
        }
        if (savedInstanceState != null) {
            // Scrim alpha saved in onSaveInstanceState is restored, and a scrim left partly
            // visible is shown again so the screen matches the reopened sheet.
            float alpha = savedInstanceState.getFloat("scrim_alpha");
            binding.bottomSheetScrim.setAlpha(alpha);
            if (alpha > 0) {
                binding.bottomSheetScrim.setVisibility(View.VISIBLE);
            }

            // The grocery scrim is checked for null because the binding can lack it.
            if (binding.groceryBottomsheetScrim != null) {
                alpha = savedInstanceState.getFloat("grocery_scrim_alpha");
                binding.groceryBottomsheetScrim.setAlpha(alpha);
                if (alpha > 0) {
                    binding.groceryBottomsheetScrim.setVisibility(View.VISIBLE);
                }
            }
        }

        // attach additives/allergens and age verification fragments
        getChildFragmentManager().beginTransaction().replace(R.id.bottomSheetHolder, additivesAllergensFragment, AA_TAG)
                .commit();

        // An age verification fragment that survived recreation is reused by its tag; otherwise a
        // new one is created before being attached.
        Fragment ageFragment = getChildFragmentManager().findFragmentByTag("age_verification");
        if (ageFragment == null) {
            ageVerificationFragment = new AgeVerificationFragmentImpl();
        } else {
            ageVerificationFragment = (AgeVerificationFragment) ageFragment;
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.menuAgeVerificationFragmentHolder, ageVerificationFragment, "age_verification").commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closing times are checked again each time the screen resumes, since the store may have
        // closed while the user was away.
        checkAndUpdateIfStoreIsClosed();
    }

    private void checkAndUpdateIfStoreIsClosed() {
        // Does nothing before the adapter exists or for restaurants, because
        // isGroceryPartnerClosed is false for them.
        if (isGroceryPartnerClosed() && productAdapter != null) {
            setupClosedStoreStickyBar();
            productAdapter.setGroceryPartnerClosed(true);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves what initLayout and onViewCreated read back: product state, list position, search flag
     * and scrim alphas.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("product_state", productAdapter.getProductState());
        outState.putParcelable("layout_manager", binding.menuListView.getLayoutManager().onSaveInstanceState());
        outState.putBoolean("search_visible", isMenucardSearchVisible());
        outState.putFloat("scrim_alpha", binding.bottomSheetScrim.getAlpha());

        if (binding.groceryBottomsheetScrim != null) {
            outState.putFloat("grocery_scrim_alpha", binding.groceryBottomsheetScrim.getAlpha());
        }


        super.onSaveInstanceState(outState);
    }

    /**
     * Loads a header image only if a URL is given and no image is shown yet, so the first image
     * set wins. Both listener methods return false, which lets Glide put the drawable into the
     * view as usual; on success the image and its protection layer become opaque, fading over 350
     * ms when animate is set.
     */
    public void setHeaderImage(final String url, boolean animate) {
        if (url != null && binding.menuHeaderImage.getDrawable() == null) {
            GlideApp.with(activity).load(url).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (animate) {
                        binding.menuHeaderImage.animate().alpha(1).setInterpolator(new AccelerateInterpolator()).setDuration(350).start();
                        binding.menuHeaderImageBackgroundProtection.animate().alpha(1)
                                .setInterpolator(new AccelerateInterpolator()).setDuration(350).start();
                    } else {
                        binding.menuHeaderImage.setAlpha(1);
                        binding.menuHeaderImageBackgroundProtection.setAlpha(1);
                    }

                    return false;
                }
            }).into(binding.menuHeaderImage);
        }
    }

    private void updateFavoriteUI(Restaurant restaurant) {
        // Passing the current favourite state only refreshes icons and titles, because setFavorite
        // toggles the activity only when the two differ.
        setFavorite(restaurant, activity.isFavoriteRestaurant(restaurant.getId()), false);
    }

    /**
     * For a closed grocery partner, shows the closed banner and hides the basket button. The store
     * name comes from the fragment arguments and is empty when missing. Nothing here hides the bar
     * again.
     */
    private void setupClosedStoreStickyBar() {
        if (isGroceryPartnerClosed()) {
            binding.closedStoreStickyBar.setVisibility(View.VISIBLE);

            String storeName = "";
            if (getArguments() != null && getArguments().getString("restaurant_name") != null) {
                storeName = getArguments().getString("restaurant_name");
            }

            String replacedText = TextProvider.get("groceries", "partner_page", "store_is_closed_banner").replace("$place", storeName);
            binding.closedStoreStickyBarText.setText(replacedText);

            binding.menuBasketButton.setVisibility(View.GONE);
        }
    }

    public @NonNull
    Boolean isGroceryPartnerClosed() {
        return isGroceryStore() && viewModel.isPartnerClosed();
    }

    /**
     * Sets the toolbar item and header button to the requested favourite state, with animated
     * icons only when animate is set. It then toggles the activity's favourite only if that stored
     * state differs, so one call never toggles twice.
     */
    private void setFavorite(Restaurant restaurant, boolean isFavorite, boolean animate) {
        final MenuItem item = binding.menuHeaderToolbar.getMenu().findItem(R.id.menu_item_favorite);
        if (isFavorite) {
            String favoriteDeleteTitle = TextProvider.get("accessibility", "favorite", "delete_button");
            item.setTitle(favoriteDeleteTitle);
            binding.menuHeaderRestaurantFavouriteButton.setContentDescription(favoriteDeleteTitle);

            if (animate) {
                AnimatedVectorDrawableCompat menuItemIcon = AnimatedVectorDrawableCompat.create(activity, R.drawable.to_favorite_white);
                item.setIcon(menuItemIcon);
                menuItemIcon.start();

                AnimatedVectorDrawableCompat buttonIcon = AnimatedVectorDrawableCompat.create(activity, R.drawable.to_favorite);
                binding.menuHeaderRestaurantFavouriteButton.setImageDrawable(buttonIcon);
                buttonIcon.start();
            } else {
                item.setIcon(R.drawable.favorite_on_white);
                binding.menuHeaderRestaurantFavouriteButton.setImageResource(R.drawable.favorite_on);
            }
        } else {
            String favoriteAddTitle = TextProvider.get("accessibility", "favorite", "add_button");
            item.setTitle(favoriteAddTitle);
            binding.menuHeaderRestaurantFavouriteButton.setContentDescription(favoriteAddTitle);

            item.setIcon(R.drawable.favorite_off_white);
            binding.menuHeaderRestaurantFavouriteButton.setImageResource(R.drawable.favorite_off);
        }

        if (isFavorite != activity.isFavoriteRestaurant(restaurant.getId())) {
            activity.toggleFavorite(restaurant);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stores the top inset for the app bar fade and lifts the basket button above the bottom
        // inset.
        activity.setWindowInsetListener(windowInsets -> {
            windowInsetTop = windowInsets.getSystemWindowInsetTop();

            ((MarginLayoutParams) binding.menuBasketButton.getLayoutParams()).bottomMargin = windowInsets
                    .getSystemWindowInsetBottom();
            binding.menuBasketButton.requestLayout();
            return null;
        });

        // Toolbar and app bar both pad their top by the status bar inset and pass the insets on
        // unchanged.
        binding.menuHeaderToolbar.setOnApplyWindowInsetsListener((v, insets) -> {
            binding.menuHeaderToolbar.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });

        binding.menuHeaderAppBarLayout.setOnApplyWindowInsetsListener((v, insets) -> {
            binding.menuHeaderAppBarLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });
    }

    /**
     * With a non-empty list the bar and search button fade in. A null or empty list leaves them as
     * they were, and a layout pass is requested either way.
     */
    public void setSortedCategoryNames(ArrayList<String> categories) {
        if (categories != null && !categories.isEmpty()) {
            categoryAdapter.submitList(categories);

            binding.menuHeaderCategoryBar.animate().alpha(1).setDuration(350).start();
            binding.searchButton.animate().alpha(1).setDuration(350).start();
        }

        binding.menuHeaderCategoryBar.requestLayout();
    }

    @Override
    public void resetTexts() {
        // Text changes force a full rebind of the product rows.
        TakeawayLog.log("restTexts");
        super.resetTexts();
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * Replaces the skeleton with the real menu in a set order. The adapter gets menu, basket and
     * flags, the list is built for the current order mode with the impressum appended as footer, a
     * fresh layout manager is installed, the list is submitted, and saved scroll state is restored
     * last.
     */
    public void setProducts(final MenuPageData menuPageData) {
        productAdapter.setMenu(menuPageData.getMenu());
        productAdapter.setBasket(viewModel.getBasket());
        productAdapter.setAlwaysShowProductInfoButton(menuPageData.getAlwaysShowProductInfoButton());
        productAdapter.setGroceryPartnerClosed(isGroceryPartnerClosed());

        // getMenuList output is changed in place below when an impressum is present.
        List<MenuViewType> products = menuPageData.getMenu().getMenuList(dataset.getOrderMode());

        // imprint as footer of menu
        if (menuPageData.getImpressum() != null) {
            products.add(menuPageData.getImpressum());
            // With the impressum as footer, bottom padding is dropped so the footer reaches the
            // bottom edge.
            binding.menuListView.setPadding(binding.menuListView.getPaddingLeft(),
                    binding.menuListView.getPaddingTop(),
                    binding.menuListView.getPaddingRight(),
                    0);
        }
        if (showGroceriesItemOverviewChanges()) {
            GroceryGridLayoutManager layoutManager = new GroceryGridLayoutManager(activity, getResources()
                    .getDimensionPixelSize(R.dimen.grocery_content_max_width));
            layoutManager.setSpanSizeLookup(getSpanSizeLookup(layoutManager));
            binding.menuListView.setLayoutManager(layoutManager);
        } else {
            binding.menuListView.setLayoutManager(new LockableLayoutManager(activity));
        }

        // scrollToDish runs in the commit callback, after the adapter has the new list, so the
        // positions it finds match the rows.
        productAdapter.submitList(products, () -> {
            scrollToDish(products);
        });

        // The adapter is wrapped for slide-in animation and set after submitList, replacing the
        // skeleton adapter.
        binding.menuListView.setAdapter(new SlideInBottomAnimationAdapter(productAdapter));

        // Saved position is applied after the new manager and adapter are in place.
        if (recyclerViewStateToRestore != null) {
            binding.menuListView.getLayoutManager().onRestoreInstanceState(recyclerViewStateToRestore);
        }
    }

    // highlight the selected dish and jump to it
    private void scrollToDish(List<MenuViewType> products) {
        // Marks the product group whose id equals the selected dish id and scrolls to it without
        // animation. If several match, the last one is scrolled to; if none match, position stays
        // 0 and the list goes to the top. Nothing happens when no dish is selected.
        String dishId = viewModel.getSelectedDishId();
        if (dishId != null) {
            int position = 0;
            for (int i = 0; i < products.size(); i++) {
                MenuViewType item = products.get(i);
                if (item instanceof ProductGroup) {
                    ProductGroup productGroup = (ProductGroup) item;

                    if (productGroup.getId().equals(dishId)) {
                        productGroup.setHighlighted(true);
                        position = i;
                    }
                }
            }

            scrollToProduct(0, position, false);
        }
    }

    /**
     * Scrolls the product list to a position. An index of -1 means use the start of category cat
     * from the adapter's category positions. The app bar expands only when the target is position
     * 0. The grocery grid and non-animated calls jump straight there with an offset of -1; the
     * restaurant list with animation first jumps near the target, then smooth scrolls.
     */
    public void scrollToProduct(final int cat, int index, final boolean animate) {
        TakeawayLog.log("Focus on product");

        if (index == -1) {
            index = productAdapter.getMenuCardCategoryPositions().get(cat);
        }
        LinearLayoutManager layout = (LinearLayoutManager) binding.menuListView.getLayoutManager();

        binding.menuHeaderAppBarLayout.setExpanded(index == 0);

        if (animate) {
            int firstPosition = layout.findFirstVisibleItemPosition();

            if (showGroceriesItemOverviewChanges()) {
                layout.scrollToPositionWithOffset(index, -1);
            } else {
                scrollCloseToItem(index, firstPosition, 15);
                smoothScrollTo(index);
            }
        } else {
            layout.scrollToPositionWithOffset(index, -1);
        }
    }

    /**
     * Jumps to within numItemsToTryToCatchUp rows of the target so the smooth scroll that follows
     * stays short. With the first visible row at 50, target 10 and limit 15, the gap of 40 leads
     * to a jump to 25; a gap of 15 or less leaves the list where it is.
     */
    private void scrollCloseToItem(int index, int firstPosition, int numItemsToTryToCatchUp) {
        if (Math.abs(firstPosition - index) > numItemsToTryToCatchUp) {
            if (firstPosition > index) {
                binding.menuListView.scrollToPosition(index + numItemsToTryToCatchUp);
            } else {
                binding.menuListView.scrollToPosition(index - numItemsToTryToCatchUp);
            }
        }
    }

    private void smoothScrollTo(int index) {
        RecyclerView.SmoothScroller smoothScroller = snapToStartLinearSmoothScroller();
        smoothScroller.setTargetPosition(index);
        binding.menuListView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * The smooth scroller ends with the target row's top at the list's top edge.
     */
    private LinearSmoothScroller snapToStartLinearSmoothScroller() {
        return new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    @Override
    public View getContentLayout() {
        return getView();
    }

    public void updateView() {
        // Posted to the UI thread, so it can be called from any thread; it does nothing before the
        // adapter exists.
        activity.runOnUiThread(() -> {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        });
    }

    private String restaurantId() {
        // Read from the activity intent each time; null when the intent has no such extra.
        return activity.getIntent().getStringExtra("restaurant_id");
    }

    /**
     * Tracks the opening only for product sizes and additions; other providers are shown without
     * tracking. A null view keeps the previously stored focus target. The fragment is given the
     * data before the sheet expands.
     */
    public void showFoodInformationBottomSheet(View view, AdditivesAllergensProvider productOrAddition) {
        if (productOrAddition instanceof ProductSize) {
            final ProductSize productSize = (ProductSize) productOrAddition;
            trackingManager.trackAdditivesAllergens(
                    analyticsTitleManager.getShowAdditivesAllergens(),
                    productSize.getId(),
                    productSize.getName()
            );
        }

        if (productOrAddition instanceof Addition) {
            final Addition addition = (Addition) productOrAddition;
            trackingManager.trackAdditivesAllergens(
                    analyticsTitleManager.getShowAdditivesAllergens(),
                    addition.getId(),
                    addition.getName()
            );
        }

        if (view != null) {
            lastFocusedView = view;
        }
        additivesAllergensFragment.init(restaurantId(), productOrAddition);
        additivesAllergensBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Finds or creates the details fragment and makes its bottom sheet start hidden, with no peek
     * and no collapsed state. The scrim follows the slide offset from 0 to 1. On hiding, dismissal
     * is tracked, the rest of the screen is visible to accessibility again and list scrolling is
     * unlocked; the list stays locked while the sheet is in any other state.
     */
    private void setupGroceryItemDetailsFragment() {
        binding.groceryBottomsheetScrim.setOnClickListener(view -> {
            groceryItemDetailsBottomSheet.setHideable(true);
            groceryItemDetailsBottomSheet.setState(STATE_HIDDEN);
        });

        Fragment groceryDetailsFragment = getChildFragmentManager().findFragmentByTag("GroceryItemDetails");
        if (groceryDetailsFragment == null) {
            groceryItemDetailsFragment = new GroceryItemDetailsFragmentImpl();
        } else {
            groceryItemDetailsFragment = (GroceryItemDetailsFragment) groceryDetailsFragment;
        }

        groceryItemDetailsBottomSheet = (TakeawayBottomSheetBehaviour) BottomSheetBehavior.from(binding.groceryItemDetails);
        groceryItemDetailsBottomSheet.setHideable(true);
        groceryItemDetailsBottomSheet.setState(STATE_HIDDEN);
        groceryItemDetailsBottomSheet.setSkipCollapsed(true);
        groceryItemDetailsBottomSheet.setPeekHeight(0);

        groceryItemDetailsBottomSheet.setOnSlide((slideView, slideOffset) -> {
            binding.groceryBottomsheetScrim.setAlpha(slideOffset);
            return null;
        });

        groceryItemDetailsBottomSheet.setOnStateChanged((stateView, newState) -> {
            binding.groceryBottomsheetScrim.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
            if (newState == STATE_HIDDEN) {
                groceryItemDetailsFragment.trackItemDetailsDismiss();
                binding.menucardLayoutContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            setScrollingEnabled(newState == STATE_HIDDEN);
            return null;
        });

        // commitNow attaches the fragment before this method returns, so showGroceryItemDetails
        // can call init on it at once.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.groceryItemDetails, groceryItemDetailsFragment, "GroceryItemDetails")
                .commitNow();
    }

    /**
     * Hides the rest of the screen from accessibility until the sheet's hidden callback restores
     * it. It tracks the view, loads the product into the fragment and expands the sheet. It needs
     * setupGroceryItemDetailsFragment to have run, which happens only for grocery stores.
     */
    public void showGroceryItemDetails(ProductGroup product) {
        binding.menucardLayoutContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        viewModel.trackProductDetail(product);
        binding.groceryBottomsheetScrim.setContentDescription(product.getName());
        groceryItemDetailsFragment.init(restaurantId(), product);
        groceryItemDetailsBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Finds or creates the allergens fragment and puts its sheet in the same hidden, no-peek start
     * state as the grocery sheet. The scrim tracks the slide, and on hiding focus returns to
     * lastFocusedView when accessibility is on. List scrolling is locked while the sheet is in any
     * state other than hidden.
     */
    private void setupFoodInformationFragment() {
        binding.bottomSheetScrim.setOnClickListener(view -> {
            additivesAllergensBottomSheet.setHideable(true);
            additivesAllergensBottomSheet.setState(STATE_HIDDEN);
        });

        Fragment additivesAllergensFragmentInstance = getChildFragmentManager().findFragmentByTag(AA_TAG);
        if (additivesAllergensFragmentInstance == null) {
            additivesAllergensFragment = new AdditivesAllergensFragmentImpl();
        } else {
            additivesAllergensFragment = (AdditivesAllergensFragment) additivesAllergensFragmentInstance;
        }

        additivesAllergensBottomSheet = (TakeawayBottomSheetBehaviour) BottomSheetBehavior
                .from(binding.bottomSheetHolder);
        additivesAllergensBottomSheet.setHideable(true);
        additivesAllergensBottomSheet.setState(STATE_HIDDEN);
        additivesAllergensBottomSheet.setSkipCollapsed(true);
        additivesAllergensBottomSheet.setPeekHeight(0);

        additivesAllergensBottomSheet.setOnSlide((slideView, slideOffset) -> {
            binding.bottomSheetScrim.setAlpha(slideOffset);
            return null;
        });

        additivesAllergensBottomSheet.setOnStateChanged((stateView, newState) -> {
            binding.bottomSheetScrim.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
            if (activity.isAccessibilityEnabled() && newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (lastFocusedView != null) {
                    lastFocusedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
            setScrollingEnabled(newState == STATE_HIDDEN);
            return null;
        });
    }

    public Boolean isGroceryStore() {
        return activity.isGroceryStore();
    }

    public Boolean shouldShowGroceryItemDetails() {
        // Remote flag for item details, combined with the grocery check; the restaurant adapter
        // gets this value.
        return isGroceryStore() && viewModel.getRemoteGroceryItemDetailEnabled();
    }

    public boolean showGroceriesItemOverviewChanges() {
        // Chooses the grocery grid, its skeleton and its adapter; it is false for every
        // restaurant.
        return isGroceryStore() && viewModel.shouldShowGroceriesItemOverviewChanges();
    }

    /**
     * Reports how many rows were seen when scrolling stops. If the last completely visible row is
     * 9, that is 10 seen rows out of the adapter's total; -1 (none complete) reports 0. Nothing is
     * sent for an empty list or an unknown partner type.
     */
    private void trackHasScrolledMenu() {
        LinearLayoutManager layout = (LinearLayoutManager) binding.menuListView.getLayoutManager();
        if (layout != null) {
            int lastItemPosition = layout.findLastCompletelyVisibleItemPosition();
            int scrolledItemsCount = lastItemPosition + 1; // positions start at 0
            int totalItemsCount = productAdapter.getItemCount();
            if (totalItemsCount > 0 && activity.getPartnerType() != null) {
                viewModel.trackHasScrolledMenu(scrolledItemsCount, totalItemsCount, activity.getPartnerType());
            }
        }
    }

    /**
     * In the grocery grid a product cell takes one span, and headers, categories and the impressum
     * fill the whole row.
     */
    private GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final GroceryGridLayoutManager layoutManager) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grocery products take one span. Everything else spans the full row.
                if (productAdapter.getItemViewType(position) == BaseProductAdapter.TYPE_GROCERY_PRODUCT) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        };
    }

    /**
     * Skeleton type 2 takes one span and other types fill the row, matching the position % 7 rule
     * given to the skeleton adapter in initLayout.
     */
    private GridLayoutManager.SpanSizeLookup getSkeletonSpanSizeLookup(final GroceryGridLayoutManager layoutManager) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (multiColumnSkeletonAdapter.getItemViewType(position) == 2) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        };
    }
}
