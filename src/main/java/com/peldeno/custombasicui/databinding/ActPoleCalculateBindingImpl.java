/*
 * Concrete binding for act_pole_calculate that keeps text views in two-way sync with a
 * SurveyPointViewModel. Views 1 to 5 show point.distanceUnit, view 6 shows point.angleLR, and
 * tvUnitAngle0 and tvUnitAngle1 show point.angleUnit. Model changes set bits in mDirtyFlags
 * through setPoint or onFieldChange. requestRebind schedules executeBindings, which reads the
 * flags, re-registers the three observable fields and pushes text only to views whose bits are
 * set. User edits flow back through the InverseBindingListeners into the matching ObservableField.
 * That write returns as a field change that refreshes every view sharing the field.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.SurveyPointViewModel;

public class ActPoleCalculateBindingImpl extends ActPoleCalculateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Maps view ids to slots 9 to 21 of the bindings array. Slots 0 to 8 hold the views
        // without an entry here. The constructor casts each slot to a fixed type, so these numbers
        // must agree with the casts there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnShowLegend, 9);
        sViewsWithIds.put(R.id.tvVD, 10);
        sViewsWithIds.put(R.id.tvHD, 11);
        sViewsWithIds.put(R.id.tvOff1, 12);
        sViewsWithIds.put(R.id.tvLH, 13);
        sViewsWithIds.put(R.id.tvOff2, 14);
        sViewsWithIds.put(R.id.btnSurvey0, 15);
        sViewsWithIds.put(R.id.tvStatus0, 16);
        sViewsWithIds.put(R.id.btnSurvey1, 17);
        sViewsWithIds.put(R.id.tvStatus1, 18);
        sViewsWithIds.put(R.id.tvHA, 19);
        sViewsWithIds.put(R.id.tvVA, 20);
        sViewsWithIds.put(R.id.btnPreStep, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView5 all display the same distanceUnit string; mboundView6 displays
     * angleLR.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits mboundView1 and stores its text in point.distanceUnit. When
        // mPoint or its distanceUnit field is null, the edit is dropped and the model is left
        // unchanged.
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    // ObservableField.set notifies its observers, which reaches onFieldChange slot
                    // 2. The rebind that follows copies this same text into the other four
                    // distance views.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for mboundView2; any of the five distance views can change the shared field.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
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
     * Same write-back for mboundView3.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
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
     * Same write-back for mboundView4.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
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
     * Same write-back for mboundView5.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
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
     * Writes mboundView6 text into point.angleLR. That field has no other view, so the resulting
     * rebind, bit 0x2, refreshes only mboundView6.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleLR
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR
            androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;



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
     * tvUnitAngle0 and tvUnitAngle1 both write to point.angleUnit. An edit in either one is copied
     * to the other on the next rebind through bit 0x1.
     */
    private InverseBindingListener tvUnitAngle0androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUnitAngle0);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;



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
     * Mirror of the tvUnitAngle0 listener for tvUnitAngle1.
     */
    private InverseBindingListener tvUnitAngle1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUnitAngle1);
            // localize variables for thread safety
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;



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
     * mapBindings walks the view tree into 22 slots, indexes 0 to 21, placing id-bearing views by
     * sViewsWithIds.
     */
    public ActPoleCalculateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActPoleCalculateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots; it matches registrations 0, 1 and 2 in
        // executeBindings and the cases in onFieldChange. Slots 7 and 8 become tvUnitAngle0 and
        // tvUnitAngle1, which have no entry in sViewsWithIds.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (com.peldeno.ui.widget.MarqueeText) bindings[15]
            , (com.peldeno.ui.widget.MarqueeText) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.peldeno.ui.widget.MarqueeText) bindings[16]
            , (com.peldeno.ui.widget.MarqueeText) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the layout tags to place each view, so they are cleared
        // here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvUnitAngle0.setTag(null);
        this.tvUnitAngle1.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // Sets flag 0x10 so the first executeBindings fills every view and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 alone matches every mask in executeBindings
                // (0x19, 0x1a, 0x1c and 0x10), so any bits already pending are still covered.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a model change not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.point is accepted; other ids return false and leave state untouched. The cast throws
     * ClassCastException for a non-null value of another type, while null passes through and
     * clears the model.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.point == variableId) {
            setPoint((com.peldeno.viewmodel.SurveyPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPoint(@Nullable SurveyPointViewModel Point) {
        // The field is written before the flag, so executeBindings, which reads mPoint after
        // taking the flags, sees the new model.
        this.mPoint = Point;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new model rebinds every view and re-registers
            // every field.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that point changed.
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is angleUnit, 1 is angleLR and 2
        // is distanceUnit. Any other slot returns false.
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
        // ObservableField reports its changes with BR._all, so only that id marks bit 0x1.
        // Returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        // Same rule for angleLR, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointDistanceUnit(androidx.databinding.ObservableField<java.lang.String> PointDistanceUnit, int fieldId) {
        // Same rule for distanceUnit, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during binding then
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointAngleUnitGet = null;
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        java.lang.String pointDistanceUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
        java.lang.String pointAngleLRGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;

        // 0x1f is the union of all five bits; with none set, nothing is read and, since every
        // later mask is a subset, nothing is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: the first pass, a new point, or an angleUnit change. For
            // example, setPoint leaves 0x8, and 0x8 & 0x19 is 0x8, so this branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (point != null) {
                        // read point.angleUnit
                        pointAngleUnit = point.angleUnit;
                    }
                    // Registration runs even when point is null. Passing null drops any field
                    // observed from a previous model.
                    updateRegistration(0, pointAngleUnit);


                    // A null point or field leaves the text null, which clears both unit labels.
                    if (pointAngleUnit != null) {
                        // read point.angleUnit.get()
                        pointAngleUnitGet = pointAngleUnit.get();
                    }
            }
            // 0x1a is 0x10 | 0x8 | 0x2. A change to angleLR alone (0x2) skips the other two
            // branches, since 0x2 & 0x19 and 0x2 & 0x1c are both 0.
            if ((dirtyFlags & 0x1aL) != 0) {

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
            // 0x1c is 0x10 | 0x8 | 0x4, covering distanceUnit.
            if ((dirtyFlags & 0x1cL) != 0) {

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
        // All five distance views get the same string, so an edit made in one of them reaches the
        // other four here.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, pointDistanceUnitGet);
        }
        // Only the 0x10 pass from invalidateAll installs the watchers; later passes keep the ones
        // already attached.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnitAngle0, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnitAngle0androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnitAngle1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnitAngle1androidTextAttrChanged);
        }
        // Runs for the first pass, a new point, or an angleLR change.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, pointAngleLRGet);
        }
        // Both angle unit labels share one value and are written together.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitAngle0, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitAngle1, pointAngleUnitGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.angleUnit
        flag 1 (0x2L): point.angleLR
        flag 2 (0x4L): point.distanceUnit
        flag 3 (0x8L): point
        flag 4 (0x10L): null
    flag mapping end*/
}
