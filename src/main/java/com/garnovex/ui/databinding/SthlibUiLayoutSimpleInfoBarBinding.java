/*
 * Binds an information row that shows a label, a value and a unit inside a root LinearLayout,
 * which also acts as the row's background. The inflate overloads load the layout and pass its root
 * to bind. bind looks up the three text views in order and constructs the binding only when every
 * one is found, so all public fields are non-null afterwards. The layout matches the setting text
 * bar row minus its trailing image.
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

public final class SthlibUiLayoutSimpleInfoBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself is stored here rather than a looked-up child, so background and getRoot
   * refer to one object.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private SthlibUiLayoutSimpleInfoBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView tvKey, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.background = background;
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
  public static SthlibUiLayoutSimpleInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSimpleInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply. The root is added below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_simple_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSimpleInfoBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast without a check, so a view of another class fails here with
      // ClassCastException before any id is looked up.
      LinearLayout background = (LinearLayout) rootView;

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

      return new SthlibUiLayoutSimpleInfoBarBinding((LinearLayout) rootView, background, tvKey,
          tvUnit, tvValue);
    }
    // The id variable holds the lookup that returned null. If tvKey is present but tvUnit is not,
    // the message ends in ":id/tvUnit" and tvValue is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
