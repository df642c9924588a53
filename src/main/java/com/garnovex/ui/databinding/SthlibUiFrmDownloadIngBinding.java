/*
 * Binds the sthlib_ui_frm_download_ing layout to its LinearLayout root and one RecyclerView,
 * creating the tree through inflate and checking it in bind. An instance exists only if that
 * RecyclerView is found, so the field is never null.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiFrmDownloadIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private SthlibUiFrmDownloadIngBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiFrmDownloadIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiFrmDownloadIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters while attach stays false; the addView below
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sthlib_ui_frm_download_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiFrmDownloadIngBinding bind(@NonNull View rootView) {
    int id;
    // The search covers only rootView and its descendants, so a recyclerview ID in another layout
    // cannot satisfy it. If the view is absent, id still holds its ID for the exception message.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new SthlibUiFrmDownloadIngBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
