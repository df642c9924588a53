/*
 * Declares the view handles and the InstViewModel variable for the
 * skin_setting_activity_cooperation_target layout, plus static factories that either inflate that
 * layout or attach to an already inflated view of it. Each overload without a component argument
 * fetches DataBindingUtil.getDefaultComponent() and delegates to its deprecated sibling, which
 * passes the layout id to ViewDataBinding. A concrete subclass must implement setInstModel and is
 * responsible for writing mInstModel.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.viewmodel.InstViewModel;

public abstract class CooperateDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPrismModule;

  @NonNull
  public final CheckedTextView ctvNoCooperation;

  @NonNull
  public final CheckedTextView ctvPrism;

  @NonNull
  public final CheckedTextView ctvReflect;

  @NonNull
  public final CheckedTextView ctvStrongSurvey;

  @NonNull
  public final CustomEditText etConstant;

  @NonNull
  public final LinearLayout llPrism;

  @NonNull
  public final TextView tvPrismConstant;

  /**
   * Read by getInstModel and null until a subclass's setInstModel stores a model, so callers of
   * the getter must handle null.
   */
  @Bindable
  protected InstViewModel mInstModel;

  /**
   * The views arrive already resolved from the inflated layout; _localFieldCount tells
   * ViewDataBinding how many observable slots the subclass will register.
   */
  protected CooperateDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPrismModule, CheckedTextView ctvNoCooperation, CheckedTextView ctvPrism,
      CheckedTextView ctvReflect, CheckedTextView ctvStrongSurvey, CustomEditText etConstant,
      LinearLayout llPrism, TextView tvPrismConstant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrismModule = btnPrismModule;
    this.ctvNoCooperation = ctvNoCooperation;
    this.ctvPrism = ctvPrism;
    this.ctvReflect = ctvReflect;
    this.ctvStrongSurvey = ctvStrongSurvey;
    this.etConstant = etConstant;
    this.llPrism = llPrism;
    this.tvPrismConstant = tvPrismConstant;
  }

  /**
   * Implementations store the model and schedule a rebind; passing null is allowed and clears the
   * model.
   */
  public abstract void setInstModel(@Nullable InstViewModel instModel);

  @Nullable
  public InstViewModel getInstModel() {
    return mInstModel;
  }

  @NonNull
  public static CooperateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CooperateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<CooperateDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_cooperation_target, root, attachToRoot, component);
  }

  @NonNull
  public static CooperateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CooperateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<CooperateDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_cooperation_target, null, false, component);
  }

  public static CooperateDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CooperateDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes the view really came from this
    // layout id.
    return (CooperateDataBinding)bind(component, view, R.layout.skin_setting_activity_cooperation_target);
  }
}
