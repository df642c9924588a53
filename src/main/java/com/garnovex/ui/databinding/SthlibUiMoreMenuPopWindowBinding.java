/*
 * Wraps the more menu pop window layout, whose root LinearLayout also serves as the container
 * field, so getRoot and container return the same view. inflate loads the layout and passes it to
 * bind, which needs no id lookups.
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

public final class SthlibUiMoreMenuPopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private SthlibUiMoreMenuPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiMoreMenuPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiMoreMenuPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_more_menu_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiMoreMenuPopWindowBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself cast, not a child found by id, so a root of another class
    // throws ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new SthlibUiMoreMenuPopWindowBinding((LinearLayout) rootView, container);
  }
}
