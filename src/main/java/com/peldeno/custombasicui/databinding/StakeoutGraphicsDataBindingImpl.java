/*
 * Binds the stakeout map screen by mapping its laid-out views into a seven-slot array and handing
 * the map view and five image views to the parent class by slot index. A long of dirty flags
 * tracks pending work. The constructor marks the binding dirty and requests a rebind.
 * executeBindings then only clears the flags, since no view reads the stored view model.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

import org.osmdroid.views.MapView;

public class StakeoutGraphicsDataBindingImpl extends StakeoutGraphicsDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here is the bindings[] index cast in the private constructor. Slot 0 is
        // reserved for the root FrameLayout, so mapBindings needs seven slots: the root plus six
        // ids.
        sViewsWithIds.put(R.id.mapview, 1);
        sViewsWithIds.put(R.id.ivLineDelete, 2);
        sViewsWithIds.put(R.id.ivLigature, 3);
        sViewsWithIds.put(R.id.imageViewCenter, 4);
        sViewsWithIds.put(R.id.imageViewZoom, 5);
        sViewsWithIds.put(R.id.ivLayer, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public StakeoutGraphicsDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StakeoutGraphicsDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // slot 4, imageViewCenter, is passed first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (MapView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs, and 0x2 replaces the all-ones starting value.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not a StakeoutViewModel. Any
            // other variable id leaves the binding unchanged and returns false.
            setViewModel((com.peldeno.viewmodel.StakeoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peldeno.viewmodel.StakeoutViewModel ViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
