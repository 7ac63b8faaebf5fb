/*
 * Inflates or wraps the horizontal bar item layout and returns typed references to its root frame
 * and its single text view. Both inflate overloads end in bind, which looks the text view up by
 * id. bind either builds the binding or throws with the resource name of the missing id.
 */
package com.telvinor.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinor.android.ui.R;

/**
 * Typed references to the views of row_horizontal_bar_item.
 */
public final class RowHorizontalBarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView horizontalBarItemText;

  private RowHorizontalBarItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView horizontalBarItemText) {
    this.rootView = rootView;
    this.horizontalBarItemText = horizontalBarItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHorizontalBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHorizontalBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the parent only supplies layout params. The
    // add below runs only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_horizontal_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHorizontalBarItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to the shared error path below, where id
    // still holds the id that was not found.
    missingId: {
      id = R.id.horizontalBarItemText;
      TextView horizontalBarItemText = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarItemText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new RowHorizontalBarItemBinding((FrameLayout) rootView, horizontalBarItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
