/*
 * Binds the checkout form layout to typed view references. inflate inflates the layout, and bind
 * looks up each required child by id. The root must be a LinearLayout, and the included sign-in
 * view is bound in turn by LayoutCheckoutSignInBinding. Lookups run in a fixed order and stop at
 * the first missing view, which is reported by its resource name.
 */
package com.telvinor.android.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.checkout.R;
import com.telvinor.android.ui.widget.LoadingButton;

/**
 * Typed references to the views of fragment_checkout_form. signInLayout is the binding of the
 * included sign-in layout.
 */
public final class FragmentCheckoutFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar checkoutToolbar;

  @NonNull
  public final FragmentContainerView deliveryAddressFragment;

  @NonNull
  public final LoadingButton doneButton;

  @NonNull
  public final FragmentContainerView personalDetailsFragment;

  @NonNull
  public final LayoutCheckoutSignInBinding signInLayout;

  private FragmentCheckoutFormBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar checkoutToolbar, @NonNull FragmentContainerView deliveryAddressFragment,
      @NonNull LoadingButton doneButton, @NonNull FragmentContainerView personalDetailsFragment,
      @NonNull LayoutCheckoutSignInBinding signInLayout) {
    this.rootView = rootView;
    this.checkoutToolbar = checkoutToolbar;
    this.deliveryAddressFragment = deliveryAddressFragment;
    this.doneButton = doneButton;
    this.personalDetailsFragment = personalDetailsFragment;
    this.signInLayout = signInLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always gets the layout's own root.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_checkout_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the id being looked up, so a break leaves the missing one for the error message
      // below.
      id = R.id.checkoutToolbar;
      Toolbar checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.deliveryAddressFragment;
      FragmentContainerView deliveryAddressFragment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFragment == null) {
        break missingId;
      }

      id = R.id.doneButton;
      LoadingButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.personalDetailsFragment;
      FragmentContainerView personalDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsFragment == null) {
        break missingId;
      }

      id = R.id.signInLayout;
      // Found as a plain View and bound on its own; a missing child inside the included layout
      // fails there, naming that child's id.
      View signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }
      LayoutCheckoutSignInBinding binding_signInLayout = LayoutCheckoutSignInBinding.bind(signInLayout);

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FragmentCheckoutFormBinding((LinearLayout) rootView, checkoutToolbar,
          deliveryAddressFragment, doneButton, personalDetailsFragment, binding_signInLayout);
    }
    // Reached only through a break; getResourceName gives the full package, type and entry name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
