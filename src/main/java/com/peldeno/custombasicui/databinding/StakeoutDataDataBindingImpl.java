/*
 * Gives the stakeout data layout's views to the fields of StakeoutDataDataBinding and holds a
 * StakeoutViewModel, but writes no values into any view. The static table maps view ids to slots
 * in the array that mapBindings fills. The private constructor casts those slots to the parent's
 * view fields, then marks the binding dirty and requests a pass. executeBindings only clears the
 * dirty flags, so pending bindings end after one pass and setting the view model changes nothing
 * on screen.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class StakeoutDataDataBindingImpl extends StakeoutDataDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root LinearLayout, so the
        // ids use slots 1 to 38, which gives the 39 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 1);
        sViewsWithIds.put(R.id.tvPointNameTitle, 2);
        sViewsWithIds.put(R.id.tvPointName, 3);
        sViewsWithIds.put(R.id.tvTitle1, 4);
        sViewsWithIds.put(R.id.tvContain1, 5);
        sViewsWithIds.put(R.id.tvUnit1, 6);
        sViewsWithIds.put(R.id.tvTitle2, 7);
        sViewsWithIds.put(R.id.tvContain2, 8);
        sViewsWithIds.put(R.id.tvUnit2, 9);
        sViewsWithIds.put(R.id.layout3, 10);
        sViewsWithIds.put(R.id.tvTitle3, 11);
        sViewsWithIds.put(R.id.tvContain3, 12);
        sViewsWithIds.put(R.id.tvUnit3, 13);
        sViewsWithIds.put(R.id.layout4, 14);
        sViewsWithIds.put(R.id.tvTitle4, 15);
        sViewsWithIds.put(R.id.tvContain4, 16);
        sViewsWithIds.put(R.id.tvUnit4, 17);
        sViewsWithIds.put(R.id.layout5, 18);
        sViewsWithIds.put(R.id.tvTitle5, 19);
        sViewsWithIds.put(R.id.tvContain5, 20);
        sViewsWithIds.put(R.id.tvUnit5, 21);
        sViewsWithIds.put(R.id.layout6, 22);
        sViewsWithIds.put(R.id.tvPointCodeTitle, 23);
        sViewsWithIds.put(R.id.tvPointCode, 24);
        sViewsWithIds.put(R.id.layout7, 25);
        sViewsWithIds.put(R.id.tvTitle6, 26);
        sViewsWithIds.put(R.id.tvContain6, 27);
        sViewsWithIds.put(R.id.tvUnit6, 28);
        sViewsWithIds.put(R.id.layout8, 29);
        sViewsWithIds.put(R.id.tvTitle7, 30);
        sViewsWithIds.put(R.id.tvContain7, 31);
        sViewsWithIds.put(R.id.tvUnit7, 32);
        sViewsWithIds.put(R.id.layout9, 33);
        sViewsWithIds.put(R.id.tvTitle8, 34);
        sViewsWithIds.put(R.id.tvContain8, 35);
        sViewsWithIds.put(R.id.tvUnit8, 36);
        sViewsWithIds.put(R.id.layoutSave, 37);
        sViewsWithIds.put(R.id.tvSave, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StakeoutDataDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 39 must stay one more than the highest slot in sViewsWithIds (38). A new view given
        // slot 39 without raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private StakeoutDataDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered. The casts follow the
        // parent constructor's parameter order, not slot order, so slot 5 comes straight after
        // slot 37. A cast that does not match the inflated view type fails with ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (com.peldeno.ui.widget.MarqueeText) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (com.peldeno.ui.widget.MarqueeText) bindings[2]
            , (com.peldeno.ui.widget.MarqueeText) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then records this binding
        // on the root so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the scheduled pass never sees an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets. Any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and stores nothing. A viewModel value of
        // another type throws ClassCastException at the cast.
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
        // Stores the reference only. It raises no dirty flag and requests no rebind, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass. After this, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
