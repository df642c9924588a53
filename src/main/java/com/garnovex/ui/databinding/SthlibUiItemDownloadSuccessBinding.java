/*
 * Binds the sthlib_ui_item_download_success layout, a LinearLayout row holding an icon, a file
 * name, size text, two SuperTextView elements and an ImageView named deleTask. The static inflate
 * methods create the row and pass its root to bind. bind resolves all six children by id, in a
 * fixed order, before the private constructor stores them. No field can be null once an instance
 * exists, so callers can read the fields without checks.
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
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;

public final class SthlibUiItemDownloadSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnOpen;

  @NonNull
  public final ImageView deleTask;

  @NonNull
  public final TextView downSize;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final SuperTextView fileIsDele;

  @NonNull
  public final TextView fileName;

  private SthlibUiItemDownloadSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnOpen, @NonNull ImageView deleTask, @NonNull TextView downSize,
      @NonNull ImageView fileIcon, @NonNull SuperTextView fileIsDele, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.deleTask = deleTask;
    this.downSize = downSize;
    this.fileIcon = fileIcon;
    this.fileIsDele = fileIsDele;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiItemDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiItemDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and adding the view to it is done explicitly
    // below. Passing null with attachToParent set to true therefore fails at addView.
    View root = inflater.inflate(R.layout.sthlib_ui_item_download_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiItemDownloadSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The six lookups stop at the first null result. The label's exit path reports that view's id,
    // and any later children are not searched.
    missingId: {
      id = R.id.btn_open;
      // If a view is found under this id but is of another class, the cast throws a
      // ClassCastException, not the missing-view error.
      SuperTextView btnOpen = (SuperTextView) rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.dele_task;
      ImageView deleTask = (ImageView) rootView.findViewById(id);
      if (deleTask == null) {
        break missingId;
      }

      id = R.id.down_size;
      TextView downSize = (TextView) rootView.findViewById(id);
      if (downSize == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = (ImageView) rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_is_dele;
      SuperTextView fileIsDele = (SuperTextView) rootView.findViewById(id);
      if (fileIsDele == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      return new SthlibUiItemDownloadSuccessBinding((LinearLayout) rootView, btnOpen, deleTask,
          downSize, fileIcon, fileIsDele, fileName);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
