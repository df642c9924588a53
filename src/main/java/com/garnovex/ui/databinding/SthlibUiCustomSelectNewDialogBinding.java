/*
 * Wraps a layout whose root is itself the RecycleListView from CustomAlertNewController.
 * mySelectDialogListview and getRoot return the same object. Inflating creates the list without
 * attaching it, adds it to the parent only on request, and then passes it to bind. bind only
 * rejects null and casts.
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

public final class SthlibUiCustomSelectNewDialogBinding implements ViewBinding {
  @NonNull
  private final RecycleListView rootView;

  @NonNull
  public final RecycleListView mySelectDialogListview;

  private SthlibUiCustomSelectNewDialogBinding(@NonNull RecycleListView rootView,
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
  public static SthlibUiCustomSelectNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomSelectNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the parent gives layout parameters without becoming
    // the owner yet. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_select_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomSelectNewDialogBinding bind(@NonNull View rootView) {
    // A null view is rejected with the parameter name before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById: the list is the root, so a root of any other type fails here with
    // ClassCastException.
    RecycleListView mySelectDialogListview = (RecycleListView) rootView;

    return new SthlibUiCustomSelectNewDialogBinding((RecycleListView) rootView, mySelectDialogListview);
  }
}
