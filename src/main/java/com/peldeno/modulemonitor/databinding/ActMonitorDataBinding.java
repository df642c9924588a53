/*
 * Declares the binding for layout act_monitor_data. It holds public final references to eleven
 * views of that layout and a bindable MonitorDataViewModel. Every static inflate and bind method
 * ends in ViewDataBinding with this layout id, using DataBindingUtil's default component unless
 * one is passed. A concrete subclass supplies setModel and performs the view updates.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.modulemonitor.R;
import com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel;

public abstract class ActMonitorDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView btnMoreOperation;

  @NonNull
  public final FrameLayout flContain;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLoop;

  @NonNull
  public final LinearLayout llLoopIndex;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llProjectName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLoopIndex;

  @NonNull
  public final TextView tvProjectName;

  /**
   * Read by getModel and by the subclass during binding; the subclass's setModel assigns it and
   * then asks for a rebind.
   */
  @Bindable
  protected MonitorDataViewModel mModel;

  /**
   * Views arrive already resolved by the subclass in this parameter order, and _localFieldCount,
   * the number of observable fields the binding may track, goes straight to ViewDataBinding.
   */
  protected ActMonitorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageView btnMoreOperation, FrameLayout flContain, LinearLayout llBack,
      LinearLayout llLoop, LinearLayout llLoopIndex, LinearLayout llProject,
      LinearLayout llProjectName, TextView title, TextView tvLoopIndex, TextView tvProjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnMoreOperation = btnMoreOperation;
    this.flContain = flContain;
    this.llBack = llBack;
    this.llLoop = llLoop;
    this.llLoopIndex = llLoopIndex;
    this.llProject = llProject;
    this.llProjectName = llProjectName;
    this.title = title;
    this.tvLoopIndex = tvLoopIndex;
    this.tvProjectName = tvProjectName;
  }

  /**
   * Implementations store the model, mark it changed and request a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable MonitorDataViewModel model);

  @Nullable
  public MonitorDataViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
   * root is added to root.
   */
  @NonNull
  public static ActMonitorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMonitorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMonitorDataBinding>inflateInternal(inflater, R.layout.act_monitor_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent ViewGroup, so the root is never attached.
   */
  @NonNull
  public static ActMonitorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMonitorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMonitorDataBinding>inflateInternal(inflater, R.layout.act_monitor_data, null, false, component);
  }

  /**
   * The view must come from act_monitor_data, since the result of the generic bind is cast to this
   * type.
   */
  public static ActMonitorDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMonitorDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMonitorDataBinding)bind(component, view, R.layout.act_monitor_data);
  }
}
