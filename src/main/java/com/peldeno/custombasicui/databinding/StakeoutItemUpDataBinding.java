/*
 * Declares the binding type for the stakeout item panel layout. It holds a final reference to each
 * identified view in skin_stakeout_fragment_main_item_up plus the bindable view model, and it
 * offers static factories that inflate that layout or bind an already inflated view. Subclasses
 * supply the view references through the protected constructor and implement setViewModel. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and both bind overloads end in the
 * library's bind, each with the same layout id, so callers receive a binding for this layout.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.StakeoutViewModel;

public abstract class StakeoutItemUpDataBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is never reassigned.
     */
    @NonNull
    public final MarqueeText btnAzimuthPoint;
    @NonNull
    public final MarqueeText btnStakeoutPoint;
    @NonNull
    public final MarqueeText btnStakeoutPoint0;
    @NonNull
    public final SkinCustomEditext etStakeoutPoint;
    @NonNull
    public final SkinCustomEditext etStakeoutPoint2;
    @NonNull
    public final SkinCustomDistanceEditext etTarget;
    @NonNull
    public final ImageView ivPointer;
    @NonNull
    public final LinearLayout llPointName;
    @NonNull
    public final LinearLayout llPreStepView;
    @NonNull
    public final LinearLayout llSelectPointView;
    @NonNull
    public final LinearLayout llUpAndDownView;
    @NonNull
    public final MarqueeText mtNextPoint;
    @NonNull
    public final MarqueeText mtPrePoint;
    @NonNull
    public final RadioButton rbEnd;
    @NonNull
    public final RadioButton rbStart;
    @NonNull
    public final RadioGroup rgStartEnd;
    @NonNull
    public final View splitLine;
    @NonNull
    public final TextView tvArcDistanceUnit;
    @NonNull
    public final MarqueeText tvCoordinate;
    @NonNull
    public final ImageView tvGetStakeoutPoint;
    @NonNull
    public final LinearLayout tvNextPoint;
    @NonNull
    public final MarqueeText tvPointName;
    @NonNull
    public final LinearLayout tvPrePoint;
    @NonNull
    public final MarqueeText tvPreStep;
    @NonNull
    public final MarqueeText tvSave;
    @NonNull
    public final MarqueeText tvSurvey;
    @NonNull
    public final TextView tvTargetUnit;
    /**
     * Holds whatever setViewModel last stored; getViewModel returns it unchanged, and it may be
     * null.
     */
    @Bindable
    protected StakeoutViewModel mViewModel;

    /**
     * Views must arrive in exactly this parameter order. Several parameters share a type, such as
     * the LinearLayouts and MarqueeTexts, so a swap still compiles but points fields at the wrong
     * views.
     */
    protected StakeoutItemUpDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarqueeText btnAzimuthPoint
        , MarqueeText btnStakeoutPoint
        , MarqueeText btnStakeoutPoint0
        , SkinCustomEditext etStakeoutPoint
        , SkinCustomEditext etStakeoutPoint2
        , SkinCustomDistanceEditext etTarget
        , ImageView ivPointer
        , LinearLayout llPointName
        , LinearLayout llPreStepView
        , LinearLayout llSelectPointView
        , LinearLayout llUpAndDownView
        , MarqueeText mtNextPoint
        , MarqueeText mtPrePoint
        , RadioButton rbEnd
        , RadioButton rbStart
        , RadioGroup rgStartEnd
        , View splitLine
        , TextView tvArcDistanceUnit
        , MarqueeText tvCoordinate
        , ImageView tvGetStakeoutPoint
        , LinearLayout tvNextPoint
        , MarqueeText tvPointName
        , LinearLayout tvPrePoint
        , MarqueeText tvPreStep
        , MarqueeText tvSave
        , MarqueeText tvSurvey
        , TextView tvTargetUnit
    ) {
        // _localFieldCount sizes the library's table of observed fields; the subclass shown passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAzimuthPoint = btnAzimuthPoint;
        this.btnStakeoutPoint = btnStakeoutPoint;
        this.btnStakeoutPoint0 = btnStakeoutPoint0;
        this.etStakeoutPoint = etStakeoutPoint;
        this.etStakeoutPoint2 = etStakeoutPoint2;
        this.etTarget = etTarget;
        this.ivPointer = ivPointer;
        this.llPointName = llPointName;
        this.llPreStepView = llPreStepView;
        this.llSelectPointView = llSelectPointView;
        this.llUpAndDownView = llUpAndDownView;
        this.mtNextPoint = mtNextPoint;
        this.mtPrePoint = mtPrePoint;
        this.rbEnd = rbEnd;
        this.rbStart = rbStart;
        this.rgStartEnd = rgStartEnd;
        this.splitLine = splitLine;
        this.tvArcDistanceUnit = tvArcDistanceUnit;
        this.tvCoordinate = tvCoordinate;
        this.tvGetStakeoutPoint = tvGetStakeoutPoint;
        this.tvNextPoint = tvNextPoint;
        this.tvPointName = tvPointName;
        this.tvPrePoint = tvPrePoint;
        this.tvPreStep = tvPreStep;
        this.tvSave = tvSave;
        this.tvSurvey = tvSurvey;
        this.tvTargetUnit = tvTargetUnit;
    }

    /**
     * Implemented by the subclass; the implementation shown only stores the reference.
     */
    public abstract void setViewModel(@Nullable StakeoutViewModel viewModel);
    @Nullable
    public StakeoutViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
     * root.
     */
    @NonNull
    public static StakeoutItemUpDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root element are not
     * resolved against a container.
     */
    @NonNull
    public static StakeoutItemUpDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false for attachToRoot to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static StakeoutItemUpDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StakeoutItemUpDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skin_stakeout_fragment_main_item_up, null, false, component);
    }
    @Deprecated
    @NonNull
    public static StakeoutItemUpDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StakeoutItemUpDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.skin_stakeout_fragment_main_item_up, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated view using the default component; the library checks the view
     * against this layout id.
     */
    public static StakeoutItemUpDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the library returning the binding registered for
     * skin_stakeout_fragment_main_item_up.
     */
    @Deprecated
    public static StakeoutItemUpDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (StakeoutItemUpDataBinding)bind(component, view, R.layout.skin_stakeout_fragment_main_item_up);
    }
}
