/*
 * Binds the empty_state_epoxy_model layout, whose root is the EmptyStateView itself, so getRoot
 * returns that view already typed. inflate creates the view and hands it to bind, which wraps it.
 */
package com.telvinor.android.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.search.R;
import com.telvinor.android.ui.widget.EmptyStateView;

/**
 * Typed reference to the root of empty_state_epoxy_model, an EmptyStateView.
 */
public final class EmptyStateEpoxyModelBinding implements ViewBinding {
  @NonNull
  private final EmptyStateView rootView;

  private EmptyStateEpoxyModelBinding(@NonNull EmptyStateView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateEpoxyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding always wraps the layout's own root; attachToParent then
    // adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_state_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateEpoxyModelBinding bind(@NonNull View rootView) {
    // The @NonNull annotation isn't enforced at runtime, so a null view is rejected here; a root
    // that isn't an EmptyStateView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyStateEpoxyModelBinding((EmptyStateView) rootView);
  }
}
