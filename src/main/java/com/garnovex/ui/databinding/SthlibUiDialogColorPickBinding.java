/*
 * Inflates the color-pick dialog layout and keeps typed references to its LinearLayout root, a
 * ColorPicker with a ValueBar, title, cancel and enter texts, and a divider view. Both inflate
 * overloads funnel into bind, which looks up the six children by id in a fixed order. The first
 * one missing ends the lookup, and bind throws with that id's resource name. A returned binding
 * therefore always holds all six views, and callers never need null checks on its fields.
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

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.ValueBar;
import com.garnovex.ui.R;

public final class SthlibUiDialogColorPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ValueBar valuebar;

  private SthlibUiDialogColorPickBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPicker colorPicker, @NonNull TextView tvCancel, @NonNull TextView tvEnter,
      @NonNull TextView tvTitle, @NonNull View vDivider, @NonNull ValueBar valuebar) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.valuebar = valuebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogColorPickBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.colorPicker;
      // The ids are checked in the order colorPicker, tv_cancel, tv_enter, tv_title, v_divider,
      // valuebar. For example, if both tv_enter and valuebar were absent, only tv_enter would be
      // reported, because it is checked first.
      ColorPicker colorPicker = rootView.findViewById(id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The divider is kept as a plain View, so any view type with this id is accepted.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.valuebar;
      // Each assignment to id happens before its lookup. That way id still names the failing view
      // when control breaks out of the block.
      ValueBar valuebar = rootView.findViewById(id);
      if (valuebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new SthlibUiDialogColorPickBinding((LinearLayout) rootView, colorPicker, tvCancel,
          tvEnter, tvTitle, vDivider, valuebar);
    }
    // getResourceName converts the saved int id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
