/*
 * Wraps the drawer screen layout so callers reach its content frame, head bar, side image and
 * drawer panel through typed fields. Both inflate overloads end in bind, which resolves each child
 * by id and builds the binding only when all of them are found. The public drawer field and the
 * private root are the same DrawerLayout object.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.drawer.view.BaseHeadBarView;

public final class SthlibUiActivityBaseDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout flBaseContent;

  @NonNull
  public final BaseHeadBarView headBarView;

  @NonNull
  public final ImageView imageViewSide;

  @NonNull
  public final FrameLayout llDrawer;

  private SthlibUiActivityBaseDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawer, @NonNull FrameLayout flBaseContent,
      @NonNull BaseHeadBarView headBarView, @NonNull ImageView imageViewSide,
      @NonNull FrameLayout llDrawer) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.flBaseContent = flBaseContent;
    this.headBarView = headBarView;
    this.imageViewSide = imageViewSide;
    this.llDrawer = llDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivityBaseDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivityBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the root can be added by hand below, while parent still
    // supplies layout params. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.sthlib_ui_activity_base_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivityBaseDrawerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is the drawer itself, so it is cast rather than looked up. A root of another type
      // throws ClassCastException before any child lookup runs.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.flBaseContent;
      FrameLayout flBaseContent = rootView.findViewById(id);
      if (flBaseContent == null) {
        // A break skips the return and reaches the throw with id naming the lookup that failed; if
        // headBarView is absent, id is R.id.headBarView.
        break missingId;
      }

      id = R.id.headBarView;
      BaseHeadBarView headBarView = rootView.findViewById(id);
      if (headBarView == null) {
        break missingId;
      }

      id = R.id.imageViewSide;
      ImageView imageViewSide = rootView.findViewById(id);
      if (imageViewSide == null) {
        break missingId;
      }

      id = R.id.llDrawer;
      FrameLayout llDrawer = rootView.findViewById(id);
      if (llDrawer == null) {
        break missingId;
      }

      return new SthlibUiActivityBaseDrawerBinding((DrawerLayout) rootView, drawer, flBaseContent,
          headBarView, imageViewSide, llDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
