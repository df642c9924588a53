/*
 * Gives typed access to an ImageView and a TextView inside a LinearLayout-rooted tips layout.
 * inflate builds the tree and delegates to bind, which resolves both views by id in turn and
 * throws, naming the first view that is absent.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutNoDataTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textViewNoDataTips;

  private SthlibUiLayoutNoDataTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textViewNoDataTips) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textViewNoDataTips = textViewNoDataTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutNoDataTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutNoDataTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_no_data_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutNoDataTipsBinding bind(@NonNull View rootView) {
    // Declared without a value, which is allowed because id is assigned before every break that
    // leads to the throw below.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textViewNoDataTips;
      TextView textViewNoDataTips = (TextView) rootView.findViewById(id);
      if (textViewNoDataTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after the lookups. A root of another type
      // passes every id check and then fails with ClassCastException.
      return new SthlibUiLayoutNoDataTipsBinding((LinearLayout) rootView, imageView2,
          textViewNoDataTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
