/*
 * Declares, for the layout skin_data_fragment_survey, one final field per bound view (five
 * MarqueeText buttons and sixteen TextViews) plus two bindable variables: a click listener and a
 * SurveyPointViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the shorter
 * overloads supply DataBindingUtil.getDefaultComponent(). Subclasses implement setOnCLick and
 * setPoint, while the getters here just return the stored fields.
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

public abstract class SurveyPageDataBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btnSave;

  @NonNull
  public final MarqueeText btnSetAzimuth;

  @NonNull
  public final MarqueeText btnSetHeight;

  @NonNull
  public final MarqueeText btnStation;

  @NonNull
  public final MarqueeText btnSurvey;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvEUnit;

  @NonNull
  public final TextView tvHA;

  @NonNull
  public final TextView tvHAUnit;

  @NonNull
  public final TextView tvHD;

  @NonNull
  public final TextView tvHDUnit;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvNUnit;

  @NonNull
  public final TextView tvSD;

  @NonNull
  public final TextView tvSDUnit;

  @NonNull
  public final TextView tvVA;

  @NonNull
  public final TextView tvVAUnit;

  @NonNull
  public final TextView tvVD;

  @NonNull
  public final TextView tvVDUnit;

  @NonNull
  public final TextView tvZ;

  @NonNull
  public final TextView tvZUnit;

  /**
   * The spelling OnCLick carries into the public accessor names getOnCLick and setOnCLick, so
   * callers and layout expressions must use it exactly.
   */
  @Bindable
  protected View.OnClickListener mOnCLick;

  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored as given,
   * in the order the fields are declared.
   */
  protected SurveyPageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeText btnSave, MarqueeText btnSetAzimuth, MarqueeText btnSetHeight,
      MarqueeText btnStation, MarqueeText btnSurvey, TextView tvE, TextView tvEUnit, TextView tvHA,
      TextView tvHAUnit, TextView tvHD, TextView tvHDUnit, TextView tvN, TextView tvNUnit,
      TextView tvSD, TextView tvSDUnit, TextView tvVA, TextView tvVAUnit, TextView tvVD,
      TextView tvVDUnit, TextView tvZ, TextView tvZUnit) {
    // The base constructor runs before the view fields are assigned, so nothing it does can read
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSetAzimuth = btnSetAzimuth;
    this.btnSetHeight = btnSetHeight;
    this.btnStation = btnStation;
    this.btnSurvey = btnSurvey;
    this.tvE = tvE;
    this.tvEUnit = tvEUnit;
    this.tvHA = tvHA;
    this.tvHAUnit = tvHAUnit;
    this.tvHD = tvHD;
    this.tvHDUnit = tvHDUnit;
    this.tvN = tvN;
    this.tvNUnit = tvNUnit;
    this.tvSD = tvSD;
    this.tvSDUnit = tvSDUnit;
    this.tvVA = tvVA;
    this.tvVAUnit = tvVAUnit;
    this.tvVD = tvVD;
    this.tvVDUnit = tvVDUnit;
    this.tvZ = tvZ;
    this.tvZUnit = tvZUnit;
  }

  @NonNull
  public static SurveyPageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SurveyPageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, which is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyPageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call or the one below with the same layout id, so a change
    // of layout must be made in both.
    return ViewDataBinding.<SurveyPageDataBinding>inflateInternal(inflater, R.layout.skin_data_fragment_survey, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SurveyPageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, matching the one-argument overload that calls
    // this one.
    return ViewDataBinding.<SurveyPageDataBinding>inflateInternal(inflater, R.layout.skin_data_fragment_survey, null, false, component);
  }

  public static SurveyPageDataBinding bind(@NonNull View view) {
    // Binds a view already inflated from the layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyPageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created for the view is the one for
    // skin_data_fragment_survey.
    return ViewDataBinding.<SurveyPageDataBinding>bind(component, view, R.layout.skin_data_fragment_survey);
  }

  @Nullable
  public View.OnClickListener getOnCLick() {
    return mOnCLick;
  }

  /**
   * Has no body here; getOnCLick returns whatever mOnCLick holds, which only a subclass or this
   * class can assign.
   */
  public abstract void setOnCLick(@Nullable View.OnClickListener onCLick);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  /**
   * Abstract like setOnCLick; getPoint returns mPoint as stored, which is null until something
   * assigns it.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);
}
