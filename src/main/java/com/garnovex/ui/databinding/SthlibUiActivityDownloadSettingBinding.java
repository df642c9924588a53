/*
 * Resolves eight child views of the download settings layout into final fields so that screen code
 * can reach them without lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind, which checks each id in turn. On success the binding keeps the LinearLayout
 * root for getRoot. On the first missing id it throws instead of returning a partial binding.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.CustomTitleBar;

public final class SthlibUiActivityDownloadSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downCountCut;

  @NonNull
  public final ImageView downCountPlus;

  @NonNull
  public final TextView downCountText;

  @NonNull
  public final TextView localPathText;

  @NonNull
  public final Switch mobileNet;

  @NonNull
  public final RelativeLayout setLocalPath;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  private SthlibUiActivityDownloadSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downCountCut, @NonNull ImageView downCountPlus,
      @NonNull TextView downCountText, @NonNull TextView localPathText, @NonNull Switch mobileNet,
      @NonNull RelativeLayout setLocalPath, @NonNull CustomTitleBar titleBar,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.downCountCut = downCountCut;
    this.downCountPlus = downCountPlus;
    this.downCountText = downCountText;
    this.localPathText = localPathText;
    this.mobileNet = mobileNet;
    this.setLocalPath = setLocalPath;
    this.titleBar = titleBar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root itself rather than the
    // parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.sthlib_ui_activity_download_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivityDownloadSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup break out to the shared error path below without
    // nested ifs or flags.
    missingId: {
      id = R.id.down_count_cut;
      ImageView downCountCut = rootView.findViewById(id);
      if (downCountCut == null) {
        break missingId;
      }

      id = R.id.down_count_plus;
      ImageView downCountPlus = rootView.findViewById(id);
      if (downCountPlus == null) {
        break missingId;
      }

      id = R.id.down_count_text;
      TextView downCountText = rootView.findViewById(id);
      if (downCountText == null) {
        break missingId;
      }

      id = R.id.local_path_text;
      TextView localPathText = rootView.findViewById(id);
      if (localPathText == null) {
        break missingId;
      }

      id = R.id.mobile_net;
      // findViewById's result is cast to the declared type, so an id bound to a view of another
      // class throws ClassCastException here rather than yielding null.
      Switch mobileNet = rootView.findViewById(id);
      if (mobileNet == null) {
        break missingId;
      }

      id = R.id.set_local_path;
      RelativeLayout setLocalPath = rootView.findViewById(id);
      if (setLocalPath == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root is cast to LinearLayout at this
      // point.
      return new SthlibUiActivityDownloadSettingBinding((LinearLayout) rootView, downCountCut,
          downCountPlus, downCountText, localPathText, mobileNet, setLocalPath, titleBar, tv1);
    }
    // getResourceName turns the failing id into a readable name such as package:id/tv1, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
