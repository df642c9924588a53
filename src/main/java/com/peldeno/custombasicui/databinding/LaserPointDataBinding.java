/*
 * Declares the typed view handles and the bindable InstViewModel for the
 * skin_setting_activity_laser_to_point layout, which has four checkable options, a switch image
 * and a light level row. Subclasses implement setInstModel. The static inflate and bind methods
 * either inflate that layout or attach to an existing view, using the default binding component
 * unless one is given.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.InstViewModel;

public abstract class LaserPointDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckedTextView ctv1;

  @NonNull
  public final android.widget.CheckedTextView ctv2;

  @NonNull
  public final android.widget.CheckedTextView ctv3;

  @NonNull
  public final android.widget.CheckedTextView ctv4;

  @NonNull
  public final android.widget.ImageView ivSwitch;

  @NonNull
  public final android.widget.LinearLayout llLightLevel;

  /**
   * Subclasses store the model here; getInstModel returns it, or null until one has been set.
   */
  @Bindable
  protected InstViewModel mInstModel;

  /**
   * The view arguments are stored as final public fields, so they are fixed for the life of the
   * binding.
   */
  protected LaserPointDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckedTextView ctv1, android.widget.CheckedTextView ctv2,
      android.widget.CheckedTextView ctv3, android.widget.CheckedTextView ctv4,
      android.widget.ImageView ivSwitch, android.widget.LinearLayout llLightLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctv1 = ctv1;
    this.ctv2 = ctv2;
    this.ctv3 = ctv3;
    this.ctv4 = ctv4;
    this.ivSwitch = ivSwitch;
    this.llLightLevel = llLightLevel;
  }

  /**
   * Implementations are expected to store the model and schedule a rebind so the views reflect it.
   */
  public abstract void setInstModel(@Nullable InstViewModel instModel);

  @Nullable
  public InstViewModel getInstModel() {
    return mInstModel;
  }

  @NonNull
  public static LaserPointDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These convenience overloads pass DataBindingUtil's default component and delegate to the
    // overloads that take a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LaserPointDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LaserPointDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LaserPointDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses the same layout id, so the returned binding always matches
    // skin_setting_activity_laser_to_point.
    return ViewDataBinding.<LaserPointDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_laser_to_point, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LaserPointDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the root
    // view to a hierarchy itself.
    return ViewDataBinding.<LaserPointDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_laser_to_point, null, false, component);
  }

  @Deprecated
  public static LaserPointDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to this binding type to hold.
    return (LaserPointDataBinding)bind(component, view, R.layout.skin_setting_activity_laser_to_point);
  }
}
