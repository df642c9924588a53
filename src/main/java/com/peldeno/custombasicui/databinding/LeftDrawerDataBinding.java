/*
 * Declares typed view fields and two bindable variables for skin_drawer_layout, and leaves the
 * setters to a subclass. Each static inflate and bind ends in a ViewDataBinding helper with
 * R.layout.skin_drawer_layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The getters return whatever the protected fields
 * currently hold.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomToolbarClick;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.InstViewModel;

/**
 * The getters read mClickEvent and mInstModel directly, so an implementation of setClickEvent and
 * setInstModel must assign these fields for the getters to report the new value.
 */
public abstract class LeftDrawerDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAtrLock;

  @NonNull
  public final ImageView ivCrossLight;

  @NonNull
  public final ImageView ivGuidingLight;

  @NonNull
  public final ImageView ivLaserIndication;

  @NonNull
  public final ImageView ivLaserToPoint;

  @NonNull
  public final ImageView ivTestJump;

  @NonNull
  public final ImageView ivatr;

  @NonNull
  public final ImageView ivdemo;

  @NonNull
  public final LinearLayout llATR;

  @NonNull
  public final LinearLayout llATRLock;

  @NonNull
  public final LinearLayout llCollectMode;

  @NonNull
  public final LinearLayout llCrossLight;

  @NonNull
  public final LinearLayout llDemo;

  @NonNull
  public final LinearLayout llGuidingLight;

  @NonNull
  public final LinearLayout llLaser;

  @NonNull
  public final LinearLayout llLaserToPoint;

  @NonNull
  public final LinearLayout llPPM;

  @NonNull
  public final LinearLayout llPrismConstant;

  @NonNull
  public final LinearLayout llTestJump;

  @NonNull
  public final MarqueeText mtCollectMode;

  @NonNull
  public final TextView tvStartAPF;

  @NonNull
  public final TextView tvSwitchFace;

  @NonNull
  public final TextView tvTestJump;

  /**
   * Null until a setter stores a value.
   */
  @Bindable
  protected CustomToolbarClick mClickEvent;

  @Bindable
  protected InstViewModel mInstModel;

  /**
   * _localFieldCount goes to the base as the number of observable slots. Parameters are ordered by
   * name in character-code order, with uppercase before lowercase, which is why ivTestJump comes
   * before ivatr. A subclass must pass views in exactly this order.
   */
  protected LeftDrawerDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAtrLock, ImageView ivCrossLight, ImageView ivGuidingLight,
      ImageView ivLaserIndication, ImageView ivLaserToPoint, ImageView ivTestJump, ImageView ivatr,
      ImageView ivdemo, LinearLayout llATR, LinearLayout llATRLock, LinearLayout llCollectMode,
      LinearLayout llCrossLight, LinearLayout llDemo, LinearLayout llGuidingLight,
      LinearLayout llLaser, LinearLayout llLaserToPoint, LinearLayout llPPM,
      LinearLayout llPrismConstant, LinearLayout llTestJump, MarqueeText mtCollectMode,
      TextView tvStartAPF, TextView tvSwitchFace, TextView tvTestJump) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAtrLock = ivAtrLock;
    this.ivCrossLight = ivCrossLight;
    this.ivGuidingLight = ivGuidingLight;
    this.ivLaserIndication = ivLaserIndication;
    this.ivLaserToPoint = ivLaserToPoint;
    this.ivTestJump = ivTestJump;
    this.ivatr = ivatr;
    this.ivdemo = ivdemo;
    this.llATR = llATR;
    this.llATRLock = llATRLock;
    this.llCollectMode = llCollectMode;
    this.llCrossLight = llCrossLight;
    this.llDemo = llDemo;
    this.llGuidingLight = llGuidingLight;
    this.llLaser = llLaser;
    this.llLaserToPoint = llLaserToPoint;
    this.llPPM = llPPM;
    this.llPrismConstant = llPrismConstant;
    this.llTestJump = llTestJump;
    this.mtCollectMode = mtCollectMode;
    this.tvStartAPF = tvStartAPF;
    this.tvSwitchFace = tvSwitchFace;
    this.tvTestJump = tvTestJump;
  }

  /**
   * Implementations decide how the new handler reaches the views; this class only declares the
   * setter.
   */
  public abstract void setClickEvent(@Nullable CustomToolbarClick clickEvent);

  @Nullable
  public CustomToolbarClick getClickEvent() {
    return mClickEvent;
  }

  public abstract void setInstModel(@Nullable InstViewModel InstModel);

  @Nullable
  public InstViewModel getInstModel() {
    return mInstModel;
  }

  @NonNull
  public static LeftDrawerDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeftDrawerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the view comes back detached, and no parent's
    // layout parameters are applied.
    return ViewDataBinding.<LeftDrawerDataBinding>inflateInternal(inflater, R.layout.skin_drawer_layout, null, false, bindingComponent);
  }

  @NonNull
  public static LeftDrawerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeftDrawerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<LeftDrawerDataBinding>inflateInternal(inflater, R.layout.skin_drawer_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static LeftDrawerDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeftDrawerDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects the view to come from skin_drawer_layout; any other result fails with
    // ClassCastException.
    return (LeftDrawerDataBinding)bind(bindingComponent, view, R.layout.skin_drawer_layout);
  }
}
