/*
 * Binds the sthlib_ui_dialog_single_button_tip_dialog layout to its LinearLayout root, three
 * TextViews and a divider view. Callers either inflate a new tree, which then goes through bind,
 * or call bind on a tree that is already inflated. In both paths every child is found by ID inside
 * the given root before an instance is built, and a missing child raises NullPointerException
 * instead of leaving a null field.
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

public final class SthlibUiDialogSingleButtonTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCornerDialogButton;

  @NonNull
  public final TextView txtCornerDialogMessage;

  @NonNull
  public final TextView txtCornerDialogTitle;

  @NonNull
  public final View vDivider;

  private SthlibUiDialogSingleButtonTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCornerDialogButton, @NonNull TextView txtCornerDialogMessage,
      @NonNull TextView txtCornerDialogTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.txtCornerDialogButton = txtCornerDialogButton;
    this.txtCornerDialogMessage = txtCornerDialogMessage;
    this.txtCornerDialogTitle = txtCornerDialogTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same root captured at bind time, so repeated calls give one view and never
    // re-inflate it.
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogSingleButtonTipDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogSingleButtonTipDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only lets the inflater pick layout parameters from it; the
    // view joins the parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_single_button_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogSingleButtonTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so on a break it names the view that failed. For
    // example, if txtCornerDialogButton and v_divider are both missing, the exception names
    // txtCornerDialogButton, because it is checked first.
    missingId: {
      id = R.id.txtCornerDialogButton;
      TextView txtCornerDialogButton = rootView.findViewById(id);
      if (txtCornerDialogButton == null) {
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
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's LinearLayout root; any other view type
      // throws ClassCastException here.
      return new SthlibUiDialogSingleButtonTipDialogBinding((LinearLayout) rootView,
          txtCornerDialogButton, txtCornerDialogMessage, txtCornerDialogTitle, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
