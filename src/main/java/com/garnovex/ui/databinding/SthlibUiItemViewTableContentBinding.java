/*
 * Wraps the sthlib_ui_item_view_table_content layout, whose root is itself a ContentRowView, so
 * the root and the viewContentRow field are the same object. bind does no child lookup; it only
 * casts the view it is given.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.tableview.view.rowview.ContentRowView;

public final class SthlibUiItemViewTableContentBinding implements ViewBinding {
  @NonNull
  private final ContentRowView rootView;

  /**
   * Same reference as rootView.
   */
  @NonNull
  public final ContentRowView viewContentRow;

  private SthlibUiItemViewTableContentBinding(@NonNull ContentRowView rootView,
      @NonNull ContentRowView viewContentRow) {
    this.rootView = rootView;
    this.viewContentRow = viewContentRow;
  }

  @Override
  @NonNull
  public ContentRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiItemViewTableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiItemViewTableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_item_view_table_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiItemViewTableContentBinding bind(@NonNull View rootView) {
    // A null argument is rejected with an explicit NullPointerException whose message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws a ClassCastException here. The same cast is repeated for
    // the root field.
    ContentRowView viewContentRow = (ContentRowView) rootView;

    return new SthlibUiItemViewTableContentBinding((ContentRowView) rootView, viewContentRow);
  }
}
