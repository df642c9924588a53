/*
 * Declares typed view fields for skin_modify_station_layout and one bindable StationViewModel, and
 * leaves its setter to a subclass. Callers get an instance from inflate or bind. Both route to
 * ViewDataBinding helpers with R.layout.skin_modify_station_layout, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent(). After that, callers assign the model
 * through setStaionPoint and read it back through getStaionPoint.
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
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.viewmodel.StationViewModel;

/**
 * getStaionPoint returns mStaionPoint directly, so an implementation of setStaionPoint must assign
 * that field for the getter to see the new model.
 */
public abstract class ModifyStationDataBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btSetting;

  @NonNull
  public final CodeSelectView codeSelectView;

  @NonNull
  public final CodeSelectView codeSelectViewB;

  @NonNull
  public final CustomSkinAutoCompleteEditext edContain1;

  @NonNull
  public final CustomSkinAutoCompleteEditext edContain2;

  @NonNull
  public final SkinCustomDistanceEditext etBE;

  @NonNull
  public final SkinCustomDistanceEditext etBN;

  @NonNull
  public final SkinCustomDistanceEditext etBZ;

  @NonNull
  public final SkinCustomDistanceEditext etE;

  @NonNull
  public final SkinCustomDistanceEditext etN;

  @NonNull
  public final SkinCustomDistanceEditext etZ;

  @NonNull
  public final LinearLayout llAzimuth;

  @NonNull
  public final LinearLayout llHD;

  @NonNull
  public final TextView tvAzimuth;

  @NonNull
  public final TextView tvBGetPoint;

  @NonNull
  public final TextView tvGetPoint;

  @NonNull
  public final TextView tvHD;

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
  public final TextView tvUnit8;

  /**
   * Null until setStaionPoint stores a value, and the getter returns it unchanged.
   */
  @Bindable
  protected StationViewModel mStaionPoint;

  /**
   * _localFieldCount is handed to the base for observable slots. Parameters are sorted by name in
   * character-code order, so a subclass must pass each view in exactly this position. Every
   * reference is stored once in a final field.
   */
  protected ModifyStationDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeText btSetting, CodeSelectView codeSelectView, CodeSelectView codeSelectViewB,
      CustomSkinAutoCompleteEditext edContain1, CustomSkinAutoCompleteEditext edContain2,
      SkinCustomDistanceEditext etBE, SkinCustomDistanceEditext etBN,
      SkinCustomDistanceEditext etBZ, SkinCustomDistanceEditext etE, SkinCustomDistanceEditext etN,
      SkinCustomDistanceEditext etZ, LinearLayout llAzimuth, LinearLayout llHD, TextView tvAzimuth,
      TextView tvBGetPoint, TextView tvGetPoint, TextView tvHD, TextView tvUnit1, TextView tvUnit2,
      TextView tvUnit3, TextView tvUnit4, TextView tvUnit5, TextView tvUnit6, TextView tvUnit7,
      TextView tvUnit8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSetting = btSetting;
    this.codeSelectView = codeSelectView;
    this.codeSelectViewB = codeSelectViewB;
    this.edContain1 = edContain1;
    this.edContain2 = edContain2;
    this.etBE = etBE;
    this.etBN = etBN;
    this.etBZ = etBZ;
    this.etE = etE;
    this.etN = etN;
    this.etZ = etZ;
    this.llAzimuth = llAzimuth;
    this.llHD = llHD;
    this.tvAzimuth = tvAzimuth;
    this.tvBGetPoint = tvBGetPoint;
    this.tvGetPoint = tvGetPoint;
    this.tvHD = tvHD;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
    this.tvUnit5 = tvUnit5;
    this.tvUnit6 = tvUnit6;
    this.tvUnit7 = tvUnit7;
    this.tvUnit8 = tvUnit8;
  }

  /**
   * Implementations decide which views react to the new model; this class only declares the
   * contract.
   */
  public abstract void setStaionPoint(@Nullable StationViewModel staionPoint);

  @Nullable
  public StationViewModel getStaionPoint() {
    return mStaionPoint;
  }

  @NonNull
  public static ModifyStationDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModifyStationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the view is returned without a parent, and no
    // parent's layout parameters are applied.
    return ViewDataBinding.<ModifyStationDataBinding>inflateInternal(inflater, R.layout.skin_modify_station_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ModifyStationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ModifyStationDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root.
    return ViewDataBinding.<ModifyStationDataBinding>inflateInternal(inflater, R.layout.skin_modify_station_layout, root, attachToRoot, bindingComponent);
  }

  public static ModifyStationDataBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyStationDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects the view to have come from skin_modify_station_layout; a binding for any
    // other layout fails with ClassCastException.
    return (ModifyStationDataBinding)bind(bindingComponent, view, R.layout.skin_modify_station_layout);
  }
}
