/*
 * Binds a BackSignCheckViewModel's seven observable string fields to the text views of a
 * back-sight check layout. setCheckPoint and invalidateAll set bits in mDirtyFlags and request a
 * rebind. When the binding framework later calls executeBindings, it snapshots and clears those
 * bits, re-reads only the fields whose masks match, re-registers a change listener on each of
 * them, and writes the strings into the views. When a registered ObservableField changes,
 * onFieldChange routes it by local field id to a handler that sets that field's own bit, so the
 * next pass refreshes only the views that show it. Every access to mDirtyFlags synchronizes on the
 * instance.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.HRLView;

/**
 * Concrete binding whose dirty-flag bits are listed in the flag mapping at the end of the class.
 */
public class CheckBackSignBindingImpl extends CheckBackSignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has none to resolve.
        sIncludes = null;
        // Views found by resource id go to slots 10–12 of the bindings array. executeBindings
        // never writes to these three; they are only handed to the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGetPoint, 10);
        sViewsWithIds.put(R.id.btSurvey, 11);
        sViewsWithIds.put(R.id.btReset, 12);
    }
    /**
     * Slot 0, the layout root, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 3. It receives the checkPoint.angleLR text through TextViewBindingAdapter.setText in
     * executeBindings.
     */
    @NonNull
    private final HRLView mboundView3;

    public CheckBackSignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns a 13-slot array: slots 0–9 for the
        // layout's bound views and 10–12 from sViewsWithIds. Every index cast below must match
        // this numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CheckBackSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable local fields (ids 0–6), and it must equal the number of
        // updateRegistration ids and onFieldChange cases. The casts hand slots to the base
        // constructor in its parameter order, slot 12 first and slot 9 last, so reordering either
        // side swaps views.
        super(bindingComponent, root, 7
            , (com.peldeno.ui.widget.MarqueeText) bindings[12]
            , (com.peldeno.ui.widget.SurveyView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings relied on, for the root and for each view that
        // executeBindings writes.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.peldeno.ui.widget.HRLView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvContain1.setTag(null);
        this.tvContain2.setTag(null);
        this.tvContain3.setTag(null);
        this.tvContain4.setTag(null);
        this.tvContain5.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        // Tags the root with this binding, then marks everything dirty so that the first pass
        // fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 (0x100) is part of every mask in executeBindings, so this one bit forces
                // all seven text updates. Assigning rather than OR-ing loses nothing, because
                // every branch already fires.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, whether from a field change, a new model or invalidateAll, is
            // still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.checkPoint is recognised. Any other id leaves state untouched and returns false.
        // A value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.checkPoint == variableId) {
            setCheckPoint((com.peldeno.viewmodel.BackSignCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckPoint(@Nullable com.peldeno.viewmodel.BackSignCheckViewModel CheckPoint) {
        // Stores the model without touching field listeners. The next executeBindings re-reads its
        // fields, and updateRegistration moves each listener from the old model's fields to the
        // new one's. A null model is accepted, and every bound view gets null text on that pass.
        this.mCheckPoint = CheckPoint;
        synchronized(this) {
            // Bit 7 (0x80) is in all seven masks, so a new model refreshes every view.
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding's checkPoint property are told before the rebind is requested.
        notifyPropertyChanged(BR.checkPoint);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings (0 angleUnit
        // through 6 azimuth), and each case sets the bit with the same number. Unknown ids return
        // false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckPointAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCheckPointAzimuthDiff((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCheckPointHangle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCheckPointBackName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCheckPointAngleLR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCheckPointStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeCheckPointAzimuth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckPointAngleUnit(androidx.databinding.ObservableField<java.lang.String> CheckPointAngleUnit, int fieldId) {
        // Only BR._all, the id ObservableField.set notifies with, marks the field dirty. Any other
        // property id returns false and schedules nothing. The other six handlers follow the same
        // pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckPointAzimuthDiff(androidx.databinding.ObservableField<java.lang.String> CheckPointAzimuthDiff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckPointHangle(androidx.databinding.ObservableField<java.lang.String> CheckPointHangle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckPointBackName(androidx.databinding.ObservableField<java.lang.String> CheckPointBackName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckPointAngleLR(androidx.databinding.ObservableField<java.lang.String> CheckPointAngleLR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckPointStationName(androidx.databinding.ObservableField<java.lang.String> CheckPointStationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckPointAzimuth(androidx.databinding.ObservableField<java.lang.String> CheckPointAzimuth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives mid-pass sets a
            // fresh bit and triggers another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every branch uses the same model even if setCheckPoint runs meanwhile.
        com.peldeno.viewmodel.BackSignCheckViewModel checkPoint = mCheckPoint;
        java.lang.String checkPointAngleLRJavaLangStringCheckPointAngleLR = null;
        java.lang.String checkPointAngleUnitJavaLangStringCheckPointAngleUnit1 = null;
        java.lang.String checkPointAzimuthDiffJavaLangStringCheckPointAzimuthDiff1 = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointAzimuthDiff = null;
        java.lang.String checkPointAzimuthJavaLangStringCheckPointAzimuth1 = null;
        java.lang.String checkPointHangleJavaLangStringCheckPointHangle1 = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointHangle = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointBackName = null;
        java.lang.String checkPointStationNameJavaLangStringCheckPointStationName2 = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointStationName = null;
        java.lang.String checkPointBackNameJavaLangStringCheckPointBackName2 = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointAngleLR = null;
        androidx.databinding.ObservableField<java.lang.String> checkPointAzimuth = null;

        // 0x1ff covers bits 0–8. With none of them set, nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the field's own bit plus 0x80 (new model) and 0x100 (invalidateAll).
            // Example: angleUnit.set sets 0x1, and 0x001 & 0x181 = 0x1, so this branch runs.
            // Meanwhile 0x001 & 0x182 = 0, so azimuth_diff is neither re-read nor re-registered.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.angleUnit
                        checkPointAngleUnit = checkPoint.angleUnit;
                    }
                    // Registers a listener on the current field under local id 0, replacing any
                    // listener on a previous field. When the model is null, passing null just
                    // drops the old listener.
                    updateRegistration(0, checkPointAngleUnit);


                    // A null model or null field leaves the string null, and setText then clears
                    // the view's text.
                    if (checkPointAngleUnit != null) {
                        // read CheckPoint.angleUnit.get()
                        checkPointAngleUnitJavaLangStringCheckPointAngleUnit1 = checkPointAngleUnit.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.azimuth_diff
                        checkPointAzimuthDiff = checkPoint.azimuth_diff;
                    }
                    updateRegistration(1, checkPointAzimuthDiff);


                    if (checkPointAzimuthDiff != null) {
                        // read CheckPoint.azimuth_diff.get()
                        checkPointAzimuthDiffJavaLangStringCheckPointAzimuthDiff1 = checkPointAzimuthDiff.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.hangle
                        checkPointHangle = checkPoint.hangle;
                    }
                    updateRegistration(2, checkPointHangle);


                    if (checkPointHangle != null) {
                        // read CheckPoint.hangle.get()
                        checkPointHangleJavaLangStringCheckPointHangle1 = checkPointHangle.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.backName
                        checkPointBackName = checkPoint.backName;
                    }
                    updateRegistration(3, checkPointBackName);


                    if (checkPointBackName != null) {
                        // read CheckPoint.backName.get()
                        checkPointBackNameJavaLangStringCheckPointBackName2 = checkPointBackName.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.angleLR
                        checkPointAngleLR = checkPoint.angleLR;
                    }
                    updateRegistration(4, checkPointAngleLR);


                    if (checkPointAngleLR != null) {
                        // read CheckPoint.angleLR.get()
                        checkPointAngleLRJavaLangStringCheckPointAngleLR = checkPointAngleLR.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.stationName
                        checkPointStationName = checkPoint.stationName;
                    }
                    updateRegistration(5, checkPointStationName);


                    if (checkPointStationName != null) {
                        // read CheckPoint.stationName.get()
                        checkPointStationNameJavaLangStringCheckPointStationName2 = checkPointStationName.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (checkPoint != null) {
                        // read CheckPoint.azimuth
                        checkPointAzimuth = checkPoint.azimuth;
                    }
                    updateRegistration(6, checkPointAzimuth);


                    if (checkPointAzimuth != null) {
                        // read CheckPoint.azimuth.get()
                        checkPointAzimuthJavaLangStringCheckPointAzimuth1 = checkPointAzimuth.get();
                    }
            }
        }
        // Views are written only after all reads, each under the same mask its field was read
        // with. A string skipped above stays null, but its setText is skipped as well.
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, checkPointAngleLRJavaLangStringCheckPointAngleLR);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain1, checkPointStationNameJavaLangStringCheckPointStationName2);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain2, checkPointBackNameJavaLangStringCheckPointBackName2);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain3, checkPointAzimuthJavaLangStringCheckPointAzimuth1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain4, checkPointHangleJavaLangStringCheckPointHangle1);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain5, checkPointAzimuthDiffJavaLangStringCheckPointAzimuthDiff1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The same angleUnit string labels all three unit views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, checkPointAngleUnitJavaLangStringCheckPointAngleUnit1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, checkPointAngleUnitJavaLangStringCheckPointAngleUnit1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, checkPointAngleUnitJavaLangStringCheckPointAngleUnit1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkPoint.angleUnit
        flag 1 (0x2L): checkPoint.azimuth_diff
        flag 2 (0x4L): checkPoint.hangle
        flag 3 (0x8L): checkPoint.backName
        flag 4 (0x10L): checkPoint.angleLR
        flag 5 (0x20L): checkPoint.stationName
        flag 6 (0x40L): checkPoint.azimuth
        flag 7 (0x80L): checkPoint
        flag 8 (0x100L): null
    flag mapping end*/
}
