/*
 * Binds the sthlib_ui_item_downloading layout, a LinearLayout row with eleven required children.
 * These are two file icons, name, size, speed, downCdnspeed and remaining-time text, a
 * SuperTextView status, a ProgressBar, and two ImageViews named deleTask and startTask. Inflation
 * runs through inflate, which hands the new root to bind. bind performs the eleven id lookups in a
 * fixed sequence and constructs the holder only when all of them succeed. The holder keeps no
 * other state and exposes the root through getRoot.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;

/**
 * Every public field is final and assigned once in the constructor, so each reference stays tied
 * to the one inflated root for the holder's lifetime.
 */
public final class SthlibUiItemDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleTask;

  @NonNull
  public final TextView downCdnspeed;

  @NonNull
  public final TextView downSize;

  @NonNull
  public final TextView downSpeed;

  @NonNull
  public final SuperTextView downStatus;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ImageView fileIcon2;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar numberProgressBar;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ImageView startTask;

  /**
   * Private. bind is the only path in, and it passes the arguments in the same order as the
   * fields.
   */
  private SthlibUiItemDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleTask, @NonNull TextView downCdnspeed, @NonNull TextView downSize,
      @NonNull TextView downSpeed, @NonNull SuperTextView downStatus, @NonNull ImageView fileIcon,
      @NonNull ImageView fileIcon2, @NonNull TextView fileName,
      @NonNull ProgressBar numberProgressBar, @NonNull TextView remainingTime,
      @NonNull ImageView startTask) {
    this.rootView = rootView;
    this.deleTask = deleTask;
    this.downCdnspeed = downCdnspeed;
    this.downSize = downSize;
    this.downSpeed = downSpeed;
    this.downStatus = downStatus;
    this.fileIcon = fileIcon;
    this.fileIcon2 = fileIcon2;
    this.fileName = fileName;
    this.numberProgressBar = numberProgressBar;
    this.remainingTime = remainingTime;
    this.startTask = startTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiItemDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from the inflater, so a container that
    // adds it later falls back to its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiItemDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A true flag is honoured by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sthlib_ui_item_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiItemDownloadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The views are checked in field order. If down_speed and start_task are both absent, the
    // exception names down_speed, because it is looked up first.
    missingId: {
      id = R.id.dele_task;
      ImageView deleTask = (ImageView) rootView.findViewById(id);
      if (deleTask == null) {
        break missingId;
      }

      id = R.id.down_cdnspeed;
      TextView downCdnspeed = (TextView) rootView.findViewById(id);
      if (downCdnspeed == null) {
        break missingId;
      }

      id = R.id.down_size;
      TextView downSize = (TextView) rootView.findViewById(id);
      if (downSize == null) {
        break missingId;
      }

      id = R.id.down_speed;
      TextView downSpeed = (TextView) rootView.findViewById(id);
      if (downSpeed == null) {
        break missingId;
      }

      id = R.id.down_status;
      SuperTextView downStatus = (SuperTextView) rootView.findViewById(id);
      if (downStatus == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = (ImageView) rootView.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_icon2;
      ImageView fileIcon2 = (ImageView) rootView.findViewById(id);
      if (fileIcon2 == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = (TextView) rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.number_progress_bar;
      // The view found must be a ProgressBar or a subclass of it; anything else throws a
      // ClassCastException at this cast.
      ProgressBar numberProgressBar = (ProgressBar) rootView.findViewById(id);
      if (numberProgressBar == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = (TextView) rootView.findViewById(id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.start_task;
      ImageView startTask = (ImageView) rootView.findViewById(id);
      if (startTask == null) {
        break missingId;
      }

      return new SthlibUiItemDownloadingBinding((LinearLayout) rootView, deleTask, downCdnspeed,
          downSize, downSpeed, downStatus, fileIcon, fileIcon2, fileName, numberProgressBar,
          remainingTime, startTask);
    }
    // This point is reached only through a break, so id always holds the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
