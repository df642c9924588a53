/*
 * Declares the typed view fields and bindable variables for the
 * skin_program_activity_station_know_point layout: 28 views exposed as public final fields, plus a
 * click listener, a SurveyPointViewModel and a StationViewModel. The static inflate and bind
 * methods build or find the concrete binding through the library's ViewDataBinding and
 * DataBindingUtil. The variable setters are abstract, so a subclass stores each value in its
 * protected field and updates the views, and each getter returns that field.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditTextForNumeral;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.StationViewModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class CustomStationKnowDataBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditTextForNumeral EditTextAngleDegree;

  @NonNull
  public final TextView btBack;

  @NonNull
  public final MarqueeText btCalibrationBack;

  @NonNull
  public final MarqueeText btSetting;

  @NonNull
  public final TextView btnLaserDistance;

  @NonNull
  public final TextView btnSurvey;

  @NonNull
  public final CheckBox checkMultiB;

  @NonNull
  public final SkinCustomEditext edContain1;

  @NonNull
  public final SkinCustomDistanceEditext edDeviceHeight;

  @NonNull
  public final SkinCustomDistanceEditext edTargetHeight;

  @NonNull
  public final SkinCustomEditext editTextBackPointName;

  @NonNull
  public final LinearLayout llBackAngle;

  @NonNull
  public final LinearLayout llBackPoint;

  @NonNull
  public final LinearLayout llRbBackAngle;

  @NonNull
  public final LinearLayout llRbBackPoint;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final RadioButton rdBackAngle;

  @NonNull
  public final RadioButton rdBackPoint;

  @NonNull
  public final TextView tvContain1;

  @NonNull
  public final TextView tvGetBackPoint;

  @NonNull
  public final TextView tvGetPoint;

  @NonNull
  public final MarqueeText tvHaTip;

  @NonNull
  public final MarqueeText tvMultiB;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvUnit4;

  @Bindable
  protected View.OnClickListener mOnclick;

  @Bindable
  protected SurveyPointViewModel mPoint;

  @Bindable
  protected StationViewModel mStationPoin;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The subclass must pass the views in exactly this parameter order, because each argument is
   * stored into the field of the same name.
   */
  protected CustomStationKnowDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditTextForNumeral EditTextAngleDegree, TextView btBack,
      MarqueeText btCalibrationBack, MarqueeText btSetting, TextView btnLaserDistance,
      TextView btnSurvey, CheckBox checkMultiB, SkinCustomEditext edContain1,
      SkinCustomDistanceEditext edDeviceHeight, SkinCustomDistanceEditext edTargetHeight,
      SkinCustomEditext editTextBackPointName, LinearLayout llBackAngle, LinearLayout llBackPoint,
      LinearLayout llRbBackAngle, LinearLayout llRbBackPoint, LinearLayout llTarget,
      RadioButton rdBackAngle, RadioButton rdBackPoint, TextView tvContain1,
      TextView tvGetBackPoint, TextView tvGetPoint, MarqueeText tvHaTip, MarqueeText tvMultiB,
      TextView tvTip, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EditTextAngleDegree = EditTextAngleDegree;
    this.btBack = btBack;
    this.btCalibrationBack = btCalibrationBack;
    this.btSetting = btSetting;
    this.btnLaserDistance = btnLaserDistance;
    this.btnSurvey = btnSurvey;
    this.checkMultiB = checkMultiB;
    this.edContain1 = edContain1;
    this.edDeviceHeight = edDeviceHeight;
    this.edTargetHeight = edTargetHeight;
    this.editTextBackPointName = editTextBackPointName;
    this.llBackAngle = llBackAngle;
    this.llBackPoint = llBackPoint;
    this.llRbBackAngle = llRbBackAngle;
    this.llRbBackPoint = llRbBackPoint;
    this.llTarget = llTarget;
    this.rdBackAngle = rdBackAngle;
    this.rdBackPoint = rdBackPoint;
    this.tvContain1 = tvContain1;
    this.tvGetBackPoint = tvGetBackPoint;
    this.tvGetPoint = tvGetPoint;
    this.tvHaTip = tvHaTip;
    this.tvMultiB = tvMultiB;
    this.tvTip = tvTip;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
  }

  /**
   * Each abstract setter is paired with a getter that only returns the protected field, so the
   * getter reflects whatever the subclass's setter last stored.
   */
  public abstract void setOnclick(@Nullable View.OnClickListener onclick);

  @Nullable
  public View.OnClickListener getOnclick() {
    return mOnclick;
  }

  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  public abstract void setStationPoin(@Nullable StationViewModel StationPoin);

  @Nullable
  public StationViewModel getStationPoin() {
    return mStationPoin;
  }

  @NonNull
  public static CustomStationKnowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomStationKnowDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomStationKnowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the new hierarchy is left detached.
    return ViewDataBinding.<CustomStationKnowDataBinding>inflateInternal(inflater, R.layout.skin_program_activity_station_know_point, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static CustomStationKnowDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root. The binding returned is typed
    // to this class and tied to this layout's resource id.
    return ViewDataBinding.<CustomStationKnowDataBinding>inflateInternal(inflater, R.layout.skin_program_activity_station_know_point, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static CustomStationKnowDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomStationKnowDataBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Asks the library for the binding of this layout on the given root view, which returns an
    // existing binding or creates a new one, and casts the result to this type.
    return (CustomStationKnowDataBinding)bind(bindingComponent, view, R.layout.skin_program_activity_station_know_point);
  }
}
