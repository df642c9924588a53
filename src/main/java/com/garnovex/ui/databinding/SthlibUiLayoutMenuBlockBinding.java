/*
 * Holds typed references to six views of a LinearLayout-rooted block: a divider, an arrow image, a
 * RecyclerView, a RelativeLayout and two TextViews. inflate creates the tree from its layout
 * resource and passes it to bind. bind searches the tree for each id in the order declared, and
 * the first absent view aborts with an exception naming it, so the constructor only receives
 * non-null views.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutMenuBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rcvMenu;

  @NonNull
  public final RelativeLayout rlTitleBlock;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private SthlibUiLayoutMenuBlockBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ImageView ivArrow, @NonNull RecyclerView rcvMenu,
      @NonNull RelativeLayout rlTitleBlock, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.ivArrow = ivArrow;
    this.rcvMenu = rcvMenu;
    this.rlTitleBlock = rlTitleBlock;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutMenuBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutMenuBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_menu_block, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps the inflated root as
    // the value handed to bind. parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutMenuBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dividerView;
      // Kept as a plain View, so no cast is needed and a view of any type with this id is
      // accepted.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rcvMenu;
      // findViewById searches the root and all its descendants. A view of another class under this
      // id makes the cast throw ClassCastException before the null check is reached.
      RecyclerView rcvMenu = (RecyclerView) rootView.findViewById(id);
      if (rcvMenu == null) {
        break missingId;
      }

      id = R.id.rlTitleBlock;
      RelativeLayout rlTitleBlock = (RelativeLayout) rootView.findViewById(id);
      if (rlTitleBlock == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SthlibUiLayoutMenuBlockBinding((LinearLayout) rootView, dividerView, ivArrow,
          rcvMenu, rlTitleBlock, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
