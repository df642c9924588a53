/*
 * Base binding type for the skin_program_activity_station_backsign_check layout. It holds eleven
 * view references and one bindable variable, checkPoint, of type BackSignCheckViewModel. A
 * subclass supplies setCheckPoint and the binding logic. The static inflate and bind methods all
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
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
import com.peldeno.ui.widget.SurveyView;
import com.peldeno.viewmodel.BackSignCheckViewModel;

public abstract class CheckBackSignBinding extends ViewDataBinding {
    @NonNull
    public final MarqueeText btReset;
    @NonNull
    public final SurveyView btSurvey;
    @NonNull
    public final TextView btnGetPoint;
    @NonNull
    public final TextView tvContain1;
    @NonNull
    public final TextView tvContain2;
    @NonNull
    public final TextView tvContain3;
    @NonNull
    public final TextView tvContain4;
    @NonNull
    public final TextView tvContain5;
    @NonNull
    public final TextView tvUnit1;
    @NonNull
    public final TextView tvUnit2;
    @NonNull
    public final TextView tvUnit3;
    /**
     * Views arrive already looked up by the subclass. _localFieldCount is the number of observable
     * slots the subclass will register.
     */
    protected CheckBackSignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MarqueeText btReset, SurveyView btSurvey, TextView btnGetPoint, TextView tvContain1
        , TextView tvContain2, TextView tvContain3, TextView tvContain4, TextView tvContain5
        , TextView tvUnit1, TextView tvUnit2, TextView tvUnit3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btReset = btReset;
        this.btSurvey = btSurvey;
        this.btnGetPoint = btnGetPoint;
        this.tvContain1 = tvContain1;
        this.tvContain2 = tvContain2;
        this.tvContain3 = tvContain3;
        this.tvContain4 = tvContain4;
        this.tvContain5 = tvContain5;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
    }

    /**
     * Returns whatever setCheckPoint last stored, or null before the first call.
     */
    @Nullable
    public BackSignCheckViewModel getCheckPoint() {
        return mCheckPoint;
    }
    /**
     * Implementations are expected to store the model in mCheckPoint and schedule a rebind.
     */
    public abstract void setCheckPoint(@Nullable BackSignCheckViewModel CheckPoint);
    @Bindable
    protected BackSignCheckViewModel mCheckPoint;

    @NonNull
    public static CheckBackSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CheckBackSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root, and
        // in either case root's layout params are applied to it.
        return ViewDataBinding.<CheckBackSignBinding>inflateInternal(inflater, R.layout.skin_program_activity_station_backsign_check, root, attachToRoot, component);
    }
    @NonNull
    public static CheckBackSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CheckBackSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CheckBackSignBinding>inflateInternal(inflater, R.layout.skin_program_activity_station_backsign_check, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static CheckBackSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CheckBackSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (CheckBackSignBinding)ViewDataBinding.bind(component, view, R.layout.skin_program_activity_station_backsign_check);
    }
}
