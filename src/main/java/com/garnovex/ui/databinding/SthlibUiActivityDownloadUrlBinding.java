/*
 * Binds the URL download layout, exposing three EditTexts, a status TextView, a SuperTextView, a
 * CustomTitleBar and a LinearLayout container as typed fields. inflate produces the view tree, and
 * bind resolves each child by id in a fixed order. Any missing child stops binding with a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;
import com.garnovex.ui.widget.CustomTitleBar;

/**
 * Unchanging once built: every field is final and is set once in the private constructor.
 */
public final class SthlibUiActivityDownloadUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ftpIew;

  @NonNull
  public final SuperTextView startDownload;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final EditText urlPassword;

  @NonNull
  public final EditText urlUser;

  private SthlibUiActivityDownloadUrlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ftpIew, @NonNull SuperTextView startDownload,
      @NonNull CustomTitleBar titleBar, @NonNull TextView tvStatus, @NonNull EditText urlInput,
      @NonNull EditText urlPassword, @NonNull EditText urlUser) {
    this.rootView = rootView;
    this.ftpIew = ftpIew;
    this.startDownload = startDownload;
    this.titleBar = titleBar;
    this.tvStatus = tvStatus;
    this.urlInput = urlInput;
    this.urlPassword = urlPassword;
    this.urlUser = urlUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivityDownloadUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivityDownloadUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.sthlib_ui_activity_download_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivityDownloadUrlBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A view nested under another child still matches, since findViewById searches the whole
    // subtree below the root.
    missingId: {
      id = R.id.ftp_iew;
      LinearLayout ftpIew = rootView.findViewById(id);
      if (ftpIew == null) {
        break missingId;
      }

      id = R.id.start_download;
      SuperTextView startDownload = rootView.findViewById(id);
      if (startDownload == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.url_input;
      EditText urlInput = rootView.findViewById(id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.url_password;
      EditText urlPassword = rootView.findViewById(id);
      if (urlPassword == null) {
        break missingId;
      }

      id = R.id.url_user;
      EditText urlUser = rootView.findViewById(id);
      if (urlUser == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast to LinearLayout throws ClassCastException if the
      // layout root is of another type.
      return new SthlibUiActivityDownloadUrlBinding((LinearLayout) rootView, ftpIew, startDownload,
          titleBar, tvStatus, urlInput, urlPassword, urlUser);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
