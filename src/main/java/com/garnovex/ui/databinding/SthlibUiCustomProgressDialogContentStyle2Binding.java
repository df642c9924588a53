/*
 * Binds the second style of progress dialog content, which has the same two child ids and the same
 * RelativeLayout root type as the first style but its own layout resource. inflate and bind work
 * the same way as there: inflation always goes through bind, which resolves the loading image and
 * the message text once and stores them in final fields.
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

public final class SthlibUiCustomProgressDialogContentStyle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProgreeDialogLoading;

  @NonNull
  public final TextView textViewProgressDialogMsg;

  private SthlibUiCustomProgressDialogContentStyle2Binding(@NonNull RelativeLayout rootView,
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
  public static SthlibUiCustomProgressDialogContentStyle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomProgressDialogContentStyle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the first style; the parent is used for layout params,
    // and adding happens below when requested.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_progress_dialog_content_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomProgressDialogContentStyle2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported id: the image is tried before the message text.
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

      return new SthlibUiCustomProgressDialogContentStyle2Binding((RelativeLayout) rootView,
          imageViewProgreeDialogLoading, textViewProgressDialogMsg);
    }
    // id holds whichever lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
