/*
 * Gives typed access to the views of the road_collect_activity_graph layout (a center image, a
 * layer image and an osmdroid MapView) and holds one bindable transit-data view model. Instances
 * come from inflate, which builds the view tree from that layout, or from bind, which attaches to
 * a view already inflated from it. The overloads without a component argument forward to the ones
 * with one, passing DataBindingUtil's default component. Storing a new model is left to the
 * subclass through setTransitData.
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

public abstract class RoadCollectActivityGraphBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewCenter;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final MapView mapview;

  @Bindable
  protected CollectFTransitdataVModel mTransitData;

  /**
   * Receives views the subclass has already located in the inflated tree; _localFieldCount tells
   * the base class how many observable fields it must track.
   */
  protected RoadCollectActivityGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewCenter, ImageView ivLayer, MapView mapview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCenter = imageViewCenter;
    this.ivLayer = ivLayer;
    this.mapview = mapview;
  }

  /**
   * Implementations decide whether storing a new model also schedules a rebind.
   */
  public abstract void setTransitData(@Nullable CollectFTransitdataVModel transitData);

  @Nullable
  public CollectFTransitdataVModel getTransitData() {
    return mTransitData;
  }

  @NonNull
  public static RoadCollectActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoadCollectActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the new tree stays detached.
    return ViewDataBinding.<RoadCollectActivityGraphBinding>inflateInternal(inflater, R.layout.road_collect_activity_graph, root, attachToRoot, component);
  }

  @NonNull
  public static RoadCollectActivityGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoadCollectActivityGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's own layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<RoadCollectActivityGraphBinding>inflateInternal(inflater, R.layout.road_collect_activity_graph, null, false, component);
  }

  public static RoadCollectActivityGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoadCollectActivityGraphBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from road_collect_activity_graph, because the
    // base bind looks the binding up by that layout id.
    return (RoadCollectActivityGraphBinding)bind(component, view, R.layout.road_collect_activity_graph);
  }
}
