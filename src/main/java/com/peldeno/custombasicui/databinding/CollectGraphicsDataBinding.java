/*
 * Declares the views and the CollectFTransitdataVModel variable of the skin_collect_activity_graph
 * layout. It also provides static factories that inflate that layout, or bind an already inflated
 * view, and return the binding as this type. A concrete subclass supplies the views through the
 * protected constructor and implements setTransitData. Callers reach the views through the public
 * final fields.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.CollectFTransitdataVModel;

import org.osmdroid.views.MapView;

public abstract class CollectGraphicsDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView imageViewZoom;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final ImageView ivLigature;

  @NonNull
  public final ImageView ivLineDelete;

  @NonNull
  public final MapView mapview;

  /**
   * Written only by the subclass's setTransitData. getTransitData returns it as is, possibly null.
   */
  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * Views are assigned by parameter position, so a subclass must pass them in exactly this order.
   */
  protected CollectGraphicsDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewCenter, ImageView imageViewZoom, ImageView ivLayer, ImageView ivLigature,
      ImageView ivLineDelete, MapView mapview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCenter = imageViewCenter;
    this.imageViewZoom = imageViewZoom;
    this.ivLayer = ivLayer;
    this.ivLigature = ivLigature;
    this.ivLineDelete = ivLineDelete;
    this.mapview = mapview;
  }

  public abstract void setTransitData(@Nullable CollectFTransitdataVModel transitData);

  @Nullable
  public CollectFTransitdataVModel getTransitData() {
    return mTransitData;
  }

  @NonNull
  public static CollectGraphicsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The new view is added to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectGraphicsDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to its
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CollectGraphicsDataBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectGraphicsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates skin_collect_activity_graph and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<CollectGraphicsDataBinding>inflateInternal(inflater, R.layout.skin_collect_activity_graph, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CollectGraphicsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectGraphicsDataBinding>inflateInternal(inflater, R.layout.skin_collect_activity_graph, null, false, component);
  }

  @Deprecated
  public static CollectGraphicsDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another class.
    return (CollectGraphicsDataBinding)bind(component, view, R.layout.skin_collect_activity_graph);
  }
}
