/*
 * Holds typed references to a LinearLayout root and its two LinearLayout slots, one for a title
 * and one for a body, each found once by id. Both inflate methods inflate the dialog fragment
 * layout and hand the result to bind, which can also be used on a tree that is already inflated.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiCommonDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout slotBody;

  @NonNull
  public final LinearLayout slotTitle;

  private SthlibUiCommonDialogFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout slotBody, @NonNull LinearLayout slotTitle) {
    this.rootView = rootView;
    this.slotBody = slotBody;
    this.slotTitle = slotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCommonDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCommonDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply, then the view
    // is added by hand only if asked; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_common_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCommonDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      id = R.id.slotBody;
      LinearLayout slotBody = rootView.findViewById(id);
      if (slotBody == null) {
        break missingId;
      }

      id = R.id.slotTitle;
      LinearLayout slotTitle = rootView.findViewById(id);
      if (slotTitle == null) {
        break missingId;
      }

      // The root cast happens only after both slots are found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      return new SthlibUiCommonDialogFragmentLayoutBinding((LinearLayout) rootView, slotBody,
          slotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
