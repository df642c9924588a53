/*
 * Connects an InstViewModel's cross-light level and on/off state to four CheckedTextViews, a
 * switch ImageView and a light-level row, and sends clicks on those views back to the view model.
 * Every change path works the same way: setInstModel or a change to one of the two observable
 * fields sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * the bits, reads the fields, re-registers observers and updates only the views the bits cover.
 * Clicks reach _internalCallbackOnClick through five listener wrappers, each carrying a source id,
 * and call view model setters. The field changes those setters cause come back through
 * onFieldChange. mDirtyFlags is the shared state, and every read or write of it happens under
 * synchronized(this).
 */
package com.peldeno.custombasicui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Implements the click Listener interface so that each OnClickListener wrapper built in the
 * constructor can hand its source id and view back to _internalCallbackOnClick.
 */
public class CrossLightDataBindingImpl extends CrossLightDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null because the layout has no included layouts and no views looked up by
     * id alone, so mapBindings finds all 7 views without extra tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root RelativeLayout of the layout, taken from bindings[0]; the base class does not expose
     * it, so this class keeps it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each listener field wraps this binding with a fixed source id: mCallback9→1, mCallback10→2,
     * mCallback11→3, mCallback12→4, mCallback13→5; executeBindings assigns them to views and
     * _internalCallbackOnClick switches on the id.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback9;

    /**
     * Maps the 7 views under root into an array before delegating: index 0 is the root, 1
     * llLightLevel, 2 to 5 the four CheckedTextViews, and 6 ivSwitch.
     */
    public CrossLightDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CrossLightDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses; slots 0 and 1 are registered
        // in executeBindings for currentCrossLight and crossLightStatue.
        super(bindingComponent, root, 2
            , (CheckedTextView) bindings[2]
            , (CheckedTextView) bindings[4]
            , (CheckedTextView) bindings[3]
            , (CheckedTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tag on each mapped view now that the fields hold the views; setRootTag then
        // records this binding on the root view.
        this.ctv1.setTag(null);
        this.ctv2.setTag(null);
        this.ctv3.setTag(null);
        this.ctv4.setTag(null);
        this.ivSwitch.setTag(null);
        this.llLightLevel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        // The field initializer has already run, so this overwrites the all-ones starting value
        // with 0x8. The first executeBindings therefore attaches the listeners and recomputes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        this.mInstModel = InstModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.instModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInstModelCurrentCrossLight((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.lightLevel>) object, fieldId);
            case 1 :
                return onChangeInstModelCrossLightStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstModelCurrentCrossLight(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.lightLevel> InstModelCurrentCrossLight, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id counts as a change; any other
        // property id is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelCrossLightStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelCrossLightStatue, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean instModelCurrentCrossLightLevel3 = false;
        boolean instModelCrossLightStatueOpen = false;
        boolean instModelCurrentCrossLightLevel2 = false;
        int llLightLevelVisibility = 0;
        com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
        Drawable ivSwitchDrawable = null;
        boolean instModelCurrentCrossLightLevel1 = false;
        Drawable skinSwitchOn = null;
        Drawable skinSwitchOff = null;
        boolean instModelCurrentCrossLightLevel4 = false;

        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.lightLevel> instModelCurrentCrossLight = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelCrossLightStatue = null;
        com.peldeno.viewmodel.InstViewModel.switchStatue instModelCrossLightStatueGet = null;
        com.peldeno.viewmodel.InstViewModel.lightLevel instModelCurrentCrossLightGet = null;

        // 0xf covers the four base bits, so the model is read only if at least one of them is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1: the level views are recomputed on a full rebind, a new model or
            // a currentCrossLight change, but not when only crossLightStatue changes.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (instModel != null) {
                        // read instModel.currentCrossLight
                        instModelCurrentCrossLight = instModel.currentCrossLight;
                    }
                    // Moves the slot-0 observer to the current field, or clears the slot when the
                    // field is null, so only the present model's field triggers onFieldChange.
                    // With get() returning level_2, only instModelCurrentCrossLightLevel2 becomes
                    // true.
                    updateRegistration(0, instModelCurrentCrossLight);


                    if (instModelCurrentCrossLight != null) {
                        // read instModel.currentCrossLight.get()
                        instModelCurrentCrossLightGet = instModelCurrentCrossLight.get();
                    }


                    // read instModel.currentCrossLight.get() == com.peldeno.viewmodel.InstViewModel.lightLevel.level_3
                    instModelCurrentCrossLightLevel3 = (instModelCurrentCrossLightGet) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_3);
                    // read instModel.currentCrossLight.get() == com.peldeno.viewmodel.InstViewModel.lightLevel.level_2
                    instModelCurrentCrossLightLevel2 = (instModelCurrentCrossLightGet) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_2);
                    // read instModel.currentCrossLight.get() == com.peldeno.viewmodel.InstViewModel.lightLevel.level_1
                    instModelCurrentCrossLightLevel1 = (instModelCurrentCrossLightGet) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_1);
                    // read instModel.currentCrossLight.get() == com.peldeno.viewmodel.InstViewModel.lightLevel.level_4
                    instModelCurrentCrossLightLevel4 = (instModelCurrentCrossLightGet) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_4);
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentCrossLightLevel3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentCrossLightLevel2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentCrossLightLevel1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(instModelCurrentCrossLightLevel4) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // 0xe is 0x8|0x4|0x2: the switch drawable and row visibility are recomputed on a full
            // rebind, a new model or a crossLightStatue change.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (instModel != null) {
                        // read instModel.crossLightStatue
                        instModelCrossLightStatue = instModel.crossLightStatue;
                    }
                    // Observes crossLightStatue in slot 1; a null model or null field clears the
                    // slot, and the state then reads as not open.
                    updateRegistration(1, instModelCrossLightStatue);


                    if (instModelCrossLightStatue != null) {
                        // read instModel.crossLightStatue.get()
                        instModelCrossLightStatueGet = instModelCrossLightStatue.get();
                    }


                    // read instModel.crossLightStatue.get() == com.peldeno.viewmodel.InstViewModel.switchStatue.open
                    instModelCrossLightStatueOpen = (instModelCrossLightStatueGet) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // Open sets 0x8000 and closed or null sets 0x4000, alongside 0x2000 and 0x1000.
                // Exactly one of the two drawable loads below runs.
                if((dirtyFlags & 0xeL) != 0) {
                    if(instModelCrossLightStatueOpen) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // light levels are only shown while the cross light is on
                    llLightLevelVisibility = ((instModelCrossLightStatueOpen) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }

        // Loads only the drawable that will be shown, using the root view's context so the current
        // theme applies.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read R.drawable.skin_switch_on
                skinSwitchOn = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_on);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

                // read R.drawable.skin_switch_off
                skinSwitchOff = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_off);
        }

        // Example: get() returns close, so the else branch set 0x4000, skinSwitchOff was loaded,
        // and it is chosen here. Outside this mask both drawables stay null and the image is left
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                // read instModel.crossLightStatue.get() == open ? skin_switch_on : skin_switch_off
                ivSwitchDrawable = ((instModelCrossLightStatueOpen) ? (skinSwitchOn) : (skinSwitchOff));
        }
        // Listeners are set only on a full rebind, meaning the first pass after construction or a
        // later invalidateAll. A new model does not need them set again because each click reads
        // mInstModel when it happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ctv1.setOnClickListener(mCallback9);
            this.ctv2.setOnClickListener(mCallback11);
            this.ctv3.setOnClickListener(mCallback10);
            this.ctv4.setOnClickListener(mCallback12);
            this.ivSwitch.setOnClickListener(mCallback13);
        }
        // All four views are set together. At most one is checked, since the current value can
        // equal only one level, and none is checked when the value is null or the model is
        // missing.
        if ((dirtyFlags & 0xdL) != 0) {

            this.ctv1.setChecked(instModelCurrentCrossLightLevel1);
            this.ctv2.setChecked(instModelCurrentCrossLightLevel2);
            this.ctv3.setChecked(instModelCurrentCrossLightLevel3);
            this.ctv4.setChecked(instModelCurrentCrossLightLevel4);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both updates depend on the same open flag, so they always change together: the on
            // drawable with a visible row, or the off drawable with a hidden row.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSwitch, ivSwitchDrawable);
            // INVISIBLE keeps the row's space in the RelativeLayout, so the layout does not shift
            // when the light is switched on or off.
            this.llLightLevel.setVisibility(llLightLevelVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {

                    instModel.setCurrentCrossLightMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_1);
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

                    // Id 2 comes from mCallback10, which is set on ctv3, so tapping ctv3 selects
                    // level_3.
                    instModel.setCurrentCrossLightMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_3);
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

                    // Id 3 comes from mCallback11, which is set on ctv2, so tapping ctv2 selects
                    // level_2.
                    instModel.setCurrentCrossLightMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {

                    instModel.setCurrentCrossLightMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_4);
                }
                break;
            }
            // Toggles the switch: close becomes open, and any other value, including open and a
            // null get(), becomes close. Nothing happens if the model or its crossLightStatue
            // field is null.
            case 5: {
                // localize variables for thread safety
                // instModel != null
                boolean instModelJavaLangObjectNull = false;
                // instModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // instModel.crossLightStatue
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelCrossLightStatue = null;
                // instModel.crossLightStatue.get()
                com.peldeno.viewmodel.InstViewModel.switchStatue instModelCrossLightStatueGet = null;



                instModelJavaLangObjectNull = (instModel) != (null);
                if (instModelJavaLangObjectNull) {


                    instModelCrossLightStatue = instModel.crossLightStatue;

                    boolean instModelCrossLightStatueJavaLangObjectNull = false;


                    instModelCrossLightStatueJavaLangObjectNull = (instModelCrossLightStatue) != (null);
                    if (instModelCrossLightStatueJavaLangObjectNull) {


                        instModelCrossLightStatueGet = instModelCrossLightStatue.get();


                        // Example: get() returns open, so the comparison fails and close is sent;
                        // if get() returns null, close is also sent.
                        if ((instModelCrossLightStatueGet) == (com.peldeno.viewmodel.InstViewModel.switchStatue.close)) {
                            instModel.switchCurrentCrossLight(com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                        } else {
                            instModel.switchCurrentCrossLight(com.peldeno.viewmodel.InstViewModel.switchStatue.close);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 currentCrossLight, 0x2 crossLightStatue, 0x4 instModel, 0x8 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
