/*
 * Exposes the views of the skin_dialog_show_result layout as typed TextView fields and holds one
 * BackSignCheckViewModel variable named result. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. setResult is abstract,
 * so a concrete subclass decides how the view model reaches the views. Callers get an instance
 * from a factory and then pass the view model to setResult.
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
import com.peldeno.viewmodel.BackSignCheckViewModel;

public abstract class BackSignCheckShowResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDE;

  @NonNull
  public final TextView tvDN;

  @NonNull
  public final TextView tvDSd;

  @NonNull
  public final TextView tvDZ;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvN;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvUnit5;

  @NonNull
  public final TextView tvUnit6;

  @NonNull
  public final TextView tvUnit7;

  @NonNull
  public final TextView tvUnit8;

  @NonNull
  public final TextView tvZ;

  /**
   * Backing field for the result variable. getResult returns it as is, so it is null until a
   * result is set.
   */
  @Bindable
  protected BackSignCheckViewModel mResult;

  /**
   * Receives views already located in the inflated layout and stores each one once in a final
   * field. _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected BackSignCheckShowResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDE, TextView tvDN, TextView tvDSd, TextView tvDZ, TextView tvE,
      TextView tvN, TextView tvSd, TextView tvSure, TextView tvUnit1, TextView tvUnit2,
      TextView tvUnit3, TextView tvUnit5, TextView tvUnit6, TextView tvUnit7, TextView tvUnit8,
      TextView tvZ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDE = tvDE;
    this.tvDN = tvDN;
    this.tvDSd = tvDSd;
    this.tvDZ = tvDZ;
    this.tvE = tvE;
    this.tvN = tvN;
    this.tvSd = tvSd;
    this.tvSure = tvSure;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit5 = tvUnit5;
    this.tvUnit6 = tvUnit6;
    this.tvUnit7 = tvUnit7;
    this.tvUnit8 = tvUnit8;
    this.tvZ = tvZ;
  }

  /**
   * Abstract: the concrete subclass stores the value and decides which views it updates.
   */
  public abstract void setResult(@Nullable BackSignCheckViewModel result);

  @Nullable
  public BackSignCheckViewModel getResult() {
    return mResult;
  }

  /**
   * Uses the default binding component from DataBindingUtil and passes root and attachToRoot
   * through unchanged.
   */
  @NonNull
  public static BackSignCheckShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, because the component overload passes a null parent and false. The caller
   * must add the returned root view itself.
   */
  @NonNull
  public static BackSignCheckShowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component instead of the default one, with no parent and no
   * attaching.
   */
  @Deprecated
  @NonNull
  public static BackSignCheckShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BackSignCheckShowResultBinding>inflateInternal(inflater, R.layout.skin_dialog_show_result, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BackSignCheckShowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackSignCheckShowResultBinding>inflateInternal(inflater, R.layout.skin_dialog_show_result, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a layout inflated from skin_dialog_show_result, because the
   * component overload binds it against that layout and casts the result.
   */
  public static BackSignCheckShowResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackSignCheckShowResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (BackSignCheckShowResultBinding)bind(component, view, R.layout.skin_dialog_show_result);
  }
}
