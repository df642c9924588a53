/*
 * Inflates the common tip dialog layout and keeps typed references to its LinearLayout root, its
 * title, message, cancel and confirm texts, and a divider view. Either inflate overload creates
 * the tree and then calls bind. bind fetches each of the five children by id in a fixed order and
 * aborts at the first miss with that id's resource name. Because of this, every field of a
 * returned binding is non-null.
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

public final class SthlibUiDialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCornerDialogCancel;

  @NonNull
  public final TextView txtCornerDialogConfirm;

  @NonNull
  public final TextView txtCornerDialogMessage;

  @NonNull
  public final TextView txtCornerDialogTitle;

  @NonNull
  public final View vDivider;

  private SthlibUiDialogCommonTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCornerDialogCancel, @NonNull TextView txtCornerDialogConfirm,
      @NonNull TextView txtCornerDialogMessage, @NonNull TextView txtCornerDialogTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.txtCornerDialogCancel = txtCornerDialogCancel;
    this.txtCornerDialogConfirm = txtCornerDialogConfirm;
    this.txtCornerDialogMessage = txtCornerDialogMessage;
    this.txtCornerDialogTitle = txtCornerDialogTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps layout parameters
    // from the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogCommonTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.txtCornerDialogCancel;
      // The order of the checks decides which id is reported. Cancel is checked first, then
      // confirm, message, title and v_divider, so a layout missing both message and title reports
      // message.
      TextView txtCornerDialogCancel = rootView.findViewById(id);
      if (txtCornerDialogCancel == null) {
        break missingId;
      }

      // Setting id just before each findViewById call keeps it pointing at the view that failed
      // when the block is left early.
      id = R.id.txtCornerDialogConfirm;
      TextView txtCornerDialogConfirm = rootView.findViewById(id);
      if (txtCornerDialogConfirm == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogMessage;
      TextView txtCornerDialogMessage = rootView.findViewById(id);
      if (txtCornerDialogMessage == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogTitle;
      TextView txtCornerDialogTitle = rootView.findViewById(id);
      if (txtCornerDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The divider is looked up as a plain View, so its concrete type in the layout does not
      // matter.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is of another type.
      return new SthlibUiDialogCommonTipBinding((LinearLayout) rootView, txtCornerDialogCancel,
          txtCornerDialogConfirm, txtCornerDialogMessage, txtCornerDialogTitle, vDivider);
    }
    // getResourceName maps the int id back to its package-qualified name, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
