/*
 * Binds a setting row with a key label and a value shown in a TextView, under a LinearLayout root
 * that is also exposed as background. inflate creates the tree and passes it to bind. bind finds
 * edtValue before tvKey and throws, naming the first one that is absent.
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

public final class SthlibUiLayoutSettingItemSelectDialogBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView edtValue;

  @NonNull
  public final TextView tvKey;

  private SthlibUiLayoutSettingItemSelectDialogBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView edtValue, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.background = background;
    this.edtValue = edtValue;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSelectDialogBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent passed, the root is left detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSelectDialogBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_item_select_dialog_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemSelectDialogBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.edtValue;
      // edtValue is cast to TextView, so any TextView subclass under this id binds. A view not of
      // that class throws ClassCastException before the null check is reached.
      TextView edtValue = (TextView) rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = (TextView) rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      return new SthlibUiLayoutSettingItemSelectDialogBarBinding((LinearLayout) rootView, background,
          edtValue, tvKey);
    }
    // If both views are absent, only edtValue is reported, because the first failed lookup ends
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
