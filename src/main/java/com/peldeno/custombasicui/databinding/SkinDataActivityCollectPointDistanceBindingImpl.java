/*
 * Implements the collect-point distance binding. The constructor locates every id-bearing view,
 * passes them to the superclass and marks an initial bind, but no view value is bound.
 * setTransitData only stores its argument and no observable is registered. executeBindings just
 * clears the dirty flags, so a bind pass leaves every view as the layout created it.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.CollectFTransitdataVModel;

public class SkinDataActivityCollectPointDistanceBindingImpl extends SkinDataActivityCollectPointDistanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slots run 1 to 22, and slot 0 is the
        // root LinearLayout found by its tag, so the array needs 23 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edContain1, 1);
        sViewsWithIds.put(R.id.codeSelectView, 2);
        sViewsWithIds.put(R.id.edContain2, 3);
        sViewsWithIds.put(R.id.tvUnit1, 4);
        sViewsWithIds.put(R.id.radioG1, 5);
        sViewsWithIds.put(R.id.rdLeft, 6);
        sViewsWithIds.put(R.id.rdRight, 7);
        sViewsWithIds.put(R.id.radioG2, 8);
        sViewsWithIds.put(R.id.rdfront, 9);
        sViewsWithIds.put(R.id.rdback, 10);
        sViewsWithIds.put(R.id.radioG3, 11);
        sViewsWithIds.put(R.id.rdup, 12);
        sViewsWithIds.put(R.id.rddown, 13);
        sViewsWithIds.put(R.id.edContain3, 14);
        sViewsWithIds.put(R.id.tvUnit2, 15);
        sViewsWithIds.put(R.id.edContain4, 16);
        sViewsWithIds.put(R.id.tvUnit3, 17);
        sViewsWithIds.put(R.id.edContain5, 18);
        sViewsWithIds.put(R.id.tvUnit4, 19);
        sViewsWithIds.put(R.id.button1, 20);
        sViewsWithIds.put(R.id.button3, 21);
        sViewsWithIds.put(R.id.button2, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SkinDataActivityCollectPointDistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SkinDataActivityCollectPointDistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable slots, matching onFieldChange, which handles none. The
        // superclass argument order differs from the slot order: for example, button1 takes slot
        // 20 while button2 takes slot 22.
        super(bindingComponent, root, 0
            , (com.peldeno.ui.widget.SurveyView) bindings[20]
            , (com.peldeno.ui.widget.MarqueeText) bindings[22]
            , (com.peldeno.ui.widget.MarqueeText) bindings[21]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[2]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[1]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[3]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[14]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[16]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[18]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, the initial-bind bit. No code here tests specific
                // bits, so any nonzero value only keeps hasPendingBindings true until the next
                // bind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only transitData is accepted. Any other id returns false, and a value of the wrong type
        // throws ClassCastException from the cast.
        if (BR.transitData == variableId) {
            setTransitData((CollectFTransitdataVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransitData(@Nullable CollectFTransitdataVModel TransitData) {
        // Stores the reference without setting a flag or requesting a rebind, so the views are not
        // refreshed when it changes.
        this.mTransitData = TransitData;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable was registered under a local field id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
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
