/*
 * Keeps one survey-point form in step with a SurveyPointViewModel in both directions. Each of
 * twelve ObservableField<String> members of the model owns one bit in mDirtyFlags. A whole-object
 * change to a field, a new model from setPoint, or invalidateAll sets bits. executeBindings later
 * takes and clears those bits under the lock, re-reads only the fields whose bits are set,
 * re-registers their listeners and pushes their text into the views. Ten text views also carry
 * inverse listeners that copy what the user types back into the matching field, which in turn sets
 * that field's bit and closes the loop.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Binding for the point form. Slots 0 to 19 of the bindings array hold the root and the twenty
 * views whose tags the constructor clears. Slots 20 to 40 hold views that are found only by id
 * through sViewsWithIds.
 */
public class ProjectionCollectPointBindingImpl extends ProjectionCollectPointBinding  {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a fixed slot in the bindings array. The slots run from 20 to 40, after
     * the twenty slots 0 to 19 used by the root and the bound views. That top slot of 40 is why
     * the public constructor asks mapBindings for 41 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a resource id with a slot that the private constructor casts from
        // bindings. Changing a slot number here without changing the matching cast there would
        // hand the superclass the wrong view, or fail the cast.
        sViewsWithIds.put(R.id.layout1, 20);
        sViewsWithIds.put(R.id.layout5, 21);
        sViewsWithIds.put(R.id.tvTitle5, 22);
        sViewsWithIds.put(R.id.layout2, 23);
        sViewsWithIds.put(R.id.tvTitle2, 24);
        sViewsWithIds.put(R.id.layout3, 25);
        sViewsWithIds.put(R.id.tvTitle3, 26);
        sViewsWithIds.put(R.id.layout4, 27);
        sViewsWithIds.put(R.id.tvTitle4, 28);
        sViewsWithIds.put(R.id.layout6, 29);
        sViewsWithIds.put(R.id.tvTitle6, 30);
        sViewsWithIds.put(R.id.layout7, 31);
        sViewsWithIds.put(R.id.tvTitle7, 32);
        sViewsWithIds.put(R.id.layout8, 33);
        sViewsWithIds.put(R.id.tvTitle8, 34);
        sViewsWithIds.put(R.id.codeSelectView, 35);
        sViewsWithIds.put(R.id.edContain2, 36);
        sViewsWithIds.put(R.id.btnSurvey, 37);
        sViewsWithIds.put(R.id.btnSave, 38);
        sViewsWithIds.put(R.id.btnCal, 39);
        sViewsWithIds.put(R.id.btnPreStep, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edContain1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for edContain1. When the user edits the text, the new string is copied into
        // point.name. Nothing is written while no point is bound or while its name field is null,
        // so edits made in that state are not kept in any model.
        @Override
        public void onChange() {
            // Inverse of point.name: the edited text is written back into point.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edContain1);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.name != null
            boolean pointNameJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.name
            androidx.databinding.ObservableField<java.lang.String> pointName1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            // The two null guards keep the write from failing before setPoint is called or after
            // setPoint(null).
            if (pointJavaLangObjectNull) {


                pointName1 = point.name;

                pointNameJavaLangObjectNull = (pointName1) != (null);
                if (pointNameJavaLangObjectNull) {




                    // ObservableField.set notifies its listeners, so onChangePointName marks bit
                    // 0x800. The next executeBindings then writes the same string back into
                    // edContain1.
                    pointName1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvEandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvE into point.e. The set call ends in onChangePointE and bit 0x200.
        // The write is skipped when point or point.e is null.
        @Override
        public void onChange() {
            // Inverse of point.e: the edited text is written back into point.e
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvE);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.e != null
            boolean pointEJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.e
            androidx.databinding.ObservableField<java.lang.String> pointE1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointE1 = point.e;

                pointEJavaLangObjectNull = (pointE1) != (null);
                if (pointEJavaLangObjectNull) {




                    pointE1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvHAandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvHA into point.ha. The set call ends in onChangePointHa and bit 0x40.
        // The write is skipped when point or point.ha is null.
        @Override
        public void onChange() {
            // Inverse of point.ha: the edited text is written back into point.ha
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHA);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.ha != null
            boolean pointHaJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.ha
            androidx.databinding.ObservableField<java.lang.String> pointHa1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointHa1 = point.ha;

                pointHaJavaLangObjectNull = (pointHa1) != (null);
                if (pointHaJavaLangObjectNull) {




                    pointHa1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvHDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvHD into point.hd. The set call ends in onChangePointHd and bit 0x400.
        // The write is skipped when point or point.hd is null.
        @Override
        public void onChange() {
            // Inverse of point.hd: the edited text is written back into point.hd
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHD);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.hd != null
            boolean pointHdJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.hd
            androidx.databinding.ObservableField<java.lang.String> pointHd1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointHd1 = point.hd;

                pointHdJavaLangObjectNull = (pointHd1) != (null);
                if (pointHdJavaLangObjectNull) {




                    pointHd1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvNandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvN into point.n. The set call ends in onChangePointN and bit 0x8. The
        // write is skipped when point or point.n is null.
        @Override
        public void onChange() {
            // Inverse of point.n: the edited text is written back into point.n
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvN);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.n != null
            boolean pointNJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.n
            androidx.databinding.ObservableField<java.lang.String> pointN1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointN1 = point.n;

                pointNJavaLangObjectNull = (pointN1) != (null);
                if (pointNJavaLangObjectNull) {




                    pointN1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvSDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvSD into point.sd. The set call ends in onChangePointSd and bit 0x80.
        // The write is skipped when point or point.sd is null.
        @Override
        public void onChange() {
            // Inverse of point.sd: the edited text is written back into point.sd
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSD);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.sd != null
            boolean pointSdJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.sd
            androidx.databinding.ObservableField<java.lang.String> pointSd1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointSd1 = point.sd;

                pointSdJavaLangObjectNull = (pointSd1) != (null);
                if (pointSdJavaLangObjectNull) {




                    pointSd1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvTitle1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvTitle1, which shows angleLR rather than a fixed title. An edit lands
        // in point.angleLR and then reaches onChangePointAngleLR and bit 0x4. The write is skipped
        // when point or point.angleLR is null.
        @Override
        public void onChange() {
            // Inverse of point.angleLR: the edited text is written back into point.angleLR
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle1);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR
            androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;



            // point != null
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
    private androidx.databinding.InverseBindingListener tvVAandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvVA into point.va. The set call ends in onChangePointVa and bit 0x100.
        // The write is skipped when point or point.va is null.
        @Override
        public void onChange() {
            // Inverse of point.va: the edited text is written back into point.va
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVA);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.va != null
            boolean pointVaJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.va
            androidx.databinding.ObservableField<java.lang.String> pointVa1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointVa1 = point.va;

                pointVaJavaLangObjectNull = (pointVa1) != (null);
                if (pointVaJavaLangObjectNull) {




                    pointVa1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvVDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvVD into point.vd. The set call ends in onChangePointVd and bit 0x20.
        // The write is skipped when point or point.vd is null.
        @Override
        public void onChange() {
            // Inverse of point.vd: the edited text is written back into point.vd
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVD);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.vd != null
            boolean pointVdJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.vd
            androidx.databinding.ObservableField<java.lang.String> pointVd1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointVd1 = point.vd;

                pointVdJavaLangObjectNull = (pointVd1) != (null);
                if (pointVdJavaLangObjectNull) {




                    pointVd1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvZandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reverse path for tvZ into point.z. The set call ends in onChangePointZ and bit 0x1. The
        // write is skipped when point or point.z is null.
        @Override
        public void onChange() {
            // Inverse of point.z: the edited text is written back into point.z
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvZ);
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.z != null
            boolean pointZJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.z
            androidx.databinding.ObservableField<java.lang.String> pointZ1 = null;
            // point != null
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointZ1 = point.z;

                pointZJavaLangObjectNull = (pointZ1) != (null);
                if (pointZJavaLangObjectNull) {




                    pointZ1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration, from
        // 0 for z through 11 for name. This switch and those calls must keep the same numbering.
        // The casts hold because each slot only ever registers an ObservableField<String>.
        switch (localFieldId) {
            case 0 :
                return onChangePointZ((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePointAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePointAngleLR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePointN((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePointDistanceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePointVd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePointHa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePointSd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePointVa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePointE((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangePointHd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePointName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so the base class requests no rebind.
        return false;
    }
    /**
     * Reacts only to a whole-object change (BR._all, the id that ObservableField.set sends) and
     * marks bit 0x1 for z. Returning true lets the base class schedule a rebind. Any other fieldId
     * is ignored and returns false.
     */
    private boolean onChangePointZ(androidx.databinding.ObservableField<java.lang.String> PointZ, int fieldId) {
        if (fieldId == BR._all) {
            // This lock pairs with the snapshot taken in executeBindings. A bit set here is either
            // taken by the pass that is running or left in place for the next one.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for angleUnit with bit 0x2. That one bit refreshes two labels, tvUnit1 and
     * tvUnit5.
     */
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for angleLR with bit 0x4. The value it refreshes is shown in tvTitle1.
     */
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for n with bit 0x8, which refreshes tvN.
     */
    private boolean onChangePointN(androidx.databinding.ObservableField<java.lang.String> PointN, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for distanceUnit with bit 0x10. That single bit rewrites seven labels: tvUnit2,
     * 3, 4, 6, 7, 8 and 9.
     */
    private boolean onChangePointDistanceUnit(androidx.databinding.ObservableField<java.lang.String> PointDistanceUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for vd with bit 0x20, which refreshes tvVD.
     */
    private boolean onChangePointVd(androidx.databinding.ObservableField<java.lang.String> PointVd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for ha with bit 0x40, which refreshes tvHA.
     */
    private boolean onChangePointHa(androidx.databinding.ObservableField<java.lang.String> PointHa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for sd with bit 0x80, which refreshes tvSD.
     */
    private boolean onChangePointSd(androidx.databinding.ObservableField<java.lang.String> PointSd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for va with bit 0x100, which refreshes tvVA.
     */
    private boolean onChangePointVa(androidx.databinding.ObservableField<java.lang.String> PointVa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for e with bit 0x200, which refreshes tvE.
     */
    private boolean onChangePointE(androidx.databinding.ObservableField<java.lang.String> PointE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for hd with bit 0x400, which refreshes tvHD.
     */
    private boolean onChangePointHd(androidx.databinding.ObservableField<java.lang.String> PointHd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for name with bit 0x800, which refreshes edContain1.
     */
    private boolean onChangePointName(androidx.databinding.ObservableField<java.lang.String> PointName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the model. Bit 0x1000 is part of every per-field mask from 0x3001 to 0x3800, so the
     * next pass re-reads all twelve fields from the new point and moves each registration onto
     * them. The text watchers are not attached again, because bit 0x2000 stays clear. With a null
     * point every value stays null, so each bound view gets null text and every slot is registered
     * with null.
     */
    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            // The new model is stored before the bit is set, so a pass that sees 0x1000 reads the
            // new mPoint.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the point variable changed. This happens before the
        // rebind is requested.
        notifyPropertyChanged(BR.point);
        // Schedules executeBindings rather than running it here, so the views are updated by the
        // pending pass.
        super.requestRebind();
    }

    /**
     * Generic way to set a layout variable by its BR id, and BR.point is the only id this class
     * knows. Example: setVariable(BR.point, vm) calls setPoint(vm) and returns true. Any other id
     * changes nothing and returns false. A non-null value of the wrong type for BR.point fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.point == variableId) {
            setPoint((com.peldeno.viewmodel.SurveyPointViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Public entry point. mapBindings walks the root view and fills 41 slots, numbered 0 to 40,
     * where 40 is the highest slot in sViewsWithIds.
     */
    public ProjectionCollectPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ProjectionCollectPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, which matches localFieldId 0 to 11 in
        // onFieldChange. The views follow in the order that the superclass constructor declares
        // them, and each one is cast from its slot.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[35]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[18]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[36]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag on each bound view, twenty views in slots 0 to 19 counting the root, so
        // no tag is left on the views after setup.
        this.edContain1.setTag(null);
        // The root LinearLayout in slot 0 is kept in a field of this class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvE.setTag(null);
        this.tvHA.setTag(null);
        this.tvHD.setTag(null);
        this.tvN.setTag(null);
        this.tvSD.setTag(null);
        this.tvTitle1.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit4.setTag(null);
        this.tvUnit5.setTag(null);
        this.tvUnit6.setTag(null);
        this.tvUnit7.setTag(null);
        this.tvUnit8.setTag(null);
        this.tvUnit9.setTag(null);
        this.tvVA.setTag(null);
        this.tvVD.setTag(null);
        this.tvZ.setTag(null);
        // Associates the root view with this binding, so the binding can be looked up from its
        // root later.
        setRootTag(root);
        // Sets bit 0x2000, so the first pass reads every field, registers all twelve slots and
        // attaches the ten text watchers.
        invalidateAll();
    }

    /**
     * Marks everything stale and schedules a pass. The value is assigned rather than ORed in, so
     * any earlier bits are replaced by 0x2000, including the all-ones value the field starts with.
     * Nothing is lost, because every mask in executeBindings contains 0x2000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment any bit is set, by a field change, setPoint or invalidateAll,
     * until executeBindings takes the bits.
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
     * Applies pending changes. Each of the twelve fields is re-read only when its own bit, 0x1000
     * or 0x2000 is set, and each view is written under the same mask as the field it shows.
     * Example: typing in tvZ sets only bit 0x1, so only z is re-read and only tvZ is written.
     * Changing distanceUnit sets 0x10 and rewrites the seven unit labels.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change that arrives while views are being
        // written sets a fresh bit for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> pointZ = null;
        java.lang.String pointZGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        java.lang.String pointAngleUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
        java.lang.String pointAngleLRGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointN = null;
        java.lang.String pointNGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
        java.lang.String pointDistanceUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointVd = null;
        java.lang.String pointVdGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointHa = null;
        java.lang.String pointHaGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointSd = null;
        java.lang.String pointSdGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointVa = null;
        java.lang.String pointVaGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointE = null;
        java.lang.String pointEGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointHd = null;
        java.lang.String pointHdGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointName = null;
        java.lang.String pointNameGet = null;
        // mPoint is read once, so every field in this pass comes from the same model.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;

        // 0x3fff covers all fourteen bits in use: twelve for the fields, 0x1000 for a new point
        // and 0x2000 for invalidateAll.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x3001 is z's own bit plus the two refresh-everything bits. Each block below has the
            // same form, built from its own field's bit.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (point != null) {
                        // read point.z
                        pointZ = point.z;
                    }
                    // Moves slot 0's listener onto the current z field, or removes it when that
                    // field is null. Later changes to z then reach case 0 of onFieldChange, so
                    // this slot number must match that case.
                    updateRegistration(0, pointZ);
                    if (pointZ != null) {
                        pointZGet = pointZ.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (point != null) {
                        // read point.angleUnit
                        pointAngleUnit = point.angleUnit;
                    }
                    // Slot 1 must stay angleUnit, to match case 1 in onFieldChange.
                    updateRegistration(1, pointAngleUnit);
                    if (pointAngleUnit != null) {
                        pointAngleUnitGet = pointAngleUnit.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (point != null) {
                        // read point.angleLR
                        pointAngleLR = point.angleLR;
                    }
                    // Slot 2 must stay angleLR, to match case 2 in onFieldChange.
                    updateRegistration(2, pointAngleLR);
                    if (pointAngleLR != null) {
                        pointAngleLRGet = pointAngleLR.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (point != null) {
                        // read point.n
                        pointN = point.n;
                    }
                    updateRegistration(3, pointN);
                    if (pointN != null) {
                        pointNGet = pointN.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (point != null) {
                        // read point.distanceUnit
                        pointDistanceUnit = point.distanceUnit;
                    }
                    // Slot 4 follows distanceUnit. A model that swaps in a new ObservableField
                    // object is followed only once this block runs again.
                    updateRegistration(4, pointDistanceUnit);
                    if (pointDistanceUnit != null) {
                        pointDistanceUnitGet = pointDistanceUnit.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (point != null) {
                        // read point.vd
                        pointVd = point.vd;
                    }
                    updateRegistration(5, pointVd);
                    if (pointVd != null) {
                        pointVdGet = pointVd.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (point != null) {
                        // read point.ha
                        pointHa = point.ha;
                    }
                    updateRegistration(6, pointHa);
                    if (pointHa != null) {
                        pointHaGet = pointHa.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (point != null) {
                        // read point.sd
                        pointSd = point.sd;
                    }
                    updateRegistration(7, pointSd);
                    if (pointSd != null) {
                        pointSdGet = pointSd.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (point != null) {
                        // read point.va
                        pointVa = point.va;
                    }
                    updateRegistration(8, pointVa);
                    if (pointVa != null) {
                        pointVaGet = pointVa.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (point != null) {
                        // read point.e
                        pointE = point.e;
                    }
                    updateRegistration(9, pointE);
                    if (pointE != null) {
                        pointEGet = pointE.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (point != null) {
                        // read point.hd
                        pointHd = point.hd;
                    }
                    updateRegistration(10, pointHd);
                    if (pointHd != null) {
                        pointHdGet = pointHd.get();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (point != null) {
                        // read point.name
                        pointName = point.name;
                    }
                    // Slot 11 is the last one, matching the 12 passed to the superclass
                    // constructor.
                    updateRegistration(11, pointName);
                    if (pointName != null) {
                        pointNameGet = pointName.get();
                    }
            }
        }
        // edContain1 is written under name's mask. The inverse listener for edContain1 is the
        // reverse of this write.
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edContain1, pointNameGet);
        }
        // Watchers are attached only on a pass where bit 0x2000 is set. The listener objects are
        // created once per binding, so each invalidateAll passes the same instances in again.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Only the inverse listener is given; the before, on and after callbacks are null. The
            // watcher's only job is to report edits back to point.name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edContain1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edContain1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvE, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvEandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHA, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHAandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHDandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvN, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSDandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitle1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVA, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVAandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVDandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvZ, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvZandroidTextAttrChanged);
        }
        // tvE follows e under mask 0x3200.
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvE, pointEGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHA, pointHaGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHD, pointHdGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvN, pointNGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSD, pointSdGet);
        }
        // tvTitle1 shows angleLR rather than a fixed title, and its edits flow back through
        // tvTitle1androidTextAttrChanged.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle1, pointAngleLRGet);
        }
        // A single angleUnit value feeds two labels, tvUnit1 and tvUnit5.
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit5, pointAngleUnitGet);
        }
        // distanceUnit feeds seven labels. tvUnit1 and tvUnit5 are not among them, because they
        // take angleUnit.
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit4, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit6, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit7, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit8, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit9, pointDistanceUnitGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVA, pointVaGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVD, pointVdGet);
        }
        // The order of these writes does not matter, because each one depends only on its own mask
        // and its own value.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZ, pointZGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
