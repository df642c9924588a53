/*
 * Inflates the custom-view dialog layout and keeps typed references to its LinearLayout root, a
 * FrameLayout content area, title, cancel and confirm texts, and a divider. The inflate overloads
 * create the tree detached and optionally add it to the given parent before calling bind. bind
 * resolves the five children by id in order and throws with the resource name of the first missing
 * one. Any binding it returns therefore has all fields set.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiDialogCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layDialogCustomContent;

  @NonNull
  public final TextView txtCornerDialogCancel;

  @NonNull
  public final TextView txtCornerDialogConfirm;

  @NonNull
  public final TextView txtCornerDialogTitle;

  @NonNull
  public final View vDivider;

  private SthlibUiDialogCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layDialogCustomContent, @NonNull TextView txtCornerDialogCancel,
      @NonNull TextView txtCornerDialogConfirm, @NonNull TextView txtCornerDialogTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.layDialogCustomContent = layDialogCustomContent;
    this.txtCornerDialogCancel = txtCornerDialogCancel;
    this.txtCornerDialogConfirm = txtCornerDialogConfirm;
    this.txtCornerDialogTitle = txtCornerDialogTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters while inflating. Attaching is a separate step
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogCustomViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layDialogCustomContent;
      // layDialogCustomContent is checked first, then txtCornerDialogCancel,
      // txtCornerDialogConfirm, txtCornerDialogTitle and v_divider. With two views missing, the
      // exception names the earlier one in this order.
      FrameLayout layDialogCustomContent = rootView.findViewById(id);
      if (layDialogCustomContent == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogCancel;
      // findViewById searches the root and every descendant, so the lookup does not depend on how
      // deeply a view is nested.
      TextView txtCornerDialogCancel = rootView.findViewById(id);
      if (txtCornerDialogCancel == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogConfirm;
      TextView txtCornerDialogConfirm = rootView.findViewById(id);
      if (txtCornerDialogConfirm == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogTitle;
      TextView txtCornerDialogTitle = rootView.findViewById(id);
      if (txtCornerDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // v_divider is an id shared with other dialog layouts. Because the search is scoped to
      // rootView, it only matches the divider in this tree.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type raises ClassCastException only
      // after all five children have been found.
      return new SthlibUiDialogCustomViewBinding((LinearLayout) rootView, layDialogCustomContent,
          txtCornerDialogCancel, txtCornerDialogConfirm, txtCornerDialogTitle, vDivider);
    }
    // id holds the id of the failed lookup at this point, and getResourceName converts it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
