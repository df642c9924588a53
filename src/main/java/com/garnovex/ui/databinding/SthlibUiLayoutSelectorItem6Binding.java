/*
 * Binds a selector row layout whose LinearLayout root holds a CheckBox and a TextView. bind
 * exposes the root twice, as the private root and as the public LayoutSelectorItem field, and both
 * refer to the same object. It then looks up the two children and throws, naming the first one
 * that is absent.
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

public final class SthlibUiLayoutSelectorItem6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutSelectorItem;

  @NonNull
  public final CheckBox checkTemplateIsSelected;

  @NonNull
  public final TextView textViewMainTitle;

  private SthlibUiLayoutSelectorItem6Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutSelectorItem, @NonNull CheckBox checkTemplateIsSelected,
      @NonNull TextView textViewMainTitle) {
    this.rootView = rootView;
    this.LayoutSelectorItem = LayoutSelectorItem;
    this.checkTemplateIsSelected = checkTemplateIsSelected;
    this.textViewMainTitle = textViewMainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSelectorItem6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSelectorItem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_selector_item6, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null, because the
      // view is added directly to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSelectorItem6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, not a lookup, so it needs no null check and cannot cause
      // the exception. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout LayoutSelectorItem = (LinearLayout) rootView;

      id = R.id.checkTemplateIsSelected;
      // Checked before the title, so when both views are absent the message names
      // checkTemplateIsSelected.
      CheckBox checkTemplateIsSelected = (CheckBox) rootView.findViewById(id);
      if (checkTemplateIsSelected == null) {
        break missingId;
      }

      id = R.id.textViewMainTitle;
      TextView textViewMainTitle = (TextView) rootView.findViewById(id);
      if (textViewMainTitle == null) {
        break missingId;
      }

      return new SthlibUiLayoutSelectorItem6Binding((LinearLayout) rootView, LayoutSelectorItem,
          checkTemplateIsSelected, textViewMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
