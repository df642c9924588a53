/*
 * Holds typed references to the views of skin_project_activity_create_project and a bindable
 * CreateProjectViewModel, with static factories that inflate that layout or bind an existing view
 * of it. Overloads lacking a component argument fetch DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones, which call into ViewDataBinding with the layout id. Subclasses
 * must implement setProject; getProject only returns whatever mProject currently holds.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.CreateProjectViewModel;

public abstract class CreateProjectDatabinding extends ViewDataBinding {
  @NonNull
  public final SkinCustomEditext etDate;

  @NonNull
  public final SkinCustomEditext etExtraInfo;

  @NonNull
  public final SkinCustomEditext etProjectName;

  @NonNull
  public final SkinCustomEditext etWorker;

  @NonNull
  public final LinearLayout linerAirType;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvSettingCoordinate;

  @NonNull
  public final MarqueeText tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass's setProject stores a model, so getProject can return null.
   */
  @Bindable
  protected CreateProjectViewModel mProject;

  /**
   * Each view is handed in already resolved from the inflated layout and kept in a final field;
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected CreateProjectDatabinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinCustomEditext etDate, SkinCustomEditext etExtraInfo, SkinCustomEditext etProjectName,
      SkinCustomEditext etWorker, LinearLayout linerAirType, Spinner spinnerType,
      TextView tvSettingCoordinate, MarqueeText tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDate = etDate;
    this.etExtraInfo = etExtraInfo;
    this.etProjectName = etProjectName;
    this.etWorker = etWorker;
    this.linerAirType = linerAirType;
    this.spinnerType = spinnerType;
    this.tvSettingCoordinate = tvSettingCoordinate;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted and clears it.
   */
  public abstract void setProject(@Nullable CreateProjectViewModel project);

  @Nullable
  public CreateProjectViewModel getProject() {
    return mProject;
  }

  @NonNull
  public static CreateProjectDatabinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateProjectDatabinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<CreateProjectDatabinding>inflateInternal(inflater, R.layout.skin_project_activity_create_project, root, attachToRoot, component);
  }

  @NonNull
  public static CreateProjectDatabinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateProjectDatabinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view in a
    // hierarchy itself.
    return ViewDataBinding.<CreateProjectDatabinding>inflateInternal(inflater, R.layout.skin_project_activity_create_project, null, false, component);
  }

  public static CreateProjectDatabinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateProjectDatabinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes the view came from this layout id.
    return (CreateProjectDatabinding)bind(component, view, R.layout.skin_project_activity_create_project);
  }
}
