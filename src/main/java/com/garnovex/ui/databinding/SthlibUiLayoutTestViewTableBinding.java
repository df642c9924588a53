/*
 * Binds the test table layout: a LinearLayout root holding seven TextView controls, a
 * SilentCheckBox and a TableView. inflate loads the layout and passes the root to bind. bind
 * resolves the nine views in a fixed order and builds the binding only when every one is present.
 * The fields are public and final, so callers read the views directly but cannot replace them
 * after bind.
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
import com.garnovex.ui.widget.SilentCheckBox;
import com.garnovex.ui.widget.tableview.view.TableView;

public final class SthlibUiLayoutTestViewTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAppend;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnGetselected;

  @NonNull
  public final TextView btnInsert;

  @NonNull
  public final TextView btnMultiSelect;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final SilentCheckBox ckSelectAll;

  @NonNull
  public final TableView tableView;

  /**
   * Takes the views in the same order that bind looks them up, and stores each argument as is with
   * no further checks.
   */
  private SthlibUiLayoutTestViewTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAppend, @NonNull TextView btnDelete, @NonNull TextView btnGetselected,
      @NonNull TextView btnInsert, @NonNull TextView btnMultiSelect, @NonNull TextView btnRefresh,
      @NonNull TextView btnUpdate, @NonNull SilentCheckBox ckSelectAll,
      @NonNull TableView tableView) {
    this.rootView = rootView;
    this.btnAppend = btnAppend;
    this.btnDelete = btnDelete;
    this.btnGetselected = btnGetselected;
    this.btnInsert = btnInsert;
    this.btnMultiSelect = btnMultiSelect;
    this.btnRefresh = btnRefresh;
    this.btnUpdate = btnUpdate;
    this.ckSelectAll = ckSelectAll;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutTestViewTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutTestViewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the inflater returns the inflated root, not the
    // parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_test_view_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutTestViewTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If btn_delete and tableView are both
      // absent, the error names only btn_delete.
      id = R.id.btn_append;
      TextView btnAppend = rootView.findViewById(id);
      if (btnAppend == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_getselected;
      TextView btnGetselected = rootView.findViewById(id);
      if (btnGetselected == null) {
        break missingId;
      }

      id = R.id.btn_insert;
      TextView btnInsert = rootView.findViewById(id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.btn_multi_select;
      TextView btnMultiSelect = rootView.findViewById(id);
      if (btnMultiSelect == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      TextView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ck_select_all;
      // A view with this id but of another class throws ClassCastException on assignment to
      // SilentCheckBox.
      SilentCheckBox ckSelectAll = rootView.findViewById(id);
      if (ckSelectAll == null) {
        break missingId;
      }

      id = R.id.tableView;
      TableView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      // All nine lookups succeeded, and the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new SthlibUiLayoutTestViewTableBinding((LinearLayout) rootView, btnAppend, btnDelete,
          btnGetselected, btnInsert, btnMultiSelect, btnRefresh, btnUpdate, ckSelectAll, tableView
          );
    }
    // Only the break paths arrive here, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
