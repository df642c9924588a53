/*
 * Binds a selectable list row made of an inner LinearLayout, a check box and a title text, all
 * under a root LinearLayout. bind resolves the three children by id in the order they are
 * declared. It builds the binding only when every child is found, and otherwise it reports the
 * first absent id. Both inflate overloads route through bind, so rows created either way expose
 * the same fields.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutSettingNetConfigAcceptPointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutSelectorItem1;

  @NonNull
  public final CheckBox checkBoxSelected;

  @NonNull
  public final TextView textViewMainTitle;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private SthlibUiLayoutSettingNetConfigAcceptPointItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutSelectorItem1, @NonNull CheckBox checkBoxSelected,
      @NonNull TextView textViewMainTitle) {
    this.rootView = rootView;
    this.LayoutSelectorItem1 = LayoutSelectorItem1;
    this.checkBoxSelected = checkBoxSelected;
    this.textViewMainTitle = textViewMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigAcceptPointItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigAcceptPointItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_accept_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigAcceptPointItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is checked first, so if both it and checkBoxSelected are missing, the error names
      // LayoutSelectorItem1.
      id = R.id.LayoutSelectorItem1;
      LinearLayout LayoutSelectorItem1 = (LinearLayout) rootView.findViewById(id);
      if (LayoutSelectorItem1 == null) {
        break missingId;
      }

      id = R.id.checkBoxSelected;
      CheckBox checkBoxSelected = (CheckBox) rootView.findViewById(id);
      if (checkBoxSelected == null) {
        break missingId;
      }

      id = R.id.textViewMainTitle;
      TextView textViewMainTitle = (TextView) rootView.findViewById(id);
      if (textViewMainTitle == null) {
        break missingId;
      }

      return new SthlibUiLayoutSettingNetConfigAcceptPointItemBinding((LinearLayout) rootView,
          LayoutSelectorItem1, checkBoxSelected, textViewMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly bound row.
    // For example, if textViewMainTitle is absent, the two views already found are discarded with
    // the failed call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
