/*
 * Binds a title bar layout and exposes its back area, help and menu image buttons, option button
 * and two text views as final fields. Callers inflate it or pass an existing view to bind, which
 * resolves each child by id and stops at the first missing one to throw a NullPointerException
 * carrying its resource name. The root fills both rootView and background, so those two fields
 * always hold the same LinearLayout.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;

public final class SthlibUiLayoutCustomTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  /**
   * Not looked up by id; bind stores the root itself here.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final Button optionButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOption;

  private SthlibUiLayoutCustomTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout background,
      @NonNull ImageButton helpButton, @NonNull ImageButton menuButton,
      @NonNull Button optionButton, @NonNull TextView title, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.helpButton = helpButton;
    this.menuButton = menuButton;
    this.optionButton = optionButton;
    this.title = title;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; the root is added when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static SthlibUiLayoutCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sthlib_ui_layout_custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutCustomTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // No id check guards this cast; a root that is not a LinearLayout throws ClassCastException
      // here, after back was already found.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.helpButton;
      ImageButton helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.optionButton;
      Button optionButton = rootView.findViewById(id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The resource id is tv_option while the field is tvOption, so a search of the layout for
      // the field name will not find the view.
      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed twice, as rootView and as
      // background.
      return new SthlibUiLayoutCustomTitleBarBinding((LinearLayout) rootView, back, background,
          helpButton, menuButton, optionButton, title, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
