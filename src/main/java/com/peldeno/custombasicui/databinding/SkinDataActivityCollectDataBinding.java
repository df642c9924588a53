/*
 * Gives typed access to the views of the skin_data_activity_collect_data layout and holds two
 * bindable view models, a survey point and transit data. The views are a point code and point name
 * pair, a save control, numbered title, content and unit text views, and numbered layout rows.
 * Instances come from inflate, which builds the tree from that layout, or from bind on a view
 * already inflated from it; the overloads without a component argument pass DataBindingUtil's
 * default. Storing either model is left to a subclass through the two abstract setters.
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
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class SkinDataActivityCollectDataBinding extends ViewDataBinding {
  /**
   * Row containers; like every view field here, each is final and assigned once in the
   * constructor.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final LinearLayout layout9;

  @NonNull
  public final LinearLayout layoutSave;

  /**
   * tvContain1 to tvContain8 are plain TextViews, each sharing its number with a tvTitle and a
   * tvUnit field.
   */
  @NonNull
  public final TextView tvContain1;

  @NonNull
  public final TextView tvContain2;

  @NonNull
  public final TextView tvContain3;

  @NonNull
  public final TextView tvContain4;

  @NonNull
  public final TextView tvContain5;

  @NonNull
  public final TextView tvContain6;

  @NonNull
  public final TextView tvContain7;

  @NonNull
  public final TextView tvContain8;

  @NonNull
  public final TextView tvPointCode;

  /**
   * Typed as MarqueeText rather than TextView, as are tvPointNameTitle and tvSave, so callers can
   * use that widget's own API on these three.
   */
  @NonNull
  public final MarqueeText tvPointCodeTitle;

  @NonNull
  public final TextView tvPointName;

  @NonNull
  public final MarqueeText tvPointNameTitle;

  @NonNull
  public final MarqueeText tvSave;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final TextView tvTitle8;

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
   * Bindable, so a subclass setter can report it with notifyPropertyChanged; getPoint returns
   * whatever was last stored, or null before any set.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * Parameters follow the field names in alphabetical order; since most share a type, swapping two
   * arguments still compiles but wires the wrong view into a field.
   */
  protected SkinDataActivityCollectDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout1, LinearLayout layout3, LinearLayout layout4,
      LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8,
      LinearLayout layout9, LinearLayout layoutSave, TextView tvContain1, TextView tvContain2,
      TextView tvContain3, TextView tvContain4, TextView tvContain5, TextView tvContain6,
      TextView tvContain7, TextView tvContain8, TextView tvPointCode, MarqueeText tvPointCodeTitle,
      TextView tvPointName, MarqueeText tvPointNameTitle, MarqueeText tvSave, TextView tvTitle1,
      TextView tvTitle2, TextView tvTitle3, TextView tvTitle4, TextView tvTitle5, TextView tvTitle6,
      TextView tvTitle7, TextView tvTitle8, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3,
      TextView tvUnit4, TextView tvUnit5, TextView tvUnit6, TextView tvUnit7, TextView tvUnit8) {
    // _localFieldCount is passed through to the base, which sizes its observer slots by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layoutSave = layoutSave;
    this.tvContain1 = tvContain1;
    this.tvContain2 = tvContain2;
    this.tvContain3 = tvContain3;
    this.tvContain4 = tvContain4;
    this.tvContain5 = tvContain5;
    this.tvContain6 = tvContain6;
    this.tvContain7 = tvContain7;
    this.tvContain8 = tvContain8;
    this.tvPointCode = tvPointCode;
    this.tvPointCodeTitle = tvPointCodeTitle;
    this.tvPointName = tvPointName;
    this.tvPointNameTitle = tvPointNameTitle;
    this.tvSave = tvSave;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.tvTitle8 = tvTitle8;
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
   * Abstract so each implementation decides whether storing a point also dirties the binding and
   * requests a rebind.
   */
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

  @NonNull
  public static SkinDataActivityCollectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinDataActivityCollectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates skin_data_activity_collect_data with the given parent and attach
    // choice and returns the binding the library creates for that layout.
    return ViewDataBinding.<SkinDataActivityCollectDataBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_data, root, attachToRoot, component);
  }

  @NonNull
  public static SkinDataActivityCollectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinDataActivityCollectDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root is detached and its layout parameters stay
    // unresolved.
    return ViewDataBinding.<SkinDataActivityCollectDataBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_data, null, false, component);
  }

  public static SkinDataActivityCollectDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinDataActivityCollectDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from skin_data_activity_collect_data, because the
    // base bind looks the binding up by that layout id.
    return (SkinDataActivityCollectDataBinding)bind(component, view, R.layout.skin_data_activity_collect_data);
  }
}
