/*
 * Binds a file selection list layout: a current-path text view, a RecyclerView, two more layouts
 * and three groups of return views sharing name stems, two of which include an image. inflate
 * builds the layout, optionally attaches it and passes it to bind, which looks up twelve children
 * by id in declaration order. The first missing child stops bind with a NullPointerException
 * naming its resource id; when all are found the root and children go to the private constructor.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

/**
 * Fields are all set once by the private constructor, which only bind calls, so each is a non-null
 * view from the same inflated tree.
 */
public final class SthlibUiLayoutFileSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView curPath;

  @NonNull
  public final ImageView ivReturnPre;

  @NonNull
  public final ImageView ivReturnRoot;

  @NonNull
  public final LinearLayout layoutFileListHeader;

  /**
   * Found by id rather than taken from the root, so bind fails if no view in the hierarchy carries
   * this id, even though the root is itself a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutFileSelectList;

  @NonNull
  public final LinearLayout layoutReturnPre;

  @NonNull
  public final LinearLayout layoutReturnRoot;

  @NonNull
  public final LinearLayout layoutReturnSoftwareBase;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvReturnPre;

  @NonNull
  public final TextView tvReturnRoot;

  @NonNull
  public final TextView tvReturnSoftwareBase;

  private SthlibUiLayoutFileSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView curPath, @NonNull ImageView ivReturnPre, @NonNull ImageView ivReturnRoot,
      @NonNull LinearLayout layoutFileListHeader, @NonNull LinearLayout layoutFileSelectList,
      @NonNull LinearLayout layoutReturnPre, @NonNull LinearLayout layoutReturnRoot,
      @NonNull LinearLayout layoutReturnSoftwareBase, @NonNull RecyclerView list,
      @NonNull TextView tvReturnPre, @NonNull TextView tvReturnRoot,
      @NonNull TextView tvReturnSoftwareBase) {
    this.rootView = rootView;
    this.curPath = curPath;
    this.ivReturnPre = ivReturnPre;
    this.ivReturnRoot = ivReturnRoot;
    this.layoutFileListHeader = layoutFileListHeader;
    this.layoutFileSelectList = layoutFileSelectList;
    this.layoutReturnPre = layoutReturnPre;
    this.layoutReturnRoot = layoutReturnRoot;
    this.layoutReturnSoftwareBase = layoutReturnSoftwareBase;
    this.list = list;
    this.tvReturnPre = tvReturnPre;
    this.tvReturnRoot = tvReturnRoot;
    this.tvReturnSoftwareBase = tvReturnSoftwareBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutFileSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params only; attachToParent true adds the root explicitly
   * and then needs parent to be non-null.
   */
  @NonNull
  public static SthlibUiLayoutFileSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_file_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutFileSelectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the order of the fields, so a layout lacking both curPath and list reports
    // curPath and never searches for list.
    missingId: {
      id = R.id.curPath;
      TextView curPath = rootView.findViewById(id);
      if (curPath == null) {
        break missingId;
      }

      // Several ids here use underscored names while the fields are camel case, so iv_return_pre
      // in the layout maps to ivReturnPre.
      id = R.id.iv_return_pre;
      ImageView ivReturnPre = rootView.findViewById(id);
      if (ivReturnPre == null) {
        break missingId;
      }

      id = R.id.iv_return_root;
      ImageView ivReturnRoot = rootView.findViewById(id);
      if (ivReturnRoot == null) {
        break missingId;
      }

      id = R.id.layoutFileListHeader;
      LinearLayout layoutFileListHeader = rootView.findViewById(id);
      if (layoutFileListHeader == null) {
        break missingId;
      }

      id = R.id.layoutFileSelectList;
      LinearLayout layoutFileSelectList = rootView.findViewById(id);
      if (layoutFileSelectList == null) {
        break missingId;
      }

      id = R.id.layoutReturnPre;
      LinearLayout layoutReturnPre = rootView.findViewById(id);
      if (layoutReturnPre == null) {
        break missingId;
      }

      id = R.id.layoutReturnRoot;
      LinearLayout layoutReturnRoot = rootView.findViewById(id);
      if (layoutReturnRoot == null) {
        break missingId;
      }

      // This group has a layout and a text view but no image view, unlike the two groups before
      // it.
      id = R.id.layoutReturnSoftwareBase;
      LinearLayout layoutReturnSoftwareBase = rootView.findViewById(id);
      if (layoutReturnSoftwareBase == null) {
        break missingId;
      }

      // Typed as RecyclerView; a view of another type under this id fails the assignment with
      // ClassCastException.
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_return_pre;
      TextView tvReturnPre = rootView.findViewById(id);
      if (tvReturnPre == null) {
        break missingId;
      }

      id = R.id.tv_return_root;
      TextView tvReturnRoot = rootView.findViewById(id);
      if (tvReturnRoot == null) {
        break missingId;
      }

      id = R.id.tv_return_software_base;
      TextView tvReturnSoftwareBase = rootView.findViewById(id);
      if (tvReturnSoftwareBase == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass, so a wrong root type raises
      // ClassCastException instead of the missing-view error.
      return new SthlibUiLayoutFileSelectListBinding((LinearLayout) rootView, curPath, ivReturnPre,
          ivReturnRoot, layoutFileListHeader, layoutFileSelectList, layoutReturnPre,
          layoutReturnRoot, layoutReturnSoftwareBase, list, tvReturnPre, tvReturnRoot,
          tvReturnSoftwareBase);
    }
    // The int id held at the break becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
