/*
 * Declares the views of the act_pole_high_plane layout that hold ids, plus the point variable, as
 * fields shared by its binding classes. Static factories inflate that layout or attach to an
 * existing view through ViewDataBinding.inflateInternal or bind, which choose the concrete binding
 * class. ActPoleHighPlaneBindingImpl in this document extends this class, fills these fields and
 * implements setPoint.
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
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.SurveyPointViewModel;

/**
 * A subclass passes every view once to the constructor, and these final fields are not reassigned
 * afterwards.
 */
public abstract class ActPoleHighPlaneBinding extends ViewDataBinding {
    @NonNull
    public final MarqueeText btnCheck1;
    @NonNull
    public final TextView btnCheck2;
    @NonNull
    public final TextView btnNextStep;
    @NonNull
    public final MarqueeText btnSurvey1;
    @NonNull
    public final TextView btnSurvey2;
    @NonNull
    public final TextView tvContain1;
    @NonNull
    public final TextView tvContain2;
    @NonNull
    public final MarqueeText tvStatus1;
    @NonNull
    public final MarqueeText tvStatus2;
    @NonNull
    public final TextView tvUnit1;
    @NonNull
    public final TextView tvUnit2;
    @Bindable
    protected SurveyPointViewModel mPoint;

    protected ActPoleHighPlaneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarqueeText btnCheck1
        , TextView btnCheck2
        , TextView btnNextStep
        , MarqueeText btnSurvey1
        , TextView btnSurvey2
        , TextView tvContain1
        , TextView tvContain2
        , MarqueeText tvStatus1
        , MarqueeText tvStatus2
        , TextView tvUnit1
        , TextView tvUnit2
        ) {
        // _localFieldCount is how many observable slots the subclass registers;
        // ActPoleHighPlaneBindingImpl passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheck1 = btnCheck1;
        this.btnCheck2 = btnCheck2;
        this.btnNextStep = btnNextStep;
        this.btnSurvey1 = btnSurvey1;
        this.btnSurvey2 = btnSurvey2;
        this.tvContain1 = tvContain1;
        this.tvContain2 = tvContain2;
        this.tvStatus1 = tvStatus1;
        this.tvStatus2 = tvStatus2;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setPoint(@Nullable SurveyPointViewModel Point);

    @Nullable
    public SurveyPointViewModel getPoint() {
        return mPoint;
    }

    @NonNull
    public static ActPoleHighPlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPoleHighPlaneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActPoleHighPlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast assumes the binding created for R.layout.act_pole_high_plane is an
        // ActPoleHighPlaneBinding.
        return (ActPoleHighPlaneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_pole_high_plane, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActPoleHighPlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActPoleHighPlaneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.act_pole_high_plane, root, attachToRoot, component);
    }
    public static ActPoleHighPlaneBinding bind(@NonNull View view) {
        // For a view already inflated from act_pole_high_plane, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActPoleHighPlaneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActPoleHighPlaneBinding)bind(component, view, R.layout.act_pole_high_plane);
    }
}
