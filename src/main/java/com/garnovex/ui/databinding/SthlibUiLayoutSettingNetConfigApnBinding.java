/*
 * Binds a form that holds three EditTextWithDeleteButton inputs and three plain TextViews under a
 * root LinearLayout. bind checks six ids one after another and builds the instance only when all
 * six resolve. The first miss ends the search, and its resource name becomes the message of the
 * thrown NullPointerException. inflate always goes through bind, so the same rule covers both ways
 * of creating the binding, and the root is reachable only through getRoot.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

public final class SthlibUiLayoutSettingNetConfigApnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final EditTextWithDeleteButton editTextApnConfigPasswd;

  @NonNull
  public final EditTextWithDeleteButton editTextApnConfigServer;

  @NonNull
  public final EditTextWithDeleteButton editTextApnConfigUser;

  @NonNull
  public final TextView textView2;

  /**
   * The constructor is private, so every instance comes from bind after all six views have been
   * found non-null.
   */
  private SthlibUiLayoutSettingNetConfigApnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextView01, @NonNull TextView TextView02,
      @NonNull EditTextWithDeleteButton editTextApnConfigPasswd,
      @NonNull EditTextWithDeleteButton editTextApnConfigServer,
      @NonNull EditTextWithDeleteButton editTextApnConfigUser, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.editTextApnConfigPasswd = editTextApnConfigPasswd;
    this.editTextApnConfigServer = editTextApnConfigServer;
    this.editTextApnConfigUser = editTextApnConfigUser;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_apn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigApnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id gets reported: if both TextView01 and textView2 are
      // missing, the message names TextView01 because its check comes first.
      id = R.id.TextView01;
      TextView TextView01 = (TextView) rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = (TextView) rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.editTextApnConfigPasswd;
      // If the view with this id is not an EditTextWithDeleteButton, the cast throws
      // ClassCastException rather than the missing-view error below.
      EditTextWithDeleteButton editTextApnConfigPasswd = (EditTextWithDeleteButton) rootView.findViewById(id);
      if (editTextApnConfigPasswd == null) {
        break missingId;
      }

      id = R.id.editTextApnConfigServer;
      EditTextWithDeleteButton editTextApnConfigServer = (EditTextWithDeleteButton) rootView.findViewById(id);
      if (editTextApnConfigServer == null) {
        break missingId;
      }

      id = R.id.editTextApnConfigUser;
      EditTextWithDeleteButton editTextApnConfigUser = (EditTextWithDeleteButton) rootView.findViewById(id);
      if (editTextApnConfigUser == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all six lookups have passed.
      return new SthlibUiLayoutSettingNetConfigApnBinding((LinearLayout) rootView, TextView01,
          TextView02, editTextApnConfigPasswd, editTextApnConfigServer, editTextApnConfigUser,
          textView2);
    }
    // The id variable still holds the last id that was tried, which is the one whose lookup
    // returned null. For example, a missing editTextApnConfigUser gives a name ending in
    // ":id/editTextApnConfigUser".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
