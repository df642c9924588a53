/*
 * Binds the alert title row that has a select-all check box: the LinearLayout root, the title
 * text, the check box, an icon and the title_template container. Both inflate methods inflate the
 * layout detached and pass the root to bind. bind finds each child once and returns an instance
 * whose fields never change. A caller that already has the inflated tree can call bind directly.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiCustomAlertTitleWithAllSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final CheckBox checkBoxAllSelect;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout titleTemplate;

  private SthlibUiCustomAlertTitleWithAllSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull CheckBox checkBoxAllSelect, @NonNull ImageView icon,
      @NonNull LinearLayout titleTemplate) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.checkBoxAllSelect = checkBoxAllSelect;
    this.icon = icon;
    this.titleTemplate = titleTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomAlertTitleWithAllSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomAlertTitleWithAllSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // the explicit addView below runs only when asked and fails if parent is null.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_alert_title_with_all_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomAlertTitleWithAllSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      // The order is alertTitle, checkBoxAllSelect, icon, title_template; the first absent id is
      // the one reported.
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.checkBoxAllSelect;
      CheckBox checkBoxAllSelect = rootView.findViewById(id);
      if (checkBoxAllSelect == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_template;
      LinearLayout titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after all four children
      // are found.
      return new SthlibUiCustomAlertTitleWithAllSelectBinding((LinearLayout) rootView, alertTitle,
          checkBoxAllSelect, icon, titleTemplate);
    }
    // id holds the id of the failed lookup, which getResourceName turns into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
