/*
 * Binds one list row that combines two image views, a check box and a title text under a root
 * LinearLayout. The root also serves as the row's selector layout. bind looks up four ids in a
 * fixed order and builds the instance only if all four are found. Otherwise it throws with the
 * resource name of the first missing id. Both inflate overloads go through bind, so the same
 * checks apply whether a row is inflated here or bound from an existing view.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutSettingNetConfigWifiListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewWifiEncryption;

  /**
   * bind assigns the root view here without searching by id, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout LayoutSelectorItem;

  @NonNull
  public final CheckBox checkBoxWifi;

  @NonNull
  public final ImageView imageViewWifiSignal;

  @NonNull
  public final TextView textViewMainTitle;

  private SthlibUiLayoutSettingNetConfigWifiListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageViewWifiEncryption, @NonNull LinearLayout LayoutSelectorItem,
      @NonNull CheckBox checkBoxWifi, @NonNull ImageView imageViewWifiSignal,
      @NonNull TextView textViewMainTitle) {
    this.rootView = rootView;
    this.ImageViewWifiEncryption = ImageViewWifiEncryption;
    this.LayoutSelectorItem = LayoutSelectorItem;
    this.checkBoxWifi = checkBoxWifi;
    this.imageViewWifiSignal = imageViewWifiSignal;
    this.textViewMainTitle = textViewMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigWifiListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigWifiListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after a detached inflate, which keeps the parent's layout params.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_wifi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigWifiListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is checked first, so when several children are missing the error names
      // ImageViewWifiEncryption ahead of the others.
      id = R.id.ImageViewWifiEncryption;
      ImageView ImageViewWifiEncryption = (ImageView) rootView.findViewById(id);
      if (ImageViewWifiEncryption == null) {
        break missingId;
      }

      // This step sits between lookups but performs no search, so it can never trigger the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout LayoutSelectorItem = (LinearLayout) rootView;

      id = R.id.checkBoxWifi;
      CheckBox checkBoxWifi = (CheckBox) rootView.findViewById(id);
      if (checkBoxWifi == null) {
        break missingId;
      }

      id = R.id.imageViewWifiSignal;
      ImageView imageViewWifiSignal = (ImageView) rootView.findViewById(id);
      if (imageViewWifiSignal == null) {
        break missingId;
      }

      id = R.id.textViewMainTitle;
      // The cast follows the view's real class, so a view under this id that is not a TextView
      // throws ClassCastException rather than the error below.
      TextView textViewMainTitle = (TextView) rootView.findViewById(id);
      if (textViewMainTitle == null) {
        break missingId;
      }

      return new SthlibUiLayoutSettingNetConfigWifiListItemBinding((LinearLayout) rootView,
          ImageViewWifiEncryption, LayoutSelectorItem, checkBoxWifi, imageViewWifiSignal,
          textViewMainTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing checkBoxWifi gives a
    // message ending in ":id/checkBoxWifi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
