/*
 * Binds a laser-pointer panel to an InstViewModel. Four checked text views show which of four
 * light levels is current, an image view shows an on or off switch drawable, and the level row is
 * visible only while the switch is open. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. Clicks arrive in _internalCallbackOnClick, which calls the
 * model, and the model's field changes come back through onFieldChange.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.generated.callback.OnClickListener;

/**
 * Built from an inflated root whose seven tagged views are collected by mapBindings. The
 * superclass receives six of them as named fields, and this class keeps the root RelativeLayout.
 */
public class LaserPointDataBindingImpl extends LaserPointDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings is given no included layouts and no id-only views to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * mapBindings walks the root and fills a seven-slot array, indices 0 to 6, matching the casts
     * in the private constructor.
     */
    public LaserPointDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LaserPointDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, later filled by updateRegistration(0, ...) and
        // updateRegistration(1, ...) and dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each mapped view's tag is cleared once the array is built, and setRootTag then
        // associates the root with this binding.
        this.ctv1.setTag(null);
        this.ctv2.setTag(null);
        this.ctv3.setTag(null);
        this.ctv4.setTag(null);
        this.ivSwitch.setTag(null);
        this.llLightLevel.setTag(null);
        // Index 0 is the root RelativeLayout, held only here and never passed to the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 5);
        // Source ids trace as 5 for the switch image, 1 for level_1, 3 for level_2, 2 for level_3
        // and 4 for level_4. For example, mCallback25 has id 3, is attached to ctv2 in
        // executeBindings, and case 3 sets level_2.
        mCallback25 = new OnClickListener(this, 3);
        mCallback23 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 4);
        mCallback24 = new OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8, so the first
        // executeBindings attaches the listeners and evaluates both model fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both the 0xd and 0xe masks and is the only bit that attaches
                // listeners. Assigning it, rather than OR-ing, drops earlier bits because it
                // already covers them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed. The read uses the same lock that
            // executeBindings holds while taking the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.instModel; any other id changes nothing and returns false. A value
     * of the wrong type fails the cast with ClassCastException.
     */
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

    public void setInstModel(@Nullable com.peldeno.viewmodel.InstViewModel InstModel) {
        this.mInstModel = InstModel;
        synchronized(this) {
            // 0x4 marks the model itself as replaced. It lies in both masks, so the status and
            // level views recompute and both registrations move to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear that instModel changed, and the views themselves change
        // on the next executeBindings.
        notifyPropertyChanged(BR.instModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for laserPointStatue and 1 for
        // currentLaserPoint. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInstModelLaserPointStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
            case 1 :
                return onChangeInstModelCurrentLaserPoint((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.lightLevel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstModelLaserPointStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelLaserPointStatue, int fieldId) {
        // Only a whole-field notification (BR._all) marks the status dirty (0x1) and returns true.
        // Any other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the status handler, but sets 0x2 for the level field.
     */
    private boolean onChangeInstModelCurrentLaserPoint(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.lightLevel> InstModelCurrentLaserPoint, int fieldId) {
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
        // The flags are read and zeroed under the lock, so a change that arrives while views
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ctv4InstModelCurrentLaserPointLevel455JavaLangBooleanFalse = null;
        com.peldeno.viewmodel.InstViewModel.lightLevel InstModelCurrentLaserPoint = null;
        android.graphics.drawable.Drawable ivSwitchAndroidDrawableIvSwitchBackground = null;
        java.lang.Boolean ctv1InstModelCurrentLaserPointLevel11JavaLangBooleanFalse = null;
        com.peldeno.viewmodel.InstViewModel.switchStatue InstModelLaserPointStatue = null;
        boolean InstModelCurrentLaserPointLevel4 = false;
        boolean InstModelCurrentLaserPointLevel1 = false;
        com.peldeno.viewmodel.InstViewModel InstModel = mInstModel;
        java.lang.Boolean ctv2InstModelCurrentLaserPointLevel233JavaLangBooleanFalse = null;
        boolean InstModelCurrentLaserPointLevel3 = false;
        android.graphics.drawable.Drawable ivSwitchSkinSwitchOff = null;
        java.lang.Boolean ctv3InstModelCurrentLaserPointLevel344JavaLangBooleanFalse = null;
        android.graphics.drawable.Drawable ivSwitchSkinSwitchOn = null;
        int llLightLevelVisibility = 0;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.lightLevel> InstModelCurrentLaserPoint1 = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelLaserPointStatue1 = null;
        boolean InstModelCurrentLaserPointLevel2 = false;
        boolean InstModelLaserPointStatueOpen = false;

        // 0xd means status field, model or full invalidation; 0xe means level field, model or full
        // invalidation. For example, a laserPointStatue change sets 0x1: 0x1 & 0xd is nonzero, but
        // 0x1 & 0xe is zero, so the check marks are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                // With a null model the field stays null and updateRegistration(0, null) stops
                // observing any earlier field. The status is then null, open is false, the row
                // becomes INVISIBLE and the off drawable is chosen.
                if (InstModel != null) {
                    // read InstModel.laserPointStatue
                    InstModelLaserPointStatue1 = InstModel.laserPointStatue;
                }
                updateRegistration(0, InstModelLaserPointStatue1);


                if (InstModelLaserPointStatue1 != null) {
                    // read InstModel.laserPointStatue.get()
                    InstModelLaserPointStatue = InstModelLaserPointStatue1.get();
                }


                        // read InstModel.laserPointStatue.get() == InstViewModel.switchStatue.open
                        InstModelLaserPointStatueOpen = (InstModelLaserPointStatue) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // These bits go only into the local copy. 0x2000 makes the code below load
                // skin_switch_on, and 0x1000 makes it load skin_switch_off, so only one drawable
                // is fetched.
                if((dirtyFlags & 0xdL) != 0) {
                    if(InstModelLaserPointStatueOpen) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                        // read InstModel.laserPointStatue.get() == InstViewModel.switchStatue.open ? View.VISIBLE : View.INVISIBLE
                        llLightLevelVisibility = ((InstModelLaserPointStatueOpen) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // A null model or null field leaves the level null, which clears all four check
                // marks through the comparisons below.
                if (InstModel != null) {
                    // read InstModel.currentLaserPoint
                    InstModelCurrentLaserPoint1 = InstModel.currentLaserPoint;
                }
                updateRegistration(1, InstModelCurrentLaserPoint1);


                if (InstModelCurrentLaserPoint1 != null) {
                    // read InstModel.currentLaserPoint.get()
                    InstModelCurrentLaserPoint = InstModelCurrentLaserPoint1.get();
                }


                // Levels are compared by reference with ==, so each box is checked exactly when
                // the current level is its own constant.
                if (InstModelCurrentLaserPoint != null) {
                    // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_4
                    InstModelCurrentLaserPointLevel4 = (InstModelCurrentLaserPoint) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_4);
                    // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_1
                    InstModelCurrentLaserPointLevel1 = (InstModelCurrentLaserPoint) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_1);
                    // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_2
                    InstModelCurrentLaserPointLevel2 = (InstModelCurrentLaserPoint) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_2);
                    // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_3
                    InstModelCurrentLaserPointLevel3 = (InstModelCurrentLaserPoint) == (com.peldeno.viewmodel.InstViewModel.lightLevel.level_3);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(InstModelCurrentLaserPointLevel4) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                        // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_4 ? true : false
                        ctv4InstModelCurrentLaserPointLevel455JavaLangBooleanFalse = ((InstModelCurrentLaserPointLevel4) ? (true) : (false));
                if((dirtyFlags & 0xeL) != 0) {
                    if(InstModelCurrentLaserPointLevel1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(InstModelCurrentLaserPointLevel2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(InstModelCurrentLaserPointLevel3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_1 ? true : false
                        ctv1InstModelCurrentLaserPointLevel11JavaLangBooleanFalse = ((InstModelCurrentLaserPointLevel1) ? (true) : (false));


                        // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_2 ? true : false
                        ctv2InstModelCurrentLaserPointLevel233JavaLangBooleanFalse = ((InstModelCurrentLaserPointLevel2) ? (true) : (false));


                        // read InstModel.currentLaserPoint.get() == InstViewModel.lightLevel.level_3 ? true : false
                        ctv3InstModelCurrentLaserPointLevel344JavaLangBooleanFalse = ((InstModelCurrentLaserPointLevel3) ? (true) : (false));
            }
        }

        // Loaded from the root view's context, and only for the branch chosen above.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read R.drawable.skin_switch_on
                ivSwitchSkinSwitchOn = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_on);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // read R.drawable.skin_switch_off
                ivSwitchSkinSwitchOff = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_off);
        }

        // Picks whichever drawable was loaded, matching the open result used for the row's
        // visibility.
        if ((dirtyFlags & 0xdL) != 0) {

                // read InstModel.laserPointStatue.get() == InstViewModel.switchStatue.open ? R.drawable.skin_switch_on : R.drawable.skin_switch_off
                ivSwitchAndroidDrawableIvSwitchBackground = ((InstModelLaserPointStatueOpen) ? (ivSwitchSkinSwitchOn) : (ivSwitchSkinSwitchOff));
        }

        // Listeners are attached only on full invalidation, which is the constructor's first pass.
        // Replacing the model does not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ctv1.setOnClickListener(mCallback23);
            this.ctv2.setOnClickListener(mCallback25);
            this.ctv3.setOnClickListener(mCallback24);
            this.ctv4.setOnClickListener(mCallback26);
            this.ivSwitch.setOnClickListener(mCallback27);
        }
        // All four check marks are rewritten together whenever the level input, the model or full
        // invalidation is dirty.
        if ((dirtyFlags & 0xeL) != 0) {

            this.ctv1.setChecked(ctv1InstModelCurrentLaserPointLevel11JavaLangBooleanFalse);
            this.ctv2.setChecked(ctv2InstModelCurrentLaserPointLevel233JavaLangBooleanFalse);
            this.ctv3.setChecked(ctv3InstModelCurrentLaserPointLevel344JavaLangBooleanFalse);
            this.ctv4.setChecked(ctv4InstModelCurrentLaserPointLevel455JavaLangBooleanFalse);
        }
        // The switch image and the row visibility change together, both driven by the same open
        // result.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSwitch, ivSwitchAndroidDrawableIvSwitchBackground);
            this.llLightLevel.setVisibility(llLightLevelVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mInstModel into a local first, so the null check and the call act on
        // the same model even if setInstModel runs meanwhile. With a null model the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // InstModel
                com.peldeno.viewmodel.InstViewModel InstModel = mInstModel;
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (InstModel) != (null);
                if (instModelJavaLangObjectNull) {




                    InstModel.setCurrentLaserPointMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // InstModel
                com.peldeno.viewmodel.InstViewModel InstModel = mInstModel;
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (InstModel) != (null);
                if (instModelJavaLangObjectNull) {




                    // Source 2 belongs to ctv3's listener, so it selects level_3.
                    InstModel.setCurrentLaserPointMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_3);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // InstModel
                com.peldeno.viewmodel.InstViewModel InstModel = mInstModel;
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;



                instModelJavaLangObjectNull = (InstModel) != (null);
                if (instModelJavaLangObjectNull) {




                    // Source 3 belongs to ctv2's listener, so it selects level_2.
                    InstModel.setCurrentLaserPointMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel InstModel = mInstModel;



                instModelJavaLangObjectNull = (InstModel) != (null);
                if (instModelJavaLangObjectNull) {




                    InstModel.setCurrentLaserPointMode(com.peldeno.viewmodel.InstViewModel.lightLevel.level_4);
                }
                break;
            }
            // Toggles the switch. A close status requests open; any other value, including open or
            // a null get(), requests close. A null model or null field skips the call. The views
            // update later through onFieldChange once the model's field changes.
            case 5: {
                // localize variables for thread safety
                // InstModel
                com.peldeno.viewmodel.InstViewModel InstModel = mInstModel;
                // InstModel.laserPointStatue
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelLaserPointStatue = null;
                // InstModel.laserPointStatue != null
                boolean instModelLaserPointStatueJavaLangObjectNull = false;
                // InstModel.laserPointStatue.get()
                com.peldeno.viewmodel.InstViewModel.switchStatue InstModelLaserPointStatueGet = null;
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel.laserPointStatue.get() == InstViewModel.switchStatue.close
                boolean instModelLaserPointStatueGetInstViewModelSwitchStatueClose = false;



                instModelJavaLangObjectNull = (InstModel) != (null);
                if (instModelJavaLangObjectNull) {


                    // InstModel.laserPointStatue
                    InstModelLaserPointStatue = InstModel.laserPointStatue;

                    instModelLaserPointStatueJavaLangObjectNull = (InstModelLaserPointStatue) != (null);
                    if (instModelLaserPointStatueJavaLangObjectNull) {


                        InstModelLaserPointStatueGet = InstModelLaserPointStatue.get();

                        instModelLaserPointStatueGetInstViewModelSwitchStatueClose = (InstModelLaserPointStatueGet) == (com.peldeno.viewmodel.InstViewModel.switchStatue.close);
                        if (instModelLaserPointStatueGetInstViewModelSwitchStatueClose) {
                            // InstModel.laserPointStatue.get() == InstViewModel.switchStatue.close
                            InstModel.switchCurrentLaserPoint(com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                        }
                        else {
                            // InstModel.laserPointStatue.get() != InstViewModel.switchStatue.close
                            InstModel.switchCurrentLaserPoint(com.peldeno.viewmodel.InstViewModel.switchStatue.close);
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
