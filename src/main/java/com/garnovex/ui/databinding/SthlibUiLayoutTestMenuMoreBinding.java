/*
 * Binds the test menu more layout, whose LinearLayout root holds one MenuEditMoreView with id
 * moreView. inflate inflates the layout and hands the root to bind. bind finds moreView by id and
 * returns the binding, or throws NullPointerException naming the id when it is absent.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.drawer.view.MenuEditMoreView;

public final class SthlibUiLayoutTestMenuMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuEditMoreView moreView;

  private SthlibUiLayoutTestMenuMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MenuEditMoreView moreView) {
    this.rootView = rootView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutTestMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutTestMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params without adding it. The add happens next only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_test_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutTestMenuMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.moreView;
      // The found view is assigned to a MenuEditMoreView variable, so a view with this id but of
      // another class throws ClassCastException.
      MenuEditMoreView moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      return new SthlibUiLayoutTestMenuMoreBinding((LinearLayout) rootView, moreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
