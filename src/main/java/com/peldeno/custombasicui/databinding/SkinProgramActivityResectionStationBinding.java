/*
 * Exposes typed references to the views of the resection-station layout and one nullable
 * view-model variable. It also offers static factories that either inflate that layout or wrap a
 * root view that is already inflated. Every factory passes the layout id
 * R.layout.skin_program_activity_resection_station to ViewDataBinding.inflateInternal or bind, so
 * the object returned is the subclass the data binding mapper supplies for that layout. The view
 * fields are final and set once in the constructor, while the variable is written only through the
 * abstract setter that subclasses implement.
 */
package com.peldeno.custombasicui.databinding;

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

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.CollectFTransitdataVModel;

public abstract class SkinProgramActivityResectionStationBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btnAddPoint;

  @NonNull
  public final FrameLayout flResectionList;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final MarqueeText tvCalculate;

  @NonNull
  public final MarqueeText tvSurvey;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the last value passed to setTransitData and stays null until a subclass stores one.
   */
  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * Receives the views the subclass has already located; the int tells the base class how many
   * observable fields it tracks.
   */
  protected SkinProgramActivityResectionStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MarqueeText btnAddPoint, FrameLayout flResectionList,
      ImageView ivSwitch, LinearLayout layoutLock, MarqueeText tvCalculate, MarqueeText tvSurvey,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPoint = btnAddPoint;
    this.flResectionList = flResectionList;
    this.ivSwitch = ivSwitch;
    this.layoutLock = layoutLock;
    this.tvCalculate = tvCalculate;
    this.tvSurvey = tvSurvey;
    this.tvTips = tvTips;
  }

  /**
   * Each subclass decides whether storing the view model also schedules a rebind.
   */
  public abstract void setTransitData(@Nullable CollectFTransitdataVModel transitData);

  @Nullable
  public CollectFTransitdataVModel getTransitData() {
    // Returns the stored reference as it is, so callers get null before any set.
    return mTransitData;
  }

  @NonNull
  public static SkinProgramActivityResectionStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinProgramActivityResectionStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinProgramActivityResectionStationBinding bind(@NonNull View view) {
    // The view must be the root of the resection-station layout for the lookup to produce this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinProgramActivityResectionStationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<SkinProgramActivityResectionStationBinding>inflateInternal(inflater, R.layout.skin_program_activity_resection_station, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SkinProgramActivityResectionStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkinProgramActivityResectionStationBinding>inflateInternal(inflater, R.layout.skin_program_activity_resection_station, null, false, component);
  }

  @Deprecated
  public static SkinProgramActivityResectionStationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns ViewDataBinding.
    return (SkinProgramActivityResectionStationBinding)bind(component, view, R.layout.skin_program_activity_resection_station);
  }
}
