/*
 * Wraps the single-choice row layout. Its root is one CheckedTextView that serves as both getRoot
 * and text1. The inflate overloads inflate without attaching, optionally add the view to the
 * parent, and then hand it to bind. bind only checks for null and casts, because there are no
 * child ids to resolve.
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

public final class SthlibUiCustomSelectDialogSinglechoiceNewBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SthlibUiCustomSelectDialogSinglechoiceNewBinding(@NonNull CheckedTextView rootView,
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
  public static SthlibUiCustomSelectDialogSinglechoiceNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogSinglechoiceNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attaching happens in the next
    // step, and only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_select_dialog_singlechoice_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogSinglechoiceNewBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails with a named message instead of inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed in is not a CheckedTextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SthlibUiCustomSelectDialogSinglechoiceNewBinding((CheckedTextView) rootView, text1);
  }
}
