/*
 * Binds the sign-in layout, whose root is a FrameLayout, to typed references to its container and
 * sign-in button, looked up by id. It is either inflated on its own or bound from the included
 * view that FragmentCheckoutFormBinding finds. A missing child stops the lookups and throws with
 * that view's resource name.
 */
package com.telvinor.android.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.checkout.R;

/**
 * Typed references to the views of layout_checkout_sign_in.
 */
public final class LayoutCheckoutSignInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout signInContainer;

  @NonNull
  public final TextView signinButton;

  private LayoutCheckoutSignInBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout signInContainer, @NonNull TextView signinButton) {
    this.rootView = rootView;
    this.signInContainer = signInContainer;
    this.signinButton = signinButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root to parent only when asked; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_checkout_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signInContainer;
      LinearLayout signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }

      id = R.id.signinButton;
      // The button is bound as a TextView, so the view with this id must be a TextView or a
      // subclass of it.
      TextView signinButton = ViewBindings.findChildViewById(rootView, id);
      if (signinButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a FrameLayout.
      return new LayoutCheckoutSignInBinding((FrameLayout) rootView, signInContainer, signinButton);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
