/*
 * Gives typed access to a section holding a template input field with a delete button above a list
 * view, under a root LinearLayout. Both inflate overloads funnel into bind, which finds the two
 * children by id before constructing the instance. So either every field is set or a
 * NullPointerException names the first id not found. Nothing here fills or wires the list, and
 * callers do that through listView1.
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

public final class SthlibUiLayoutSettingNetConfigWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDeleteButton editTextSelectTemplate;

  @NonNull
  public final ListView listView1;

  /**
   * The constructor is private, so instances exist only after bind has confirmed both children are
   * present.
   */
  private SthlibUiLayoutSettingNetConfigWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDeleteButton editTextSelectTemplate, @NonNull ListView listView1) {
    this.rootView = rootView;
    this.editTextSelectTemplate = editTextSelectTemplate;
    this.listView1 = listView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigWifiListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigWifiListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so it takes the parent's layout params; a true attachToParent
    // with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_setting_net_config_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutSettingNetConfigWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextSelectTemplate;
      EditTextWithDeleteButton editTextSelectTemplate = (EditTextWithDeleteButton) rootView.findViewById(id);
      if (editTextSelectTemplate == null) {
        break missingId;
      }

      id = R.id.listView1;
      // This is reached only if editTextSelectTemplate was found, so a layout missing both views
      // reports editTextSelectTemplate.
      ListView listView1 = (ListView) rootView.findViewById(id);
      if (listView1 == null) {
        break missingId;
      }

      // The root is cast without a check at this point, so a root that is not a LinearLayout
      // throws ClassCastException even after both lookups succeed.
      return new SthlibUiLayoutSettingNetConfigWifiListBinding((LinearLayout) rootView,
          editTextSelectTemplate, listView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
