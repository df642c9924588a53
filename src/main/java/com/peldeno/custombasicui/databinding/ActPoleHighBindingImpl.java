/*
 * Binds the text fields angleLR, angleUnit and distanceUnit of a SurveyPointViewModel to text
 * views in both directions. Three sources record pending work as bits in mDirtyFlags and request a
 * rebind: setPoint, invalidateAll, and onFieldChange, which runs when an observed field changes.
 * executeBindings later takes those bits and clears them under the lock. It then reads only the
 * fields whose bits are set, moves the observers onto those fields and writes their text into the
 * views. In the other direction, four InverseBindingListener fields copy a view's text back into
 * the matching ObservableField after an edit, which sets a dirty bit and refreshes every view
 * showing that field.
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
 * Dirty bit legend used throughout: 0x1 angleUnit changed, 0x2 angleLR changed, 0x4 distanceUnit
 * changed, 0x8 a new point was set, 0x10 full rebind.
 */
public class ActPoleHighBindingImpl extends ActPoleHighBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its slot in the bindings array. Slots 5 to 14 hold views
     * reached only by id. Slots 0 to 4 hold the root and the views carrying bound expressions,
     * which mapBindings finds by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSurvey0, 5);
        sViewsWithIds.put(R.id.btnCheck0, 6);
        sViewsWithIds.put(R.id.tvStatus0, 7);
        sViewsWithIds.put(R.id.tvHA, 8);
        sViewsWithIds.put(R.id.btnSurvey1, 9);
        sViewsWithIds.put(R.id.btnCheck1, 10);
        sViewsWithIds.put(R.id.tvStatus1, 11);
        sViewsWithIds.put(R.id.tvVA, 12);
        sViewsWithIds.put(R.id.tvHigh, 13);
        sViewsWithIds.put(R.id.btnPreStep, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 text view. It displays point.angleLR and is the source read by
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




                    // Setting the field notifies its observers. Slot 1 observes this field, so
                    // onChangePointAngleLR sets bit 0x2 and mboundView1 is rebound with the same
                    // text.
                    pointAngleLR.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvUnitAngle0, writing into point.angleUnit. Bit 0x1 rewrites both
     * unit-angle views, so an edit here also appears in tvUnitAngle1.
     */
    private InverseBindingListener pointAngleUnitTvUnitAngle0AndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnitAngle0);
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
     * Twin of the listener above for tvUnitAngle1. Both listeners write one field, so whichever
     * view was edited last sets the value both views show.
     */
    private InverseBindingListener pointAngleUnitTvUnitAngle1AndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnitAngle1);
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
     * Copies tvUnitDistance's text into point.distanceUnit. The resulting change arrives on slot 2
     * and sets bit 0x4.
     */
    private InverseBindingListener pointDistanceUnitTvUnitDistanceAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnitDistance);
            // localize variables for thread safety
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;


            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts at -1L with every bit set, so hasPendingBindings is true even before the
     * constructor's invalidateAll narrows the flags to 0x10. Every read and write of this field is
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActPoleHighBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, slots 0 to 14; 14 is the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActPoleHighBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 angleUnit, 1 angleLR, 2 distanceUnit. These are the ids passed to
        // updateRegistration and received by onFieldChange.
        super(bindingComponent, root, 3
            , (MarqueeText) bindings[6]
            , (MarqueeText) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (MarqueeText) bindings[5]
            , (MarqueeText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (MarqueeText) bindings[7]
            , (MarqueeText) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find these views. setRootTag then links the root
        // view back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvUnitAngle0.setTag(null);
        this.tvUnitAngle1.setTag(null);
        this.tvUnitDistance.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, and that full bind is where the text watchers get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every section mask in executeBindings contains
                // 0x10. This one bit therefore rereads every value and also attaches the watchers.
                mDirtyFlags = 0x10L;
        }
        // Only schedules the work: executeBindings runs later, when pending bindings are executed,
        // not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the point variable belongs to this layout. Any other id returns false and changes
        // nothing.
        if (BR.point == variableId) {
            // The cast throws ClassCastException for a value that is not a SurveyPointViewModel.
            // Null passes and clears the point.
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
            // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new point rereads all three fields
            // and moves the observers to them. Bit 0x10 stays clear, so the watchers are not
            // attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
        // returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePointAngleLR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePointDistanceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) counts. Any other fieldId returns false and
            // leaves the views as they are.
            case BR._all: {
                synchronized(this) {
                        // Example: an edit in tvUnitAngle0 sets angleUnit and lands here, making
                        // mDirtyFlags 0x1. In executeBindings 0x1 & 0x19 is nonzero while 0x1 &
                        // 0x1a and 0x1 & 0x1c are zero, so only the two unit-angle views are
                        // rewritten. Returning true makes the base class request that rebind.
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
                        // Bit 0x2 overlaps only mask 0x1a, so mboundView1 alone is refreshed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePointDistanceUnit(androidx.databinding.ObservableField<java.lang.String> PointDistanceUnit, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 0x4 overlaps only mask 0x1c, so tvUnitDistance alone is refreshed.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and zeroes them in one locked step. A change arriving while this
        // method runs then sets fresh bits for another pass instead of being lost.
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
        // point.distanceUnit.get()
        java.lang.String pointDistanceUnitGet = null;
        // point.distanceUnit
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;

        // 0x1f is the union of all five bits. With none set, no field is read.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 = 0x10 full rebind | 0x8 new point | 0x1 angleUnit changed.
                if ((dirtyFlags & 0x19L) != 0) {

                        // point != null
                        if (point != null) {
                            // read point.angleUnit
                            pointAngleUnit = point.angleUnit;
                        }
                        // Observes the current angleUnit field on slot 0, replacing any earlier
                        // one. With a null point this passes null, the slot stops observing, and
                        // both unit-angle views receive null text.
                        updateRegistration(0, pointAngleUnit);


                        if (pointAngleUnit != null) {
                            // read point.angleUnit.get()
                            pointAngleUnitGet = pointAngleUnit.get();
                        }
                }
                // 0x1a = 0x10 | 0x8 | 0x2 angleLR changed.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // point != null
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
                // 0x1c = 0x10 | 0x8 | 0x4 distanceUnit changed.
                if ((dirtyFlags & 0x1cL) != 0) {

                        // point != null
                        if (point != null) {
                            // read point.distanceUnit
                            pointDistanceUnit = point.distanceUnit;
                        }
                        updateRegistration(2, pointDistanceUnit);


                        if (pointDistanceUnit != null) {
                            // read point.distanceUnit.get()
                            pointDistanceUnitGet = pointDistanceUnit.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips the view when the text is unchanged. Writing
            // back a value that came from the user's own edit therefore does not start another
            // change cycle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointAngleLRGet);
        }
        // Runs only on a full rebind (0x10), so each view gets one watcher. setPoint and field
        // changes never set this bit.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointAngleLRView1AndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnitAngle0, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointAngleUnitTvUnitAngle0AndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnitAngle1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointAngleUnitTvUnitAngle1AndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnitDistance, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.pointDistanceUnitTvUnitDistanceAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both unit-angle views receive the same angleUnit value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitAngle0, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitAngle1, pointAngleUnitGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Uses pointDistanceUnitGet, which stays null when the point or its distanceUnit field
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitDistance, pointDistanceUnitGet);
        }
    }
}
