/*
 * Binds an invite-code screen to an InviteCodeViewModel. The model's observable inviteCode string
 * is shown in edPlus1, three radio buttons set a code lifespan of 7, 15 or 30, and two text views
 * create and copy the code. Each change is recorded as a bit in mDirtyFlags, and requestRebind
 * leads to executeBindings, which takes and clears those bits and updates only what they mark.
 * Each listener is a small callback object holding a numeric source id. When it fires, it calls
 * back into _internalCallbackOnClick or _internalCallbackOnCheckedChanged, which switch on that id
 * and forward to the current view model if one is set.
 */
package com.garnovex.moduleCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovex.moduleCloud.BR;
import com.garnovex.moduleCloud.R;

public class InviteCodeFragmentDataBindingImpl extends InviteCodeFragmentDataBinding implements com.garnovex.moduleCloud.generated.callback.OnClickListener.Listener, com.garnovex.moduleCloud.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are listed here with their slot in the
        // bindings array; radioG1 takes slot 7, the last of the eight slots that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioG1, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source ids 1, 2 and 3 are the checked-change listeners for rdNo, rdReflect and rdPrimie; ids
     * 4 and 5 are the clicks on tvGenerateInviteCode and tvCopyInviteCode.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

    public InviteCodeFragmentDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 6 come from views tagged in the layout and slot 7 from sViewsWithIds, so the
        // length 8 must cover the highest slot used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InviteCodeFragmentDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; the only one,
        // inviteCode, uses local field id 0 in executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[4]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The layout tags used to locate the views are cleared once the views are held in fields;
        // setRootTag then ties the root view to this binding.
        this.edPlus1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rdNo.setTag(null);
        this.rdPrimie.setTag(null);
        this.rdReflect.setTag(null);
        this.tvCopyInviteCode.setTag(null);
        this.tvGenerateInviteCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.garnovex.moduleCloud.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.garnovex.moduleCloud.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback4 = new com.garnovex.moduleCloud.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.garnovex.moduleCloud.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.garnovex.moduleCloud.generated.callback.OnCheckedChangeListener(this, 2);
        // Starts the first bind with flag 0x4, the only flag that installs the listeners, so
        // without this call no button would respond.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x7 mask in executeBindings includes 0x4, so this
                // bit alone refreshes both the text and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that executeBindings has not yet consumed means the views lag behind the
            // data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inviteCodeViewModel == variableId) {
            setInviteCodeViewModel((com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel) variable);
        }
        else {
            // Returning false tells the caller that the id belongs to no variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInviteCodeViewModel(@Nullable com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel InviteCodeViewModel) {
        // Only flag 0x2 is set, so the next bind re-reads and re-registers inviteCode but leaves
        // the listeners alone; they read mInviteCodeViewModel when they fire, so they still reach
        // the new model.
        this.mInviteCodeViewModel = InviteCodeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inviteCodeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot given to inviteCode in updateRegistration; any
                // other id reports no change.
                return onChangeInviteCodeViewModelInviteCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInviteCodeViewModelInviteCode(androidx.databinding.ObservableField<java.lang.String> InviteCodeViewModelInviteCode, int fieldId) {
        // BR._all is the id an ObservableField reports when its value is set; the change is marked
        // with 0x1, and returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inviteCodeViewModelInviteCodeGet = null;
        com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel inviteCodeViewModel = mInviteCodeViewModel;
        androidx.databinding.ObservableField<java.lang.String> inviteCodeViewModelInviteCode = null;

        // Mask 0x7 covers a new inviteCode value, a new view model and a full invalidation; for
        // example, setInviteCodeViewModel leaves 0x2, which passes.
        if ((dirtyFlags & 0x7L) != 0) {



                if (inviteCodeViewModel != null) {
                    // read inviteCodeViewModel.inviteCode
                    inviteCodeViewModelInviteCode = inviteCodeViewModel.inviteCode;
                }
                // Registering a field, even a null one, drops the watch on the previous model's
                // inviteCode, so a replaced model no longer triggers rebinds.
                updateRegistration(0, inviteCodeViewModelInviteCode);


                if (inviteCodeViewModelInviteCode != null) {
                    // read inviteCodeViewModel.inviteCode.get()
                    inviteCodeViewModelInviteCodeGet = inviteCodeViewModelInviteCode.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or null field leaves the text null, which clears edPlus1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edPlus1, inviteCodeViewModelInviteCodeGet);
        }
        // Listeners are attached only on a full invalidation, such as the one the constructor
        // starts.
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is null, so checked state is not written back into the view
            // model here; only the check callbacks react.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rdNo, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rdPrimie, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback3, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rdReflect, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback2, (androidx.databinding.InverseBindingListener)null);
            this.tvCopyInviteCode.setOnClickListener(mCallback5);
            this.tvGenerateInviteCode.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 4 is tvGenerateInviteCode. The view model is read once into a local, so the
            // null check and the call use the same reference even if setInviteCodeViewModel runs
            // meanwhile.
            case 4: {
                // localize variables for thread safety
                // inviteCodeViewModel != null
                boolean inviteCodeViewModelJavaLangObjectNull = false;
                // inviteCodeViewModel
                com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel inviteCodeViewModel = mInviteCodeViewModel;



                inviteCodeViewModelJavaLangObjectNull = (inviteCodeViewModel) != (null);
                if (inviteCodeViewModelJavaLangObjectNull) {




                    inviteCodeViewModel.createInviteCode();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // inviteCodeViewModel
                com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel inviteCodeViewModel = mInviteCodeViewModel;
                // inviteCodeViewModel != null
                boolean inviteCodeViewModelJavaLangObjectNull = false;
                // inviteCodeViewModel != null
                inviteCodeViewModelJavaLangObjectNull = (inviteCodeViewModel) != (null);
                // The context passed for copying comes from this layout's root view; nothing
                // happens while no view model is set.
                if (inviteCodeViewModelJavaLangObjectNull) {
                    // getRoot()
                    android.view.View inviteCodeViewModelGetRoot = getRoot();
                    // getRoot().getContext()
                    android.content.Context inviteCodeViewModelGetRootGetContext = inviteCodeViewModelGetRoot.getContext();


                    // invoke impl
                    inviteCodeViewModel.copyInviteCodeToShearPlate(inviteCodeViewModelGetRootGetContext);
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // inviteCodeViewModel != null
                boolean inviteCodeViewModelJavaLangObjectNull = false;
                // inviteCodeViewModel
                com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel inviteCodeViewModel = mInviteCodeViewModel;



                inviteCodeViewModelJavaLangObjectNull = (inviteCodeViewModel) != (null);
                // Acting only when the button becomes checked keeps an uncheck from changing the
                // lifespan; rdNo gives a lifespan of 7.
                if (callbackArg_1 && inviteCodeViewModelJavaLangObjectNull) {




                    inviteCodeViewModel.setInviteCodeLifespan(7);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // inviteCodeViewModel != null
                boolean inviteCodeViewModelJavaLangObjectNull = false;
                // inviteCodeViewModel
                com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel inviteCodeViewModel = mInviteCodeViewModel;



                inviteCodeViewModelJavaLangObjectNull = (inviteCodeViewModel) != (null);
                // rdReflect, once checked, sets a lifespan of 15.
                if (callbackArg_1 && inviteCodeViewModelJavaLangObjectNull) {




                    inviteCodeViewModel.setInviteCodeLifespan(15);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // inviteCodeViewModel != null
                boolean inviteCodeViewModelJavaLangObjectNull = false;
                // inviteCodeViewModel
                com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel inviteCodeViewModel = mInviteCodeViewModel;



                inviteCodeViewModelJavaLangObjectNull = (inviteCodeViewModel) != (null);
                // rdPrimie, once checked, sets a lifespan of 30.
                if (callbackArg_1 && inviteCodeViewModelJavaLangObjectNull) {




                    inviteCodeViewModel.setInviteCodeLifespan(30);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inviteCodeViewModel.inviteCode
        flag 1 (0x2L): inviteCodeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
