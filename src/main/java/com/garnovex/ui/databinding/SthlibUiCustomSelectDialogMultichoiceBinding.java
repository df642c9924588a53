/*
 * Wraps the multichoice row layout, whose root is a single CheckedTextView. text1 is that same
 * root, not a child looked up by id. Whether it comes from inflate or bind, the view is only
 * checked for null and cast, so a root of another type throws ClassCastException.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiCustomSelectDialogMultichoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SthlibUiCustomSelectDialogMultichoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomSelectDialogMultichoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogMultichoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout parameters. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_select_dialog_multichoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogMultichoiceBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same instance fills both fields, so a check mark set through text1 is also visible
    // through getRoot.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SthlibUiCustomSelectDialogMultichoiceBinding((CheckedTextView) rootView, text1);
  }
}
