/*
 * Keeps four text views in step with four ObservableField<String> members (lr, fb, dha, ud) of a
 * StakeoutPointViewModel. setModel raises a model flag and requests a rebind. executeBindings then
 * reads each field and registers it as local field 0 to 3, so later value changes come back
 * through onFieldChange and set one flag bit per field. mDirtyFlags is shared under the object's
 * lock: writers OR bits in, and executeBindings takes a snapshot, clears it, and updates only the
 * views whose bits are set. The StakeoutViewModel is stored but never read.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.StakeoutPointViewModel;
import com.peldeno.viewmodel.StakeoutViewModel;

public class StakeoutFragmentDownDataBindingImpl extends StakeoutFragmentDownDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 5. Slots 1 to 4 hold the four views that receive text, which
        // mapBindings fills without an entry in this table.
        sViewsWithIds.put(R.id.tvTurnLR, 5);
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.tvFB, 7);
        sViewsWithIds.put(R.id.tv2, 8);
        sViewsWithIds.put(R.id.tvLR, 9);
        sViewsWithIds.put(R.id.tv3, 10);
        sViewsWithIds.put(R.id.tvUD, 11);
        sViewsWithIds.put(R.id.tv4, 12);
        sViewsWithIds.put(R.id.tvViewPagerTitle, 13);
        sViewsWithIds.put(R.id.verticalViewPager, 14);
        sViewsWithIds.put(R.id.ivPage1, 15);
        sViewsWithIds.put(R.id.ivPage2, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StakeoutFragmentDownDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 views at slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private StakeoutFragmentDownDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one registration slot for each ObservableField (0 lr, 1 fb, 2 dha, 3
        // ud). The casts follow the parent's parameter order, so tvFBDistance takes slot 2 and
        // tvTurnLRAngle takes slot 1.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.peldeno.ui.widget.MarqueeText) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.peldeno.ui.widget.MarqueeText) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.peldeno.ui.widget.MarqueeText) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.peldeno.ui.widget.verticalviewpager.VerticalViewPager) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the four text-bearing views, as on the root, after mapBindings has
        // located them.
        this.tvFBDistance.setTag(null);
        this.tvLRDistance.setTag(null);
        this.tvTurnLRAngle.setTag(null);
        this.tvUDDistance.setTag(null);
        setRootTag(root);
        // Runs last, after every view field has been assigned, so the first pass can write to all
        // four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6. It belongs to every mask in executeBindings, for example 0x40 &
                // 0x51 = 0x40, which is nonzero. One invalidation therefore re-reads and rewrites
                // all four fields.
                mDirtyFlags = 0x40L;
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
        // Accepts only BR.model and BR.viewModel and returns false for any other id. A value of
        // the wrong type throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.peldeno.viewmodel.StakeoutPointViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.peldeno.viewmodel.StakeoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StakeoutViewModel ViewModel) {
        // Only stores the reference. No flag bit exists for it, so it never triggers or affects a
        // pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setModel(@Nullable StakeoutPointViewModel Model) {
        // The store happens before the flag is set, so a pass triggered by this call sees the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is part of all four field masks (0x51, 0x52, 0x54, 0x58). A new model therefore
            // moves all four registrations to the new model's fields and rewrites all four views.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding itself that the model property changed, separately
        // from the view update.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateRegistration in executeBindings. An
        // unknown index returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelFb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelDha((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelUd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLr(androidx.databinding.ObservableField<java.lang.String> ModelLr, int fieldId) {
        // A changed ObservableField value arrives as BR._all. Returning true tells ViewDataBinding
        // to request a rebind, which will see bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFb(androidx.databinding.ObservableField<java.lang.String> ModelFb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 selects only the fb read and the tvFBDistance write.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDha(androidx.databinding.ObservableField<java.lang.String> ModelDha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects only the dha read and the tvTurnLRAngle write.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUd(androidx.databinding.ObservableField<java.lang.String> ModelUd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 selects only the ud read and the tvUDDistance write.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A field change during this pass sets
        // fresh bits that the next pass will handle, and does not get wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldeno.viewmodel.StakeoutPointViewModel model = mModel;
        java.lang.String modelLrGetValue = null;
        java.lang.String modelFbGetValue = null;
        java.lang.String modelDhaGetValue = null;
        java.lang.String modelUdGetValue = null;

        // 0x5f covers bits 0x1 to 0x10 plus 0x40. If none of them is set, no field is read or
        // re-registered.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 is lr, model and invalidate-all. For example, when only fb changed the flags
            // are 0x2, so 0x2 & 0x51 = 0 and lr is left alone while 0x2 & 0x52 = 0x2 refreshes fb.
            if ((dirtyFlags & 0x51L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelLr = null;
                if(model != null) {
                    // read model.lr
                    modelLr = model.lr;
                }
                // Moves listener slot 0 to the current lr field. A null model gives null, which
                // drops the registration, and the view then gets null text.
                updateRegistration(0, modelLr);
                if(modelLr != null) {
                    modelLrGetValue = modelLr.get();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelFb = null;
                if(model != null) {
                    // read model.fb
                    modelFb = model.fb;
                }
                updateRegistration(1, modelFb);
                if(modelFb != null) {
                    modelFbGetValue = modelFb.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelDha = null;
                if(model != null) {
                    // read model.dha
                    modelDha = model.dha;
                }
                updateRegistration(2, modelDha);
                if(modelDha != null) {
                    modelDhaGetValue = modelDha.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> modelUd = null;
                if(model != null) {
                    // read model.ud
                    modelUd = model.ud;
                }
                updateRegistration(3, modelUd);
                if(modelUd != null) {
                    modelUdGetValue = modelUd.get();
                }
            }
        }
        // The write masks repeat the read masks, so a view is written only in a pass where its
        // value was just read. When the model or field is null, setText receives null.
        if ((dirtyFlags & 0x52L) != 0) {
            this.tvFBDistance.setText(modelFbGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.tvLRDistance.setText(modelLrGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // The dha value goes to the angle view, not to a distance view.
            this.tvTurnLRAngle.setText(modelDhaGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.tvUDDistance.setText(modelUdGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.lr
        flag 1 (0x2L): model.fb
        flag 2 (0x4L): model.dha
        flag 3 (0x8L): model.ud
        flag 4 (0x10L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
