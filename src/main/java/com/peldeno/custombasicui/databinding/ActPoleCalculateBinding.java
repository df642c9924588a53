/*
 * Declares typed view handles and the point variable for the act_pole_calculate layout, and leaves
 * setPoint to a subclass. The static inflate methods build that layout, and the bind methods wrap
 * a view that is already inflated. Both go through the data binding library, which returns the
 * concrete binding. The constructor assigns each public view field once, so the handles stay fixed
 * for the life of the binding.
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

public abstract class ActPoleCalculateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPreStep;

  @NonNull
  public final TextView btnShowLegend;

  @NonNull
  public final MarqueeText btnSurvey0;

  @NonNull
  public final MarqueeText btnSurvey1;

  @NonNull
  public final TextView tvHA;

  @NonNull
  public final TextView tvHD;

  @NonNull
  public final TextView tvLH;

  @NonNull
  public final TextView tvOff1;

  @NonNull
  public final TextView tvOff2;

  @NonNull
  public final MarqueeText tvStatus0;

  @NonNull
  public final MarqueeText tvStatus1;

  @NonNull
  public final TextView tvUnitAngle0;

  @NonNull
  public final TextView tvUnitAngle1;

  @NonNull
  public final TextView tvVA;

  @NonNull
  public final TextView tvVD;

  /**
   * Current view model; it stays null until setPoint runs, and getPoint returns it as stored.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass watches.
   */
  protected ActPoleCalculateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPreStep, TextView btnShowLegend, MarqueeText btnSurvey0,
      MarqueeText btnSurvey1, TextView tvHA, TextView tvHD, TextView tvLH, TextView tvOff1,
      TextView tvOff2, MarqueeText tvStatus0, MarqueeText tvStatus1, TextView tvUnitAngle0,
      TextView tvUnitAngle1, TextView tvVA, TextView tvVD) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPreStep = btnPreStep;
    this.btnShowLegend = btnShowLegend;
    this.btnSurvey0 = btnSurvey0;
    this.btnSurvey1 = btnSurvey1;
    this.tvHA = tvHA;
    this.tvHD = tvHD;
    this.tvLH = tvLH;
    this.tvOff1 = tvOff1;
    this.tvOff2 = tvOff2;
    this.tvStatus0 = tvStatus0;
    this.tvStatus1 = tvStatus1;
    this.tvUnitAngle0 = tvUnitAngle0;
    this.tvUnitAngle1 = tvUnitAngle1;
    this.tvVA = tvVA;
    this.tvVD = tvVD;
  }

  /**
   * ActPoleCalculateBindingImpl stores the model, marks it dirty and schedules a rebind instead of
   * updating views directly.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActPoleCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the new view is not attached anywhere.
   */
  @NonNull
  public static ActPoleCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit binding component; it passes no parent and attachToRoot
   * false.
   */
  @Deprecated
  @NonNull
  public static ActPoleCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPoleCalculateBinding>inflateInternal(inflater, R.layout.act_pole_calculate, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActPoleCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActPoleCalculateBinding>inflateInternal(inflater, R.layout.act_pole_calculate, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated act_pole_calculate view using the default component.
   */
  public static ActPoleCalculateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to come from act_pole_calculate.
   */
  @Deprecated
  public static ActPoleCalculateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActPoleCalculateBinding)bind(component, view, R.layout.act_pole_calculate);
  }
}
