/*
 * Binds the custom alert dialog layout, exposing its title row, icon, message area, scroll view,
 * custom frame, help button and the yes, no and cancel buttons, plus the panels that group them.
 * Both inflate methods build the tree and call bind. bind looks up each child once by id and
 * stores the references in final fields, so later code reaches views without searching. The root
 * LinearLayout is also published as parentPanel, so that field and getRoot return the same view.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiCustomAlertNewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Set from the root itself in bind, not from a child lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final LinearLayout pcenterPanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout titleTemplate;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Private, so instances come only from bind, which finds every argument before construction.
   */
  private SthlibUiCustomAlertNewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull Button buttonCancel, @NonNull Button buttonNo,
      @NonNull LinearLayout buttonPanel, @NonNull Button buttonYes,
      @NonNull LinearLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull ImageButton helpButton, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull LinearLayout parentPanel,
      @NonNull LinearLayout pcenterPanel, @NonNull ScrollView scrollView,
      @NonNull LinearLayout titleTemplate, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.buttonCancel = buttonCancel;
    this.buttonNo = buttonNo;
    this.buttonPanel = buttonPanel;
    this.buttonYes = buttonYes;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.helpButton = helpButton;
    this.icon = icon;
    this.message = message;
    this.parentPanel = parentPanel;
    this.pcenterPanel = pcenterPanel;
    this.scrollView = scrollView;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomAlertNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomAlertNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; adding happens below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_alert_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomAlertNewDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error message.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first absent one, so a layout missing both
      // buttonNo and message reports buttonNo.
      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      Button buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = rootView.findViewById(id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = rootView.findViewById(id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = rootView.findViewById(id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageButton helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a LinearLayout throws
      // ClassCastException at this point, before pcenterPanel, scrollView, title_template and
      // topPanel are checked.
      LinearLayout parentPanel = (LinearLayout) rootView;

      id = R.id.pcenterPanel;
      LinearLayout pcenterPanel = rootView.findViewById(id);
      if (pcenterPanel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The resource id is title_template, so a missing view here is reported under that name, not
      // titleTemplate.
      id = R.id.title_template;
      LinearLayout titleTemplate = rootView.findViewById(id);
      if (titleTemplate == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded; any null skips straight to the
      // error below. The root is passed twice, as rootView and as parentPanel.
      return new SthlibUiCustomAlertNewDialogBinding((LinearLayout) rootView, alertTitle,
          buttonCancel, buttonNo, buttonPanel, buttonYes, contentPanel, custom, customPanel,
          helpButton, icon, message, parentPanel, pcenterPanel, scrollView, titleTemplate,
          topPanel);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
