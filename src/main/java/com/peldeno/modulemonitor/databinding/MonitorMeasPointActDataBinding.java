/*
 * Declares the binding for the act_monitor_meas_point layout. It exposes 24 views as public final
 * fields and holds one bindable SurveyPointViewModel. The views are three MarqueeText buttons, a
 * code selector, two edit texts, a LinearLayout and a set of text views, most of them paired with
 * a unit text. Instances come from the static inflate or bind methods, which all resolve to that
 * layout id through ViewDataBinding. The model is supplied with setPoint and read back with
 * getPoint.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.modulemonitor.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class MonitorMeasPointActDataBinding extends ViewDataBinding {
    @NonNull
    public final MarqueeText btnComplete;

    @NonNull
    public final MarqueeText btnNext;

    @NonNull
    public final MarqueeText btnSurvey;

    @NonNull
    public final CodeSelectView codeSelectView;

    @NonNull
    public final SkinCustomEditext etPointName;

    @NonNull
    public final SkinCustomDistanceEditext etTargetHigh;

    @NonNull
    public final LinearLayout llNext;

    /**
     * Each value text such as tvE has a matching Unit text; tvTargetUnit is the only unit view
     * without a tv value partner.
     */
    @NonNull
    public final TextView tvE;

    @NonNull
    public final TextView tvEUnit;

    @NonNull
    public final TextView tvHD;

    @NonNull
    public final TextView tvHDUnit;

    @NonNull
    public final TextView tvHa;

    @NonNull
    public final TextView tvHaUnit;

    @NonNull
    public final TextView tvN;

    @NonNull
    public final TextView tvNUnit;

    @NonNull
    public final TextView tvSD;

    @NonNull
    public final TextView tvSDUnit;

    @NonNull
    public final TextView tvTargetUnit;

    @NonNull
    public final TextView tvVD;

    @NonNull
    public final TextView tvVDUnit;

    @NonNull
    public final TextView tvVa;

    @NonNull
    public final TextView tvVaUnit;

    @NonNull
    public final TextView tvZ;

    @NonNull
    public final TextView tvZUnit;

    /**
     * Holds the model last passed to setPoint; it is null until then.
     */
    @Bindable
    protected SurveyPointViewModel mPoint;

    /**
     * The views arrive already cast from the mapped view array. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected MonitorMeasPointActDataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MarqueeText btnComplete, MarqueeText btnNext, MarqueeText btnSurvey,
        CodeSelectView codeSelectView, SkinCustomEditext etPointName,
        SkinCustomDistanceEditext etTargetHigh, LinearLayout llNext, TextView tvE, TextView tvEUnit,
        TextView tvHD, TextView tvHDUnit, TextView tvHa, TextView tvHaUnit, TextView tvN,
        TextView tvNUnit, TextView tvSD, TextView tvSDUnit, TextView tvTargetUnit, TextView tvVD,
        TextView tvVDUnit, TextView tvVa, TextView tvVaUnit, TextView tvZ, TextView tvZUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComplete = btnComplete;
        this.btnNext = btnNext;
        this.btnSurvey = btnSurvey;
        this.codeSelectView = codeSelectView;
        this.etPointName = etPointName;
        this.etTargetHigh = etTargetHigh;
        this.llNext = llNext;
        this.tvE = tvE;
        this.tvEUnit = tvEUnit;
        this.tvHD = tvHD;
        this.tvHDUnit = tvHDUnit;
        this.tvHa = tvHa;
        this.tvHaUnit = tvHaUnit;
        this.tvN = tvN;
        this.tvNUnit = tvNUnit;
        this.tvSD = tvSD;
        this.tvSDUnit = tvSDUnit;
        this.tvTargetUnit = tvTargetUnit;
        this.tvVD = tvVD;
        this.tvVDUnit = tvVDUnit;
        this.tvVa = tvVa;
        this.tvVaUnit = tvVaUnit;
        this.tvZ = tvZ;
        this.tvZUnit = tvZUnit;
    }

    /**
     * Inflates with no parent using the default component, so the tree is not attached to any view
     * group.
     */
    @NonNull
    public static MonitorMeasPointActDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, also receives the inflated
     * tree.
     */
    @NonNull
    public static MonitorMeasPointActDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MonitorMeasPointActDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches inflateInternal with act_monitor_meas_point. component is
        // passed as Object and may be null.
        return ViewDataBinding.<MonitorMeasPointActDataBinding>inflateInternal(inflater, R.layout.act_monitor_meas_point, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MonitorMeasPointActDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<MonitorMeasPointActDataBinding>inflateInternal(inflater, R.layout.act_monitor_meas_point, null, false, component);
    }

    /**
     * Wraps a view already inflated from act_monitor_meas_point instead of creating new views.
     */
    public static MonitorMeasPointActDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MonitorMeasPointActDataBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the view comes from the act_monitor_meas_point layout.
        return (MonitorMeasPointActDataBinding)bind(component, view, R.layout.act_monitor_meas_point);
    }

    /**
     * Abstract, so each concrete binding decides how the model reaches the views.
     */
    public abstract void setPoint(@Nullable SurveyPointViewModel point);

    /**
     * Returns the field as stored: null before setPoint is called or after setPoint(null).
     */
    @Nullable
    public SurveyPointViewModel getPoint() {
        return mPoint;
    }
}
