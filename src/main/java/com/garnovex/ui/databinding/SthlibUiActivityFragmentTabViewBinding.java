/*
 * Binds a tabbed layout made of a CustomTitleBar, a CustomTabLayout and a ViewPager2 under a
 * LinearLayout root. inflate builds the view tree and bind resolves the three children by id. The
 * binding is built only when all three are present; otherwise bind throws with the missing id's
 * name.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.CustomTabLayout;
import com.garnovex.ui.widget.CustomTitleBar;

public final class SthlibUiActivityFragmentTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPaperRoadDesignInfo;

  private SthlibUiActivityFragmentTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabLayout tabs, @NonNull CustomTitleBar titleBar,
      @NonNull ViewPager2 viewPaperRoadDesignInfo) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.viewPaperRoadDesignInfo = viewPaperRoadDesignInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivityFragmentTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivityFragmentTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind needs as its starting
    // point.
    View root = inflater.inflate(R.layout.sthlib_ui_activity_fragment_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivityFragmentTabViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The three checks run in the order tabs, titleBar, viewPaperRoadDesignInfo. If only the pager
    // is missing, id ends as R.id.viewPaperRoadDesignInfo and the error names it.
    missingId: {
      id = R.id.tabs;
      CustomTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPaperRoadDesignInfo;
      ViewPager2 viewPaperRoadDesignInfo = rootView.findViewById(id);
      if (viewPaperRoadDesignInfo == null) {
        break missingId;
      }

      // Casting the root to LinearLayout can still throw ClassCastException even after every child
      // was found.
      return new SthlibUiActivityFragmentTabViewBinding((LinearLayout) rootView, tabs, titleBar,
          viewPaperRoadDesignInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
