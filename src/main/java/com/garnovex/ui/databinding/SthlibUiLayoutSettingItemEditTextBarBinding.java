/*
 * Holds typed references to a setting row with a label, a unit label and two edit fields, one an
 * EditTextWithDeleteButton and one a CustomEditTextForNumeral. The LinearLayout root doubles as
 * the public background field. bind looks up the four children in the order edtValue,
 * edtValueNumeral, tvKey, tvUnit, and throws at the first absent one with its resource name.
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
import com.garnovex.ui.widget.CustomEditTextForNumeral;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

public final class SthlibUiLayoutSettingItemEditTextBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final EditTextWithDeleteButton edtValue;

  @NonNull
  public final CustomEditTextForNumeral edtValueNumeral;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvUnit;

  private SthlibUiLayoutSettingItemEditTextBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull EditTextWithDeleteButton edtValue,
      @NonNull CustomEditTextForNumeral edtValueNumeral, @NonNull TextView tvKey,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.background = background;
    this.edtValue = edtValue;
    this.edtValueNumeral = edtValueNumeral;
    this.tvKey = tvKey;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingItemEditTextBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemEditTextBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent.
    // Attaching happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_item_edit_text_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingItemEditTextBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Aliases the root instead of searching for it, so background is never null and never
      // triggers the exception.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.edtValue;
      EditTextWithDeleteButton edtValue = (EditTextWithDeleteButton) rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.edtValueNumeral;
      // Both edit fields must exist together. A tree that holds edtValue but not edtValueNumeral
      // stops here and reports edtValueNumeral.
      CustomEditTextForNumeral edtValueNumeral = (CustomEditTextForNumeral) rootView.findViewById(id);
      if (edtValueNumeral == null) {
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

      return new SthlibUiLayoutSettingItemEditTextBarBinding((LinearLayout) rootView, background,
          edtValue, edtValueNumeral, tvKey, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
