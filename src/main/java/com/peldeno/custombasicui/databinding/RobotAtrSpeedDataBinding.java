/*
 * Gives typed access to the views of the skin_setting_activity_atr_demo layout (a survey text
 * button, a speed input, a demo switch image and the speed row) and holds one bindable instrument
 * view model. Instances come from inflate, which builds the view tree from that layout, or from
 * bind on a view already inflated from it. The overloads without a component argument forward to
 * the ones with one, passing DataBindingUtil's default component. Storing the model is left to the
 * subclass through setModel.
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
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.viewmodel.InstViewModel;

public abstract class RobotAtrSpeedDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSurvey;

  @NonNull
  public final CustomEditText etSpeed;

  @NonNull
  public final ImageView ivOpenDemo;

  @NonNull
  public final LinearLayout llAtrSpeed;

  /**
   * Bindable, so a subclass setter can report its change with notifyPropertyChanged; getModel
   * returns null until a model is set.
   */
  @Bindable
  protected InstViewModel mModel;

  /**
   * Receives views the subclass has already located in the inflated tree; _localFieldCount sizes
   * the base class's observer slots.
   */
  protected RobotAtrSpeedDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSurvey, CustomEditText etSpeed, ImageView ivOpenDemo, LinearLayout llAtrSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSurvey = btnSurvey;
    this.etSpeed = etSpeed;
    this.ivOpenDemo = ivOpenDemo;
    this.llAtrSpeed = llAtrSpeed;
  }

  /**
   * Implementations decide whether a new model dirties the binding and requests a rebind.
   */
  public abstract void setModel(@Nullable InstViewModel model);

  @Nullable
  public InstViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static RobotAtrSpeedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RobotAtrSpeedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the new tree stays detached.
    return ViewDataBinding.<RobotAtrSpeedDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_atr_demo, root, attachToRoot, component);
  }

  @NonNull
  public static RobotAtrSpeedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RobotAtrSpeedDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's own layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<RobotAtrSpeedDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_atr_demo, null, false, component);
  }

  public static RobotAtrSpeedDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RobotAtrSpeedDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from skin_setting_activity_atr_demo, because the
    // base bind looks the binding up by that layout id.
    return (RobotAtrSpeedDataBinding)bind(component, view, R.layout.skin_setting_activity_atr_demo);
  }
}
