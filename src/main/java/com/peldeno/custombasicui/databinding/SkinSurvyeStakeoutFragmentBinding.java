/*
 * Binds the stakeout fragment layout and keeps final references to its edit fields, labels,
 * pointer image and containers. It also declares four bindable variables: a stakeout-point view
 * model, a point view model, a ClickProxy and a plain click listener. Each variable has an
 * abstract setter, left to the subclass supplied for the layout, and a getter that returns the
 * stored field. Static inflate and bind factories resolve R.layout.skin_survye_stakeout_fragment
 * through ViewDataBinding and cast the result to this type. Callers therefore reach the layout's
 * views and variables through one object whose view fields never change after construction.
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
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.ClickProxy;
import com.peldeno.viewmodel.PointViewModel;
import com.peldeno.viewmodel.StakeoutPointViewModel;

public abstract class SkinSurvyeStakeoutFragmentBinding extends ViewDataBinding {
  /**
   * Views are exposed as their concrete widget classes, so callers can use widget-specific methods
   * without casting.
   */
  @NonNull
  public final SkinCustomEditext etCode;

  @NonNull
  public final SkinCustomDistanceEditext etE;

  @NonNull
  public final SkinCustomDistanceEditext etN;

  @NonNull
  public final CustomSkinAutoCompleteEditext etStakeoutPoint;

  @NonNull
  public final SkinCustomDistanceEditext etTarget;

  @NonNull
  public final SkinCustomDistanceEditext etZ;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout llPreStepView;

  @NonNull
  public final LinearLayout llSelectPointView;

  @NonNull
  public final LinearLayout llZ;

  @NonNull
  public final TextView tvAltitudeDifference;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final MarqueeText tvFB;

  @NonNull
  public final TextView tvGetStakeoutPoint;

  @NonNull
  public final MarqueeText tvLR;

  @NonNull
  public final MarqueeText tvNextPoint;

  @NonNull
  public final MarqueeText tvPointName;

  @NonNull
  public final MarqueeText tvPrePoint;

  @NonNull
  public final MarqueeText tvSave;

  @NonNull
  public final MarqueeText tvSurvey;

  @NonNull
  public final TextView tvTargetUnit;

  @NonNull
  public final TextView tvTurnLR;

  @NonNull
  public final MarqueeText tvUD;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvZ;

  /**
   * Each bindable field holds whatever its matching setter last stored and is null until that
   * setter runs.
   */
  @Bindable
  protected StakeoutPointViewModel mModel;

  /**
   * The ClickProxy and the OnClickListener below are stored independently; setting one does not
   * change the other.
   */
  @Bindable
  protected ClickProxy mCustomCLick;

  @Bindable
  protected View.OnClickListener mOnCLick;

  @Bindable
  protected PointViewModel mPoint;

  /**
   * The subclass calls this after locating every view. The argument order must match the field
   * order, because many parameters share a type and a swapped pair would still compile while
   * wiring the wrong view.
   */
  protected SkinSurvyeStakeoutFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkinCustomEditext etCode, SkinCustomDistanceEditext etE,
      SkinCustomDistanceEditext etN, CustomSkinAutoCompleteEditext etStakeoutPoint,
      SkinCustomDistanceEditext etTarget, SkinCustomDistanceEditext etZ, ImageView ivPointer,
      LinearLayout llPreStepView, LinearLayout llSelectPointView, LinearLayout llZ,
      TextView tvAltitudeDifference, TextView tvDistance, MarqueeText tvFB,
      TextView tvGetStakeoutPoint, MarqueeText tvLR, MarqueeText tvNextPoint,
      MarqueeText tvPointName, MarqueeText tvPrePoint, MarqueeText tvSave, MarqueeText tvSurvey,
      TextView tvTargetUnit, TextView tvTurnLR, MarqueeText tvUD, TextView tvUnit1,
      TextView tvUnit2, TextView tvUnit3, TextView tvZ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etE = etE;
    this.etN = etN;
    this.etStakeoutPoint = etStakeoutPoint;
    this.etTarget = etTarget;
    this.etZ = etZ;
    this.ivPointer = ivPointer;
    this.llPreStepView = llPreStepView;
    this.llSelectPointView = llSelectPointView;
    this.llZ = llZ;
    this.tvAltitudeDifference = tvAltitudeDifference;
    this.tvDistance = tvDistance;
    this.tvFB = tvFB;
    this.tvGetStakeoutPoint = tvGetStakeoutPoint;
    this.tvLR = tvLR;
    this.tvNextPoint = tvNextPoint;
    this.tvPointName = tvPointName;
    this.tvPrePoint = tvPrePoint;
    this.tvSave = tvSave;
    this.tvSurvey = tvSurvey;
    this.tvTargetUnit = tvTargetUnit;
    this.tvTurnLR = tvTurnLR;
    this.tvUD = tvUD;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvZ = tvZ;
  }

  /**
   * The subclass implementation decides whether setting the model schedules a rebind of the views.
   */
  public abstract void setModel(@Nullable StakeoutPointViewModel model);

  @Nullable
  public StakeoutPointViewModel getModel() {
    // Null until setModel stores a value.
    return mModel;
  }

  public abstract void setCustomCLick(@Nullable ClickProxy customCLick);

  @Nullable
  public ClickProxy getCustomCLick() {
    return mCustomCLick;
  }

  /**
   * Takes a standard View.OnClickListener, unlike setCustomCLick, which takes a ClickProxy.
   */
  public abstract void setOnCLick(@Nullable View.OnClickListener onCLick);

  @Nullable
  public View.OnClickListener getOnCLick() {
    return mOnCLick;
  }

  /**
   * The point view model is kept in its own field apart from the stakeout model, so both can be
   * set at the same time.
   */
  public abstract void setPoint(@Nullable PointViewModel point);

  @Nullable
  public PointViewModel getPoint() {
    return mPoint;
  }

  @NonNull
  public static SkinSurvyeStakeoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is false, root is used only for layout params and the
    // tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinSurvyeStakeoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkinSurvyeStakeoutFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the stakeout fragment layout; a root from another layout
    // does not yield this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkinSurvyeStakeoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the binding component as a plain Object, while the
    // non-deprecated ones pass DataBindingUtil.getDefaultComponent(), which is null unless set.
    return ViewDataBinding.<SkinSurvyeStakeoutFragmentBinding>inflateInternal(inflater, R.layout.skin_survye_stakeout_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SkinSurvyeStakeoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkinSurvyeStakeoutFragmentBinding>inflateInternal(inflater, R.layout.skin_survye_stakeout_fragment, null, false, component);
  }

  @Deprecated
  public static SkinSurvyeStakeoutFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns ViewDataBinding.
    return (SkinSurvyeStakeoutFragmentBinding)bind(component, view, R.layout.skin_survye_stakeout_fragment);
  }
}
