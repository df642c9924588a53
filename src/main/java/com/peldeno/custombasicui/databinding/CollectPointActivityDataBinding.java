/*
 * Declares the twenty-five views and the SurveyPointViewModel variable of the
 * skin_data_activity_collect_return_point layout. It also provides static factories that inflate
 * that layout, or bind an already inflated view, and return the binding as this type. A concrete
 * subclass supplies the views through the protected constructor and implements setPoint. Code
 * reaches the views through the public final fields and the model through getPoint. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class CollectPointActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btnComplete;

  @NonNull
  public final MarqueeText btnSave;

  @NonNull
  public final MarqueeText btnSurvey;

  @NonNull
  public final CodeSelectView codeSelectView;

  @NonNull
  public final SkinCustomEditext etPointName;

  @NonNull
  public final SkinCustomDistanceEditext etTargetHigh;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvEUnit;

  @NonNull
  public final TextView tvHD;

  @NonNull
  public final TextView tvHDUnit;

  @NonNull
  public final TextView tvHa;

  @NonNull
  public final TextView tvHaUnit;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvNUnit;

  @NonNull
  public final TextView tvSD;

  @NonNull
  public final TextView tvSDUnit;

  @NonNull
  public final TextView tvTargetUnit;

  @NonNull
  public final TextView tvVD;

  @NonNull
  public final TextView tvVDUnit;

  @NonNull
  public final TextView tvVa;

  @NonNull
  public final TextView tvVaUnit;

  @NonNull
  public final TextView tvZ;

  @NonNull
  public final TextView tvZUnit;

  /**
   * Written only by the subclass's setPoint, and null until then.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * The views arrive as one positional list: buttons and custom widgets first, then the two
   * spinners, then the text views in name order, each value view just before its Unit view. A
   * subclass must pass them in exactly this order. The parameter types cannot catch a swap among
   * the seventeen TextView arguments.
   */
  protected CollectPointActivityDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MarqueeText btnComplete, MarqueeText btnSave, MarqueeText btnSurvey,
      CodeSelectView codeSelectView, SkinCustomEditext etPointName,
      SkinCustomDistanceEditext etTargetHigh, Spinner spinner3, Spinner spinner4, TextView tvE,
      TextView tvEUnit, TextView tvHD, TextView tvHDUnit, TextView tvHa, TextView tvHaUnit,
      TextView tvN, TextView tvNUnit, TextView tvSD, TextView tvSDUnit, TextView tvTargetUnit,
      TextView tvVD, TextView tvVDUnit, TextView tvVa, TextView tvVaUnit, TextView tvZ,
      TextView tvZUnit) {
    // _localFieldCount is passed on unchanged, giving ViewDataBinding the number of observable
    // fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.btnSave = btnSave;
    this.btnSurvey = btnSurvey;
    this.codeSelectView = codeSelectView;
    this.etPointName = etPointName;
    this.etTargetHigh = etTargetHigh;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.tvE = tvE;
    this.tvEUnit = tvEUnit;
    this.tvHD = tvHD;
    this.tvHDUnit = tvHDUnit;
    this.tvHa = tvHa;
    this.tvHaUnit = tvHaUnit;
    this.tvN = tvN;
    this.tvNUnit = tvNUnit;
    this.tvSD = tvSD;
    this.tvSDUnit = tvSDUnit;
    this.tvTargetUnit = tvTargetUnit;
    this.tvVD = tvVD;
    this.tvVDUnit = tvVDUnit;
    this.tvVa = tvVa;
    this.tvVaUnit = tvVaUnit;
    this.tvZ = tvZ;
    this.tvZUnit = tvZUnit;
  }

  /**
   * Implemented by the concrete binding, which alone decides how a new model marks views dirty and
   * schedules a rebind.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  @NonNull
  public static CollectPointActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated root is added to root only when attachToRoot is true, and root may be null when
    // there is no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectPointActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CollectPointActivityDataBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectPointActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates skin_data_activity_collect_return_point and returns its binding,
    // typed by the explicit type argument.
    return ViewDataBinding.<CollectPointActivityDataBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_return_point, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CollectPointActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectPointActivityDataBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_return_point, null, false, component);
  }

  @Deprecated
  public static CollectPointActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another class.
    return (CollectPointActivityDataBinding)bind(component, view, R.layout.skin_data_activity_collect_return_point);
  }
}
