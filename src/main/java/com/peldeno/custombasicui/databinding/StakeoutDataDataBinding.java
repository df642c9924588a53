/*
 * Declares every view of the stakeout data layout along with its view model slot, plus the static
 * entry points that bind or inflate that layout. A concrete subclass supplies the views through
 * the constructor and implements setViewModel. The overloads without a component argument fill in
 * DataBindingUtil's default component. They then call ViewDataBinding's bind or inflateInternal
 * with R.layout.skin_data_activity_stakeout_data and cast the result to this type.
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
import com.peldeno.viewmodel.StakeoutViewModel;

/**
 * Exposes the layout's views as final public fields, so callers reach them directly without
 * finding views by id.
 */
public abstract class StakeoutDataDataBinding extends ViewDataBinding {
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

  @Bindable
  protected StakeoutViewModel mViewModel;

  /**
   * The view arguments are stored unchanged, in order. _localFieldCount tells the base class how
   * many observable slots the subclass will track.
   */
  protected StakeoutDataDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout1, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5,
      LinearLayout layout6, LinearLayout layout7, LinearLayout layout8, LinearLayout layout9,
      LinearLayout layoutSave, TextView tvContain1, TextView tvContain2, TextView tvContain3,
      TextView tvContain4, TextView tvContain5, TextView tvContain6, TextView tvContain7,
      TextView tvContain8, TextView tvPointCode, MarqueeText tvPointCodeTitle, TextView tvPointName,
      MarqueeText tvPointNameTitle, MarqueeText tvSave, TextView tvTitle1, TextView tvTitle2,
      TextView tvTitle3, TextView tvTitle4, TextView tvTitle5, TextView tvTitle6, TextView tvTitle7,
      TextView tvTitle8, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4,
      TextView tvUnit5, TextView tvUnit6, TextView tvUnit7, TextView tvUnit8) {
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
   * Implemented by the concrete binding, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable StakeoutViewModel viewModel);

  @Nullable
  public StakeoutViewModel getViewModel() {
    // Returns null if setViewModel has not been called, or was last called with null.
    return mViewModel;
  }

  public static StakeoutDataDataBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StakeoutDataDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout and the result is cast. The other
    // overloads funnel into this one or into inflateInternal.
    return (StakeoutDataDataBinding)bind(component, view, R.layout.skin_data_activity_stakeout_data);
  }

  @NonNull
  public static StakeoutDataDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StakeoutDataDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater. Passing a parent with false still lets
    // the root use the parent's layout params without being attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StakeoutDataDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the overload below, always with the same layout resource.
    return (StakeoutDataDataBinding)inflateInternal(inflater, R.layout.skin_data_activity_stakeout_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StakeoutDataDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached. The caller must add it to a view
    // hierarchy itself.
    return (StakeoutDataDataBinding)inflateInternal(inflater, R.layout.skin_data_activity_stakeout_data, null, false, component);
  }
}
