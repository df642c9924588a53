/*
 * Holds typed references to the views of the skin_data_activity_collect_point layout, plus two
 * bindable variables: a click listener and a SurveyPointViewModel. The static inflate methods
 * build that view tree from the layout, and the bind methods wrap a view that already exists. The
 * short overloads pass DataBindingUtil's default component to the longer ones. The variable
 * setters are abstract, so a concrete subclass decides how new values reach the views.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.HRLView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.viewmodel.SurveyPointViewModel;

/**
 * Being abstract, this type is never instantiated directly; inflate and bind return an instance of
 * a subclass.
 */
public abstract class CollectPointPageBinding extends ViewDataBinding{

  @NonNull
  public final MarqueeText button1;

  @NonNull
  public final MarqueeText button2;

  @NonNull
  public final MarqueeText button3;

  @NonNull
  public final CodeSelectView codeSelectView;

  @NonNull
  public final SkinCustomDistanceEditext edContain2;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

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
  public final HRLView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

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

  /**
   * Backing field that getOnclick reads; it stays null until a subclass assigns it.
   */
  @Bindable
  protected View.OnClickListener mOnclick;

  /**
   * Backing field that getPoint reads; like mOnclick, it starts as null.
   */
  @Bindable
  protected SurveyPointViewModel mPoint;

  /**
   * Each view parameter is stored in the final field of the same name, so every field is fixed for
   * the life of the binding.
   */
  protected CollectPointPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeText button1, MarqueeText button2, MarqueeText button3, CodeSelectView codeSelectView,
      SkinCustomDistanceEditext edContain2, LinearLayout layout1, LinearLayout layout2,
      LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, Spinner spinner3,
      Spinner spinner4, TextView tvContain1, TextView tvContain2, TextView tvContain3,
      TextView tvContain4, TextView tvContain5, HRLView tvTitle1, TextView tvTitle2,
      TextView tvTitle3, TextView tvTitle4, TextView tvTitle5, TextView tvUnit1, TextView tvUnit2,
      TextView tvUnit3, TextView tvUnit4, TextView tvUnit5, TextView tvUnit6) {
    // ViewDataBinding must receive the component, the root view and the local field count before
    // any view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.codeSelectView = codeSelectView;
    this.edContain2 = edContain2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.tvContain1 = tvContain1;
    this.tvContain2 = tvContain2;
    this.tvContain3 = tvContain3;
    this.tvContain4 = tvContain4;
    this.tvContain5 = tvContain5;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
    this.tvUnit5 = tvUnit5;
    this.tvUnit6 = tvUnit6;
  }

  /**
   * Null is allowed, which leaves the views without this listener.
   */
  public abstract void setOnclick(@Nullable View.OnClickListener onclick);

  @Nullable
  public View.OnClickListener getOnclick() {
    return mOnclick;
  }

  /**
   * Null is allowed; what the views then show depends on the subclass implementation.
   */
  public abstract void setPoint(@Nullable SurveyPointViewModel point);

  @Nullable
  public SurveyPointViewModel getPoint() {
    return mPoint;
  }

  @NonNull
  public static CollectPointPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated layout
      // is added to root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static CollectPointPageBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component; the view must come from
    // skin_data_activity_collect_point.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CollectPointPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Always inflates R.layout.skin_data_activity_collect_point and leaves parenting to root and
      // attachToRoot.
      return ViewDataBinding.<CollectPointPageBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_point, root, attachToRoot, component);
  }
  @Deprecated
  public static CollectPointPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id: ViewDataBinding.bind builds the binding registered for
    // that layout.
    return (CollectPointPageBinding)bind(component, view, R.layout.skin_data_activity_collect_point);
  }

    @NonNull
    public static CollectPointPageBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers without a parent, such as code that attaches the root view itself later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CollectPointPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root with attachToRoot false returns a detached view tree that the caller
        // must add to a parent.
        return ViewDataBinding.<CollectPointPageBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_point, null, false, component);
    }
}
