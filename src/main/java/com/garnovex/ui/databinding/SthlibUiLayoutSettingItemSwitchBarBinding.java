/*
 * Wraps one inflated setting row that pairs a label with a switch. It gives typed access to the
 * root LinearLayout, the label TextView and the BaseUISwitch. Callers either inflate the layout
 * resource through an inflate overload or pass an existing view to bind. Both paths end in bind,
 * which looks up each child by id and then builds the instance through the private constructor.
 * The fields hold the very view objects in the hierarchy, so changes made through them show on
 * screen.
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
import com.garnovex.ui.widget.BaseUISwitch;

public final class SthlibUiLayoutSettingItemSwitchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final BaseUISwitch uiSwitch;

  private SthlibUiLayoutSettingItemSwitchBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView tvKey, @NonNull BaseUISwitch uiSwitch) {
    this.rootView = rootView;
    this.background = background;
    this.tvKey = tvKey;
    this.uiSwitch = uiSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSwitchBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSwitchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so the parent's layout params apply to the
    // root without adding it yet. It is added below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_item_switch_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSwitchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.tvKey;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.uiSwitch;
      BaseUISwitch uiSwitch = (BaseUISwitch) rootView.findViewById(id);
      if (uiSwitch == null) {
        break missingId;
      }

      return new SthlibUiLayoutSettingItemSwitchBarBinding((LinearLayout) rootView, background,
          tvKey, uiSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
