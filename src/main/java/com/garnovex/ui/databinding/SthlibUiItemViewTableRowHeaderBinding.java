/*
 * Wraps the sthlib_ui_item_view_table_row_header layout, whose root is a RowHeaderView.
 * vRowHeaderContent and the private root field both point at that one view. Inflation ends in
 * bind, which casts the root rather than searching its children.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.tableview.view.rowview.RowHeaderView;

public final class SthlibUiItemViewTableRowHeaderBinding implements ViewBinding {
  @NonNull
  private final RowHeaderView rootView;

  @NonNull
  public final RowHeaderView vRowHeaderContent;

  private SthlibUiItemViewTableRowHeaderBinding(@NonNull RowHeaderView rootView,
      @NonNull RowHeaderView vRowHeaderContent) {
    this.rootView = rootView;
    this.vRowHeaderContent = vRowHeaderContent;
  }

  @Override
  @NonNull
  public RowHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiItemViewTableRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiItemViewTableRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, the root is added to the parent
    // on the next line, so the parent must not be null.
    View root = inflater.inflate(R.layout.sthlib_ui_item_view_table_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiItemViewTableRowHeaderBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Views that are not a RowHeaderView throw a ClassCastException.
    RowHeaderView vRowHeaderContent = (RowHeaderView) rootView;

    return new SthlibUiItemViewTableRowHeaderBinding((RowHeaderView) rootView, vRowHeaderContent);
  }
}
