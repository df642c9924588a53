/*
 * Binds the download manager layout to typed fields: a LinearLayout holding a CustomTitleBar, two
 * TextViews, two SuperTextViews and a ViewPager. Callers either inflate it directly or hand an
 * existing view to bind, and both paths run the same ordered id checks. A binding exists only when
 * all six views were found, so its fields need no null checks.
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
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;
import com.garnovex.ui.widget.CustomTitleBar;

public final class SthlibUiActivityDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadfinish;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final SuperTextView openAddTaskPop;

  @NonNull
  public final SuperTextView openSetting;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only way in is through bind, which has already verified each argument.
   */
  private SthlibUiActivityDownloadManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadfinish, @NonNull TextView downloading,
      @NonNull SuperTextView openAddTaskPop, @NonNull SuperTextView openSetting,
      @NonNull CustomTitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.downloadfinish = downloadfinish;
    this.downloading = downloading;
    this.openAddTaskPop = openAddTaskPop;
    this.openSetting = openSetting;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against a container and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_activity_download_manager, parent, false);
    // Attaching happens here rather than inside the inflater call so that bind always receives the
    // layout's own root. Parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivityDownloadManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Checks run in field order and stop at the first null, so only one missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.downloadfinish;
      TextView downloadfinish = rootView.findViewById(id);
      if (downloadfinish == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = rootView.findViewById(id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.open_add_task_pop;
      SuperTextView openAddTaskPop = rootView.findViewById(id);
      if (openAddTaskPop == null) {
        break missingId;
      }

      id = R.id.open_setting;
      SuperTextView openSetting = rootView.findViewById(id);
      if (openSetting == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SthlibUiActivityDownloadManagerBinding((LinearLayout) rootView, downloadfinish,
          downloading, openAddTaskPop, openSetting, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
