/*
 * Declares the typed views and one bindable InstViewModel for the
 * skin_setting_activity_laser_indication layout: four CheckedTextViews for timing choices, a
 * switch ImageView and a light-level row. inflate and bind create or find the concrete binding for
 * that layout. setInstModel is left to a subclass, which stores the model in mInstModel and
 * updates the views; getInstModel returns that field.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.InstViewModel;

public abstract class IndicateSettingDataBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView ctv1Min;

  @NonNull
  public final CheckedTextView ctv30s;

  @NonNull
  public final CheckedTextView ctv5Min;

  @NonNull
  public final CheckedTextView ctvAlways;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llLightLevel;

  @Bindable
  protected InstViewModel mInstModel;

  /**
   * The subclass passes the views in this exact order, and each one is stored into the same-named
   * field; _localFieldCount sets the number of observable slots the subclass may register.
   */
  protected IndicateSettingDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView ctv1Min, CheckedTextView ctv30s, CheckedTextView ctv5Min,
      CheckedTextView ctvAlways, ImageView ivSwitch, LinearLayout llLightLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctv1Min = ctv1Min;
    this.ctv30s = ctv30s;
    this.ctv5Min = ctv5Min;
    this.ctvAlways = ctvAlways;
    this.ivSwitch = ivSwitch;
    this.llLightLevel = llLightLevel;
  }

  public abstract void setInstModel(@Nullable InstViewModel InstModel);

  @Nullable
  public InstViewModel getInstModel() {
    return mInstModel;
  }

  @NonNull
  public static IndicateSettingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndicateSettingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IndicateSettingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent with attachToRoot false leaves the inflated hierarchy detached for the caller to
    // add.
    return ViewDataBinding.<IndicateSettingDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_laser_indication, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IndicateSettingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root, and the binding is returned
    // typed to this class.
    return ViewDataBinding.<IndicateSettingDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_laser_indication, root, attachToRoot, bindingComponent);
  }

  public static IndicateSettingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndicateSettingDataBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding already held by this layout's root view, or creates one, and casts it to
    // this type.
    return (IndicateSettingDataBinding)bind(bindingComponent, view, R.layout.skin_setting_activity_laser_indication);
  }
}
