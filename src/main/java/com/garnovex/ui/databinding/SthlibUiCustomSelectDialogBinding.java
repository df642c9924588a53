/*
 * Binds the select dialog layout, whose root is itself a RecycleListView, so there are no child
 * lookups. Both inflate paths go through bind, which only checks the root for null and casts it.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CustomAlertNewController.RecycleListView;

public final class SthlibUiCustomSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RecycleListView rootView;

  /**
   * Holds the same view as rootView; both come from one cast in bind.
   */
  @NonNull
  public final RecycleListView mySelectDialogListview;

  private SthlibUiCustomSelectDialogBinding(@NonNull RecycleListView rootView,
      @NonNull RecycleListView mySelectDialogListview) {
    this.rootView = rootView;
    this.mySelectDialogListview = mySelectDialogListview;
  }

  @Override
  @NonNull
  public RecycleListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding is done below when attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecycleListView.
    RecycleListView mySelectDialogListview = (RecycleListView) rootView;

    return new SthlibUiCustomSelectDialogBinding((RecycleListView) rootView,
        mySelectDialogListview);
  }
}
