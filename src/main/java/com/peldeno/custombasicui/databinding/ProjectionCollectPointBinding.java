/*
 * Abstract binding for the projection_collect_point layout. It holds final references to the
 * layout's buttons, code selector, two edit fields, eight row layouts and many text views, plus a
 * bindable SurveyPointViewModel. Every static inflate and bind entry point routes to
 * ViewDataBinding with R.layout.projection_collect_point and casts the result, so callers get
 * whichever concrete subclass data binding maps to that layout. A subclass must implement setPoint
 * and pass the views to the constructor in parameter order.
 */
package com.peldeno.custombasicui.databinding;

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

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.SurveyPointViewModel;

public abstract class ProjectionCollectPointBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnCal;
    @NonNull
    public final TextView btnPreStep;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final TextView btnSurvey;
    @NonNull
    public final CodeSelectView codeSelectView;
    @NonNull
    public final SkinCustomEditext edContain1;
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
    public final LinearLayout layout6;
    @NonNull
    public final LinearLayout layout7;
    @NonNull
    public final LinearLayout layout8;
    @NonNull
    public final TextView tvE;
    @NonNull
    public final TextView tvHA;
    @NonNull
    public final TextView tvHD;
    @NonNull
    public final TextView tvN;
    @NonNull
    public final TextView tvSD;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    @NonNull
    public final TextView tvTitle5;
    @NonNull
    public final TextView tvTitle6;
    @NonNull
    public final TextView tvTitle7;
    @NonNull
    public final TextView tvTitle8;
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
    @NonNull
    public final TextView tvUnit7;
    @NonNull
    public final TextView tvUnit8;
    @NonNull
    public final TextView tvUnit9;
    @NonNull
    public final TextView tvVA;
    @NonNull
    public final TextView tvVD;
    @NonNull
    public final TextView tvZ;
    @Bindable
    protected SurveyPointViewModel mPoint;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. All views are
     * positional, and many share the TextView type, so swapping two arguments still compiles but
     * wires the wrong view to the wrong field.
     */
    protected ProjectionCollectPointBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCal, TextView btnPreStep, TextView btnSave, TextView btnSurvey
        , CodeSelectView codeSelectView, SkinCustomEditext edContain1, SkinCustomDistanceEditext edContain2
        , LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4
        , LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8
        , TextView tvE, TextView tvHA, TextView tvHD, TextView tvN
        , TextView tvSD, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3
        , TextView tvTitle4, TextView tvTitle5, TextView tvTitle6, TextView tvTitle7
        , TextView tvTitle8, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3
        , TextView tvUnit4, TextView tvUnit5, TextView tvUnit6, TextView tvUnit7
        , TextView tvUnit8, TextView tvUnit9, TextView tvVA, TextView tvVD
        , TextView tvZ) {
        // Java requires the super call to come first, before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCal = btnCal;
        this.btnPreStep = btnPreStep;
        this.btnSave = btnSave;
        this.btnSurvey = btnSurvey;
        this.codeSelectView = codeSelectView;
        this.edContain1 = edContain1;
        this.edContain2 = edContain2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.tvE = tvE;
        this.tvHA = tvHA;
        this.tvHD = tvHD;
        this.tvN = tvN;
        this.tvSD = tvSD;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.tvTitle5 = tvTitle5;
        this.tvTitle6 = tvTitle6;
        this.tvTitle7 = tvTitle7;
        this.tvTitle8 = tvTitle8;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvUnit4 = tvUnit4;
        this.tvUnit5 = tvUnit5;
        this.tvUnit6 = tvUnit6;
        this.tvUnit7 = tvUnit7;
        this.tvUnit8 = tvUnit8;
        this.tvUnit9 = tvUnit9;
        this.tvVA = tvVA;
        this.tvVD = tvVD;
        this.tvZ = tvZ;
    }

    /**
     * Left abstract so the subclass, which holds the dirty-flag state, decides how a new point is
     * recorded and rebound.
     */
    public abstract void setPoint(@Nullable SurveyPointViewModel Point);

    @Nullable
    public SurveyPointViewModel getPoint() {
        // Returns null until setPoint has been called with a non-null point.
        return mPoint;
    }

    @NonNull
    public static ProjectionCollectPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProjectionCollectPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so nothing is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProjectionCollectPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null root and false for attach; the cast holds only if this layout's binding
        // class extends this type.
        return (ProjectionCollectPointBinding)ViewDataBinding.inflateInternal(inflater, R.layout.projection_collect_point, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ProjectionCollectPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated root is added to root, which then must not be null.
        return (ProjectionCollectPointBinding)ViewDataBinding.inflateInternal(inflater, R.layout.projection_collect_point, root, attachToRoot, bindingComponent);
    }
    public static ProjectionCollectPointBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated projection_collect_point layout; this
        // wraps it rather than inflating anything.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectionCollectPointBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for the given view.
        return (ProjectionCollectPointBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.projection_collect_point);
    }
}
