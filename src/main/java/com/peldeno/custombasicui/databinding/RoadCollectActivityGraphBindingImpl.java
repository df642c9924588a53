/*
 * Locates the root frame and the three id-tagged views of the road-collect graph layout and hands
 * them to the abstract base. It tracks pending rebinds in one dirty-flag word guarded by
 * synchronized(this). The constructor ends in invalidateAll, which sets the flag and requests a
 * rebind; executeBindings then only clears it, because no view property here is read from the
 * model. setVariable routes the transitData variable id to setTransitData and returns false for
 * any other id.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.CollectFTransitdataVModel;

import org.osmdroid.views.MapView;

public class RoadCollectActivityGraphBindingImpl extends RoadCollectActivityGraphBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root
        // frame read back below, so the ids take 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.imageViewCenter, 2);
        sViewsWithIds.put(R.id.ivLayer, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public RoadCollectActivityGraphBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoadCollectActivityGraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this binding observes a field for changes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (MapView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only flag this binding sets, so any nonzero value means a rebind is
                // pending.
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
        // Only stores the model, without setting a dirty flag or requesting a rebind, consistent
        // with executeBindings reading nothing from it.
        this.mTransitData = TransitData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; hasPendingBindings stays false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
