/*
 * Binds a layout whose RelativeLayout root holds a single FrameLayout, webViewFragmentContainer,
 * and exposes it as a typed field.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

/**
 * This class implements a {@link ViewBinding} object for a given Android layout resource.
 */
public final class SthlibUiActivitySouthWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout webViewFragmentContainer;

  private SthlibUiActivitySouthWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivitySouthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivitySouthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root. A true attachToParent then
    // adds that root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.sthlib_ui_activity_south_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivitySouthWebViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read which id
    // failed.
    int id;
    missingId: {
      id = R.id.webViewFragmentContainer;
      FrameLayout webViewFragmentContainer = rootView.findViewById(id);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      // Reached only if the container exists; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new SthlibUiActivitySouthWebViewBinding((RelativeLayout) rootView,
          webViewFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing container surfaces as a NullPointerException with text like Missing required view
    // with ID: package:id/webViewFragmentContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
