/*
 * Declares the binding for layout frag_loop_setting. It holds public final references to eight
 * views of that layout, among them two SkinCustomEditext fields and a MarqueeText, plus a bindable
 * click listener. Each inflate overload and bind route through ViewDataBinding with this layout
 * id, using DataBindingUtil's default component unless one is given. A concrete subclass
 * implements setOnclick.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.modulemonitor.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomEditext;

public abstract class MonitorLoopSettingDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddTime;

  @NonNull
  public final TextView btnCreateStation;

  @NonNull
  public final MarqueeText btnSet;

  @NonNull
  public final TextView btnStartTime;

  @NonNull
  public final ImageView btnSubTime;

  @NonNull
  public final SkinCustomEditext etInterval;

  @NonNull
  public final SkinCustomEditext etLoopTimes;

  @NonNull
  public final TextView tvCurrentLoop;

  /**
   * Stored for the layout's bindings, and getOnclick returns it exactly as last set, including
   * null.
   */
  @Bindable
  protected View.OnClickListener mOnclick;

  /**
   * Views come in already resolved, in this parameter order; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected MonitorLoopSettingDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAddTime, TextView btnCreateStation, MarqueeText btnSet,
      TextView btnStartTime, ImageView btnSubTime, SkinCustomEditext etInterval,
      SkinCustomEditext etLoopTimes, TextView tvCurrentLoop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddTime = btnAddTime;
    this.btnCreateStation = btnCreateStation;
    this.btnSet = btnSet;
    this.btnStartTime = btnStartTime;
    this.btnSubTime = btnSubTime;
    this.etInterval = etInterval;
    this.etLoopTimes = etLoopTimes;
    this.tvCurrentLoop = tvCurrentLoop;
  }

  /**
   * A subclass provides the body, and a null listener is accepted.
   */
  public abstract void setOnclick(@Nullable View.OnClickListener onclick);

  @Nullable
  public View.OnClickListener getOnclick() {
    return mOnclick;
  }

  /**
   * Falls back to the default component; attachToRoot decides whether the inflated root is added
   * to root.
   */
  @NonNull
  public static MonitorLoopSettingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonitorLoopSettingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonitorLoopSettingDataBinding>inflateInternal(inflater, R.layout.frag_loop_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent ViewGroup and without attaching the root.
   */
  @NonNull
  public static MonitorLoopSettingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonitorLoopSettingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MonitorLoopSettingDataBinding>inflateInternal(inflater, R.layout.frag_loop_setting, null, false, component);
  }

  /**
   * The view must come from frag_loop_setting, since the generic bind result is cast to this type.
   */
  public static MonitorLoopSettingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonitorLoopSettingDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (MonitorLoopSettingDataBinding)bind(component, view, R.layout.frag_loop_setting);
  }
}
