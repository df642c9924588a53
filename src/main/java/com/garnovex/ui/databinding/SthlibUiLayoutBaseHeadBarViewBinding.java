/*
 * Binds the sthlib_ui_layout_base_head_bar_view layout, a RelativeLayout bar with a back icon, a
 * nested RelativeLayout named layoutBack, a title text and a FrameLayout named flBaseHeadRight.
 * inflate creates the bar and calls bind, which resolves the four children in order and stores
 * them through the private constructor. If the layout lacks any of them, bind throws a
 * NullPointerException naming the first absent id instead of returning a holder.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutBaseHeadBarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBaseHeadRight;

  @NonNull
  public final ImageView ivBaseHeadBack;

  /**
   * Typed as RelativeLayout, so the view under layoutBack must be that class or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final TextView tvBaseHeadTitle;

  private SthlibUiLayoutBaseHeadBarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBaseHeadRight, @NonNull ImageView ivBaseHeadBack,
      @NonNull RelativeLayout layoutBack, @NonNull TextView tvBaseHeadTitle) {
    this.rootView = rootView;
    this.flBaseHeadRight = flBaseHeadRight;
    this.ivBaseHeadBack = ivBaseHeadBack;
    this.layoutBack = layoutBack;
    this.tvBaseHeadTitle = tvBaseHeadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutBaseHeadBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutBaseHeadBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so layout params come from the parent. Attachment,
    // if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_base_head_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutBaseHeadBarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // findViewById also matches the root itself, so a root carrying one of these ids would satisfy
    // that lookup.
    missingId: {
      id = R.id.flBaseHeadRight;
      FrameLayout flBaseHeadRight = (FrameLayout) rootView.findViewById(id);
      if (flBaseHeadRight == null) {
        break missingId;
      }

      id = R.id.ivBaseHeadBack;
      ImageView ivBaseHeadBack = (ImageView) rootView.findViewById(id);
      if (ivBaseHeadBack == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      RelativeLayout layoutBack = (RelativeLayout) rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tvBaseHeadTitle;
      TextView tvBaseHeadTitle = (TextView) rootView.findViewById(id);
      if (tvBaseHeadTitle == null) {
        break missingId;
      }

      return new SthlibUiLayoutBaseHeadBarViewBinding((RelativeLayout) rootView, flBaseHeadRight,
          ivBaseHeadBack, layoutBack, tvBaseHeadTitle);
    }
    // Reports the full resource name, of the form package:id/entry, rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
