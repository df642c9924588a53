/*
 * Declares the binding for the fragment_invite_code layout. It exposes seven views as fields,
 * holds a bindable InviteCodeViewModel, and offers static inflate and bind helpers that route to
 * ViewDataBinding with either the default or a given component. A concrete subclass supplies
 * setInviteCodeViewModel and the binding logic.
 */
package com.garnovex.moduleCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.ui.widget.SkinCustomEditext;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel;

public abstract class InviteCodeFragmentDataBinding extends ViewDataBinding {
  @NonNull
  public final SkinCustomEditext edPlus1;

  @NonNull
  public final RadioGroup radioG1;

  @NonNull
  public final RadioButton rdNo;

  @NonNull
  public final RadioButton rdPrimie;

  @NonNull
  public final RadioButton rdReflect;

  @NonNull
  public final TextView tvCopyInviteCode;

  @NonNull
  public final TextView tvGenerateInviteCode;

  /**
   * Starts null and is returned as is by getInviteCodeViewModel.
   */
  @Bindable
  protected InviteCodeViewModel mInviteCodeViewModel;

  protected InviteCodeFragmentDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkinCustomEditext edPlus1, RadioGroup radioG1, RadioButton rdNo,
      RadioButton rdPrimie, RadioButton rdReflect, TextView tvCopyInviteCode,
      TextView tvGenerateInviteCode) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.edPlus1 = edPlus1;
    this.radioG1 = radioG1;
    this.rdNo = rdNo;
    this.rdPrimie = rdPrimie;
    this.rdReflect = rdReflect;
    this.tvCopyInviteCode = tvCopyInviteCode;
    this.tvGenerateInviteCode = tvGenerateInviteCode;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model reaches the views.
   */
  public abstract void setInviteCodeViewModel(@Nullable InviteCodeViewModel inviteCodeViewModel);

  @Nullable
  public InviteCodeViewModel getInviteCodeViewModel() {
    return mInviteCodeViewModel;
  }

  @NonNull
  public static InviteCodeFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short forms pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InviteCodeFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static InviteCodeFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteCodeFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the new views are added to root.
    return ViewDataBinding.<InviteCodeFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_invite_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InviteCodeFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // container.
    return ViewDataBinding.<InviteCodeFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_invite_code, null, false, component);
  }

  @Deprecated
  public static InviteCodeFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from fragment_invite_code, the layout id passed to bind.
    return (InviteCodeFragmentDataBinding)bind(component, view, R.layout.fragment_invite_code);
  }
}
