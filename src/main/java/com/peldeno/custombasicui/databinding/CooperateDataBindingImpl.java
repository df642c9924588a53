/*
 * Connects an InstViewModel to the cooperation-target views: three CheckedTextViews act as a
 * one-of-three selector on the model's currentEDM, llPrism is shown only while prism is selected,
 * and etConstant stays in two-way sync with prismContent. Changes are recorded as bits in
 * mDirtyFlags (by setInstModel, by observers on the two ObservableFields, or by invalidateAll) and
 * a rebind is requested. executeBindings then snapshots and clears the bits and updates only the
 * views those bits cover. Clicks route through _internalCallbackOnClick by source id to
 * setCurrentEDMMode.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Implements the Listener so each of the three click callbacks reports its source id back to
 * _internalCallbackOnClick.
 */
public class CooperateDataBindingImpl extends CooperateDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions take binding slots 6 to 8; slots 0 to 5 hold the root
        // and the views with expressions, nine slots in all as passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPrismConstant, 6);
        sViewsWithIds.put(R.id.btnPrismModule, 7);
        sViewsWithIds.put(R.id.ctvStrongSurvey, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CooperateDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a nine-element array indexed by slot number,
        // which the private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CooperateDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for prismContent and slot 1 for
        // currentEDM, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[1]
            , (android.widget.CheckedTextView) bindings[8]
            , (com.peldeno.ui.widget.CustomEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.ctvNoCooperation.setTag(null);
        this.ctvPrism.setTag(null);
        this.ctvReflect.setTag(null);
        this.etConstant.setTag(null);
        this.llPrism.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, which is how bind(View) can find it
        // again.
        setRootTag(root);
        // listeners
        mCallback29 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 3);
        // Bit 0x8 alone reaches every branch of executeBindings because it is in both the 0xd and
        // 0xe masks, so this schedules a full first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 already refreshes both fields and reinstalls the
                // listeners, so any other pending bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 from construction, means a change has not yet been
            // applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.instModel is accepted; any other id leaves state unchanged and returns false so
        // the caller knows the variable does not belong to this layout.
        if (BR.instModel == variableId) {
            setInstModel((com.peldeno.viewmodel.InstViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInstModel(@Nullable com.peldeno.viewmodel.InstViewModel InstModel) {
        this.mInstModel = InstModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model re-reads and re-registers both
            // prismContent and currentEDM.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told first; the views themselves change later, when
        // executeBindings runs.
        notifyPropertyChanged(BR.instModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells
        // ViewDataBinding to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInstModelPrismContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInstModelCurrentEDM((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.edmType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstModelPrismContent(androidx.databinding.ObservableField<java.lang.String> InstModelPrismContent, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks bit 0x1;
        // any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelCurrentEDM(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.edmType> InstModelCurrentEDM, int fieldId) {
        // Same rule as for prismContent, marking bit 0x2 for currentEDM.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean instModelCurrentEDMPrismJavaLangObjectNull = false;
        java.lang.String instModelPrismContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> instModelPrismContent = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.edmType> instModelCurrentEDM = null;
        com.peldeno.viewmodel.InstViewModel.edmType instModelCurrentEDMGet = null;
        boolean instModelCurrentEDMReflectJavaLangObjectNull = false;
        boolean instModelCurrentEDMNoJavaLangObjectNull = false;
        int llPrismAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;

        synchronized(this) {
            // Snapshot and clear under the lock: a change arriving while views are being updated
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model even if setInstModel runs meanwhile.
        com.peldeno.viewmodel.InstViewModel instModel = mInstModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is prismContent (0x1), instModel (0x4) and full refresh (0x8); the 0xe mask
            // below swaps 0x1 for currentEDM (0x2).
            if ((dirtyFlags & 0xdL) != 0) {

                if (instModel != null) {
                    // read InstModel.prismContent
                    instModelPrismContent = instModel.prismContent;
                }
                // Called even with null, so switching to a null model or one without prismContent
                // stops observing the old field.
                updateRegistration(0, instModelPrismContent);

                if (instModelPrismContent != null) {
                    // read InstModel.prismContent.get()
                    instModelPrismContentGet = instModelPrismContent.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (instModel != null) {
                    // read InstModel.currentEDM
                    instModelCurrentEDM = instModel.currentEDM;
                }
                // Same re-registration for slot 1, so only the current model's currentEDM is
                // observed.
                updateRegistration(1, instModelCurrentEDM);

                if (instModelCurrentEDM != null) {
                    // read InstModel.currentEDM.get()
                    instModelCurrentEDMGet = instModelCurrentEDM.get();
                }

                // read InstModel.currentEDM == com.peldeno.viewmodel.InstViewModel.edmType.prism
                instModelCurrentEDMPrismJavaLangObjectNull = (instModelCurrentEDMGet) == (com.peldeno.viewmodel.InstViewModel.edmType.prism);
                // read InstModel.currentEDM == com.peldeno.viewmodel.InstViewModel.edmType.reflector
                instModelCurrentEDMReflectJavaLangObjectNull = (instModelCurrentEDMGet) == (com.peldeno.viewmodel.InstViewModel.edmType.reflector);
                // read InstModel.currentEDM == com.peldeno.viewmodel.InstViewModel.edmType.no
                instModelCurrentEDMNoJavaLangObjectNull = (instModelCurrentEDMGet) == (com.peldeno.viewmodel.InstViewModel.edmType.no);
            if((dirtyFlags & 0xeL) != 0) {
                if(instModelCurrentEDMPrismJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(instModelCurrentEDMReflectJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(instModelCurrentEDMNoJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read InstModel.currentEDM == com.peldeno.viewmodel.InstViewModel.edmType.prism ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                llPrismAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = ((instModelCurrentEDMPrismJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Bit 0x8 is set only by invalidateAll, so listeners and the text watcher are installed on
        // the first pass and on full invalidation, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ctvNoCooperation.setOnClickListener(mCallback31);
            this.ctvPrism.setOnClickListener(mCallback30);
            this.ctvReflect.setOnClickListener(mCallback29);
            // Installs etConstantandroidTextAttrChanged as the text-changed hook, which makes
            // every edit in etConstant write back into prismContent.
            TextViewBindingAdapter.setTextWatcher(this.etConstant, null, null, null, etConstantandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: currentEDM holding prism leaves ctvPrism checked, the other two unchecked
            // and llPrism VISIBLE; a null model or null currentEDM makes all three comparisons
            // false, so none is checked and llPrism is INVISIBLE while keeping its space.
            this.ctvNoCooperation.setChecked(instModelCurrentEDMNoJavaLangObjectNull);
            this.ctvPrism.setChecked(instModelCurrentEDMPrismJavaLangObjectNull);
            this.ctvReflect.setChecked(instModelCurrentEDMReflectJavaLangObjectNull);
            this.llPrism.setVisibility(llPrismAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged, so
            // echoing the user's own edit back from prismContent does not reset the field.
            TextViewBindingAdapter.setText(this.etConstant, instModelPrismContentGet);
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    // inverse binding event handlers
    private androidx.databinding.InverseBindingListener etConstantandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etConstant; a null model or null prismContent drops the
        // edit, otherwise the write fires the slot 0 observer, marks 0x1 and schedules a pass that
        // pushes the same text back.
        @Override
        public void onChange() {
            // Inverse of instModel.prismContent.get()
            //         is instModel.prismContent.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(etConstant);
            // localize variables for thread safety
            // instModel
            com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
            // instModel != null
            boolean instModelJavaLangObjectNull = false;
            // instModel.prismContent
            androidx.databinding.ObservableField<java.lang.String> instModelPrismContent = null;



            instModelJavaLangObjectNull = (instModel) != (null);
            if (instModelJavaLangObjectNull) {



                instModelPrismContent = instModel.prismContent;

                if (instModelPrismContent != null) {
                    // set instModel.prismContent.get()
                    instModelPrismContent.set((java.lang.String) (callbackArg0));
                }
            }
        }
    };
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; a click while no
        // model is set is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {


                    // The checked state is not changed here; the three views only follow
                    // currentEDM when executeBindings next runs.
                    instModel.setCurrentEDMMode(com.peldeno.viewmodel.InstViewModel.edmType.reflector);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {


                    instModel.setCurrentEDMMode(com.peldeno.viewmodel.InstViewModel.edmType.prism);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {


                    instModel.setCurrentEDMMode(com.peldeno.viewmodel.InstViewModel.edmType.no);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: instModel.prismContent
        0x2L: instModel.currentEDM
        0x4L: instModel
        0x8L: listeners and text watcher
    flag mapping end*/
}
