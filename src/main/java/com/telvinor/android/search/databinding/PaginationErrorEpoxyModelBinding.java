/*
 * Binds pagination_error_epoxy_model, a FrameLayout root holding the paginationErrorMessage
 * TextView. inflate builds the view and hands it to bind, which looks up the TextView and throws
 * if the layout lacks it.
 */
package com.telvinor.android.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.search.R;

/**
 * Typed references to the views of pagination_error_epoxy_model.
 */
public final class PaginationErrorEpoxyModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView paginationErrorMessage;

  /**
   * Private, so every instance comes from bind after both views are found.
   */
  private PaginationErrorEpoxyModelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView paginationErrorMessage) {
    this.rootView = rootView;
    this.paginationErrorMessage = paginationErrorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationErrorEpoxyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own; attachToParent then adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.pagination_error_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationErrorEpoxyModelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one error path, which puts the id's
    // full resource name into the NullPointerException message.
    missingId: {
      id = R.id.paginationErrorMessage;
      TextView paginationErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (paginationErrorMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root isn't a FrameLayout.
      return new PaginationErrorEpoxyModelBinding((FrameLayout) rootView, paginationErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
