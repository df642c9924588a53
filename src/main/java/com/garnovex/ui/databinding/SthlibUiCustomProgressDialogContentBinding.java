/*
 * Binds the progress dialog content layout: a RelativeLayout root holding a loading image and a
 * message text. Both inflate methods inflate that layout and pass it to bind. bind finds both
 * children by id once and returns an instance with final references, so a caller can reach the
 * image and the message without further lookups.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiCustomProgressDialogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProgreeDialogLoading;

  @NonNull
  public final TextView textViewProgressDialogMsg;

  private SthlibUiCustomProgressDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProgreeDialogLoading, @NonNull TextView textViewProgressDialogMsg) {
    this.rootView = rootView;
    this.imageViewProgreeDialogLoading = imageViewProgreeDialogLoading;
    this.textViewProgressDialogMsg = textViewProgressDialogMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomProgressDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomProgressDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so parent-derived layout params apply;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_progress_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomProgressDialogContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      // The image is checked first, so when both views are absent the message names
      // imageViewProgreeDialogLoading.
      id = R.id.imageViewProgreeDialogLoading;
      ImageView imageViewProgreeDialogLoading = rootView.findViewById(id);
      if (imageViewProgreeDialogLoading == null) {
        break missingId;
      }

      id = R.id.textViewProgressDialogMsg;
      TextView textViewProgressDialogMsg = rootView.findViewById(id);
      if (textViewProgressDialogMsg == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a RelativeLayout fails with
      // ClassCastException only once both children exist.
      return new SthlibUiCustomProgressDialogContentBinding((RelativeLayout) rootView,
          imageViewProgreeDialogLoading, textViewProgressDialogMsg);
    }
    // id is still the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
