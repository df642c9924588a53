/*
 * Gives typed access to four child views of the second list header layout. inflate builds the tree
 * from its layout resource and passes the root to bind, which finds each view by id in a fixed
 * order and throws naming the first absent one. The structure matches the other header binding in
 * this package; only the inflated layout resource differs.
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
import com.peldeno.ui.widget.CustomHScrollView;
import com.garnovex.ui.widget.CustomScrollContainer;

public final class SthlibUiLayoutCommonFeatureManagerPageListHeader2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHScrollView headHorizontalScrollView;

  @NonNull
  public final LinearLayout layoutTextItems;

  @NonNull
  public final CustomScrollContainer scollContainer;

  @NonNull
  public final TextView textIndex;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private SthlibUiLayoutCommonFeatureManagerPageListHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomHScrollView headHorizontalScrollView, @NonNull LinearLayout layoutTextItems,
      @NonNull CustomScrollContainer scollContainer, @NonNull TextView textIndex) {
    this.rootView = rootView;
    this.headHorizontalScrollView = headHorizontalScrollView;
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
  public static SthlibUiLayoutCommonFeatureManagerPageListHeader2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListHeader2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the header's own root; attaching happens
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_common_feature_manager_page_list_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListHeader2Binding bind(
      @NonNull View rootView) {
    // Set before each search, so after a break it holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.headHorizontalScrollView;
      CustomHScrollView headHorizontalScrollView = rootView.findViewById(id);
      if (headHorizontalScrollView == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up, so a header whose top view is not a LinearLayout
      // fails with ClassCastException.
      return new SthlibUiLayoutCommonFeatureManagerPageListHeader2Binding((LinearLayout) rootView,
          headHorizontalScrollView, layoutTextItems, scollContainer, textIndex);
    }
    // Converts the id to its resource name so the exception message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
