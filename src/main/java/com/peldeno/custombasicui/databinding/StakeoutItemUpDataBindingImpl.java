/*
 * Implements the stakeout item panel binding. The constructor maps the layout into a 28-slot
 * array, casts each slot to its view type and passes them to the parent, then tags the root and
 * schedules a first rebind. A long of dirty flags records pending work: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 * setVariable routes only the viewModel id to setViewModel.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;

public class StakeoutItemUpDataBindingImpl extends StakeoutItemUpDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the array indexes read in the private constructor. Slot 0 is the root
        // LinearLayout, so 27 ids plus the root need 28 slots.
        sViewsWithIds.put(R.id.ivPointer, 1);
        sViewsWithIds.put(R.id.llSelectPointView, 2);
        sViewsWithIds.put(R.id.tvPointName, 3);
        sViewsWithIds.put(R.id.llPointName, 4);
        sViewsWithIds.put(R.id.etStakeoutPoint, 5);
        sViewsWithIds.put(R.id.etStakeoutPoint2, 6);
        sViewsWithIds.put(R.id.splitLine, 7);
        sViewsWithIds.put(R.id.tvGetStakeoutPoint, 8);
        sViewsWithIds.put(R.id.tvArcDistanceUnit, 9);
        sViewsWithIds.put(R.id.rgStartEnd, 10);
        sViewsWithIds.put(R.id.rbStart, 11);
        sViewsWithIds.put(R.id.rbEnd, 12);
        sViewsWithIds.put(R.id.etTarget, 13);
        sViewsWithIds.put(R.id.tvTargetUnit, 14);
        sViewsWithIds.put(R.id.llPreStepView, 15);
        sViewsWithIds.put(R.id.llUpAndDownView, 16);
        sViewsWithIds.put(R.id.tvPrePoint, 17);
        sViewsWithIds.put(R.id.mtPrePoint, 18);
        sViewsWithIds.put(R.id.tvNextPoint, 19);
        sViewsWithIds.put(R.id.mtNextPoint, 20);
        sViewsWithIds.put(R.id.tvCoordinate, 21);
        sViewsWithIds.put(R.id.btnAzimuthPoint, 22);
        sViewsWithIds.put(R.id.btnStakeoutPoint, 23);
        sViewsWithIds.put(R.id.tvSurvey, 24);
        sViewsWithIds.put(R.id.tvSave, 25);
        sViewsWithIds.put(R.id.tvPreStep, 26);
        sViewsWithIds.put(R.id.btnStakeoutPoint0, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StakeoutItemUpDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 passed to mapBindings must cover the highest slot used, which is 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private StakeoutItemUpDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example slot 22,
        // btnAzimuthPoint, goes first, and slot 3, tvPointName, comes twenty-second. The 0 means
        // no observable fields.
        super(bindingComponent, root, 0
            , (MarqueeText) bindings[22]
            , (MarqueeText) bindings[23]
            , (MarqueeText) bindings[27]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[5]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[6]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[13]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[16]
            , (MarqueeText) bindings[20]
            , (MarqueeText) bindings[18]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[11]
            , (RadioGroup) bindings[10]
            , (View) bindings[7]
            , (TextView) bindings[9]
            , (MarqueeText) bindings[21]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[19]
            , (MarqueeText) bindings[3]
            , (LinearLayout) bindings[17]
            , (MarqueeText) bindings[26]
            , (MarqueeText) bindings[25]
            , (MarqueeText) bindings[24]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind of this view finds it.
        setRootTag(root);
        // Runs after every field is assigned, because it may schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x2 replaces the all-ones value the
                // field starts with.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.peldeno.viewmodel.StakeoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peldeno.viewmodel.StakeoutViewModel ViewModel) {
        // Only stores the reference; it sets no flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; no view is updated from the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
