/*
 * Holds typed references to the views of the skin_oppsite_add_point layout, plus a bindable
 * SurveyPointViewModel. The static inflate methods create that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both return a
 * concrete subclass whose constructor fills every view field once. Callers then hand a view model
 * to setPoint and read it back with getPoint.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.SurveyView;
import com.peldeno.viewmodel.SurveyPointViewModel;

/**
 * Abstract, so instances come only from inflate or bind, which supply the subclass that implements
 * setPoint.
 */
public abstract class SkinOppsiteAddPointBinding extends ViewDataBinding {
  @NonNull
  public final TextView btComplete;

  @NonNull
  public final SurveyView btSurvey;

  @NonNull
  public final SkinCustomDistanceEditext edTargetHight;

  @NonNull
  public final SkinCustomEditext etName;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvHa;

  @NonNull
  public final TextView tvN;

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
  public final TextView tvUnit6;

  @NonNull
  public final TextView tvUnit7;

  @NonNull
  public final TextView tvVa;

  @NonNull
  public final TextView tvZ;

  @NonNull
  public final TextView tvsd;

  /**
   * Backing value for getPoint; it stays null until an implementation of setPoint assigns it.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  protected SkinOppsiteAddPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btComplete, SurveyView btSurvey, SkinCustomDistanceEditext edTargetHight,
      SkinCustomEditext etName, LinearLayout layout1, TextView save, TextView tvE, TextView tvHa,
      TextView tvN, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4,
      TextView tvUnit5, TextView tvUnit6, TextView tvUnit7, TextView tvVa, TextView tvZ,
      TextView tvsd) {
    // The superclass keeps the binding component, the root view and the count of locally observed
    // fields it tracks for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.btComplete = btComplete;
    this.btSurvey = btSurvey;
    this.edTargetHight = edTargetHight;
    this.etName = etName;
    this.layout1 = layout1;
    this.save = save;
    this.tvE = tvE;
    this.tvHa = tvHa;
    this.tvN = tvN;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
    this.tvUnit5 = tvUnit5;
    this.tvUnit6 = tvUnit6;
    this.tvUnit7 = tvUnit7;
    this.tvVa = tvVa;
    this.tvZ = tvZ;
    this.tvsd = tvsd;
  }

  /**
   * Implemented outside this class; getPoint returns mPoint, so an implementation must store the
   * argument there for getPoint to report it. Null is allowed.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  @NonNull
  public static SkinOppsiteAddPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinOppsiteAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the inflated root receives no layout params from
    // any parent.
    return (SkinOppsiteAddPointBinding)ViewDataBinding.<SkinOppsiteAddPointBinding>inflateInternal(inflater, R.layout.skin_oppsite_add_point, null, false, bindingComponent);
  }

  @NonNull
  public static SkinOppsiteAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinOppsiteAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // LayoutInflater ignores attachToRoot when root is null, so the view is attached only when
    // both a root and true are given.
    return (SkinOppsiteAddPointBinding)ViewDataBinding.<SkinOppsiteAddPointBinding>inflateInternal(inflater, R.layout.skin_oppsite_add_point, root, attachToRoot, bindingComponent);
  }

  public static SkinOppsiteAddPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinOppsiteAddPointBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passing the layout id lets the superclass pick the binding that matches
    // skin_oppsite_add_point for this view.
    return (SkinOppsiteAddPointBinding)bind(bindingComponent, view, R.layout.skin_oppsite_add_point);
  }
}
