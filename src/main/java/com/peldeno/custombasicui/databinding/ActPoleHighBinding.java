/*
 * Declares typed view handles and the point variable for the act_pole_high layout, and leaves
 * setPoint to a subclass. Inflate methods build the layout and bind methods wrap an existing view,
 * both through the data binding library, which supplies the concrete binding. The constructor
 * assigns each view field once, so the handles stay fixed for the life of the binding.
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

public abstract class ActPoleHighBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btnCheck0;

  @NonNull
  public final MarqueeText btnCheck1;

  @NonNull
  public final TextView btnPreStep;

  @NonNull
  public final MarqueeText btnSurvey0;

  @NonNull
  public final MarqueeText btnSurvey1;

  @NonNull
  public final TextView tvHA;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final MarqueeText tvStatus0;

  @NonNull
  public final MarqueeText tvStatus1;

  @NonNull
  public final TextView tvUnitAngle0;

  @NonNull
  public final TextView tvUnitAngle1;

  @NonNull
  public final TextView tvUnitDistance;

  @NonNull
  public final TextView tvVA;

  /**
   * Model read by the concrete binding; it stays null until setPoint runs.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount is passed to
   * ViewDataBinding as the count of observable slots the subclass tracks.
   */
  protected ActPoleHighBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeText btnCheck0, MarqueeText btnCheck1, TextView btnPreStep,
      MarqueeText btnSurvey0, MarqueeText btnSurvey1, TextView tvHA, TextView tvHigh,
      MarqueeText tvStatus0, MarqueeText tvStatus1, TextView tvUnitAngle0,
      TextView tvUnitAngle1, TextView tvUnitDistance, TextView tvVA) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheck0 = btnCheck0;
    this.btnCheck1 = btnCheck1;
    this.btnPreStep = btnPreStep;
    this.btnSurvey0 = btnSurvey0;
    this.btnSurvey1 = btnSurvey1;
    this.tvHA = tvHA;
    this.tvHigh = tvHigh;
    this.tvStatus0 = tvStatus0;
    this.tvStatus1 = tvStatus1;
    this.tvUnitAngle0 = tvUnitAngle0;
    this.tvUnitAngle1 = tvUnitAngle1;
    this.tvUnitDistance = tvUnitDistance;
    this.tvVA = tvVA;
  }

  /**
   * The subclass decides how a new model is stored and when the views refresh.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static ActPoleHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the view is not attached.
   */
  @NonNull
  public static ActPoleHighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; it passes no parent and does not attach.
   */
  @Deprecated
  @NonNull
  public static ActPoleHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPoleHighBinding>inflateInternal(inflater, R.layout.act_pole_high, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActPoleHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActPoleHighBinding>inflateInternal(inflater, R.layout.act_pole_high, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated act_pole_high view using the default component.
   */
  public static ActPoleHighBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the view to come from act_pole_high.
   */
  @Deprecated
  public static ActPoleHighBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActPoleHighBinding)bind(component, view, R.layout.act_pole_high);
  }
}
