/*
 * Binds the sthlib_ui_dialog_south_web_view layout to its LinearLayout root and a single
 * FrameLayout container. inflate creates the tree and bind checks that the container is present
 * before building the binding, so the field is never null.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiDialogSouthWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webViewFragmentContainer;

  private SthlibUiDialogSouthWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogSouthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogSouthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the view is added to it below, when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_south_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogSouthWebViewBinding bind(@NonNull View rootView) {
    int id;
    // With one child, the only way to reach the throw is a missing webViewFragmentContainer, and
    // id then holds that ID for the message.
    missingId: {
      id = R.id.webViewFragmentContainer;
      FrameLayout webViewFragmentContainer = rootView.findViewById(id);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a LinearLayout, or ClassCastException is
      // thrown.
      return new SthlibUiDialogSouthWebViewBinding((LinearLayout) rootView, webViewFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
