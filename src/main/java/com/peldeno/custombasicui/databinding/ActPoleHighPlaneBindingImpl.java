/*
 * Binds the angleLR and angleUnit text fields of a SurveyPointViewModel to three text views in
 * both directions. setPoint, invalidateAll and onFieldChange, which handles observed field
 * changes, set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * bits under the lock, reads only the affected fields, moves the observers onto them and writes
 * the text into the views. Three InverseBindingListener fields carry user edits back into the
 * model, so an edit in one unit view is echoed into the other.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.MarqueeText;

/**
 * Dirty bit legend: 0x1 angleUnit changed, 0x2 angleLR changed, 0x4 a new point was set, 0x8 full
 * rebind.
 */
public class ActPoleHighPlaneBindingImpl extends ActPoleHighPlaneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 12 hold views reached only by id. Slots 0 to 3 hold the root and the tagged
        // views with bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSurvey1, 4);
        sViewsWithIds.put(R.id.btnCheck1, 5);
        sViewsWithIds.put(R.id.tvStatus1, 6);
        sViewsWithIds.put(R.id.btnSurvey2, 7);
        sViewsWithIds.put(R.id.btnCheck2, 8);
        sViewsWithIds.put(R.id.tvStatus2, 9);
        sViewsWithIds.put(R.id.tvContain1, 10);
        sViewsWithIds.put(R.id.tvContain2, 11);
        sViewsWithIds.put(R.id.btnNextStep, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 text view. It displays point.angleLR and is read by
     * pointAngleLRView1AndroidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private InverseBindingListener pointAngleLRView1AndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleLR
            //         is point.angleLR.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // point.angleLR
            androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;

            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleLR = point.angleLR;

                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {




                    pointAngleLR.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes tvUnit1's text into point.angleUnit. The resulting change arrives on slot 0 and
     * rewrites both tvUnit1 and tvUnit2.
     */
    private InverseBindingListener pointAngleUnitTvUnit1AndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit1);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;


            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleUnit = point.angleUnit;

                pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {




                    pointAngleUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Twin of the listener above for tvUnit2. Both listeners target the same field, so the last
     * edited view decides the shown value.
     */
    private InverseBindingListener pointAngleUnitTvUnit2AndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit2);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;


            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleUnit = point.angleUnit;

                pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {




                    pointAngleUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1L so pending bindings are reported before the constructor narrows the flags to
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActPoleHighPlaneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, slots 0 to 12; 12 is the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActPoleHighPlaneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 angleUnit, 1 angleLR.
        super(bindingComponent, root, 2
            , (MarqueeText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (MarqueeText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (MarqueeText) bindings[6]
            , (MarqueeText) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        setRootTag(root);
        // The first full bind reads every value and is where the watchers get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in masks 0xd, 0xe and 0xf, so this single bit covers every section.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.point == variableId) {
            // Any other variable id returns false above. Null is accepted and clears the point.
            setPoint((com.peldeno.viewmodel.SurveyPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xd and 0xe, so both fields are reread and re-observed on the
            // new point. Bit 0x8 stays clear, so the watchers are not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration ids in executeBindings. Anything else returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePointAngleLR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Example: an edit in tvUnit2 sets angleUnit, making the flags 0x1. 0x1 &
                        // 0xd is 1 and 0x1 & 0xe is 0, so tvUnit1 and tvUnit2 are rewritten and
                        // mboundView1 is not.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x2 overlaps only mask 0xe, so mboundView1 alone is refreshed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving during the pass sets
        // new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // point
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        // point.angleUnit.get()
        java.lang.String pointAngleUnitGet = null;
        // point.angleUnit
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        // point.angleLR.get()
        java.lang.String pointAngleLRGet = null;
        // point.angleLR
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = 0x8 full rebind | 0x4 new point | 0x1 angleUnit changed.
                if ((dirtyFlags & 0xdL) != 0) {

                                if (point != null) {
                                    // read point.angleUnit
                                    pointAngleUnit = point.angleUnit;
                                }
                                // Moves slot 0 onto the current angleUnit field. With a null
                                // point, null is passed, observing stops and the unit views get
                                // null text.
                                updateRegistration(0, pointAngleUnit);


                                if (pointAngleUnit != null) {
                                    // read point.angleUnit.get()
                                    pointAngleUnitGet = pointAngleUnit.get();
                                }
                }
                // 0xe = 0x8 | 0x4 | 0x2 angleLR changed.
                if ((dirtyFlags & 0xeL) != 0) {

                                if (point != null) {
                                    // read point.angleLR
                                    pointAngleLR = point.angleLR;
                                }
                                updateRegistration(1, pointAngleLR);


                                if (pointAngleLR != null) {
                                    // read point.angleLR.get()
                                    pointAngleLRGet = pointAngleLR.get();
                                }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // setText skips the view when the text already matches, so an edit written back by the
            // inverse listener ends here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointAngleLRGet);
        }
        // Runs only on a full rebind, so each view receives one watcher.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointAngleLRView1AndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointAngleUnitTvUnit1AndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointAngleUnitTvUnit2AndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both unit views show the same angleUnit value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, pointAngleUnitGet);
        }
    }
}
