/*
 * Holds the views of the skin_setting_activity_bulb layout and two bindable view models, a
 * BubbleViewModel and an InstViewModel, for a binding over that layout. The constructor only
 * stores views that the caller has already located. The static inflate and bind overloads create
 * or attach a binding; those without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. Both setters are
 * abstract, so pushing model values into the views falls to a concrete subclass, and the getters
 * here return the protected fields it writes.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.CircleView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.viewmodel.BubbleViewModel;
import com.peldeno.viewmodel.InstViewModel;

public abstract class BulbDataBinding extends ViewDataBinding {

    @NonNull
    public final CircleView cvCompensate;
    @NonNull
    public final TextView lastIndication;
    @NonNull
    public final LinearLayout layoutCorrect;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final LinearLayout llOver;
    @NonNull
    public final LinearLayout llRbOff;
    @NonNull
    public final LinearLayout llRbX;
    @NonNull
    public final LinearLayout llRbXY;
    @NonNull
    public final LinearLayout llX;
    @NonNull
    public final RadioButton rbOff;
    @NonNull
    public final RadioButton rbX;
    @NonNull
    public final RadioButton rbXY;
    @NonNull
    public final LinearLayout rgMode;
    @NonNull
    public final TextView setting;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvOver;
    @NonNull
    public final MarqueeText tvShowtips;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final TextView tvX;
    @NonNull
    public final TextView tvY;
    /**
     * Protected so a subclass setter can store the model that getBul returns; null until set.
     */
    @Bindable
    protected BubbleViewModel mBul;
    @Bindable
    protected InstViewModel mModel;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable slots a
     * subclass may register; the view arguments are stored as they are.
     */
    protected BulbDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleView cvCompensate, TextView lastIndication, LinearLayout layoutCorrect,
        LinearLayout layoutInfo, LinearLayout llOver, LinearLayout llRbOff,
        LinearLayout llRbX, LinearLayout llRbXY, LinearLayout llX, RadioButton rbOff,
        RadioButton rbX, RadioButton rbXY, LinearLayout rgMode, TextView setting,
        TextView tvNum, TextView tvOver, MarqueeText tvShowtips, TextView tvVersion,
        TextView tvX, TextView tvY) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvCompensate = cvCompensate;
        this.lastIndication = lastIndication;
        this.layoutCorrect = layoutCorrect;
        this.layoutInfo = layoutInfo;
        this.llOver = llOver;
        this.llRbOff = llRbOff;
        this.llRbX = llRbX;
        this.llRbXY = llRbXY;
        this.llX = llX;
        this.rbOff = rbOff;
        this.rbX = rbX;
        this.rbXY = rbXY;
        this.rgMode = rgMode;
        this.setting = setting;
        this.tvNum = tvNum;
        this.tvOver = tvOver;
        this.tvShowtips = tvShowtips;
        this.tvVersion = tvVersion;
        this.tvX = tvX;
        this.tvY = tvY;
    }

    @Deprecated
    @NonNull
    public static BulbDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with root used as parent; whether the new view is added to root
        // follows attachToRoot.
        return ViewDataBinding.<BulbDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_bulb, root, attachToRoot, component);
    }

    @NonNull
    public static BulbDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and does not attach, by way of the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BulbDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a skin_setting_activity_bulb layout.
        return (BulbDataBinding)bind(component, view, R.layout.skin_setting_activity_bulb);
    }

    @NonNull
    public static BulbDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BulbDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned unattached and
        // gets no layout params from a parent.
        return ViewDataBinding.<BulbDataBinding>inflateInternal(inflater, R.layout.skin_setting_activity_bulb, null, false, component);
    }

    public static BulbDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public BubbleViewModel getBul() {
        // Returns null until setBul has stored a model.
        return mBul;
    }

    /**
     * Abstract: the subclass decides how a new model is stored and reflected in the views.
     */
    public abstract void setBul(@Nullable BubbleViewModel bul);

    @Nullable
    public InstViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable InstViewModel model);
}
