/*
 * Inflates the edit layout for the select dialog and keeps typed references to its LinearLayout
 * root and its one EditTextWithDeleteButton. Both inflate overloads end in bind, which finds the
 * child by id. If the child is missing, bind throws with the id's resource name, so a binding only
 * exists when every field is non-null.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.widget.EditTextWithDeleteButton;

public final class SthlibUiCustomSelectDialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithDeleteButton editTextSelectTemplate;

  private SthlibUiCustomSelectDialogEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDeleteButton editTextSelectTemplate) {
    this.rootView = rootView;
    this.editTextSelectTemplate = editTextSelectTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SthlibUiCustomSelectDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards. This way the parent
    // still supplies layout parameters, and whether to attach stays a separate choice. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sthlib_ui_custom_select_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiCustomSelectDialogEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.editTextSelectTemplate;
      // findViewById searches the root and all of its descendants.
      EditTextWithDeleteButton editTextSelectTemplate = rootView.findViewById(id);
      if (editTextSelectTemplate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException.
      return new SthlibUiCustomSelectDialogEditBinding((LinearLayout) rootView, editTextSelectTemplate
          );
    }
    // getResourceName turns the numeric id back into its package-qualified name, so the message
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
