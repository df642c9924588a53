/*
 * Binds the sthlib_ui_dialog_multi_operation_dialog layout to its root LinearLayout and four child
 * views, which callers then reach as fields. Both inflate overloads build the view tree and pass
 * it to bind, which looks up each child by ID. The constructor is private and only bind calls it,
 * after every lookup succeeds, so each instance holds all four views non-null.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiDialogMultiOperationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtCornerDialogCancel;

  private SthlibUiDialogMultiOperationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTitle, @NonNull LinearLayout llItemContainer, @NonNull TextView tvTitle,
      @NonNull TextView txtCornerDialogCancel) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
    this.llItemContainer = llItemContainer;
    this.tvTitle = tvTitle;
    this.txtCornerDialogCancel = txtCornerDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogMultiOperationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogMultiOperationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use the parent's layout
    // parameters without adding the view. The next step does the adding, and it needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_multi_operation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogMultiOperationDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so breaking out of this block leaves the
    // first missing ID for the message below. For example, if tv_title is absent, lookups stop
    // there and the exception names tv_title even if txtCornerDialogCancel is also missing.
    missingId: {
      id = R.id.divider_title;
      View dividerTitle = rootView.findViewById(id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_container;
      LinearLayout llItemContainer = rootView.findViewById(id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogCancel;
      TextView txtCornerDialogCancel = rootView.findViewById(id);
      if (txtCornerDialogCancel == null) {
        break missingId;
      }

      // This cast needs the bound view itself to be a LinearLayout; a root of any other type
      // throws ClassCastException.
      return new SthlibUiDialogMultiOperationDialogBinding((LinearLayout) rootView, dividerTitle,
          llItemContainer, tvTitle, txtCornerDialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
