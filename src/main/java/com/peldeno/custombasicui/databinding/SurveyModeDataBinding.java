/*
 * Declares the binding type for the survey mode settings layout. It keeps final references to
 * seven CheckedTextViews, a LinearLayout and a QNumberPicker, plus a bindable InstViewModel.
 * Subclasses pass the views through the protected constructor and implement setModel. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with skin_setting_activity_survey_mode,
 * and the bind overloads hand an existing view to the library's bind with that same id.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.QNumberPicker;
import com.peldeno.viewmodel.InstViewModel;

public abstract class SurveyModeDataBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is never reassigned.
     */
    @NonNull
    public final CheckedTextView ctvATR;
    @NonNull
    public final CheckedTextView ctvATRPS;
    @NonNull
    public final CheckedTextView ctvAverage;
    @NonNull
    public final CheckedTextView ctvContinueSurvey;
    @NonNull
    public final CheckedTextView ctvNPrism;
    @NonNull
    public final CheckedTextView ctvSingleSurvey;
    @NonNull
    public final CheckedTextView ctvTrackSurvey;
    @NonNull
    public final LinearLayout llContinueSurvey;
    @NonNull
    public final QNumberPicker npTimes;
    /**
     * Holds whatever setModel last stored; getModel returns it unchanged, and it may be null.
     */
    @Bindable
    protected InstViewModel mModel;

    /**
     * The seven CheckedTextView parameters share a type, so a subclass that passes them out of
     * order still compiles but binds the fields to the wrong views.
     */
    protected SurveyModeDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckedTextView ctvATR
        , CheckedTextView ctvATRPS
        , CheckedTextView ctvAverage
        , CheckedTextView ctvContinueSurvey
        , CheckedTextView ctvNPrism
        , CheckedTextView ctvSingleSurvey
        , CheckedTextView ctvTrackSurvey
        , LinearLayout llContinueSurvey
        , QNumberPicker npTimes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvATR = ctvATR;
        this.ctvATRPS = ctvATRPS;
        this.ctvAverage = ctvAverage;
        this.ctvContinueSurvey = ctvContinueSurvey;
        this.ctvNPrism = ctvNPrism;
        this.ctvSingleSurvey = ctvSingleSurvey;
        this.ctvTrackSurvey = ctvTrackSurvey;
        this.llContinueSurvey = llContinueSurvey;
        this.npTimes = npTimes;
    }

    public abstract void setModel(@Nullable InstViewModel model);
    @Nullable
    public InstViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
     * root.
     */
    @NonNull
    public static SurveyModeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the layout's root layout_ attributes
     * are not resolved against a container.
     */
    @NonNull
    public static SurveyModeDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SurveyModeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SurveyModeDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skin_setting_activity_survey_mode, null, false, component);
    }
    @Deprecated
    @NonNull
    public static SurveyModeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SurveyModeDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skin_setting_activity_survey_mode, root, attachToRoot, component);
    }
    /**
     * Uses the default component; the library checks the view against this layout id.
     */
    public static SurveyModeDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the library returning the binding registered for
     * skin_setting_activity_survey_mode.
     */
    @Deprecated
    public static SurveyModeDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (SurveyModeDataBinding)bind(component, view, R.layout.skin_setting_activity_survey_mode);
    }
}
