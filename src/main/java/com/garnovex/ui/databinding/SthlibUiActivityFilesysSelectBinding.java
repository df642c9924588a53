/*
 * Holds typed references to a selection screen under a ConstraintLayout root: a FileSelectView, a
 * SettingItemEditTextBarPlus, a SettingItemSelectDialogBar, two Buttons in a LinearLayout row and
 * a CustomTitleBar. The two inflate overloads create the view tree from the layout resource and
 * delegate to bind. bind may also be called on a view inflated elsewhere. Each id is checked in
 * declaration order, and the first one missing aborts with an exception instead of a half-filled
 * binding.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.CustomTitleBar;
import com.garnovex.ui.widget.FileSelectView;
import com.garnovex.ui.widget.SettingItemEditTextBarPlus;
import com.garnovex.ui.widget.SettingItemSelectDialogBar;

/**
 * This class implements a {@link ViewBinding} object for a given Android layout resource.
 */
public final class SthlibUiActivityFilesysSelectBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, kept behind getRoot so the ViewBinding contract
   * decides how callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnMoreDir;

  @NonNull
  public final SettingItemEditTextBarPlus edtFileName;

  @NonNull
  public final FileSelectView fileSelectView;

  @NonNull
  public final LinearLayout lyBottomBtn;

  @NonNull
  public final SettingItemSelectDialogBar sdFileTypes;

  @NonNull
  public final CustomTitleBar titleBar;

  private SthlibUiActivityFilesysSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExport, @NonNull Button btnMoreDir,
      @NonNull SettingItemEditTextBarPlus edtFileName, @NonNull FileSelectView fileSelectView,
      @NonNull LinearLayout lyBottomBtn, @NonNull SettingItemSelectDialogBar sdFileTypes,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.btnMoreDir = btnMoreDir;
    this.edtFileName = edtFileName;
    this.fileSelectView = fileSelectView;
    this.lyBottomBtn = lyBottomBtn;
    this.sdFileTypes = sdFileTypes;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiActivityFilesysSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiActivityFilesysSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_activity_filesys_select, parent, false);
    // Only with this flag set is parent used for more than layout params; a null parent here
    // throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiActivityFilesysSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups follow field order, so if both btnExport and titleBar are missing, the error names
    // btnExport.
    missingId: {
      id = R.id.btnExport;
      Button btnExport = rootView.findViewById(id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnMoreDir;
      Button btnMoreDir = rootView.findViewById(id);
      if (btnMoreDir == null) {
        break missingId;
      }

      id = R.id.edtFileName;
      SettingItemEditTextBarPlus edtFileName = rootView.findViewById(id);
      if (edtFileName == null) {
        break missingId;
      }

      id = R.id.fileSelectView;
      FileSelectView fileSelectView = rootView.findViewById(id);
      if (fileSelectView == null) {
        break missingId;
      }

      id = R.id.lyBottomBtn;
      LinearLayout lyBottomBtn = rootView.findViewById(id);
      if (lyBottomBtn == null) {
        break missingId;
      }

      id = R.id.sdFileTypes;
      SettingItemSelectDialogBar sdFileTypes = rootView.findViewById(id);
      if (sdFileTypes == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new SthlibUiActivityFilesysSelectBinding((ConstraintLayout) rootView, btnExport,
          btnMoreDir, edtFileName, fileSelectView, lyBottomBtn, sdFileTypes, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
