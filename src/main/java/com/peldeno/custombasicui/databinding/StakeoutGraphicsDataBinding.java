/*
 * Declares the abstract binding for the skin_stakeout_activity_graph layout: five ImageView
 * references, an osmdroid MapView, and one bindable StakeoutViewModel whose setter a subclass
 * supplies. The static inflate and bind methods pass this layout id to ViewDataBinding and cast
 * the result. Each overload without a component argument forwards DataBindingUtil's default
 * component.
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
import com.peldeno.viewmodel.StakeoutViewModel;

import org.osmdroid.views.MapView;

@SuppressWarnings("unchecked")
public abstract class StakeoutGraphicsDataBinding extends ViewDataBinding {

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
     * Set only through the subclass's setViewModel and returned as-is by getViewModel, possibly
     * null.
     */
    @Bindable
    protected StakeoutViewModel mViewModel;

    /**
     * The views must already have the declared types; the MapView is held like any other view
     * reference.
     */
    protected StakeoutGraphicsDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

    public abstract void setViewModel(@Nullable StakeoutViewModel viewModel);

    @Nullable
    public StakeoutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StakeoutGraphicsDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StakeoutGraphicsDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, as in LayoutInflater.
        return ViewDataBinding.<StakeoutGraphicsDataBinding>inflateInternal(inflater, R.layout.skin_stakeout_activity_graph, root, attachToRoot, component);
    }

    @NonNull
    public static StakeoutGraphicsDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StakeoutGraphicsDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned root view is detached.
        return ViewDataBinding.<StakeoutGraphicsDataBinding>inflateInternal(inflater, R.layout.skin_stakeout_activity_graph, null, false, component);
    }

    public static StakeoutGraphicsDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StakeoutGraphicsDataBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of this layout for the cast to hold.
        return (StakeoutGraphicsDataBinding)bind(component, view, R.layout.skin_stakeout_activity_graph);
    }
}
