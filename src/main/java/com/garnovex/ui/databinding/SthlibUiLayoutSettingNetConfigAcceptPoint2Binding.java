/*
 * Gives typed access to a section made of a template input field with a delete button and a list
 * view, both under a root LinearLayout. The inflate overloads load the layout and delegate to
 * bind. bind finds the two children by id and only then calls the private constructor, so no
 * instance ever has a null field. The root has no named field of its own, and getRoot is the only
 * way to reach it.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

public final class SthlibUiLayoutSettingNetConfigAcceptPoint2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDeleteButton editTextSelectTemplate;

  @NonNull
  public final ListView listViewAcceptPoint;

  private SthlibUiLayoutSettingNetConfigAcceptPoint2Binding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDeleteButton editTextSelectTemplate,
      @NonNull ListView listViewAcceptPoint) {
    this.rootView = rootView;
    this.editTextSelectTemplate = editTextSelectTemplate;
    this.listViewAcceptPoint = listViewAcceptPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigAcceptPoint2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigAcceptPoint2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it still gets the parent's layout params; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_accept_point2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigAcceptPoint2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextSelectTemplate;
      // The cast applies to whatever view carries this id. A view of another class under that id
      // raises ClassCastException instead of the missing-view error.
      EditTextWithDeleteButton editTextSelectTemplate = (EditTextWithDeleteButton) rootView.findViewById(id);
      if (editTextSelectTemplate == null) {
        break missingId;
      }

      id = R.id.listViewAcceptPoint;
      ListView listViewAcceptPoint = (ListView) rootView.findViewById(id);
      if (listViewAcceptPoint == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException at this step even when both children are present.
      return new SthlibUiLayoutSettingNetConfigAcceptPoint2Binding((LinearLayout) rootView,
          editTextSelectTemplate, listViewAcceptPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
