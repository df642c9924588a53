/*
 * Binds the sthlib_ui_dialog_single_choose layout to its LinearLayout root and four children of
 * different types: an ImageView, a RelativeLayout, a RecyclerView and a TextView. inflate creates
 * the tree and passes it to bind. bind resolves each child by ID in a fixed order and builds an
 * instance only when all four are present. Each field therefore holds a non-null view of its
 * declared type.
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

public final class SthlibUiDialogSingleChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCornerDialogEdit;

  @NonNull
  public final RelativeLayout layDialogTitle;

  @NonNull
  public final RecyclerView listDialogChoose;

  @NonNull
  public final TextView txtDialogTitle;

  private SthlibUiDialogSingleChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCornerDialogEdit, @NonNull RelativeLayout layDialogTitle,
      @NonNull RecyclerView listDialogChoose, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.imgCornerDialogEdit = imgCornerDialogEdit;
    this.layDialogTitle = layDialogTitle;
    this.listDialogChoose = listDialogChoose;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiDialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiDialogSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching, because attachment is done
    // separately below. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_dialog_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiDialogSingleChooseBinding bind(@NonNull View rootView) {
    int id;
    // findViewById is generic, so each assignment inserts a cast to the variable's type. A view
    // that has the right ID but the wrong class fails with ClassCastException, not with the
    // missing-ID exception. A truly absent view breaks out with id set, so if listDialogChoose is
    // missing, its ID is the one reported.
    missingId: {
      id = R.id.imgCornerDialogEdit;
      ImageView imgCornerDialogEdit = rootView.findViewById(id);
      if (imgCornerDialogEdit == null) {
        break missingId;
      }

      id = R.id.layDialogTitle;
      RelativeLayout layDialogTitle = rootView.findViewById(id);
      if (layDialogTitle == null) {
        break missingId;
      }

      id = R.id.listDialogChoose;
      RecyclerView listDialogChoose = rootView.findViewById(id);
      if (listDialogChoose == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = rootView.findViewById(id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new SthlibUiDialogSingleChooseBinding((LinearLayout) rootView, imgCornerDialogEdit,
          layDialogTitle, listDialogChoose, txtDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
