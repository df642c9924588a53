/*
 * Declares the binding type for the skin_toolbar_drawer layout. It holds the layout's thirteen
 * named views plus two bindable variables, a CustomToolbarClick handler and an InstViewModel,
 * whose setters a subclass must supply. The static inflate and bind methods obtain the binding
 * through ViewDataBinding, using DataBindingUtil's default component when none is given.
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

import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomToolbarClick;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.InstViewModel;

public abstract class ToolBarDatabing extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivOpenData;

  @NonNull
  public final ImageView ivOpenDrawer;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ImageView ivTrain;

  @NonNull
  public final LinearLayout llRobot;

  @NonNull
  public final MarqueeText title;

  @NonNull
  public final ImageView tvBulb;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvRobot;

  @NonNull
  public final TextView tvSurveyMode;

  @NonNull
  public final ImageView tvTargetSelect;

  /**
   * Bindable variables exposed through the getters below; both are null until a setter stores a
   * value.
   */
  @Bindable
  protected CustomToolbarClick mClickEvent;

  @Bindable
  protected InstViewModel mInstModel;

  /**
   * Called by a subclass with views already cast from the mapped layout; _localFieldCount goes
   * straight to ViewDataBinding as the number of observable slots.
   */
  protected ToolBarDatabing(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageView ivCloud, ImageView ivOpenData, ImageView ivOpenDrawer,
      ImageView ivRobot, ImageView ivTrain, LinearLayout llRobot, MarqueeText title,
      ImageView tvBulb, TextView tvExport, TextView tvRobot, TextView tvSurveyMode,
      ImageView tvTargetSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivCloud = ivCloud;
    this.ivOpenData = ivOpenData;
    this.ivOpenDrawer = ivOpenDrawer;
    this.ivRobot = ivRobot;
    this.ivTrain = ivTrain;
    this.llRobot = llRobot;
    this.title = title;
    this.tvBulb = tvBulb;
    this.tvExport = tvExport;
    this.tvRobot = tvRobot;
    this.tvSurveyMode = tvSurveyMode;
    this.tvTargetSelect = tvTargetSelect;
  }

  /**
   * The overloads without a component delegate to the deprecated ones, passing
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ToolBarDatabing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarDatabing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolBarDatabing inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates skin_toolbar_drawer under root, attaching it only when attachToRoot
    // is true, and returns the binding created for it.
    return ViewDataBinding.<ToolBarDatabing>inflateInternal(inflater, R.layout.skin_toolbar_drawer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolBarDatabing inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ToolBarDatabing>inflateInternal(inflater, R.layout.skin_toolbar_drawer, null, false, component);
  }

  public static ToolBarDatabing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarDatabing bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from skin_toolbar_drawer; the cast assumes
    // the view came from that layout.
    return (ToolBarDatabing)bind(component, view, R.layout.skin_toolbar_drawer);
  }

  @Nullable
  public CustomToolbarClick getClickEvent() {
    return mClickEvent;
  }

  /**
   * The getter above returns mClickEvent, so it reflects whatever the subclass's setter stores
   * there.
   */
  public abstract void setClickEvent(@Nullable CustomToolbarClick clickEvent);

  @Nullable
  public InstViewModel getInstModel() {
    return mInstModel;
  }

  /**
   * As with the click handler, getInstModel returns mInstModel as the subclass's setter leaves it.
   */
  public abstract void setInstModel(@Nullable InstViewModel instModel);
}
