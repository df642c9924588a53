/*
 * Gives typed access to the views of the skin_setting_activity_ppm layout. It holds final
 * references to fourteen views and a bindable PpmModelView. Its static inflate and bind factories
 * all resolve to that one layout: every inflate overload ends in ViewDataBinding.inflateInternal,
 * and bind ends in ViewDataBinding.bind. setModel is abstract, so a subclass decides how a new
 * model is stored and how it schedules a rebind.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.PpmModelView;

public abstract class PpmDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MarqueeText btnDefault;

  @NonNull
  public final TextView btnGetPPM;

  @NonNull
  public final CustomEditText etAirPress;

  @NonNull
  public final EditText etPPM;

  @NonNull
  public final CustomEditText etTemperature;

  @NonNull
  public final ImageView ivTpAuto;

  @NonNull
  public final LinearLayout llAirPress;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llPPM;

  /**
   * llPpm and llPPM are separate fields that differ only in letter case, and each is wired to its
   * own view, so a change must pick the intended one.
   */
  @NonNull
  public final LinearLayout llPpm;

  @NonNull
  public final LinearLayout llTemperature;

  @NonNull
  public final TextView tvAirPressUnit;

  @NonNull
  public final TextView tvTemperatureUnit;

  /**
   * Holds the model most recently given to setModel. getModel returns this field directly, so it
   * is null until a model is set or after null is set.
   */
  @Bindable
  protected PpmModelView mModel;

  /**
   * The views are matched to fields by position alone. Several share a type (five LinearLayouts,
   * four TextViews), so a call with reordered arguments would still compile while attaching fields
   * to the wrong views.
   */
  protected PpmDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, MarqueeText btnDefault, TextView btnGetPPM, CustomEditText etAirPress,
      EditText etPPM, CustomEditText etTemperature, ImageView ivTpAuto, LinearLayout llAirPress,
      LinearLayout llAuto, LinearLayout llPPM, LinearLayout llPpm, LinearLayout llTemperature,
      TextView tvAirPressUnit, TextView tvTemperatureUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnDefault = btnDefault;
    this.btnGetPPM = btnGetPPM;
    this.etAirPress = etAirPress;
    this.etPPM = etPPM;
    this.etTemperature = etTemperature;
    this.ivTpAuto = ivTpAuto;
    this.llAirPress = llAirPress;
    this.llAuto = llAuto;
    this.llPPM = llPPM;
    this.llPpm = llPpm;
    this.llTemperature = llTemperature;
    this.tvAirPressUnit = tvAirPressUnit;
    this.tvTemperatureUnit = tvTemperatureUnit;
  }

  /**
   * Accepts null, which the subclass treats as clearing the model.
   */
  public abstract void setModel(@Nullable PpmModelView model);

  @Nullable
  public PpmModelView getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component and otherwise behaves like the four-argument overload
   * below.
   */
  @NonNull
  public static PpmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PpmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root is used only
    // for layout parameters.
    return ViewDataBinding.<PpmDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_ppm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is never attached.
   */
  @NonNull
  public static PpmDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PpmDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpmDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_ppm, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static PpmDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpmDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from skin_setting_activity_ppm, because the returned binding
    // is looked up for that layout.
    return (PpmDataBinding)bind(component, view, R.layout.skin_setting_activity_ppm);
  }
}
