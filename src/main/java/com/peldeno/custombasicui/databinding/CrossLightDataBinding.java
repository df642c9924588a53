/*
 * Declares the binding for the skin_setting_activity_cross_light layout. The constructor stores
 * its four CheckedTextViews, the switch ImageView and the light-level LinearLayout, and an
 * InstViewModel variable is exposed through getInstModel and an abstract setter. The static
 * inflate and bind overloads all resolve the layout by its id, and the shorter ones fill in the
 * default component from DataBindingUtil.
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

public abstract class CrossLightDataBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView ctv1;

  @NonNull
  public final CheckedTextView ctv2;

  @NonNull
  public final CheckedTextView ctv3;

  @NonNull
  public final CheckedTextView ctv4;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llLightLevel;

  /**
   * Layout variable: the concrete subclass's setInstModel stores it here, and getInstModel returns
   * it, possibly null.
   */
  @Bindable
  protected InstViewModel mInstModel;

  protected CrossLightDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView ctv1, CheckedTextView ctv2, CheckedTextView ctv3, CheckedTextView ctv4,
      ImageView ivSwitch, LinearLayout llLightLevel) {
    // The local field count tells the base class how many observables this binding can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctv1 = ctv1;
    this.ctv2 = ctv2;
    this.ctv3 = ctv3;
    this.ctv4 = ctv4;
    this.ivSwitch = ivSwitch;
    this.llLightLevel = llLightLevel;
  }

  public abstract void setInstModel(@Nullable InstViewModel instModel);

  @Nullable
  public InstViewModel getInstModel() {
    return mInstModel;
  }

  /**
   * Inflates without an explicit component by passing DataBindingUtil's default.
   */
  @NonNull
  public static CrossLightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CrossLightDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CrossLightDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CrossLightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the cross-light layout, optionally attaching it to root, and returns the binding
    // typed through inflateInternal.
    return ViewDataBinding.<CrossLightDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_cross_light, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CrossLightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so layout params from a parent are not
    // applied.
    return ViewDataBinding.<CrossLightDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_cross_light, null, false, component);
  }

  @Deprecated
  public static CrossLightDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was already inflated from this layout; the base bind looks up
    // the binding class by the layout id.
    return (CrossLightDataBinding)bind(component, view, R.layout.skin_setting_activity_cross_light);
  }
}
