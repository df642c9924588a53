/*
 * Wraps the stake file import item layout, a LinearLayout root holding an icon ImageView and a
 * text TextView. Callers go through inflate, which inflates the layout and forwards its root to
 * bind. bind fetches both children by id, icon first and then text. It returns a binding holding
 * direct references to them, or throws if either is absent.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutStakeFileImportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stakeFileImportItemIcon;

  @NonNull
  public final TextView stakeFileImportItemText;

  private SthlibUiLayoutStakeFileImportItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stakeFileImportItemIcon, @NonNull TextView stakeFileImportItemText) {
    this.rootView = rootView;
    this.stakeFileImportItemIcon = stakeFileImportItemIcon;
    this.stakeFileImportItemText = stakeFileImportItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutStakeFileImportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutStakeFileImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_stake_file_import_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutStakeFileImportItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.stake_file_import_item_icon;
      ImageView stakeFileImportItemIcon = rootView.findViewById(id);
      if (stakeFileImportItemIcon == null) {
        break missingId;
      }

      id = R.id.stake_file_import_item_text;
      TextView stakeFileImportItemText = rootView.findViewById(id);
      if (stakeFileImportItemText == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to LinearLayout, and any other root type
      // throws ClassCastException.
      return new SthlibUiLayoutStakeFileImportItemBinding((LinearLayout) rootView,
          stakeFileImportItemIcon, stakeFileImportItemText);
    }
    // Turns the failing id into its resource name, so a missing icon gives a message ending in the
    // full name of stake_file_import_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
