/*
 * Concrete binding for the map screen layout. It maps the root FrameLayout and six views found by
 * resource id into a seven-slot array, then hands those six to the base constructor. It observes
 * no fields, and its executeBindings writes nothing to the views, so its dirty-flag cycle only
 * records and clears a pending pass.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class CollectGraphicsDataBindingImpl extends CollectGraphicsDataBinding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1–6 here must match the indices cast in the private constructor; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.ivLineDelete, 2);
        sViewsWithIds.put(R.id.ivLigature, 3);
        sViewsWithIds.put(R.id.imageViewCenter, 4);
        sViewsWithIds.put(R.id.imageViewZoom, 5);
        sViewsWithIds.put(R.id.ivLayer, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public CollectGraphicsDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CollectGraphicsDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (org.osmdroid.views.MapView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one initial pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the only flag ever set, and executeBindings does not check which
                // bit it is.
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
        if (BR.transitData == variableId) {
            setTransitData((com.peldeno.viewmodel.CollectFTransitdataVModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTransitData(@Nullable com.peldeno.viewmodel.CollectFTransitdataVModel TransitData) {
        // Stores the model only. It sets no dirty bit, calls no notifyPropertyChanged and requests
        // no rebind, so observers of transitData are not told of the change.
        this.mTransitData = TransitData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is passed to updateRegistration, so no local field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears pending state so that hasPendingBindings turns false. No view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
