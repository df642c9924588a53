/*
 * Declares the typed binding for the collect-point plane layout: public final references to its
 * fourteen views that have IDs, plus the bindable point and transitData view models. A subclass
 * supplies the views through the protected constructor and implements the two setters, whose
 * stored values the getters return. Every static bind and inflate overload resolves to the layout
 * resource skin_data_activity_collect_point_plane. The short forms pass DataBindingUtil's default
 * component on to the deprecated forms.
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
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class SkinDataActivityCollectPointPlaneBinding extends ViewDataBinding {
  /**
   * Similar names carry different types: btSurvey1 and btSurvey3 are MarqueeText while btSurvey2
   * is TextView. Each type must match the view the layout declares under that ID.
   */
  @NonNull
  public final TextView btSave;

  @NonNull
  public final MarqueeText btSurvey1;

  @NonNull
  public final TextView btSurvey2;

  @NonNull
  public final MarqueeText btSurvey3;

  @NonNull
  public final MarqueeText btcheck1;

  @NonNull
  public final TextView btcheck2;

  @NonNull
  public final MarqueeText btcheck3;

  @NonNull
  public final TextView button1;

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

  /**
   * Stored by the subclass's setPoint; this class only reads it back through getPoint.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * Stored by setTransitData and returned unchanged by getTransitData.
   */
  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * _localFieldCount goes straight to the base class as the number of observable slots the
   * subclass tracks. The view arguments follow the field order above.
   */
  protected SkinDataActivityCollectPointPlaneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btSave, MarqueeText btSurvey1, TextView btSurvey2,
      MarqueeText btSurvey3, MarqueeText btcheck1, TextView btcheck2, MarqueeText btcheck3,
      TextView button1, CodeSelectView codeSelectView, SkinCustomEditext edContain1,
      SkinCustomDistanceEditext edContain2, MarqueeText tv1, MarqueeText tv2, MarqueeText tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSave = btSave;
    this.btSurvey1 = btSurvey1;
    this.btSurvey2 = btSurvey2;
    this.btSurvey3 = btSurvey3;
    this.btcheck1 = btcheck1;
    this.btcheck2 = btcheck2;
    this.btcheck3 = btcheck3;
    this.button1 = button1;
    this.codeSelectView = codeSelectView;
    this.edContain1 = edContain1;
    this.edContain2 = edContain2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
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
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static SkinDataActivityCollectPointPlaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static SkinDataActivityCollectPointPlaneBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Gives the base bind call this layout's ID and casts the result to this type.
    return (SkinDataActivityCollectPointPlaneBinding)bind(bindingComponent, view, R.layout.skin_data_activity_collect_point_plane);
  }

  /**
   * Delegates with the default component; when attachToRoot is true, the new view is added to
   * root.
   */
  @NonNull
  public static SkinDataActivityCollectPointPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static SkinDataActivityCollectPointPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SkinDataActivityCollectPointPlaneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.skin_data_activity_collect_point_plane, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SkinDataActivityCollectPointPlaneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The bindingComponent is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static SkinDataActivityCollectPointPlaneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Uses no parent and does not attach, so the returned root view has no layout params from a
    // parent.
    return (SkinDataActivityCollectPointPlaneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.skin_data_activity_collect_point_plane, null, false, bindingComponent);
  }
}
