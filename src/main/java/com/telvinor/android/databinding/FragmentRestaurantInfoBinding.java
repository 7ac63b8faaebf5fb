/*
 * Connects the views of the fragment_restaurant_info layout to typed fields, with a
 * NestedScrollView as root and one nested MenuCardInfoAddressBinding built from a sub-tree. Calls
 * run from inflate to bind to the private constructor. bind looks up each child by id in the same
 * order the fields are declared. It casts the root itself rather than looking it up, and binds the
 * nested part as soon as its container is found. The first missing id ends the lookups with a
 * NullPointerException, so a returned binding has every field set.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;
import com.telvinor.android.views.MapWrapperLayout;

public final class FragmentRestaurantInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout colophonContent;

  @NonNull
  public final TakeawayTextView colophonHeader;

  @NonNull
  public final TakeawayTextView colophonText;

  @NonNull
  public final ConstraintLayout deliveryContainer;

  @NonNull
  public final LinearLayout deliveryCostsRows;

  @NonNull
  public final TakeawayTextView deliveryCostsSimpleLabel;

  @NonNull
  public final TakeawayTextView deliveryCostsTopLabel;

  @NonNull
  public final TakeawayTextView deliveryHeader;

  /**
   * Not found by id. bind fills this field by casting the root, so it is the root itself and not a
   * descendant.
   */
  @NonNull
  public final NestedScrollView fragmentRestaurantInfoContainer;

  @NonNull
  public final ConstraintLayout hygieneRatingContainer;

  @NonNull
  public final TakeawayTextView hygieneRatingDate;

  @NonNull
  public final TakeawayTextView hygieneRatingHeader;

  /**
   * The four smiley image views are declared and looked up in name order First, Fourth, Second,
   * Third, not in numeric order.
   */
  @NonNull
  public final ImageView hygieneRatingSmileyFirst;

  @NonNull
  public final ImageView hygieneRatingSmileyFourth;

  @NonNull
  public final ImageView hygieneRatingSmileySecond;

  @NonNull
  public final ImageView hygieneRatingSmileyThird;

  @NonNull
  public final LinearLayout hygieneRatings;

  @NonNull
  public final TakeawayTextView omnibusText;

  @NonNull
  public final View omnibusTextDivider;

  @NonNull
  public final ConstraintLayout openingHoursContainer;

  @NonNull
  public final TakeawayTextView openingHoursHeader;

  @NonNull
  public final TakeawayTextView orderFromLabel;

  @NonNull
  public final TakeawayTextView orderFromValue;

  @NonNull
  public final TakeawayTextView paymentHeader;

  @NonNull
  public final GridLayout paymentLogos;

  /**
   * A nested binding, not a View. bind finds the container view under this id and hands it to
   * MenuCardInfoAddressBinding.bind, so views inside that part are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final MenuCardInfoAddressBinding restaurantAddressBox;

  @NonNull
  public final MapWrapperLayout smallMapsContainer;

  @NonNull
  public final TakeawayTextView timeTodayLabel;

  @NonNull
  public final TakeawayTextView timeTodayValue;

  @NonNull
  public final TakeawayTextView timeTomorrowLabel;

  @NonNull
  public final TakeawayTextView timeTomorrowValue;

  /**
   * Private, so bind is the only caller. It receives the root twice, as rootView and as
   * fragmentRestaurantInfoContainer, and stores references to the live views.
   */
  private FragmentRestaurantInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout colophonContent, @NonNull TakeawayTextView colophonHeader,
      @NonNull TakeawayTextView colophonText, @NonNull ConstraintLayout deliveryContainer,
      @NonNull LinearLayout deliveryCostsRows, @NonNull TakeawayTextView deliveryCostsSimpleLabel,
      @NonNull TakeawayTextView deliveryCostsTopLabel, @NonNull TakeawayTextView deliveryHeader,
      @NonNull NestedScrollView fragmentRestaurantInfoContainer,
      @NonNull ConstraintLayout hygieneRatingContainer, @NonNull TakeawayTextView hygieneRatingDate,
      @NonNull TakeawayTextView hygieneRatingHeader, @NonNull ImageView hygieneRatingSmileyFirst,
      @NonNull ImageView hygieneRatingSmileyFourth,
      @NonNull ImageView hygieneRatingSmileySecond, @NonNull ImageView hygieneRatingSmileyThird,
      @NonNull LinearLayout hygieneRatings, @NonNull TakeawayTextView omnibusText,
      @NonNull View omnibusTextDivider, @NonNull ConstraintLayout openingHoursContainer,
      @NonNull TakeawayTextView openingHoursHeader, @NonNull TakeawayTextView orderFromLabel,
      @NonNull TakeawayTextView orderFromValue, @NonNull TakeawayTextView paymentHeader,
      @NonNull GridLayout paymentLogos,
      @NonNull MenuCardInfoAddressBinding restaurantAddressBox,
      @NonNull MapWrapperLayout smallMapsContainer, @NonNull TakeawayTextView timeTodayLabel,
      @NonNull TakeawayTextView timeTodayValue, @NonNull TakeawayTextView timeTomorrowLabel,
      @NonNull TakeawayTextView timeTomorrowValue) {
    this.rootView = rootView;
    this.colophonContent = colophonContent;
    this.colophonHeader = colophonHeader;
    this.colophonText = colophonText;
    this.deliveryContainer = deliveryContainer;
    this.deliveryCostsRows = deliveryCostsRows;
    this.deliveryCostsSimpleLabel = deliveryCostsSimpleLabel;
    this.deliveryCostsTopLabel = deliveryCostsTopLabel;
    this.deliveryHeader = deliveryHeader;
    this.fragmentRestaurantInfoContainer = fragmentRestaurantInfoContainer;
    this.hygieneRatingContainer = hygieneRatingContainer;
    this.hygieneRatingDate = hygieneRatingDate;
    this.hygieneRatingHeader = hygieneRatingHeader;
    this.hygieneRatingSmileyFirst = hygieneRatingSmileyFirst;
    this.hygieneRatingSmileyFourth = hygieneRatingSmileyFourth;
    this.hygieneRatingSmileySecond = hygieneRatingSmileySecond;
    this.hygieneRatingSmileyThird = hygieneRatingSmileyThird;
    this.hygieneRatings = hygieneRatings;
    this.omnibusText = omnibusText;
    this.omnibusTextDivider = omnibusTextDivider;
    this.openingHoursContainer = openingHoursContainer;
    this.openingHoursHeader = openingHoursHeader;
    this.orderFromLabel = orderFromLabel;
    this.orderFromValue = orderFromValue;
    this.paymentHeader = paymentHeader;
    this.paymentLogos = paymentLogos;
    this.restaurantAddressBox = restaurantAddressBox;
    this.smallMapsContainer = smallMapsContainer;
    this.timeTodayLabel = timeTodayLabel;
    this.timeTodayValue = timeTodayValue;
    this.timeTomorrowLabel = timeTomorrowLabel;
    this.timeTomorrowValue = timeTomorrowValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater makes no LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through the explicit addView below.
    // A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_restaurant_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still holding the failing id. Success returns from
    // inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.colophonContent;
      LinearLayout colophonContent = ViewBindings.findChildViewById(rootView, id);
      if (colophonContent == null) {
        break missingId;
      }

      id = R.id.colophonHeader;
      TakeawayTextView colophonHeader = ViewBindings.findChildViewById(rootView, id);
      if (colophonHeader == null) {
        break missingId;
      }

      id = R.id.colophonText;
      TakeawayTextView colophonText = ViewBindings.findChildViewById(rootView, id);
      if (colophonText == null) {
        break missingId;
      }

      id = R.id.deliveryContainer;
      ConstraintLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.deliveryCostsRows;
      LinearLayout deliveryCostsRows = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsRows == null) {
        break missingId;
      }

      id = R.id.deliveryCostsSimpleLabel;
      TakeawayTextView deliveryCostsSimpleLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsSimpleLabel == null) {
        break missingId;
      }

      id = R.id.deliveryCostsTopLabel;
      TakeawayTextView deliveryCostsTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostsTopLabel == null) {
        break missingId;
      }

      id = R.id.deliveryHeader;
      TakeawayTextView deliveryHeader = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHeader == null) {
        break missingId;
      }

      // The root is cast here, between the delivery and hygiene lookups. So a missing view among
      // the first eight ids is reported as a NullPointerException before a root of the wrong type
      // can raise a ClassCastException.
      NestedScrollView fragmentRestaurantInfoContainer = (NestedScrollView) rootView;

      id = R.id.hygieneRatingContainer;
      ConstraintLayout hygieneRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingContainer == null) {
        break missingId;
      }

      id = R.id.hygieneRatingDate;
      TakeawayTextView hygieneRatingDate = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingDate == null) {
        break missingId;
      }

      id = R.id.hygieneRatingHeader;
      TakeawayTextView hygieneRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingHeader == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileyFirst;
      ImageView hygieneRatingSmileyFirst = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileyFirst == null) {
        break missingId;
      }

      // Fourth is checked before Second and Third. If both hygieneRatingSmileyFourth and
      // hygieneRatingSmileySecond were missing, the error would name Fourth.
      id = R.id.hygieneRatingSmileyFourth;
      ImageView hygieneRatingSmileyFourth = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileyFourth == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileySecond;
      ImageView hygieneRatingSmileySecond = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileySecond == null) {
        break missingId;
      }

      id = R.id.hygieneRatingSmileyThird;
      ImageView hygieneRatingSmileyThird = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatingSmileyThird == null) {
        break missingId;
      }

      id = R.id.hygieneRatings;
      LinearLayout hygieneRatings = ViewBindings.findChildViewById(rootView, id);
      if (hygieneRatings == null) {
        break missingId;
      }

      id = R.id.omnibusText;
      TakeawayTextView omnibusText = ViewBindings.findChildViewById(rootView, id);
      if (omnibusText == null) {
        break missingId;
      }

      id = R.id.omnibusTextDivider;
      // Typed only as View, so any kind of view with this id passes the lookup.
      View omnibusTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (omnibusTextDivider == null) {
        break missingId;
      }

      id = R.id.openingHoursContainer;
      ConstraintLayout openingHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursContainer == null) {
        break missingId;
      }

      id = R.id.openingHoursHeader;
      TakeawayTextView openingHoursHeader = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursHeader == null) {
        break missingId;
      }

      id = R.id.orderFromLabel;
      TakeawayTextView orderFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderFromLabel == null) {
        break missingId;
      }

      id = R.id.orderFromValue;
      TakeawayTextView orderFromValue = ViewBindings.findChildViewById(rootView, id);
      if (orderFromValue == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      TakeawayTextView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.paymentLogos;
      GridLayout paymentLogos = ViewBindings.findChildViewById(rootView, id);
      if (paymentLogos == null) {
        break missingId;
      }

      id = R.id.restaurantAddressBox;
      // Found as a plain View, because it serves only as the container handed to the nested bind
      // on the next line.
      View restaurantAddressBox = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddressBox == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws is not caught here
      // and leaves this method directly, so the later ids are never checked in that case.
      MenuCardInfoAddressBinding binding_restaurantAddressBox = MenuCardInfoAddressBinding.bind(restaurantAddressBox);

      // id is reassigned again from here on, so a later failure reports its own id rather than
      // restaurantAddressBox.
      id = R.id.smallMapsContainer;
      MapWrapperLayout smallMapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallMapsContainer == null) {
        break missingId;
      }

      id = R.id.timeTodayLabel;
      TakeawayTextView timeTodayLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeTodayLabel == null) {
        break missingId;
      }

      id = R.id.timeTodayValue;
      TakeawayTextView timeTodayValue = ViewBindings.findChildViewById(rootView, id);
      if (timeTodayValue == null) {
        break missingId;
      }

      id = R.id.timeTomorrowLabel;
      TakeawayTextView timeTomorrowLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeTomorrowLabel == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every child was found, so no constructor
      // argument is null.
      id = R.id.timeTomorrowValue;
      TakeawayTextView timeTomorrowValue = ViewBindings.findChildViewById(rootView, id);
      if (timeTomorrowValue == null) {
        break missingId;
      }

      // The raw root and fragmentRestaurantInfoContainer are the same object, and the nested
      // binding is passed in place of the restaurantAddressBox view.
      return new FragmentRestaurantInfoBinding((NestedScrollView) rootView, colophonContent,
          colophonHeader, colophonText, deliveryContainer, deliveryCostsRows,
          deliveryCostsSimpleLabel, deliveryCostsTopLabel, deliveryHeader,
          fragmentRestaurantInfoContainer, hygieneRatingContainer, hygieneRatingDate,
          hygieneRatingHeader, hygieneRatingSmileyFirst, hygieneRatingSmileyFourth,
          hygieneRatingSmileySecond, hygieneRatingSmileyThird, hygieneRatings, omnibusText,
          omnibusTextDivider, openingHoursContainer, openingHoursHeader, orderFromLabel,
          orderFromValue, paymentHeader, paymentLogos, binding_restaurantAddressBox,
          smallMapsContainer, timeTodayLabel, timeTodayValue, timeTomorrowLabel,
          timeTomorrowValue);
    }
    // Names the first missing view, for example com.telvinor.android:id/paymentLogos. A view found
    // with the wrong type is not reported here; it fails with a ClassCastException at its
    // assignment instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
