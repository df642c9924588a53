/*
 * Wraps a layout whose only view is a TextView, so no child lookup is needed. The root and
 * textViewMainTitle are the same object. The inflate overloads create the view and then pass it to
 * bind, which only checks it for null and casts it.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiCustomSelectDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewMainTitle;

  private SthlibUiCustomSelectDialogItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewMainTitle) {
    this.rootView = rootView;
    this.textViewMainTitle = textViewMainTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached. It is added by hand only when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_select_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogItemBinding bind(@NonNull View rootView) {
    // This null check fails with the parameter name, before the cast can fail in a less clear way.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title view, so bind performs no findViewById and cannot report a
    // missing id.
    TextView textViewMainTitle = (TextView) rootView;

    return new SthlibUiCustomSelectDialogItemBinding((TextView) rootView, textViewMainTitle);
  }
}
