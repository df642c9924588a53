/*
 * Binds the sthlib_ui_fragment_south_web_view layout to its RelativeLayout root and six children,
 * including the custom BaseHeadBarView and SouthWebViewWrapper views. The inflate overloads create
 * the tree, which runs those views' constructors, and then delegate to bind. bind on an existing
 * tree only looks views up by ID and constructs nothing. The private constructor runs only after
 * all six lookups succeed, so every field of an instance is non-null.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.drawer.view.BaseHeadBarView;
import com.garnovex.ui.webview.SouthWebViewWrapper;

public final class SthlibUiFragmentSouthWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout errorViewContainer;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final BaseHeadBarView headBarView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SouthWebViewWrapper webView;

  private SthlibUiFragmentSouthWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout errorViewContainer, @NonNull FrameLayout fullVideo,
      @NonNull BaseHeadBarView headBarView, @NonNull ImageView ivClose,
      @NonNull ProgressBar progressBar, @NonNull SouthWebViewWrapper webView) {
    this.rootView = rootView;
    this.errorViewContainer = errorViewContainer;
    this.fullVideo = fullVideo;
    this.headBarView = headBarView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiFragmentSouthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiFragmentSouthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root matching layout parameters;
    // attaching happens next, and only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.sthlib_ui_fragment_south_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiFragmentSouthWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go errorViewContainer, fullVideo, headBarView, ivClose, progressBar, webView, and id
    // is set before each one. If progressBar is missing, the break leaves id at R.id.progressBar,
    // so that ID is reported even when webView is absent too. A view with a matching ID but
    // another class throws ClassCastException at its assignment.
    missingId: {
      id = R.id.errorViewContainer;
      FrameLayout errorViewContainer = rootView.findViewById(id);
      if (errorViewContainer == null) {
        break missingId;
      }

      id = R.id.fullVideo;
      FrameLayout fullVideo = rootView.findViewById(id);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.headBarView;
      BaseHeadBarView headBarView = rootView.findViewById(id);
      if (headBarView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      SouthWebViewWrapper webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, matching the layout root; any other type throws
      // ClassCastException.
      return new SthlibUiFragmentSouthWebViewBinding((RelativeLayout) rootView, errorViewContainer,
          fullVideo, headBarView, ivClose, progressBar, webView);
    }
    // The exception names the resource entry, not the numeric ID, so a layout that lost a view
    // shows which one at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
