/*
 * Binds the south web view error layout to typed fields. inflate loads the layout and passes its
 * root to bind. bind looks up each required child by id, then either builds the binding or throws,
 * naming the first child that is missing. The root must be a FrameLayout that holds the views
 * empty_above, empty_below and textView6. The private constructor sets the final fields once, so a
 * binding can only come from inflate or bind.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutSouthWebViewErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyAbove;

  @NonNull
  public final LinearLayout emptyBelow;

  @NonNull
  public final TextView textView6;

  private SthlibUiLayoutSouthWebViewErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyAbove, @NonNull LinearLayout emptyBelow,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.emptyAbove = emptyAbove;
    this.emptyBelow = emptyBelow;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSouthWebViewErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSouthWebViewErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but false keeps it unattached
    // here. It is added below only on request, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_south_web_view_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSouthWebViewErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_above;
      LinearLayout emptyAbove = rootView.findViewById(id);
      if (emptyAbove == null) {
        break missingId;
      }

      id = R.id.empty_below;
      LinearLayout emptyBelow = rootView.findViewById(id);
      if (emptyBelow == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new SthlibUiLayoutSouthWebViewErrorViewBinding((FrameLayout) rootView, emptyAbove,
          emptyBelow, textView6);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
