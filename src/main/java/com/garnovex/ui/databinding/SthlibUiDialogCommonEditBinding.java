/*
 * Inflates the common edit dialog layout and keeps typed references to its LinearLayout root: a
 * SettingItemEditTextBarPlus for input, title, cancel and confirm texts, and a divider. The
 * inflate overloads create the view tree and then hand the root to bind. bind resolves the five
 * children by id in a fixed order and stops at the first absent one, throwing with its resource
 * name. A binding is returned only when all fields are non-null, so callers can use them directly.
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
import com.garnovex.ui.widget.SettingItemEditTextBarPlus;

public final class SthlibUiDialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemEditTextBarPlus edtCornerDialogMessage;

  @NonNull
  public final TextView txtCornerDialogCancel;

  @NonNull
  public final TextView txtCornerDialogConfirm;

  @NonNull
  public final TextView txtCornerDialogTitle;

  @NonNull
  public final View vDivider;

  private SthlibUiDialogCommonEditBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemEditTextBarPlus edtCornerDialogMessage,
      @NonNull TextView txtCornerDialogCancel, @NonNull TextView txtCornerDialogConfirm,
      @NonNull TextView txtCornerDialogTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.edtCornerDialogMessage = edtCornerDialogMessage;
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
  public static SthlibUiDialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout parameters while the decision to attach
    // stays with attachToParent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogCommonEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.edtCornerDialogMessage;
      // The lookups run in the order edtCornerDialogMessage, txtCornerDialogCancel,
      // txtCornerDialogConfirm, txtCornerDialogTitle, v_divider. If several views are missing, the
      // earliest in this order is the one named in the exception.
      SettingItemEditTextBarPlus edtCornerDialogMessage = rootView.findViewById(id);
      if (edtCornerDialogMessage == null) {
        break missingId;
      }

      id = R.id.txtCornerDialogCancel;
      // findViewById searches the whole subtree under rootView, so these views can be nested at
      // any depth.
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

      // v_divider is a shared id constant used by other dialog layouts too. The lookup is scoped
      // to this root, so it only finds the divider inside this tree.
      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException follows the successful lookups.
      return new SthlibUiDialogCommonEditBinding((LinearLayout) rootView, edtCornerDialogMessage,
          txtCornerDialogCancel, txtCornerDialogConfirm, txtCornerDialogTitle, vDivider);
    }
    // id still holds the last id that was tried, which is the missing one, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
