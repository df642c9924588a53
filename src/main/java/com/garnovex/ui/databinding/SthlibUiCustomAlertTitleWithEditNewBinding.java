/*
 * Binds the alert title row with a pen image, exposing the root LinearLayout, the title text, the
 * icon, the pen and the title_template container. Every inflate path goes through bind, which
 * calls findViewById once per child and keeps the results in final fields for the caller to use
 * directly.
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

public final class SthlibUiCustomAlertTitleWithEditNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView pen;

  @NonNull
  public final LinearLayout titleTemplate;

  private SthlibUiCustomAlertTitleWithEditNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull ImageView icon, @NonNull ImageView pen,
      @NonNull LinearLayout titleTemplate) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.icon = icon;
    this.pen = pen;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomAlertTitleWithEditNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomAlertTitleWithEditNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can come from it; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_alert_title_with_edit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomAlertTitleWithEditNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Found after alertTitle and icon, so if either of those is also missing, that earlier id is
      // the one reported.
      id = R.id.pen;
      ImageView pen = rootView.findViewById(id);
      if (pen == null) {
        break missingId;
      }

      id = R.id.title_template;
      LinearLayout titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SthlibUiCustomAlertTitleWithEditNewBinding((LinearLayout) rootView, alertTitle,
          icon, pen, titleTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
