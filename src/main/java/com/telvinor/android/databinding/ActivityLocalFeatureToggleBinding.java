/*
 * Connects the views of the activity_local_feature_toggle layout to typed fields: one toolbar,
 * four switches, four text views, four plain divider views and the ConstraintLayout root. The
 * inflate methods build the view tree and hand it to bind. bind looks up each child by id in a
 * fixed order and passes them all to the private constructor, so every instance has every field
 * set. If any id is absent, bind stops at that id and throws a NullPointerException instead of
 * returning a partly filled object.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telvinor.android.R;

public final class ActivityLocalFeatureToggleBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the same view handed to bind, cast to ConstraintLayout, and
   * outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are typed only as View, so their lookups accept any kind of view under these ids,
   * and using more than the View API needs a cast by the caller.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final Toolbar localFeatureToolbar;

  @NonNull
  public final SwitchMaterial switchDineInRestaurants;

  @NonNull
  public final SwitchMaterial switchDishAndRestaurantSearch;

  @NonNull
  public final SwitchMaterial switchStampCardsOverview;

  @NonNull
  public final SwitchMaterial switchTippingUiRevamp;

  @NonNull
  public final TextView tvDineInTitle;

  @NonNull
  public final TextView tvRestaurantAndDishSearch;

  @NonNull
  public final TextView tvStampCardsOverview;

  @NonNull
  public final TextView tvTippingUiRevamp;

  /**
   * Private, so bind is the only way to build one. It keeps the references it is given, so changes
   * made through these fields act on the live views.
   */
  private ActivityLocalFeatureToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider5,
      @NonNull View divider6, @NonNull Toolbar localFeatureToolbar,
      @NonNull SwitchMaterial switchDineInRestaurants,
      @NonNull SwitchMaterial switchDishAndRestaurantSearch,
      @NonNull SwitchMaterial switchStampCardsOverview,
      @NonNull SwitchMaterial switchTippingUiRevamp, @NonNull TextView tvDineInTitle,
      @NonNull TextView tvRestaurantAndDishSearch, @NonNull TextView tvStampCardsOverview,
      @NonNull TextView tvTippingUiRevamp) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.localFeatureToolbar = localFeatureToolbar;
    this.switchDineInRestaurants = switchDineInRestaurants;
    this.switchDishAndRestaurantSearch = switchDishAndRestaurantSearch;
    this.switchStampCardsOverview = switchStampCardsOverview;
    this.switchTippingUiRevamp = switchTippingUiRevamp;
    this.tvDineInTitle = tvDineInTitle;
    this.tvRestaurantAndDishSearch = tvRestaurantAndDishSearch;
    this.tvStampCardsOverview = tvStampCardsOverview;
    this.tvTippingUiRevamp = tvTippingUiRevamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFeatureToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFeatureToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through the explicit addView below.
    // A given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_local_feature_toggle, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing, the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFeatureToggleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed. A full success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.local_feature_toolbar;
      Toolbar localFeatureToolbar = ViewBindings.findChildViewById(rootView, id);
      if (localFeatureToolbar == null) {
        break missingId;
      }

      id = R.id.switchDineInRestaurants;
      SwitchMaterial switchDineInRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (switchDineInRestaurants == null) {
        break missingId;
      }

      id = R.id.switchDishAndRestaurantSearch;
      SwitchMaterial switchDishAndRestaurantSearch = ViewBindings.findChildViewById(rootView, id);
      if (switchDishAndRestaurantSearch == null) {
        break missingId;
      }

      id = R.id.switchStampCardsOverview;
      SwitchMaterial switchStampCardsOverview = ViewBindings.findChildViewById(rootView, id);
      if (switchStampCardsOverview == null) {
        break missingId;
      }

      id = R.id.switchTippingUiRevamp;
      SwitchMaterial switchTippingUiRevamp = ViewBindings.findChildViewById(rootView, id);
      if (switchTippingUiRevamp == null) {
        break missingId;
      }

      id = R.id.tvDineInTitle;
      TextView tvDineInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInTitle == null) {
        break missingId;
      }

      id = R.id.tvRestaurantAndDishSearch;
      TextView tvRestaurantAndDishSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAndDishSearch == null) {
        break missingId;
      }

      id = R.id.tvStampCardsOverview;
      TextView tvStampCardsOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvStampCardsOverview == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every child above was found, so the
      // constructor never receives null.
      id = R.id.tvTippingUiRevamp;
      TextView tvTippingUiRevamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTippingUiRevamp == null) {
        break missingId;
      }

      return new ActivityLocalFeatureToggleBinding((ConstraintLayout) rootView, divider1, divider2,
          divider5, divider6, localFeatureToolbar, switchDineInRestaurants,
          switchDishAndRestaurantSearch, switchStampCardsOverview, switchTippingUiRevamp,
          tvDineInTitle, tvRestaurantAndDishSearch, tvStampCardsOverview, tvTippingUiRevamp);
    }
    // Only the first missing view in lookup order is reported, as a full resource name such as
    // com.telvinor.android:id/divider5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
