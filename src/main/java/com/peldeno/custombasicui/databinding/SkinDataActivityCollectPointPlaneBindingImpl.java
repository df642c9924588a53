/*
 * Binds six observable text fields of a survey point (name, distanceUnit, angleLR, ha, angleUnit,
 * va) to an edit field and six text views, in both directions. Setting point raises one dirty bit,
 * and each field change reported through onFieldChange raises that field's own bit.
 * executeBindings takes those bits, re-reads only the matching fields, moves its listeners onto
 * them and pushes the strings into the views. In the other direction, text watchers installed on
 * the first full bind call InverseBindingListeners, which write the view text back into the same
 * fields. The shared mDirtyFlags is only read or changed inside synchronized(this).
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.HRLView;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public class SkinDataActivityCollectPointPlaneBindingImpl extends SkinDataActivityCollectPointPlaneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expression are mapped to slots 8 to 20 of the bindings
        // array; slots 0 to 7 hold the root and the views that have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeSelectView, 8);
        sViewsWithIds.put(R.id.edContain2, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.btSurvey1, 11);
        sViewsWithIds.put(R.id.btcheck1, 12);
        sViewsWithIds.put(R.id.tv2, 13);
        sViewsWithIds.put(R.id.btSurvey2, 14);
        sViewsWithIds.put(R.id.btcheck2, 15);
        sViewsWithIds.put(R.id.tv3, 16);
        sViewsWithIds.put(R.id.btSurvey3, 17);
        sViewsWithIds.put(R.id.btcheck3, 18);
        sViewsWithIds.put(R.id.button1, 19);
        sViewsWithIds.put(R.id.btSave, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * View-to-field mapping used below: mboundView2 shows distanceUnit, mboundView3 (an HRLView)
     * angleLR, mboundView4 ha, mboundView5 and mboundView7 both angleUnit, and mboundView6 va;
     * edContain1 (slot 1) shows name.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final HRLView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public SkinDataActivityCollectPointPlaneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each index 0 to 20 used in the two
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SkinDataActivityCollectPointPlaneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding watches, matching local field ids
        // 0 to 5 in onFieldChange; the id-mapped views are passed on to the base constructor.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[20]
            , (com.peldeno.ui.widget.MarqueeText) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.peldeno.ui.widget.MarqueeText) bindings[17]
            , (com.peldeno.ui.widget.MarqueeText) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.peldeno.ui.widget.MarqueeText) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[8]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[1]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[9]
            , (com.peldeno.ui.widget.MarqueeText) bindings[10]
            , (com.peldeno.ui.widget.MarqueeText) bindings[13]
            , (com.peldeno.ui.widget.MarqueeText) bindings[16]
            );
        // Clears the tags that marked the expression views for mapping.
        this.edContain1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.peldeno.ui.widget.HRLView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Ties the root view to this binding; invalidateAll then schedules the first complete
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites all dirty bits with 0x100 instead of OR-ing. Every read mask in executeBindings
     * includes 0x100, so the next pass re-reads all six fields and also installs the text
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including one left from setPoint or a field change, counts as pending; no
     * included bindings are checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the transitData and point ids. Any other id returns false and changes
     * nothing. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.transitData == variableId) {
            setTransitData((CollectFTransitdataVModel) variable);
        }
        else if (BR.point == variableId) {
            setPoint((SurveyPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit, notification or rebind follows, and executeBindings
     * never reads mTransitData.
     */
    @Override
    public void setTransitData(@Nullable CollectFTransitdataVModel TransitData) {
        this.mTransitData = TransitData;
    }
    /**
     * Bit 0x80 is part of every field mask (0x181 to 0x1a0), so the next pass reads all six fields
     * of the new point and moves each listener from the old point's fields to the new ones.
     */
    @Override
    public void setPoint(@Nullable SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 angleUnit, 1
     * angleLR, 2 distanceUnit, 3 va, 4 ha, 5 name. Returning true tells the base class that a bit
     * was set and a rebind is needed. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleUnit((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePointAngleLR((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePointDistanceUnit((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePointVa((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePointHa((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePointName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set reports its change with BR._all, which is the only id handled here. For
     * example, a new angleUnit sets 0x1; only the 0x181 mask matches it, so just mboundView5 and
     * mboundView7 are rewritten.
     */
    private boolean onChangePointAngleUnit(ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only matches mask 0x182, which rewrites mboundView3.
     */
    private boolean onChangePointAngleLR(ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only matches mask 0x184, which rewrites mboundView2.
     */
    private boolean onChangePointDistanceUnit(ObservableField<java.lang.String> PointDistanceUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only matches mask 0x188, which rewrites mboundView6.
     */
    private boolean onChangePointVa(ObservableField<java.lang.String> PointVa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 only matches mask 0x190, which rewrites mboundView4.
     */
    private boolean onChangePointHa(ObservableField<java.lang.String> PointHa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 only matches mask 0x1a0, which rewrites edContain1.
     */
    private boolean onChangePointName(ObservableField<java.lang.String> PointName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared in one locked step. A change that arrives while the views
     * are being updated sets a fresh bit and causes another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start as null. If point is null, every field read below is skipped and the
        // matching views receive null text.
        java.lang.String pointAngleUnit = null;
        java.lang.String pointAngleLR = null;
        java.lang.String pointDistanceUnit = null;
        java.lang.String pointVa = null;
        java.lang.String pointHa = null;
        java.lang.String pointName = null;
        ObservableField<java.lang.String> pointAngleUnit1 = null;
        ObservableField<java.lang.String> pointAngleLR1 = null;
        ObservableField<java.lang.String> pointDistanceUnit1 = null;
        ObservableField<java.lang.String> pointVa1 = null;
        ObservableField<java.lang.String> pointHa1 = null;
        ObservableField<java.lang.String> pointName1 = null;
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;

        // 0x1bf covers bits 0 to 5 (the fields), 7 (point) and 8 (full bind). Without one of these
        // bits, no field is read.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // 0x181 is the angleUnit bit 0x1 plus point 0x80 plus full bind 0x100. The field is
            // re-read when it changed itself, when point was replaced or on a full bind. The next
            // five blocks follow the same pattern with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
            if ((dirtyFlags & 0x181L) != 0) {

                if (point != null) {
                    // read point.angleUnit
                    pointAngleUnit1 = point.angleUnit;
                }
                // Moves listener slot 0 to the current field object, so later set calls on it
                // reach onFieldChange; a null field leaves the slot unregistered.
                updateRegistration(0, pointAngleUnit1);

                if (pointAngleUnit1 != null) {
                    // read point.angleUnit.get()
                    pointAngleUnit = pointAngleUnit1.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (point != null) {
                    // read point.angleLR
                    pointAngleLR1 = point.angleLR;
                }
                updateRegistration(1, pointAngleLR1);

                if (pointAngleLR1 != null) {
                    // read point.angleLR.get()
                    pointAngleLR = pointAngleLR1.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (point != null) {
                    // read point.distanceUnit
                    pointDistanceUnit1 = point.distanceUnit;
                }
                updateRegistration(2, pointDistanceUnit1);

                if (pointDistanceUnit1 != null) {
                    // read point.distanceUnit.get()
                    pointDistanceUnit = pointDistanceUnit1.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (point != null) {
                    // read point.va
                    pointVa1 = point.va;
                }
                updateRegistration(3, pointVa1);

                if (pointVa1 != null) {
                    // read point.va.get()
                    pointVa = pointVa1.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (point != null) {
                    // read point.ha
                    pointHa1 = point.ha;
                }
                updateRegistration(4, pointHa1);

                if (pointHa1 != null) {
                    // read point.ha.get()
                    pointHa = pointHa1.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (point != null) {
                    // read point.name
                    pointName1 = point.name;
                }
                updateRegistration(5, pointName1);

                if (pointName1 != null) {
                    // read point.name.get()
                    pointName = pointName1.get();
                }
            }
        }
        // Uses the same mask as the read of point.name, so pointName is always filled in before it
        // is used here.
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.edContain1, pointName);
        }
        // Text watchers depend on no data and are attached only on a full bind (0x100); replacing
        // point (0x80) alone does not attach them again.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edContain1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edContain1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, pointDistanceUnit);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, pointAngleLR);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, pointHa);
        }
        // One value feeds two views, so a change to angleUnit rewrites both mboundView5 and
        // mboundView7.
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, pointAngleUnit);
            TextViewBindingAdapter.setText(this.mboundView7, pointAngleUnit);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, pointVa);
        }
    }
    /**
     * Runs when edContain1's text changes and copies that text into point.name. The edit is
     * dropped without error if point or point.name is null.
     */
    private InverseBindingListener edContain1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.name
            String PointnameJavaLangObjectNull = TextViewBindingAdapter.getTextString(edContain1);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.name != null
            boolean pointNameJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.name
            ObservableField<java.lang.String> pointName = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointName = point.name;

                pointNameJavaLangObjectNull = (pointName) != (null);
                if (pointNameJavaLangObjectNull) {




                    // Calling set fires the field's change notification, so onChangePointName
                    // raises bit 0x20 and a later pass writes the value back into edContain1.
                    pointName.set((java.lang.String) (PointnameJavaLangObjectNull));
                }
            }
        }
    };
    /**
     * Copies mboundView2's text into point.distanceUnit, doing nothing when point or the field is
     * null.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit
            String PointdistanceUnitJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView2);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            ObservableField<java.lang.String> pointDistanceUnit = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    pointDistanceUnit.set((java.lang.String) (PointdistanceUnitJavaLangObjectNull));
                }
            }
        }
    };
    /**
     * Copies mboundView3's text into point.angleLR, doing nothing when point or the field is null.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleLR
            String PointangleLRJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView3);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR
            ObservableField<java.lang.String> pointAngleLR = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleLR = point.angleLR;

                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {




                    pointAngleLR.set((java.lang.String) (PointangleLRJavaLangObjectNull));
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into point.ha, doing nothing when point or the field is null.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.ha
            String PointhaJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView4);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.ha != null
            boolean pointHaJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.ha
            ObservableField<java.lang.String> pointHa = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointHa = point.ha;

                pointHaJavaLangObjectNull = (pointHa) != (null);
                if (pointHaJavaLangObjectNull) {




                    pointHa.set((java.lang.String) (PointhaJavaLangObjectNull));
                }
            }
        }
    };
    /**
     * Writes into the same angleUnit field as the mboundView7 listener. An edit here sets bit 0x1,
     * and the next pass copies the text into mboundView7 as well.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            String PointangleUnitJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView5);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleUnit
            ObservableField<java.lang.String> pointAngleUnit = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleUnit = point.angleUnit;

                pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {




                    pointAngleUnit.set((java.lang.String) (PointangleUnitJavaLangObjectNull));
                }
            }
        }
    };
    /**
     * Copies mboundView6's text into point.va, doing nothing when point or the field is null.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.va
            String PointvaJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView6);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.va != null
            boolean pointVaJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.va
            ObservableField<java.lang.String> pointVa = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointVa = point.va;

                pointVaJavaLangObjectNull = (pointVa) != (null);
                if (pointVaJavaLangObjectNull) {




                    pointVa.set((java.lang.String) (PointvaJavaLangObjectNull));
                }
            }
        }
    };
    /**
     * The counterpart of the mboundView5 listener: an edit in mboundView7 also reaches mboundView5
     * through bit 0x1.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit
            String PointangleUnitJavaLangObjectNull = TextViewBindingAdapter.getTextString(mboundView7);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleUnit
            ObservableField<java.lang.String> pointAngleUnit = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleUnit = point.angleUnit;

                pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {




                    pointAngleUnit.set((java.lang.String) (PointangleUnitJavaLangObjectNull));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.angleUnit
        flag 1 (0x2L): point.angleLR
        flag 2 (0x4L): point.distanceUnit
        flag 3 (0x8L): point.va
        flag 4 (0x10L): point.ha
        flag 5 (0x20L): point.name
        flag 7 (0x80L): point
        flag 8 (0x100L): null
    flag mapping end*/
}
