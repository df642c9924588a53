/*
 * Binds the table view layout, a ConstraintLayout root holding two RecyclerViews, a
 * TableHorizontalScrollView and two ColumnHeader views. inflate loads the layout and passes the
 * root to bind. bind looks up the five children by id in a fixed order. It builds the binding only
 * when all five are found, and otherwise throws NullPointerException naming the first missing id.
 * The binding keeps the views as found and adds no behavior of its own.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.tableview.view.TableHorizontalScrollView;
import com.garnovex.ui.widget.tableview.view.rowview.ColumnHeader;

public final class SthlibUiViewTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvRowHeader;

  @NonNull
  public final TableHorizontalScrollView svColumnHeader;

  @NonNull
  public final ColumnHeader viewColumnHeader;

  @NonNull
  public final ColumnHeader viewCornerHeader;

  /**
   * Arguments arrive in bind's lookup order and are stored unchanged; only bind calls this
   * constructor.
   */
  private SthlibUiViewTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvRowHeader,
      @NonNull TableHorizontalScrollView svColumnHeader, @NonNull ColumnHeader viewColumnHeader,
      @NonNull ColumnHeader viewCornerHeader) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.rvRowHeader = rvRowHeader;
    this.svColumnHeader = svColumnHeader;
    this.viewColumnHeader = viewColumnHeader;
    this.viewCornerHeader = viewCornerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiViewTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiViewTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than the parent, and
    // that root can be passed to bind.
    View root = inflater.inflate(R.layout.sthlib_ui_view_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiViewTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_row_header;
      RecyclerView rvRowHeader = rootView.findViewById(id);
      if (rvRowHeader == null) {
        break missingId;
      }

      id = R.id.sv_column_header;
      TableHorizontalScrollView svColumnHeader = rootView.findViewById(id);
      if (svColumnHeader == null) {
        break missingId;
      }

      id = R.id.view_column_header;
      // view_column_header and view_corner_header are both ColumnHeader, and each id must resolve
      // to that class or the assignment throws ClassCastException.
      ColumnHeader viewColumnHeader = rootView.findViewById(id);
      if (viewColumnHeader == null) {
        break missingId;
      }

      id = R.id.view_corner_header;
      ColumnHeader viewCornerHeader = rootView.findViewById(id);
      if (viewCornerHeader == null) {
        break missingId;
      }

      // Reached after all five lookups succeed, and a root that is not a ConstraintLayout fails
      // this cast.
      return new SthlibUiViewTableBinding((ConstraintLayout) rootView, rvContent, rvRowHeader,
          svColumnHeader, viewColumnHeader, viewCornerHeader);
    }
    // For example, with rv_content present but rv_row_header missing, id holds rv_row_header here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
