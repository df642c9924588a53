/*
 * Binds a setting row that pairs a label with a color view, rooted at a LinearLayout that is also
 * exposed as background. bind resolves tvKey and then vColor by id and throws, naming the first
 * one that is absent. inflate only builds the tree and delegates to bind.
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

public final class SthlibUiLayoutSettingItemSelectColorDialogBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final View vColor;

  private SthlibUiLayoutSettingItemSelectColorDialogBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView tvKey, @NonNull View vColor) {
    this.rootView = rootView;
    this.background = background;
    this.tvKey = tvKey;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSelectColorDialogBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSelectColorDialogBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_item_select_color_dialog_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSelectColorDialogBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root itself, taken without a lookup, so only the two children below can
      // fail.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.tvKey;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.vColor;
      // Looked up as a plain View, so any widget class carrying this id is accepted without a
      // cast.
      View vColor = rootView.findViewById(id);
      if (vColor == null) {
        break missingId;
      }

      return new SthlibUiLayoutSettingItemSelectColorDialogBarBinding((LinearLayout) rootView,
          background, tvKey, vColor);
    }
    // Runs only after a break. id then holds vColor's id if tvKey was found, or tvKey's id
    // otherwise, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
