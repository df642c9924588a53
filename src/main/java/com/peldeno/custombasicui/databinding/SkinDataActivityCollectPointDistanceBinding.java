/*
 * Declares typed view references and a transitData variable for the collect-point distance layout,
 * plus static entry points that inflate that layout or attach to an existing view. Every inflate
 * and bind overload ends in the base class's inflateInternal or bind with layout
 * skin_data_activity_collect_point_distance. Those calls create the binding object and hand its
 * views to this constructor, which only stores them. Setting transitData is left to a subclass,
 * and getTransitData reads the field that subclass writes.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.CollectFTransitdataVModel;

/**
 * Subclasses supply every view through the constructor. The fields are final, so they refer to the
 * same views for the binding's lifetime.
 */
public abstract class SkinDataActivityCollectPointDistanceBinding extends ViewDataBinding {
    @NonNull
    public final com.peldeno.ui.widget.SurveyView button1;
    @NonNull
    public final com.peldeno.ui.widget.MarqueeText button2;
    @NonNull
    public final com.peldeno.ui.widget.MarqueeText button3;
    @NonNull
    public final com.peldeno.ui.widget.CodeSelectView codeSelectView;
    @NonNull
    public final com.peldeno.ui.widget.SkinCustomEditext edContain1;
    @NonNull
    public final com.peldeno.ui.widget.SkinCustomDistanceEditext edContain2;
    @NonNull
    public final com.peldeno.ui.widget.SkinCustomDistanceEditext edContain3;
    @NonNull
    public final com.peldeno.ui.widget.SkinCustomDistanceEditext edContain4;
    @NonNull
    public final com.peldeno.ui.widget.SkinCustomDistanceEditext edContain5;
    @NonNull
    public final android.widget.RadioGroup radioG1;
    @NonNull
    public final android.widget.RadioGroup radioG2;
    @NonNull
    public final android.widget.RadioGroup radioG3;
    @NonNull
    public final android.widget.RadioButton rdLeft;
    @NonNull
    public final android.widget.RadioButton rdRight;
    @NonNull
    public final android.widget.RadioButton rdback;
    @NonNull
    public final android.widget.RadioButton rddown;
    @NonNull
    public final android.widget.RadioButton rdfront;
    @NonNull
    public final android.widget.RadioButton rdup;
    @NonNull
    public final android.widget.TextView tvUnit1;
    @NonNull
    public final android.widget.TextView tvUnit2;
    @NonNull
    public final android.widget.TextView tvUnit3;
    @NonNull
    public final android.widget.TextView tvUnit4;
    @Bindable
    protected CollectFTransitdataVModel mTransitData;

    protected SkinDataActivityCollectPointDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.peldeno.ui.widget.SurveyView button1, com.peldeno.ui.widget.MarqueeText button2,
        com.peldeno.ui.widget.MarqueeText button3, com.peldeno.ui.widget.CodeSelectView codeSelectView,
        com.peldeno.ui.widget.SkinCustomEditext edContain1,
        com.peldeno.ui.widget.SkinCustomDistanceEditext edContain2,
        com.peldeno.ui.widget.SkinCustomDistanceEditext edContain3,
        com.peldeno.ui.widget.SkinCustomDistanceEditext edContain4,
        com.peldeno.ui.widget.SkinCustomDistanceEditext edContain5, android.widget.RadioGroup radioG1,
        android.widget.RadioGroup radioG2, android.widget.RadioGroup radioG3,
        android.widget.RadioButton rdLeft, android.widget.RadioButton rdRight,
        android.widget.RadioButton rdback, android.widget.RadioButton rddown,
        android.widget.RadioButton rdfront, android.widget.RadioButton rdup,
        android.widget.TextView tvUnit1, android.widget.TextView tvUnit2,
        android.widget.TextView tvUnit3, android.widget.TextView tvUnit4) {
        // _localFieldCount tells the base class how many observable slots to reserve for change
        // tracking; the distance implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.codeSelectView = codeSelectView;
        this.edContain1 = edContain1;
        this.edContain2 = edContain2;
        this.edContain3 = edContain3;
        this.edContain4 = edContain4;
        this.edContain5 = edContain5;
        this.radioG1 = radioG1;
        this.radioG2 = radioG2;
        this.radioG3 = radioG3;
        this.rdLeft = rdLeft;
        this.rdRight = rdRight;
        this.rdback = rdback;
        this.rddown = rddown;
        this.rdfront = rdfront;
        this.rdup = rdup;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvUnit4 = tvUnit4;
    }
    /**
     * Abstract, so the concrete binding decides whether storing a new value also marks views
     * dirty; the distance implementation only stores it.
     */
    public abstract void setTransitData(@Nullable CollectFTransitdataVModel CollectTransitData);
    @Nullable
    public CollectFTransitdataVModel getTransitData() {
        return mTransitData;
    }

    @NonNull
    public static SkinDataActivityCollectPointDistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot true the inflated view is
        // added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkinDataActivityCollectPointDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SkinDataActivityCollectPointDistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout's root gets no parent-derived layout
        // parameters.
        return ViewDataBinding.<SkinDataActivityCollectPointDistanceBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_point_distance, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SkinDataActivityCollectPointDistanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the previous one with the same fixed layout id,
        // so the result is always this layout's binding.
        return ViewDataBinding.<SkinDataActivityCollectPointDistanceBinding>inflateInternal(inflater, R.layout.skin_data_activity_collect_point_distance, root, attachToRoot, component);
    }
    public static SkinDataActivityCollectPointDistanceBinding bind(@NonNull View view) {
        // Wraps an already inflated view, which must be the root of this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SkinDataActivityCollectPointDistanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from skin_data_activity_collect_point_distance.
        return (SkinDataActivityCollectPointDistanceBinding)bind(component, view, R.layout.skin_data_activity_collect_point_distance);
    }
}
