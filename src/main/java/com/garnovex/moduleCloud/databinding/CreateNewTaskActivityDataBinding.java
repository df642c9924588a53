/*
 * Abstract data binding for the activity_create_new_task layout that keeps a final reference to
 * each named view and a bindable CreateTaskViewModel slot. Every static factory ends in one of two
 * ViewDataBinding calls: inflateInternal builds the layout, and bind wraps an existing view, both
 * keyed by R.layout.activity_create_new_task. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the view model through
 * setCreateTaskViewModel, and getCreateTaskViewModel reads the same protected field.
 */
package com.garnovex.moduleCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.ui.widget.SkinCustomEditext;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel;

public abstract class CreateNewTaskActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTaskIsDataCollaboration;

  @NonNull
  public final CheckBox cbTaskIsSynchronize;

  @NonNull
  public final CheckBox cbTaskIsWorkNow;

  @NonNull
  public final SkinCustomEditext etTaskCreator;

  @NonNull
  public final SkinCustomEditext etTaskDescribe;

  @NonNull
  public final SkinCustomEditext etTaskName;

  @NonNull
  public final ImageView ivTaskEndData;

  @NonNull
  public final ImageView ivTaskStartData;

  @NonNull
  public final LinearLayout llTaskEndData;

  @NonNull
  public final LinearLayout llTaskIsSynchronize;

  @NonNull
  public final LinearLayout llTaskIsWorkNow;

  @NonNull
  public final LinearLayout llTaskStartData;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTaskCreateData;

  @NonNull
  public final TextView tvTaskEndData;

  @NonNull
  public final TextView tvTaskStartData;

  @Bindable
  protected CreateTaskViewModel mCreateTaskViewModel;

  protected CreateNewTaskActivityDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTaskIsDataCollaboration, CheckBox cbTaskIsSynchronize,
      CheckBox cbTaskIsWorkNow, SkinCustomEditext etTaskCreator, SkinCustomEditext etTaskDescribe,
      SkinCustomEditext etTaskName, ImageView ivTaskEndData, ImageView ivTaskStartData,
      LinearLayout llTaskEndData, LinearLayout llTaskIsSynchronize, LinearLayout llTaskIsWorkNow,
      LinearLayout llTaskStartData, TextView tvSave, TextView tvTaskCreateData,
      TextView tvTaskEndData, TextView tvTaskStartData) {
    // The base constructor must run first, as Java requires. The view fields are final, so each is
    // assigned exactly once here and cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTaskIsDataCollaboration = cbTaskIsDataCollaboration;
    this.cbTaskIsSynchronize = cbTaskIsSynchronize;
    this.cbTaskIsWorkNow = cbTaskIsWorkNow;
    this.etTaskCreator = etTaskCreator;
    this.etTaskDescribe = etTaskDescribe;
    this.etTaskName = etTaskName;
    this.ivTaskEndData = ivTaskEndData;
    this.ivTaskStartData = ivTaskStartData;
    this.llTaskEndData = llTaskEndData;
    this.llTaskIsSynchronize = llTaskIsSynchronize;
    this.llTaskIsWorkNow = llTaskIsWorkNow;
    this.llTaskStartData = llTaskStartData;
    this.tvSave = tvSave;
    this.tvTaskCreateData = tvTaskCreateData;
    this.tvTaskEndData = tvTaskEndData;
    this.tvTaskStartData = tvTaskStartData;
  }

  /**
   * Abstract, so each subclass decides how the new model reaches the views. The argument may be
   * null.
   */
  public abstract void setCreateTaskViewModel(@Nullable CreateTaskViewModel createTaskViewModel);

  @Nullable
  public CreateTaskViewModel getCreateTaskViewModel() {
    return mCreateTaskViewModel;
  }

  @NonNull
  public static CreateNewTaskActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so root and attachToRoot
    // keep their normal LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateNewTaskActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, because the two-argument overload passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateNewTaskActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated view is not attached and gets no layout params from a parent,
    // so the caller must add it to a view hierarchy.
    return ViewDataBinding.<CreateNewTaskActivityDataBinding>inflateInternal(inflater, R.layout.activity_create_new_task, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CreateNewTaskActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateNewTaskActivityDataBinding>inflateInternal(inflater, R.layout.activity_create_new_task, root, attachToRoot, component);
  }

  public static CreateNewTaskActivityDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateNewTaskActivityDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, so the result is cast to this class.
    return (CreateNewTaskActivityDataBinding)bind(component, view, R.layout.activity_create_new_task);
  }
}
