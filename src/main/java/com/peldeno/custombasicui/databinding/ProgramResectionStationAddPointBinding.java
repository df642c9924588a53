/*
 * Gives typed access to the views of the skin_program_resection_station_add_point layout. It holds
 * final references to eighteen views and a bindable SurveyPointViewModel. All four inflate
 * overloads end in ViewDataBinding.inflateInternal with that layout, and both bind overloads end
 * in ViewDataBinding.bind. setPoint is abstract, so a subclass decides how a new point is stored
 * and rebound.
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
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.SurveyView;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class ProgramResectionStationAddPointBinding extends ViewDataBinding {
  @NonNull
  public final TextView btComplete;

  @NonNull
  public final SurveyView btSurvey;

  @NonNull
  public final MarqueeText btSurveyAngle;

  @NonNull
  public final TextView btnLaserDistance;

  @NonNull
  public final MarqueeText btnNextPoint;

  @NonNull
  public final SkinCustomDistanceEditext edTargetHeight;

  @NonNull
  public final SkinCustomDistanceEditext etDeviceHeight;

  @NonNull
  public final SkinCustomEditext etName;

  @NonNull
  public final TextView tvGetPoint;

  @NonNull
  public final TextView tvHa;

  @NonNull
  public final TextView tvPointName;

  /**
   * tvUnit1 to tvUnit5 are told apart only by their number, and each number is tied to one view of
   * the layout.
   */
  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvUnit4;

  @NonNull
  public final TextView tvUnit5;

  @NonNull
  public final TextView tvVa;

  @NonNull
  public final TextView tvsd;

  /**
   * Holds the point most recently given to setPoint. getPoint returns this field directly, so it
   * is null until a point is set.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * The views are matched to fields by position alone. Twelve of them are TextViews, and the pairs
   * of MarqueeText and SkinCustomDistanceEditext arguments share a type too, so a reordered call
   * would still compile while attaching fields to the wrong views.
   */
  protected ProgramResectionStationAddPointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btComplete, SurveyView btSurvey, MarqueeText btSurveyAngle,
      TextView btnLaserDistance, MarqueeText btnNextPoint,
      SkinCustomDistanceEditext edTargetHeight, SkinCustomDistanceEditext etDeviceHeight,
      SkinCustomEditext etName, TextView tvGetPoint, TextView tvHa, TextView tvPointName,
      TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4, TextView tvUnit5,
      TextView tvVa, TextView tvsd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btComplete = btComplete;
    this.btSurvey = btSurvey;
    this.btSurveyAngle = btSurveyAngle;
    this.btnLaserDistance = btnLaserDistance;
    this.btnNextPoint = btnNextPoint;
    this.edTargetHeight = edTargetHeight;
    this.etDeviceHeight = etDeviceHeight;
    this.etName = etName;
    this.tvGetPoint = tvGetPoint;
    this.tvHa = tvHa;
    this.tvPointName = tvPointName;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
    this.tvUnit5 = tvUnit5;
    this.tvVa = tvVa;
    this.tvsd = tvsd;
  }

  /**
   * Accepts null, which the subclass treats as clearing the point.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  @NonNull
  public static ProgramResectionStationAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the four-argument overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramResectionStationAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root is used only
    // for layout parameters.
    return ViewDataBinding.<ProgramResectionStationAddPointBinding>inflateInternal(inflater, R.layout.skin_program_resection_station_add_point, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramResectionStationAddPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramResectionStationAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramResectionStationAddPointBinding>inflateInternal(inflater, R.layout.skin_program_resection_station_add_point, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one.
   */
  public static ProgramResectionStationAddPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramResectionStationAddPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from skin_program_resection_station_add_point, because the
    // returned binding is looked up for that layout.
    return (ProgramResectionStationAddPointBinding)bind(component, view, R.layout.skin_program_resection_station_add_point);
  }
}
