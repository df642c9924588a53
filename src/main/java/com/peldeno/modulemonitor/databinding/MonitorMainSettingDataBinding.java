/*
 * Declares the binding for the frag_main_setting layout. It exposes the layout's buttons, edit
 * texts, spinner and station-name text as public final fields, and holds one bindable click
 * listener. Callers get an instance from the static inflate or bind methods, which end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. They then call
 * setOnclick, which MonitorMainSettingDataBindingImpl implements. That class attaches a forwarder
 * to every button, and each forwarder calls this listener.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.modulemonitor.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomEditext;

public abstract class MonitorMainSettingDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnAddMeasBack;

    @NonNull
    public final TextView btnAddProject;

    @NonNull
    public final ImageView btnAddReLimitCount;

    @NonNull
    public final ImageView btnAddReMeasCount;

    @NonNull
    public final TextView btnChooseMethod;

    @NonNull
    public final TextView btnCreateStation;

    @NonNull
    public final MarqueeText btnSet;

    @NonNull
    public final TextView btnSetLoop;

    @NonNull
    public final ImageView btnSubMeasBack;

    @NonNull
    public final ImageView btnSubReLimitCount;

    @NonNull
    public final ImageView btnSubReMeasCount;

    @NonNull
    public final SkinCustomEditext etChooseMethod;

    @NonNull
    public final SkinCustomEditext etMeasBack;

    @NonNull
    public final SkinCustomEditext etReLimitCount;

    @NonNull
    public final SkinCustomEditext etReMeasCount;

    @NonNull
    public final Spinner spinnerProject;

    @NonNull
    public final TextView tvStationName;

    @Bindable
    protected View.OnClickListener mOnclick;

    /**
     * The views arrive already resolved and cast from the mapped view array. _localFieldCount is
     * the number of observable fields the binding watches; MonitorMainSettingDataBindingImpl
     * passes 0.
     */
    protected MonitorMainSettingDataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnAddMeasBack, TextView btnAddProject,
        ImageView btnAddReLimitCount, ImageView btnAddReMeasCount, TextView btnChooseMethod,
        TextView btnCreateStation, MarqueeText btnSet, TextView btnSetLoop,
        ImageView btnSubMeasBack, ImageView btnSubReLimitCount, ImageView btnSubReMeasCount,
        SkinCustomEditext etChooseMethod, SkinCustomEditext etMeasBack,
        SkinCustomEditext etReLimitCount, SkinCustomEditext etReMeasCount, Spinner spinnerProject,
        TextView tvStationName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddMeasBack = btnAddMeasBack;
        this.btnAddProject = btnAddProject;
        this.btnAddReLimitCount = btnAddReLimitCount;
        this.btnAddReMeasCount = btnAddReMeasCount;
        this.btnChooseMethod = btnChooseMethod;
        this.btnCreateStation = btnCreateStation;
        this.btnSet = btnSet;
        this.btnSetLoop = btnSetLoop;
        this.btnSubMeasBack = btnSubMeasBack;
        this.btnSubReLimitCount = btnSubReLimitCount;
        this.btnSubReMeasCount = btnSubReMeasCount;
        this.etChooseMethod = etChooseMethod;
        this.etMeasBack = etMeasBack;
        this.etReLimitCount = etReLimitCount;
        this.etReMeasCount = etReMeasCount;
        this.spinnerProject = spinnerProject;
        this.tvStationName = tvStationName;
    }

    /**
     * Produces a detached tree: with the default component this ends in inflateInternal with a
     * null parent and attachToRoot false.
     */
    @NonNull
    public static MonitorMainSettingDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; when false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static MonitorMainSettingDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MonitorMainSettingDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the next one. component is passed as Object and
        // may be null.
        return ViewDataBinding.<MonitorMainSettingDataBinding>inflateInternal(inflater, R.layout.frag_main_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MonitorMainSettingDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MonitorMainSettingDataBinding>inflateInternal(inflater, R.layout.frag_main_setting, null, false, component);
    }

    /**
     * Wraps a view already inflated from frag_main_setting, using the default component, instead
     * of creating new views.
     */
    public static MonitorMainSettingDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MonitorMainSettingDataBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The lookup is keyed by the frag_main_setting layout id; the cast holds only for a view
        // from that layout.
        return (MonitorMainSettingDataBinding)bind(component, view, R.layout.frag_main_setting);
    }

    /**
     * In MonitorMainSettingDataBindingImpl this stores the listener, marks a dirty bit and
     * requests a rebind.
     */
    public abstract void setOnclick(@Nullable View.OnClickListener onclick);

    /**
     * Returns the last value given to setOnclick, or null before any call.
     */
    @Nullable
    public View.OnClickListener getOnclick() {
        return mOnclick;
    }
}
