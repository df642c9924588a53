/*
 * Declares the base binding for the skin_fragment_collect_point_oppsite layout. It exposes that
 * layout's five id-bearing views as public fields and holds the transitData variable. Every static
 * inflate and bind method ends up inflating or binding that one layout resource, using the default
 * DataBindingComponent unless one is passed in.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.CollectFTransitdataVModel;

public abstract class SkinFragmentCollectPointOppsiteBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutLock;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final TextView tvCalculate;

  @NonNull
  public final TextView tvSurvey;

  /**
   * Storing a value here is left to the subclass's setTransitData; getTransitData only returns
   * what was stored.
   */
  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and is passed
   * unchanged to ViewDataBinding; the views arrive already found by the subclass.
   */
  protected SkinFragmentCollectPointOppsiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSwitch, LinearLayout layoutLock, RecyclerView rvPoints,
      TextView tvCalculate, TextView tvSurvey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSwitch = ivSwitch;
    this.layoutLock = layoutLock;
    this.rvPoints = rvPoints;
    this.tvCalculate = tvCalculate;
    this.tvSurvey = tvSurvey;
  }

  /**
   * Implementations decide whether setting the variable also schedules a rebind.
   */
  public abstract void setTransitData(@Nullable CollectFTransitdataVModel TransitData);

  @Nullable
  public CollectFTransitdataVModel getTransitData() {
    return mTransitData;
  }

  @NonNull
  public static SkinFragmentCollectPointOppsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short inflate forms fill in DataBindingUtil's default component and delegate to the
    // four-argument or two-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinFragmentCollectPointOppsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinFragmentCollectPointOppsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere yet.
    return ViewDataBinding.<SkinFragmentCollectPointOppsiteBinding>inflateInternal(inflater, R.layout.skin_fragment_collect_point_oppsite, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SkinFragmentCollectPointOppsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SkinFragmentCollectPointOppsiteBinding>inflateInternal(inflater, R.layout.skin_fragment_collect_point_oppsite, root, attachToRoot, bindingComponent);
  }

  public static SkinFragmentCollectPointOppsiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkinFragmentCollectPointOppsiteBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds to a view already inflated from this layout; the cast assumes the layout resolves to
    // this binding type.
    return (SkinFragmentCollectPointOppsiteBinding)bind(bindingComponent, view, R.layout.skin_fragment_collect_point_oppsite);
  }
}
