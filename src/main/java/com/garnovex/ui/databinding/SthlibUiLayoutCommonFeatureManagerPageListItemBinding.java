/*
 * Wraps a list-item layout and keeps its checkbox, scroll views, image view, text view and inner
 * layouts as final fields. Both inflate overloads end in bind, which checks the required children
 * in turn and builds the binding only when every lookup succeeds, otherwise throwing with the
 * first missing id. The root fills both rootView and layoutItem, so those two fields share one
 * LinearLayout.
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
import com.peldeno.ui.widget.CustomHScrollView;
import com.garnovex.ui.widget.CustomScrollContainer;

/**
 * Instances come only from bind through the private constructor, which stores every view reference
 * it is given without further checks.
 */
public final class SthlibUiLayoutCommonFeatureManagerPageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxIsSelected;

  @NonNull
  public final CustomHScrollView headHorizontalScrollView;

  @NonNull
  public final ImageView imageviewPointStyle;

  /**
   * Not found by id: bind casts the root into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutTextItems;

  @NonNull
  public final CustomScrollContainer scollContainer;

  @NonNull
  public final TextView textIndex;

  private SthlibUiLayoutCommonFeatureManagerPageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxIsSelected, @NonNull CustomHScrollView headHorizontalScrollView,
      @NonNull ImageView imageviewPointStyle, @NonNull LinearLayout layoutItem,
      @NonNull LinearLayout layoutTextItems, @NonNull CustomScrollContainer scollContainer,
      @NonNull TextView textIndex) {
    this.rootView = rootView;
    this.checkBoxIsSelected = checkBoxIsSelected;
    this.headHorizontalScrollView = headHorizontalScrollView;
    this.imageviewPointStyle = imageviewPointStyle;
    this.layoutItem = layoutItem;
    this.layoutTextItems = layoutTextItems;
    this.scollContainer = scollContainer;
    this.textIndex = textIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand lets the parent supply layout params while
    // bind still receives the row root; with attachToParent true the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_common_feature_manager_page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in a fixed order, so a layout missing both the checkbox and textIndex reports the
    // checkbox id, and lookups after the first miss are skipped.
    missingId: {
      id = R.id.checkBoxIsSelected;
      CheckBox checkBoxIsSelected = rootView.findViewById(id);
      if (checkBoxIsSelected == null) {
        break missingId;
      }

      id = R.id.headHorizontalScrollView;
      CustomHScrollView headHorizontalScrollView = rootView.findViewById(id);
      if (headHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageviewPointStyle;
      ImageView imageviewPointStyle = rootView.findViewById(id);
      if (imageviewPointStyle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the first
      // three lookups have succeeded.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.layoutTextItems;
      LinearLayout layoutTextItems = rootView.findViewById(id);
      if (layoutTextItems == null) {
        break missingId;
      }

      id = R.id.scollContainer;
      CustomScrollContainer scollContainer = rootView.findViewById(id);
      if (scollContainer == null) {
        break missingId;
      }

      id = R.id.textIndex;
      TextView textIndex = rootView.findViewById(id);
      if (textIndex == null) {
        break missingId;
      }

      return new SthlibUiLayoutCommonFeatureManagerPageListItemBinding((LinearLayout) rootView,
          checkBoxIsSelected, headHorizontalScrollView, imageviewPointStyle, layoutItem,
          layoutTextItems, scollContainer, textIndex);
    }
    // Converts the numeric id of the missing view into its resource name so the exception text
    // names it readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
