/*
 * Binds the resection-station layout. The public constructor maps the inflated tree into an array
 * of eight views, passes slots 1 to 7 to the parent's typed fields and keeps slot 0 as the root
 * LinearLayout. Dirty state lives in a single long guarded by synchronized blocks. Construction
 * marks it dirty and requests a rebind, and executeBindings later clears it without updating any
 * view. Only the transitData variable id is accepted, and storing that variable just updates the
 * field.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class SkinProgramActivityResectionStationBindingImpl extends SkinProgramActivityResectionStationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // mapBindings fills itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flResectionList, 1);
        sViewsWithIds.put(R.id.tvTips, 2);
        sViewsWithIds.put(R.id.layoutLock, 3);
        sViewsWithIds.put(R.id.ivSwitch, 4);
        sViewsWithIds.put(R.id.btnAddPoint, 5);
        sViewsWithIds.put(R.id.tvSurvey, 6);
        sViewsWithIds.put(R.id.tvCalculate, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SkinProgramActivityResectionStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: the root plus the seven ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SkinProgramActivityResectionStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.peldeno.ui.widget.MarqueeText) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.peldeno.ui.widget.MarqueeText) bindings[7]
            , (com.peldeno.ui.widget.MarqueeText) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that the mapping step read from the root. setRootTag then stores
        // this binding on that view, so DataBindingUtil.getBinding on the root returns this
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), which the flag mapping below ties to no variable, so
                // hasPendingBindings reports true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false; a value of the wrong type
        // for transitData throws ClassCastException at the cast.
        if (BR.transitData == variableId) {
            setTransitData((com.peldeno.viewmodel.CollectFTransitdataVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransitData(@Nullable com.peldeno.viewmodel.CollectFTransitdataVModel TransitData) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mTransitData = TransitData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked observable fields, there is never a field change to turn into a dirty
        // bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole binding pass, since no view is updated from
            // transitData here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transitData
        flag 1 (0x2L): null
    flag mapping end*/
}
