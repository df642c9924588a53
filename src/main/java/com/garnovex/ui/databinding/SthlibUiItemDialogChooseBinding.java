/*
 * Holds the check box and title text of one sthlib_ui_item_dialog_choose row, rooted in a
 * RelativeLayout. Callers either inflate the layout through the two inflate methods or hand an
 * existing view to bind. Both paths end in bind, which finds each child by id and either returns
 * the holder or throws.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiItemDialogChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItemCheck;

  @NonNull
  public final TextView txtChooseItemTile;

  private SthlibUiItemDialogChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbItemCheck, @NonNull TextView txtChooseItemTile) {
    this.rootView = rootView;
    this.cbItemCheck = cbItemCheck;
    this.txtChooseItemTile = txtChooseItemTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiItemDialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiItemDialogChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent only supplying layout params. If
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_item_dialog_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiItemDialogChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // If both children are absent, only the resource name of cbItemCheck appears in the message,
    // since it is checked first.
    missingId: {
      id = R.id.cbItemCheck;
      CheckBox cbItemCheck = (CheckBox) rootView.findViewById(id);
      if (cbItemCheck == null) {
        break missingId;
      }

      id = R.id.txtChooseItemTile;
      TextView txtChooseItemTile = (TextView) rootView.findViewById(id);
      if (txtChooseItemTile == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException rather than the
      // missing-view message.
      return new SthlibUiItemDialogChooseBinding((RelativeLayout) rootView, cbItemCheck,
          txtChooseItemTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
