/*
 * Declares the typed view references and bindable variables for the point-cycline collect layout,
 * plus static factories that inflate that layout or bind an existing view of it. A subclass
 * supplies setTransitData and setPoint, and the getters return what those setters stored. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to their
 * deprecated counterparts. Those counterparts resolve the binding through
 * R.layout.skin_data_activity_collect_point_cycline.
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
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.SurveyView;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class SkinDataActivityCollectPointCyclineBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeText btComfirmA;

  @NonNull
  public final MarqueeText btComfirmB;

  @NonNull
  public final SurveyView btComfirmC;

  @NonNull
  public final CodeSelectView codeSelectView;

  @NonNull
  public final SkinCustomEditext edContain1;

  @NonNull
  public final SkinCustomDistanceEditext edContain2;

  @NonNull
  public final MarqueeText tv1;

  @NonNull
  public final MarqueeText tv2;

  @NonNull
  public final MarqueeText tv3;

  @NonNull
  public final TextView tvContain3;

  @NonNull
  public final TextView tvContain4;

  @NonNull
  public final TextView tvContain5;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvUnit4;

  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * _localFieldCount goes straight to ViewDataBinding and must equal the number of observable
   * slots the subclass registers. Each view argument is stored unchanged in its field.
   */
  protected SkinDataActivityCollectPointCyclineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MarqueeText btComfirmA, MarqueeText btComfirmB, SurveyView btComfirmC,
      CodeSelectView codeSelectView, SkinCustomEditext edContain1,
      SkinCustomDistanceEditext edContain2, MarqueeText tv1, MarqueeText tv2, MarqueeText tv3,
      TextView tvContain3, TextView tvContain4, TextView tvContain5, TextView tvSave,
      TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btComfirmA = btComfirmA;
    this.btComfirmB = btComfirmB;
    this.btComfirmC = btComfirmC;
    this.codeSelectView = codeSelectView;
    this.edContain1 = edContain1;
    this.edContain2 = edContain2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvContain3 = tvContain3;
    this.tvContain4 = tvContain4;
    this.tvContain5 = tvContain5;
    this.tvSave = tvSave;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
  }

  public abstract void setTransitData(@Nullable CollectFTransitdataVModel transitData);

  @Nullable
  public CollectFTransitdataVModel getTransitData() {
    return mTransitData;
  }

  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  @NonNull
  public static SkinDataActivityCollectPointCyclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated tree is added to
    // root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinDataActivityCollectPointCyclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this fixed layout and returns its binding typed as this class.
    return ViewDataBinding.<SkinDataActivityCollectPointCyclineBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_point_cycline, root, attachToRoot, component);
  }

  @NonNull
  public static SkinDataActivityCollectPointCyclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinDataActivityCollectPointCyclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so no parent layout params are applied.
    return ViewDataBinding.<SkinDataActivityCollectPointCyclineBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_point_cycline, null, false, component);
  }

  public static SkinDataActivityCollectPointCyclineBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinDataActivityCollectPointCyclineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (SkinDataActivityCollectPointCyclineBinding)bind(component, view, R.layout.skin_data_activity_collect_point_cycline);
  }
}
