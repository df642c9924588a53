/*
 * Exposes the views of the act_pole_high_point layout as typed fields and holds one
 * SurveyPointViewModel variable for the layout's expressions. Every static inflate and bind method
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. The concrete
 * subclass supplies setPoint and copies the values into the views. Callers get an instance from
 * one of these factories and then call setPoint, so the bound text views follow the view model.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class ActPoleHighPointBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btnNextStep;

  @NonNull
  public final MarqueeText btnSetting;

  @NonNull
  public final TextView btnShowLegend;

  @NonNull
  public final MarqueeText btnSurvey1;

  @NonNull
  public final TextView btnSurvey2;

  @NonNull
  public final TextView tvAHD;

  @NonNull
  public final TextView tvBHD;

  @NonNull
  public final TextView tvContain1;

  @NonNull
  public final TextView tvContain2;

  @NonNull
  public final TextView tvHDAUnit;

  @NonNull
  public final TextView tvHDBUnit;

  @NonNull
  public final MarqueeText tvStatus1;

  @NonNull
  public final MarqueeText tvStatus2;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  /**
   * Backing field for the point variable. Only setPoint in the subclass writes it, and getPoint
   * returns it as is, so it is null until a point is set.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * Receives views the subclass has already located in the inflated layout and stores each one
   * once in a final field. _localFieldCount is how many observable objects the subclass may
   * register listeners on.
   */
  protected ActPoleHighPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeText btnNextStep, MarqueeText btnSetting, TextView btnShowLegend,
      MarqueeText btnSurvey1, TextView btnSurvey2, TextView tvAHD, TextView tvBHD,
      TextView tvContain1, TextView tvContain2, TextView tvHDAUnit, TextView tvHDBUnit,
      MarqueeText tvStatus1, MarqueeText tvStatus2, TextView tvUnit1, TextView tvUnit2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.btnSetting = btnSetting;
    this.btnShowLegend = btnShowLegend;
    this.btnSurvey1 = btnSurvey1;
    this.btnSurvey2 = btnSurvey2;
    this.tvAHD = tvAHD;
    this.tvBHD = tvBHD;
    this.tvContain1 = tvContain1;
    this.tvContain2 = tvContain2;
    this.tvHDAUnit = tvHDAUnit;
    this.tvHDBUnit = tvHDBUnit;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. A null point leaves
   * every bound text empty.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  /**
   * Uses the default binding component from DataBindingUtil and passes root and attachToRoot
   * through unchanged.
   */
  @NonNull
  public static ActPoleHighPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, because the component overload passes a null parent and false. The caller
   * must add the returned root view itself.
   */
  @NonNull
  public static ActPoleHighPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPoleHighPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPoleHighPointBinding>inflateInternal(inflater, R.layout.act_pole_high_point, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActPoleHighPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActPoleHighPointBinding>inflateInternal(inflater, R.layout.act_pole_high_point, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a layout inflated from act_pole_high_point, because the component
   * overload binds it against that layout and casts the result.
   */
  public static ActPoleHighPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPoleHighPointBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActPoleHighPointBinding)bind(component, view, R.layout.act_pole_high_point);
  }
}
