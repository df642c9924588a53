/*
 * Declares the typed binding for the collect-point line-extension layout: public final references
 * to the layout's views that have IDs, plus two bindable view models, point and transitData. A
 * subclass fills the view fields through the protected constructor and implements setPoint and
 * setTransitData. The getters here only return what those setters stored. Every static bind and
 * inflate overload resolves to the layout resource
 * skin_data_activity_collect_point_line_extension_point. The short forms pass DataBindingUtil's
 * default component on to the deprecated forms that take it explicitly.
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
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class SkinDataActivityCollectPointLineExtensionPointBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, by the constructor, from the array the subclass builds, and
   * is never reassigned.
   */
  @NonNull
  public final CodeSelectView codeSelectView;

  @NonNull
  public final SkinCustomEditext edContain1;

  @NonNull
  public final SkinCustomDistanceEditext edContain2;

  @NonNull
  public final SkinCustomEditext edLeng;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final LinearLayout layoutDistance2;

  @NonNull
  public final MarqueeText tv1;

  @NonNull
  public final MarqueeText tvChange;

  @NonNull
  public final MarqueeText tvCheck1;

  @NonNull
  public final MarqueeText tvCheck2;

  @NonNull
  public final TextView tvContain3;

  @NonNull
  public final TextView tvContain4;

  @NonNull
  public final MarqueeText tvDisSave;

  @NonNull
  public final MarqueeText tvDistance;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final MarqueeText tvSurvey1;

  @NonNull
  public final MarqueeText tvSurvey2;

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

  /**
   * Bound point view model, stored here by the subclass's setPoint. The binding pass reads its
   * angleLR, ha and va fields, so a null point leaves those three texts null.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * Bound transit-data view model, stored by setTransitData and returned by getTransitData. The
   * subclass's binding pass reads nothing from it.
   */
  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers through
   * updateRegistration; the implementation passes 3, one each for angleLR, va and ha. The view
   * arguments follow the field order above, which is not the index order of the subclass's
   * bindings array.
   */
  protected SkinDataActivityCollectPointLineExtensionPointBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CodeSelectView codeSelectView,
      SkinCustomEditext edContain1, SkinCustomDistanceEditext edContain2,
      SkinCustomEditext edLeng, LinearLayout layoutDistance, LinearLayout layoutDistance2,
      MarqueeText tv1, MarqueeText tvChange, MarqueeText tvCheck1, MarqueeText tvCheck2,
      TextView tvContain3, TextView tvContain4, MarqueeText tvDisSave, MarqueeText tvDistance,
      TextView tvSave, MarqueeText tvSurvey1, MarqueeText tvSurvey2, TextView tvUnit1,
      TextView tvUnit2, TextView tvUnit3, TextView tvUnit4, TextView tvUnit5, TextView tvUnit6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeSelectView = codeSelectView;
    this.edContain1 = edContain1;
    this.edContain2 = edContain2;
    this.edLeng = edLeng;
    this.layoutDistance = layoutDistance;
    this.layoutDistance2 = layoutDistance2;
    this.tv1 = tv1;
    this.tvChange = tvChange;
    this.tvCheck1 = tvCheck1;
    this.tvCheck2 = tvCheck2;
    this.tvContain3 = tvContain3;
    this.tvContain4 = tvContain4;
    this.tvDisSave = tvDisSave;
    this.tvDistance = tvDistance;
    this.tvSave = tvSave;
    this.tvSurvey1 = tvSurvey1;
    this.tvSurvey2 = tvSurvey2;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
    this.tvUnit5 = tvUnit5;
    this.tvUnit6 = tvUnit6;
  }

  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  public abstract void setTransitData(@Nullable CollectFTransitdataVModel transitData);

  @Nullable
  public CollectFTransitdataVModel getTransitData() {
    return mTransitData;
  }

  /**
   * Binds a view already inflated from this layout, using the default binding component.
   */
  public static SkinDataActivityCollectPointLineExtensionPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static SkinDataActivityCollectPointLineExtensionPointBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Gives the base bind call this layout's ID so it can build the matching binding, then casts
    // the result to this type.
    return (SkinDataActivityCollectPointLineExtensionPointBinding)bind(bindingComponent, view, R.layout.skin_data_activity_collect_point_line_extension_point);
  }

  /**
   * Delegates with the default component; when attachToRoot is true, the inflated view is added to
   * root.
   */
  @NonNull
  public static SkinDataActivityCollectPointLineExtensionPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static SkinDataActivityCollectPointLineExtensionPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SkinDataActivityCollectPointLineExtensionPointBinding)ViewDataBinding.inflateInternal(inflater, R.layout.skin_data_activity_collect_point_line_extension_point, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SkinDataActivityCollectPointLineExtensionPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static SkinDataActivityCollectPointLineExtensionPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the root view comes back detached and
    // without layout params taken from a parent.
    return (SkinDataActivityCollectPointLineExtensionPointBinding)ViewDataBinding.inflateInternal(inflater, R.layout.skin_data_activity_collect_point_line_extension_point, null, false, bindingComponent);
  }
}
