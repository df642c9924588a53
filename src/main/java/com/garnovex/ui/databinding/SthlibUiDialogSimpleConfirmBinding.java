/*
 * Binds the sthlib_ui_dialog_simple_confirm layout to its ConstraintLayout root and five child
 * views: two TextView buttons, a title and two divider views. inflate builds the tree and
 * delegates to bind. bind builds an instance only after every child is found, so all fields are
 * non-null for the object's lifetime.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiDialogSimpleConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final View hDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vDivider;

  private SthlibUiDialogSimpleConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull View hDivider,
      @NonNull TextView title, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.hDivider = hDivider;
    this.title = title;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogSimpleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogSimpleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root layout parameters that match that
    // parent. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_simple_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogSimpleConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_left, btn_right, h_divider, title, v_divider, and each failure
    // breaks out with id still set. For example, if h_divider and title are both missing, id is
    // R.id.h_divider when the break fires, so only that ID is reported.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.h_divider;
      View hDivider = rootView.findViewById(id);
      if (hDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout declared as the layout root, otherwise the cast
      // throws ClassCastException.
      return new SthlibUiDialogSimpleConfirmBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          hDivider, title, vDivider);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message names the
    // exact missing view rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
