/*
 * Binds the menu_card_content layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up each view by id below that root, and at the first required
 * view that is absent it throws NullPointerException naming that id. When all are present, bind
 * casts the root to CoordinatorLayout and passes it, with the found views, to the private
 * constructor, which only stores them in final fields. Only groceryBottomsheetScrim may be absent,
 * and it is then null.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvinor.android.R;
import com.telvinor.android.ui.widget.ExpandableTextView;
import com.telvinor.android.ui.widget.RatingBarView;

/**
 * Typed references to the views of menu_card_content. groceryBottomsheetScrim is nullable: it is not
 * required to be present.
 */
public final class MenuCardContentBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the view given to bind, after bind casts it
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View basketInstructions;

  @NonNull
  public final FrameLayout bottomSheetHolder;

  @NonNull
  public final View bottomSheetScrim;

  @NonNull
  public final LinearLayout closedStoreStickyBar;

  @NonNull
  public final TextView closedStoreStickyBarText;

  /**
   * Null when the bound tree has no view with this id, since bind does not check this lookup;
   * callers must test it before use.
   */
  @Nullable
  public final View groceryBottomsheetScrim;

  @NonNull
  public final FrameLayout groceryItemDetails;

  @NonNull
  public final FrameLayout menuAgeVerificationFragmentHolder;

  @NonNull
  public final View menuBasketBlinkView;

  @NonNull
  public final FrameLayout menuBasketButton;

  @NonNull
  public final TextView menuBasketQuantity;

  @NonNull
  public final FrameLayout menuBasketQuantityContainer;

  @NonNull
  public final TextView menuBasketText;

  @NonNull
  public final AppBarLayout menuHeaderAppBarLayout;

  @NonNull
  public final RecyclerView menuHeaderCategoryBar;

  @NonNull
  public final LinearLayout menuHeaderDetails;

  @NonNull
  public final FrameLayout menuHeaderHorizontalBar;

  @NonNull
  public final ImageView menuHeaderImage;

  @NonNull
  public final View menuHeaderImageBackgroundProtection;

  @NonNull
  public final ExpandableTextView menuHeaderRestaurantDescription;

  @NonNull
  public final ImageView menuHeaderRestaurantFavouriteButton;

  @NonNull
  public final TextView menuHeaderRestaurantInfoButton;

  @NonNull
  public final ImageView menuHeaderRestaurantLogo;

  @NonNull
  public final TextView menuHeaderRestaurantName;

  @NonNull
  public final RatingBarView menuHeaderRestaurantRatingBar;

  @NonNull
  public final LinearLayout menuHeaderRestaurantReviews;

  @NonNull
  public final TextView menuHeaderRestaurantReviewsTextView;

  @NonNull
  public final Toolbar menuHeaderToolbar;

  @NonNull
  public final RecyclerView menuListView;

  /**
   * A CoordinatorLayout found below the root rather than the root itself, since bind's lookups
   * search only the root's children and their descendants.
   */
  @NonNull
  public final CoordinatorLayout menucardLayoutContainer;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final FrameLayout searchFragmentHolder;

  private MenuCardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View basketInstructions,
      @NonNull FrameLayout bottomSheetHolder,
      @NonNull View bottomSheetScrim,
      @NonNull LinearLayout closedStoreStickyBar,
      @NonNull TextView closedStoreStickyBarText,
      @Nullable View groceryBottomsheetScrim,
      @NonNull FrameLayout groceryItemDetails,
      @NonNull FrameLayout menuAgeVerificationFragmentHolder,
      @NonNull View menuBasketBlinkView,
      @NonNull FrameLayout menuBasketButton,
      @NonNull TextView menuBasketQuantity,
      @NonNull FrameLayout menuBasketQuantityContainer,
      @NonNull TextView menuBasketText,
      @NonNull AppBarLayout menuHeaderAppBarLayout,
      @NonNull RecyclerView menuHeaderCategoryBar,
      @NonNull LinearLayout menuHeaderDetails,
      @NonNull FrameLayout menuHeaderHorizontalBar,
      @NonNull ImageView menuHeaderImage,
      @NonNull View menuHeaderImageBackgroundProtection,
      @NonNull ExpandableTextView menuHeaderRestaurantDescription,
      @NonNull ImageView menuHeaderRestaurantFavouriteButton,
      @NonNull TextView menuHeaderRestaurantInfoButton,
      @NonNull ImageView menuHeaderRestaurantLogo,
      @NonNull TextView menuHeaderRestaurantName,
      @NonNull RatingBarView menuHeaderRestaurantRatingBar,
      @NonNull LinearLayout menuHeaderRestaurantReviews,
      @NonNull TextView menuHeaderRestaurantReviewsTextView,
      @NonNull Toolbar menuHeaderToolbar,
      @NonNull RecyclerView menuListView,
      @NonNull CoordinatorLayout menucardLayoutContainer,
      @NonNull TextView searchButton,
      @NonNull FrameLayout searchFragmentHolder) {
    // Plain assignments with no checks; each argument is stored as given.
    this.rootView = rootView;
    this.basketInstructions = basketInstructions;
    this.bottomSheetHolder = bottomSheetHolder;
    this.bottomSheetScrim = bottomSheetScrim;
    this.closedStoreStickyBar = closedStoreStickyBar;
    this.closedStoreStickyBarText = closedStoreStickyBarText;
    // Stored even when null, matching the @Nullable field.
    this.groceryBottomsheetScrim = groceryBottomsheetScrim;
    this.groceryItemDetails = groceryItemDetails;
    this.menuAgeVerificationFragmentHolder = menuAgeVerificationFragmentHolder;
    this.menuBasketBlinkView = menuBasketBlinkView;
    this.menuBasketButton = menuBasketButton;
    this.menuBasketQuantity = menuBasketQuantity;
    this.menuBasketQuantityContainer = menuBasketQuantityContainer;
    this.menuBasketText = menuBasketText;
    this.menuHeaderAppBarLayout = menuHeaderAppBarLayout;
    this.menuHeaderCategoryBar = menuHeaderCategoryBar;
    this.menuHeaderDetails = menuHeaderDetails;
    this.menuHeaderHorizontalBar = menuHeaderHorizontalBar;
    this.menuHeaderImage = menuHeaderImage;
    this.menuHeaderImageBackgroundProtection = menuHeaderImageBackgroundProtection;
    this.menuHeaderRestaurantDescription = menuHeaderRestaurantDescription;
    this.menuHeaderRestaurantFavouriteButton = menuHeaderRestaurantFavouriteButton;
    this.menuHeaderRestaurantInfoButton = menuHeaderRestaurantInfoButton;
    this.menuHeaderRestaurantLogo = menuHeaderRestaurantLogo;
    this.menuHeaderRestaurantName = menuHeaderRestaurantName;
    this.menuHeaderRestaurantRatingBar = menuHeaderRestaurantRatingBar;
    this.menuHeaderRestaurantReviews = menuHeaderRestaurantReviews;
    this.menuHeaderRestaurantReviewsTextView = menuHeaderRestaurantReviewsTextView;
    this.menuHeaderToolbar = menuHeaderToolbar;
    this.menuListView = menuListView;
    this.menucardLayoutContainer = menucardLayoutContainer;
    this.searchButton = searchButton;
    this.searchFragmentHolder = searchFragmentHolder;
  }

  /**
   * Returns the same root given to bind, typed as CoordinatorLayout rather than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added to it.
   */
  @NonNull
  public static MenuCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout params while the returned view stays the
    // inflated root; with true, inflate would return the parent, and bind would then search the
    // parent.
    View root = inflater.inflate(R.layout.menu_card_content, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so the root stays in the parent even when bind then throws.
      parent.addView(root);
    }
    // bind receives the inflated root itself, never the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. Every required id must be found
   * below rootView, and rootView must be a CoordinatorLayout.
   */
  @NonNull
  public static MenuCardContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Each failed lookup breaks out of this block to the throw after it. Reaching the end of the
    // block means every required view was found, and it returns there instead.
    missingId: {
      id = R.id.basketInstructions;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself. It returns null when rootView is not a ViewGroup, so in that case this first check
      // already fails.
      View basketInstructions = ViewBindings.findChildViewById(rootView, id);
      if (basketInstructions == null) {
        break missingId;
      }

      id = R.id.bottomSheetHolder;
      FrameLayout bottomSheetHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHolder == null) {
        break missingId;
      }

      id = R.id.bottomSheetScrim;
      View bottomSheetScrim = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetScrim == null) {
        break missingId;
      }

      id = R.id.closedStoreStickyBar;
      LinearLayout closedStoreStickyBar = ViewBindings.findChildViewById(rootView, id);
      if (closedStoreStickyBar == null) {
        break missingId;
      }

      id = R.id.closedStoreStickyBarText;
      TextView closedStoreStickyBarText = ViewBindings.findChildViewById(rootView, id);
      if (closedStoreStickyBarText == null) {
        break missingId;
      }

      // No null check here: a missing scrim is passed on as null instead of failing the bind.
      id = R.id.groceryBottomsheetScrim;
      View groceryBottomsheetScrim = ViewBindings.findChildViewById(rootView, id);

      // id was reassigned for the optional scrim, so it is set again here, and a failure from this
      // point still names the right id.
      id = R.id.groceryItemDetails;
      FrameLayout groceryItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (groceryItemDetails == null) {
        break missingId;
      }

      id = R.id.menuAgeVerificationFragmentHolder;
      FrameLayout menuAgeVerificationFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (menuAgeVerificationFragmentHolder == null) {
        break missingId;
      }

      id = R.id.menuBasketBlinkView;
      View menuBasketBlinkView = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketBlinkView == null) {
        break missingId;
      }

      id = R.id.menuBasketButton;
      FrameLayout menuBasketButton = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketButton == null) {
        break missingId;
      }

      id = R.id.menuBasketQuantity;
      TextView menuBasketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketQuantity == null) {
        break missingId;
      }

      id = R.id.menuBasketQuantityContainer;
      FrameLayout menuBasketQuantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketQuantityContainer == null) {
        break missingId;
      }

      id = R.id.menuBasketText;
      TextView menuBasketText = ViewBindings.findChildViewById(rootView, id);
      if (menuBasketText == null) {
        break missingId;
      }

      id = R.id.menuHeaderAppBarLayout;
      AppBarLayout menuHeaderAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderAppBarLayout == null) {
        break missingId;
      }

      id = R.id.menuHeaderCategoryBar;
      RecyclerView menuHeaderCategoryBar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderCategoryBar == null) {
        break missingId;
      }

      id = R.id.menuHeaderDetails;
      LinearLayout menuHeaderDetails = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderDetails == null) {
        break missingId;
      }

      id = R.id.menuHeaderHorizontalBar;
      FrameLayout menuHeaderHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderHorizontalBar == null) {
        break missingId;
      }

      id = R.id.menuHeaderImage;
      ImageView menuHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderImage == null) {
        break missingId;
      }

      id = R.id.menuHeaderImageBackgroundProtection;
      View menuHeaderImageBackgroundProtection = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderImageBackgroundProtection == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantDescription;
      ExpandableTextView menuHeaderRestaurantDescription = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantDescription == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantFavouriteButton;
      ImageView menuHeaderRestaurantFavouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantFavouriteButton == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantInfoButton;
      TextView menuHeaderRestaurantInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantInfoButton == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantLogo;
      ImageView menuHeaderRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantName;
      TextView menuHeaderRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantName == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantRatingBar;
      RatingBarView menuHeaderRestaurantRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantRatingBar == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantReviews;
      LinearLayout menuHeaderRestaurantReviews = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantReviews == null) {
        break missingId;
      }

      id = R.id.menuHeaderRestaurantReviewsTextView;
      TextView menuHeaderRestaurantReviewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderRestaurantReviewsTextView == null) {
        break missingId;
      }

      id = R.id.menuHeaderToolbar;
      Toolbar menuHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderToolbar == null) {
        break missingId;
      }

      id = R.id.menuListView;
      RecyclerView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      id = R.id.menucardLayoutContainer;
      CoordinatorLayout menucardLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menucardLayoutContainer == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The id is snake case while the field name is camel case; lookups match by id only, so a
      // rename must keep both in step.
      id = R.id.search_fragment_holder;
      FrameLayout searchFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CoordinatorLayout. The arguments
      // are positional and follow the constructor's parameter order, and many share a type, so a
      // swapped pair would still compile.
      return new MenuCardContentBinding((CoordinatorLayout) rootView, basketInstructions, bottomSheetHolder, bottomSheetScrim, closedStoreStickyBar, closedStoreStickyBarText, groceryBottomsheetScrim, groceryItemDetails, menuAgeVerificationFragmentHolder, menuBasketBlinkView, menuBasketButton, menuBasketQuantity, menuBasketQuantityContainer, menuBasketText, menuHeaderAppBarLayout, menuHeaderCategoryBar, menuHeaderDetails, menuHeaderHorizontalBar, menuHeaderImage, menuHeaderImageBackgroundProtection, menuHeaderRestaurantDescription, menuHeaderRestaurantFavouriteButton, menuHeaderRestaurantInfoButton, menuHeaderRestaurantLogo, menuHeaderRestaurantName, menuHeaderRestaurantRatingBar, menuHeaderRestaurantReviews, menuHeaderRestaurantReviewsTextView, menuHeaderToolbar, menuListView, menucardLayoutContainer, searchButton, searchFragmentHolder);
    }
    // Turns the numeric id into its package:type/name resource name for the message; a failed
    // menuListView lookup, for example, gives a name ending in id/menuListView.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException, not a lookup-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
