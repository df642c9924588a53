/*
 * Declares the abstract binding for the skin_stakeout_fragment_main_item_down layout: sixteen
 * typed view references and two bindable variables, a StakeoutPointViewModel and a
 * StakeoutViewModel. A subclass supplies both setters and decides which variable drives which
 * view. The static inflate and bind methods hand the layout id to ViewDataBinding, which returns
 * the binding for that layout. Each overload without a component argument calls its deprecated
 * twin with DataBindingUtil's default component.
 */
package com.peldeno.custombasicui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.verticalviewpager.VerticalViewPager;
import com.peldeno.viewmodel.StakeoutPointViewModel;
import com.peldeno.viewmodel.StakeoutViewModel;

@SuppressWarnings("unchecked")
public abstract class StakeoutFragmentDownDataBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPage1;

    @NonNull
    public final ImageView ivPage2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final MarqueeText tvFB;

    @NonNull
    public final TextView tvFBDistance;

    @NonNull
    public final MarqueeText tvLR;

    @NonNull
    public final TextView tvLRDistance;

    @NonNull
    public final TextView tvTurnLR;

    @NonNull
    public final TextView tvTurnLRAngle;

    @NonNull
    public final MarqueeText tvUD;

    @NonNull
    public final TextView tvUDDistance;

    @NonNull
    public final TextView tvViewPagerTitle;

    @NonNull
    public final VerticalViewPager verticalViewPager;

    /**
     * Written only through a subclass's setModel. The subclass reads it when it updates the views.
     */
    @Bindable
    protected StakeoutPointViewModel mModel;

    /**
     * Set through setViewModel. getViewModel returns whatever was last stored, or null.
     */
    @Bindable
    protected StakeoutViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable registration slots to reserve.
     * The view arguments must arrive already cast to the declared widget types.
     */
    protected StakeoutFragmentDownDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPage1, ImageView ivPage2, TextView tv1, TextView tv2, TextView tv3,
        TextView tv4, MarqueeText tvFB, TextView tvFBDistance, MarqueeText tvLR,
        TextView tvLRDistance, TextView tvTurnLR, TextView tvTurnLRAngle, MarqueeText tvUD,
        TextView tvUDDistance, TextView tvViewPagerTitle, VerticalViewPager verticalViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPage1 = ivPage1;
        this.ivPage2 = ivPage2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvFB = tvFB;
        this.tvFBDistance = tvFBDistance;
        this.tvLR = tvLR;
        this.tvLRDistance = tvLRDistance;
        this.tvTurnLR = tvTurnLR;
        this.tvTurnLRAngle = tvTurnLRAngle;
        this.tvUD = tvUD;
        this.tvUDDistance = tvUDDistance;
        this.tvViewPagerTitle = tvViewPagerTitle;
        this.verticalViewPager = verticalViewPager;
    }

    /**
     * Each subclass decides whether setting the model schedules a rebind.
     */
    public abstract void setModel(@Nullable StakeoutPointViewModel model);

    @Nullable
    public StakeoutPointViewModel getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable StakeoutViewModel viewModel);

    @Nullable
    public StakeoutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StakeoutFragmentDownDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, in which case no custom binding adapters are used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StakeoutFragmentDownDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot act as in LayoutInflater: with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<StakeoutFragmentDownDataBinding>inflateInternal(inflater, R.layout.skin_stakeout_fragment_main_item_down, root, attachToRoot, component);
    }

    @NonNull
    public static StakeoutFragmentDownDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root view gets no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StakeoutFragmentDownDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached.
        return ViewDataBinding.<StakeoutFragmentDownDataBinding>inflateInternal(inflater, R.layout.skin_stakeout_fragment_main_item_down, null, false, component);
    }

    public static StakeoutFragmentDownDataBinding bind(@NonNull View view) {
        // Goes through the deprecated overload with the default component, like the inflate
        // methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StakeoutFragmentDownDataBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of this layout; the result of the generic bind is cast to this
        // type.
        return (StakeoutFragmentDownDataBinding)bind(component, view, R.layout.skin_stakeout_fragment_main_item_down);
    }
}
