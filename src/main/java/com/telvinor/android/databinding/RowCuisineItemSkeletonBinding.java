/*
 * Wraps the root of row_cuisine_item_skeleton. bind stores that root without any lookups or cast,
 * so it accepts a view of any type. inflate creates the row and passes its root to bind.
 */
package com.telvinor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvinor.android.R;

/**
 * Typed reference to the root of row_cuisine_item_skeleton, which has no other views.
 */
public final class RowCuisineItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RowCuisineItemSkeletonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCuisineItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCuisineItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_cuisine_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCuisineItemSkeletonBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with NullPointerException naming rootView, since the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only checked input is null; any other view is wrapped as given.
    return new RowCuisineItemSkeletonBinding(rootView);
  }
}
