/*
 * Binds an indicator-settings layout to an InstViewModel: four checkable options show which laser
 * indication mode is current, and an image toggle shows and flips the laser switch state. State
 * changes arrive through two observed fields of the model or through setInstModel. Each change
 * marks a bit in mDirtyFlags and requests a rebind. executeBindings then reads and clears those
 * bits and updates only the views that depend on them. Clicks are routed by numeric source id
 * through _internalCallbackOnClick back into the model, so the view and model stay linked in both
 * directions.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;

/**
 * Implementing Listener lets the five shared OnClickListener objects hand every click back to this
 * one instance, each tagged with its own source id.
 */
public class IndicateSettingDataBindingImpl extends IndicateSettingDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so the layout has no included sub-layouts and no views that must be found
        // by id alone; mapBindings locates all seven views from their layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public IndicateSettingDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped, with slot 0 the RelativeLayout root and slots 1 to 6 the bound
        // child views passed up below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IndicateSettingDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 and 1, which updateRegistration and
        // onFieldChange use for currentLaser and laserStatue.
        super(bindingComponent, root, 2
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The layout tags were only needed to find these views during mapping; clearing them
        // leaves each view's tag free.
        this.ctv1Min.setTag(null);
        this.ctv30s.setTag(null);
        this.ctv5Min.setTag(null);
        this.ctvAlways.setTag(null);
        this.ivSwitch.setTag(null);
        this.llLightLevel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        // Runs after all views and listeners exist, so the first executeBindings pass sets every
        // view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR because 0x8 falls inside both
                // masks, 0xd and 0xe, as well as the 0x8 listener check. Setting only this bit
                // therefore makes every branch of executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether from a field change, a model swap or an invalidate, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method returns false for any variable id other than instModel, so the caller can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.instModel == variableId) {
            setInstModel((com.peldeno.viewmodel.InstViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstModel(@Nullable com.peldeno.viewmodel.InstViewModel InstModel) {
        // Every call, even one with the same model, sets bit 0x4 and schedules a rebind. Bit 0x4
        // is in both masks, so both the checked states and the switch views are recomputed.
        this.mInstModel = InstModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.instModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is currentLaser and id 1 is laserStatue, matching the slots passed to
        // updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeInstModelCurrentLaser((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.laserIndication>) object, fieldId);
            case 1 :
                return onChangeInstModelLaserStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstModelCurrentLaser(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.laserIndication> InstModelCurrentLaser, int fieldId) {
        // An ObservableField reports a change of its value as BR._all. Other ids return false,
        // which leaves the flags as they are and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelLaserStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelLaserStatue, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean instModelCurrentLaserGetValueM1 = false;
        boolean instModelCurrentLaserGetValueM5 = false;
        boolean instModelCurrentLaserGetValueS30 = false;
        boolean instModelCurrentLaserGetValueAlways = false;
        com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
        boolean instModelLaserStatueGetValueInstModelSwitchStatueOpen = false;
        int instModelLaserStatueGetValueInstModelSwitchStatueOpenViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.laserIndication> instModelCurrentLaser = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelLaserStatue = null;
        android.graphics.drawable.Drawable instModelLaserStatueGetValueInstModelSwitchStatueOpenIvSwitchAndroidDrawableSkinSwitchOnIvSwitchAndroidDrawableSkinSwitchOff = null;
        android.graphics.drawable.Drawable ivSwitchAndroidDrawableSkinSwitchOn = null;
        android.graphics.drawable.Drawable ivSwitchAndroidDrawableSkinSwitchOff = null;
        com.peldeno.viewmodel.InstViewModel.laserIndication instModelCurrentLaserGetValue = null;
        com.peldeno.viewmodel.InstViewModel.switchStatue instModelLaserStatueGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a currentLaser change (0x1), a model swap (0x4) and a full
            // invalidate (0x8). A laserStatue-only change (0x2) skips this block and leaves the
            // four checked states untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read instModel.currentLaser
                    instModelCurrentLaser = instModel != null ? instModel.currentLaser : null;
                    // Registering slot 0 with the current field replaces any earlier observation,
                    // so after a model swap only the new model's currentLaser triggers
                    // onFieldChange. A null field stops the observation.
                    updateRegistration(0, instModelCurrentLaser);


                // If the model or its field is null, the value stays null and all four comparisons
                // below are false, so every option shows unchecked.
                if (instModelCurrentLaser != null) {
                    // read instModel.currentLaser.get()
                    instModelCurrentLaserGetValue = instModelCurrentLaser.get();
                }


                    // read instModel.currentLaser.get() == laserIndication.m_1
                    instModelCurrentLaserGetValueM1 = (instModelCurrentLaserGetValue) == (com.peldeno.viewmodel.InstViewModel.laserIndication.m_1);
                    // read instModel.currentLaser.get() == laserIndication.always
                    instModelCurrentLaserGetValueAlways = (instModelCurrentLaserGetValue) == (com.peldeno.viewmodel.InstViewModel.laserIndication.always);
                    // read instModel.currentLaser.get() == laserIndication.m_5
                    instModelCurrentLaserGetValueM5 = (instModelCurrentLaserGetValue) == (com.peldeno.viewmodel.InstViewModel.laserIndication.m_5);
                    // read instModel.currentLaser.get() == laserIndication.s_30
                    instModelCurrentLaserGetValueS30 = (instModelCurrentLaserGetValue) == (com.peldeno.viewmodel.InstViewModel.laserIndication.s_30);
                // These bits record the outcome of each comparison within this pass only; the
                // local copy is discarded when the method returns.
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentLaserGetValueM1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentLaserGetValueAlways) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentLaserGetValueM5) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentLaserGetValueS30) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // Mask 0xe covers a laserStatue change (0x2), a model swap (0x4) and a full invalidate
            // (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    // read instModel.laserStatue
                    instModelLaserStatue = instModel != null ? instModel.laserStatue : null;
                    // Slot 1 gets the same re-registration as slot 0 above, here for laserStatue.
                    updateRegistration(1, instModelLaserStatue);


                if (instModelLaserStatue != null) {
                    // read instModel.laserStatue.get()
                    instModelLaserStatueGetValue = instModelLaserStatue.get();
                }


                    // read instModel.laserStatue.get() == switchStatue.open
                    instModelLaserStatueGetValueInstModelSwitchStatueOpen = (instModelLaserStatueGetValue) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // Bit 0x8000 or 0x4000 selects which switch drawable to load below. Only the one
                // that will be shown is fetched, and neither is fetched unless this block ran.
                if((dirtyFlags & 0xeL) != 0) {
                    if(instModelLaserStatueGetValueInstModelSwitchStatueOpen) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (instModel.laserStatue.get() == switchStatue.open) ? View.VISIBLE : View.INVISIBLE
                    instModelLaserStatueGetValueInstModelSwitchStatueOpenViewVISIBLEViewINVISIBLE = ((instModelLaserStatueGetValueInstModelSwitchStatueOpen) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // For example, a laserStatue that becomes open gives flags 0x2 and then 0x2000|0x8000, so
        // only skin_switch_on is loaded and the off drawable variable stays null.
        if ((dirtyFlags & 0x8000L) != 0) {
                ivSwitchAndroidDrawableSkinSwitchOn = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), com.peldeno.custombasicui.R.drawable.skin_switch_on);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                ivSwitchAndroidDrawableSkinSwitchOff = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), com.peldeno.custombasicui.R.drawable.skin_switch_off);
        }

        // The switch drawable is chosen with the same open test that set 0x8000 or 0x4000, so the
        // variable chosen is always the one that was loaded.
        if ((dirtyFlags & 0xeL) != 0) {

                // read (instModel.laserStatue.get() == switchStatue.open) ? @drawable/skin_switch_on : @drawable/skin_switch_off
                instModelLaserStatueGetValueInstModelSwitchStatueOpenIvSwitchAndroidDrawableSkinSwitchOnIvSwitchAndroidDrawableSkinSwitchOff = ((instModelLaserStatueGetValueInstModelSwitchStatueOpen) ? (ivSwitchAndroidDrawableSkinSwitchOn) : (ivSwitchAndroidDrawableSkinSwitchOff));
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Exactly one option can be checked at a time, because the current value equals at
            // most one of the four constants.
            this.ctv1Min.setChecked(instModelCurrentLaserGetValueM1);
            this.ctv30s.setChecked(instModelCurrentLaserGetValueS30);
            this.ctv5Min.setChecked(instModelCurrentLaserGetValueM5);
            this.ctvAlways.setChecked(instModelCurrentLaserGetValueAlways);
        }
        // Listeners are attached only on the invalidate pass. That is enough because each click
        // reads mInstModel at click time, so a later model swap needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ctv1Min.setOnClickListener(mCallback5);
            this.ctv30s.setOnClickListener(mCallback4);
            this.ctv5Min.setOnClickListener(mCallback6);
            this.ctvAlways.setOnClickListener(mCallback7);
            this.ivSwitch.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The drawable and the visibility are set together from one test, so the switch image
            // and the light level row never disagree.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSwitch, instModelLaserStatueGetValueInstModelSwitchStatueOpenIvSwitchAndroidDrawableSkinSwitchOnIvSwitchAndroidDrawableSkinSwitchOff);
            this.llLightLevel.setVisibility(instModelLaserStatueGetValueInstModelSwitchStatueOpenViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mInstModel into a local first, so a model swap on another thread
        // between the null check and the call cannot cause a null dereference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;
                // instModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {




                    // When the model is null the click does nothing. The view changes only once
                    // the model updates currentLaser and the observer marks 0x1.
                    instModel.setCurrentLaserIMode(com.peldeno.viewmodel.InstViewModel.laserIndication.s_30);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;
                // instModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {




                    instModel.setCurrentLaserIMode(com.peldeno.viewmodel.InstViewModel.laserIndication.m_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;
                // instModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {




                    instModel.setCurrentLaserIMode(com.peldeno.viewmodel.InstViewModel.laserIndication.m_5);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;
                // instModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {




                    instModel.setCurrentLaserIMode(com.peldeno.viewmodel.InstViewModel.laserIndication.always);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;
                // instModel.laserStatue != null
                boolean instModelLaserStatueJavaLangObjectNull = false;
                // instModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // The switch is toggled from its current value: close becomes open, and anything
                // else, including open or a null value, becomes close. A null laserStatue field
                // makes the click do nothing.
                if (instModelJavaLangObjectNull) {
                    // instModel.laserStatue != null
                    instModelLaserStatueJavaLangObjectNull = (instModel.laserStatue) != (null);


                    // read instModel.laserStatue.get()
                    // read instModel.laserStatue
                    if (instModelLaserStatueJavaLangObjectNull) {
                        boolean instModelLaserStatueGetValueInstModelSwitchStatueClose = false;
                        // read instModel.laserStatue.get() == switchStatue.close
                        instModelLaserStatueGetValueInstModelSwitchStatueClose = (instModel.laserStatue.get()) == (com.peldeno.viewmodel.InstViewModel.switchStatue.close);
                        if (instModelLaserStatueGetValueInstModelSwitchStatueClose) {

                            instModel.switchCurrentLaser(com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                        }
                        else {
                            instModel.switchCurrentLaser(com.peldeno.viewmodel.InstViewModel.switchStatue.close);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
