/*
 * Binds menu_card_info_address to a typed reference to its single TakeawayTextView. inflate
 * creates the tree and passes its root to bind, which looks for restaurantAddressText below the
 * root. bind throws NullPointerException naming the id when that view is absent, and otherwise
 * casts the root to LinearLayout and stores both views.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.R;
import com.telvinor.android.ui.widget.TakeawayTextView;

/**
 * Typed references to the views of menu_card_info_address.
 */
public final class MenuCardInfoAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TakeawayTextView restaurantAddressText;

  private MenuCardInfoAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TakeawayTextView restaurantAddressText) {
    this.rootView = rootView;
    this.restaurantAddressText = restaurantAddressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCardInfoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCardInfoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root; attaching, which needs a
    // non-null parent, follows.
    View root = inflater.inflate(R.layout.menu_card_info_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCardInfoAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.restaurantAddressText;
      TakeawayTextView restaurantAddressText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantAddressText == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new MenuCardInfoAddressBinding((LinearLayout) rootView, restaurantAddressText);
    }
    // Resolves the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
