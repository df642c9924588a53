/*
 * Binds a setting row that shows a label, a value, a unit and a trailing image, each exposed as a
 * typed field next to the root LinearLayout. inflate loads the layout and passes its root to bind.
 * bind searches the tree for four ids in a fixed order and either returns a fully populated
 * instance or throws on the first id it cannot find. Every public field is therefore non-null once
 * an instance exists.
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

public final class SthlibUiLayoutSettingItemTextBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the root view itself rather than a looked-up child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView imgTextBarRightRow;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private SthlibUiLayoutSettingItemTextBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView imgTextBarRightRow,
      @NonNull TextView tvKey, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.background = background;
    this.imgTextBarRightRow = imgTextBarRightRow;
    this.tvKey = tvKey;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingItemTextBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemTextBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_item_text_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemTextBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast without a check, so a view that is not a LinearLayout fails here with
      // ClassCastException before any id is looked up.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.imgTextBarRightRow;
      ImageView imgTextBarRightRow = (ImageView) rootView.findViewById(id);
      if (imgTextBarRightRow == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new SthlibUiLayoutSettingItemTextBarBinding((LinearLayout) rootView, background,
          imgTextBarRightRow, tvKey, tvUnit, tvValue);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing tvUnit gives a
    // message ending in ":id/tvUnit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
