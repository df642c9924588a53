/*
 * Gives typed access to the views of one row in the page list: a selection check box, an image, a
 * text container, an index label and two custom scroll views. inflate builds a row from the layout
 * resource and passes it to bind, which looks up each child in a fixed order and throws naming the
 * first id it cannot find. The row root does double duty as layoutItem, so getRoot and that field
 * return the same view. Its header-like views share their ids with those of the header bindings in
 * this package.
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

public final class SthlibUiLayoutCommonFeatureManagerPageListItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxIsSelected;

  @NonNull
  public final CustomHScrollView headHorizontalScrollView;

  @NonNull
  public final ImageView imageviewPointStyle;

  /**
   * Holds the same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutTextItems;

  @NonNull
  public final CustomScrollContainer scollContainer;

  @NonNull
  public final TextView textIndex;

  /**
   * Private, reached only from bind once every lookup returned a view.
   */
  private SthlibUiLayoutCommonFeatureManagerPageListItem2Binding(@NonNull LinearLayout rootView,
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
  public static SthlibUiLayoutCommonFeatureManagerPageListItem2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a row with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListItem2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When rows are created for a list, the list can be passed as parent with attachToParent
    // false, so the row receives parameters suited to the list without being added to it.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_common_feature_manager_page_list_item2, parent, false);
    // attachToParent true calls addView on parent directly, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListItem2Binding bind(@NonNull View rootView) {
    // Set before each search, so after a break it identifies the view that was missing.
    int id;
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

      // Not searched for: the root is cast here, and again in the return, so a root that is not a
      // LinearLayout fails with ClassCastException.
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

      // Reached only after all six searched views were found; the argument order must match the
      // constructor, since several parameters share a type.
      return new SthlibUiLayoutCommonFeatureManagerPageListItem2Binding((LinearLayout) rootView,
          checkBoxIsSelected, headHorizontalScrollView, imageviewPointStyle, layoutItem,
          layoutTextItems, scollContainer, textIndex);
    }
    // The resource name, not the raw number, goes into the message so the missing view can be
    // identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
