/*
 * Binds a LinearLayout-rooted coordinate selector layout holding two ImageViews and a TextView.
 * inflate creates the tree and passes it to bind. bind checks the three ids in a fixed order and
 * either returns a holder sharing the inflated root or throws for the first view it cannot find.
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

public final class SthlibUiLayoutSelectCoordinateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGps;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvKey;

  private SthlibUiLayoutSelectCoordinateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGps, @NonNull ImageView ivSelect, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.ivGps = ivGps;
    this.ivSelect = ivSelect;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSelectCoordinateViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSelectCoordinateViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToRoot is false. With that flag true the
    // inflater would return the parent instead, and bind would run against the wrong view.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_select_coordinate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSelectCoordinateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gps;
      ImageView ivGps = (ImageView) rootView.findViewById(id);
      if (ivGps == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      return new SthlibUiLayoutSelectCoordinateViewBinding((LinearLayout) rootView, ivGps, ivSelect,
          tvKey);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example,
    // with iv_gps and iv_select present but tv_key absent, the message ends with the name for
    // id/tv_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
