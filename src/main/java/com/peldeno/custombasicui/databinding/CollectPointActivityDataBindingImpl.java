/*
 * Binds one survey-point view model to a form of text views, in both directions: values from the
 * model's observable string fields are shown in the views, and text the user types is written back
 * into the same fields. The model is set through setPoint or setVariable, and each of its fields
 * is watched through a numbered registration. A change to a field or to the model sets a bit in
 * the dirty-flag mask and asks for a rebind. executeBindings then takes the mask and refreshes
 * only the views tied to the set bits. Text watchers, which carry user edits back to the model,
 * are attached only on a full invalidation, which the constructor performs. Six unit views share
 * the distance unit field and two share the angle unit field, so editing one of them updates the
 * others on the next rebind.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Holds the view references, the inverse-binding listeners and the dirty-flag state for the
 * collect-point screen. It supplies the binding steps the base binding class drives: flag changes,
 * register observables, then apply values in executeBindings.
 */
public class CollectPointActivityDataBindingImpl extends CollectPointActivityDataBinding  {

    /**
     * No included sub-layouts are used, so mapBindings receives null here and fills only this
     * layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views found by id rather than by binding
     * tag. Slots 18 to 26 lie past the tagged views, which use 0 to 17.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and shared by all instances, since the id-to-slot map
        // does not change between bindings of the same layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // These nine views have no expressions in this class and are only handed to the superclass
        // constructor. Their slot numbers must match the casts and argument order there.
        sViewsWithIds.put(R.id.etPointName, 18);
        sViewsWithIds.put(R.id.codeSelectView, 19);
        sViewsWithIds.put(R.id.spinner3, 20);
        sViewsWithIds.put(R.id.spinner4, 21);
        sViewsWithIds.put(R.id.etTargetHigh, 22);
        sViewsWithIds.put(R.id.tvTargetUnit, 23);
        // The three button slots, 24 to 26, are passed to the superclass constructor in reverse
        // order: 26, 25, 24. A change to either side must keep the pairing.
        sViewsWithIds.put(R.id.btnSurvey, 24);
        sViewsWithIds.put(R.id.btnSave, 25);
        sViewsWithIds.put(R.id.btnComplete, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Unlike the root layout above it, this text view is bound both ways to the model's angleLR
     * field. It is kept here because the superclass exposes no field for it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called after the text of mboundView1 changes, once the watcher is attached in
        // executeBindings. It copies the new text into point.angleLR.
        @Override
        public void onChange() {
            // Inverse of point.angleLR.get()
            //         is point.angleLR.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR
            androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;
            // The model and the field are read into locals once so that a concurrent setPoint
            // cannot swap them between the null check and the write. If either is null, the edit
            // stays only in the view and the model is unchanged.
            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                pointAngleLR = point.angleLR;
                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {
                    // Writing the field fires its change callback, which reaches onFieldChange
                    // with local id 2, sets flag 0x4 and requests a rebind. The rebind writes the
                    // same text back into mboundView1, and the adapter's setText skips text that
                    // already matches, so the round trip ends there.
                    pointAngleLR.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvE into point.e. It uses the same guarded pattern as every listener in this
     * class: read the text, check the model, check the field, then set.
     */
    private androidx.databinding.InverseBindingListener tvEandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.e.get()
            //         is point.e.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvE);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.e != null
            boolean pointEJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.e
            androidx.databinding.ObservableField<java.lang.String> pointE = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointE = point.e;

                pointEJavaLangObjectNull = (pointE) != (null);
                if (pointEJavaLangObjectNull) {




                    // Sets the field for local id 9, which marks flag 0x200 and refreshes tvE on
                    // the next executeBindings pass.
                    pointE.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvEUnit writes to point.distanceUnit, which five other unit views also display. An edit here
     * spreads to all of them.
     */
    private androidx.databinding.InverseBindingListener tvEUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvEUnit);
            // localize variables for thread safety
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                // point.distanceUnit
                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {



                    // For example, typing "ft" in tvEUnit sets distanceUnit to "ft", which sets
                    // flag 0x10. On the next pass, the 0x1810 block writes "ft" into tvEUnit,
                    // tvHDUnit, tvNUnit, tvSDUnit, tvVDUnit and tvZUnit, and the unchanged tvEUnit
                    // is skipped by setText.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvHD into point.hd, which is registered under local id 10 and flag 0x400.
     */
    private androidx.databinding.InverseBindingListener tvHDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.hd.get()
            //         is point.hd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHD);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.hd
            androidx.databinding.ObservableField<java.lang.String> pointHd = null;
            // point.hd != null
            boolean pointHdJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointHd = point.hd;

                pointHdJavaLangObjectNull = (pointHd) != (null);
                if (pointHdJavaLangObjectNull) {




                    // Nothing else is bound to hd, so this write only causes a refresh of tvHD
                    // itself.
                    pointHd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * A second writer of point.distanceUnit. When several unit views are edited, the field keeps
     * whichever text was set last, and all six views then show that text.
     */
    private androidx.databinding.InverseBindingListener tvHDUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHDUnit);
            // localize variables for thread safety
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;




            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {
                    // Sets flag 0x10 through the distanceUnit registration, the same bit every
                    // distance-unit listener sets.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvHa into point.ha, which is watched under local id 6 and flag 0x40.
     */
    private androidx.databinding.InverseBindingListener tvHaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.ha.get()
            //         is point.ha.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHa);
            // localize variables for thread safety
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.ha != null
            boolean pointHaJavaLangObjectNull = false;
            // point.ha
            androidx.databinding.ObservableField<java.lang.String> pointHa = null;
            // point != null
            boolean pointJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointHa = point.ha;

                pointHaJavaLangObjectNull = (pointHa) != (null);
                if (pointHaJavaLangObjectNull) {




                    // If point.ha is null at this moment, the edit is kept only in the view. A
                    // later rebind that finds a non-null field will overwrite the view with the
                    // model's value.
                    pointHa.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvHaUnit writes point.angleUnit, which tvVaUnit also displays, so the two angle-unit views
     * stay in step through the model.
     */
    private androidx.databinding.InverseBindingListener tvHaUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit.get()
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHaUnit);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointAngleUnit = point.angleUnit;

                pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {




                    // Marks flag 0x2, so the 0x1802 block in executeBindings updates both tvHaUnit
                    // and tvVaUnit.
                    pointAngleUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvN into point.n, which is registered under local id 3 and flag 0x8.
     */
    private androidx.databinding.InverseBindingListener tvNandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.n.get()
            //         is point.n.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvN);
            // localize variables for thread safety
            // point.n != null
            boolean pointNJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.n
            androidx.databinding.ObservableField<java.lang.String> pointN = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointN = point.n;

                pointNJavaLangObjectNull = (pointN) != (null);
                if (pointNJavaLangObjectNull) {




                    // The cast is a no-op on a String. The field's change callback triggers the
                    // refresh of tvN.
                    pointN.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Another of the six views tied to point.distanceUnit. Its edits overwrite the unit shown by
     * all the others.
     */
    private androidx.databinding.InverseBindingListener tvNUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvNUnit);
            // localize variables for thread safety
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                // point.distanceUnit
                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    // Like the other distance-unit writers, it only acts when both point and
                    // point.distanceUnit are non-null.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvSD into point.sd, which is watched under local id 7 and flag 0x80.
     */
    private androidx.databinding.InverseBindingListener tvSDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.sd.get()
            //         is point.sd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSD);
            // localize variables for thread safety
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.sd != null
            boolean pointSdJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.sd
            androidx.databinding.ObservableField<java.lang.String> pointSd = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointSd = point.sd;

                pointSdJavaLangObjectNull = (pointSd) != (null);
                if (pointSdJavaLangObjectNull) {




                    // The write flows back through onChangePointSd and the 0x1880 block. That
                    // block re-reads sd and sets tvSD only.
                    pointSd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvSDUnit writes the shared point.distanceUnit, with the same effect as the other
     * distance-unit listeners.
     */
    private androidx.databinding.InverseBindingListener tvSDUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSDUnit);
            // localize variables for thread safety
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;




            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    // Any one of the six unit listeners reaching this line updates the common
                    // field. No view owns it alone.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvVD into point.vd, which is registered under local id 5 and flag 0x20.
     */
    private androidx.databinding.InverseBindingListener tvVDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.vd.get()
            //         is point.vd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVD);
            // localize variables for thread safety
            // point.vd != null
            boolean pointVdJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.vd
            androidx.databinding.ObservableField<java.lang.String> pointVd = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointVd = point.vd;

                pointVdJavaLangObjectNull = (pointVd) != (null);
                if (pointVdJavaLangObjectNull) {




                    // Triggers the 0x1820 block on the next executeBindings pass.
                    pointVd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvVDUnit writes the shared point.distanceUnit, which the other five distance-unit views then
     * show.
     */
    private androidx.databinding.InverseBindingListener tvVDUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVDUnit);
            // localize variables for thread safety
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                // point.distanceUnit
                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    // Marks flag 0x10, which, through the mask 0x1810, rebinds every distance-unit
                    // view at once.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvVa into point.va, which is watched under local id 8 and flag 0x100.
     */
    private androidx.databinding.InverseBindingListener tvVaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.va.get()
            //         is point.va.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVa);
            // localize variables for thread safety
            // point.va != null
            boolean pointVaJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.va
            androidx.databinding.ObservableField<java.lang.String> pointVa = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointVa = point.va;

                pointVaJavaLangObjectNull = (pointVa) != (null);
                if (pointVaJavaLangObjectNull) {




                    // Sets the field that the 0x1900 block reads back into tvVa.
                    pointVa.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvVaUnit writes point.angleUnit, which it shares with tvHaUnit.
     */
    private androidx.databinding.InverseBindingListener tvVaUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit.get()
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVaUnit);
            // localize variables for thread safety
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointAngleUnit = point.angleUnit;

                pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {




                    // After this write, tvHaUnit shows the same text on the next pass, because
                    // both unit views are set from the 0x1802 block.
                    pointAngleUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits in tvZ into point.z, which is registered under local id 0 and flag 0x1.
     */
    private androidx.databinding.InverseBindingListener tvZandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.z.get()
            //         is point.z.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvZ);
            // localize variables for thread safety
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.z != null
            boolean pointZJavaLangObjectNull = false;
            // point.z
            androidx.databinding.ObservableField<java.lang.String> pointZ = null;
            // point != null
            boolean pointJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {


                pointZ = point.z;

                pointZJavaLangObjectNull = (pointZ) != (null);
                if (pointZJavaLangObjectNull) {




                    // Leads to onChangePointZ and the 0x1801 block, which refreshes only tvZ.
                    pointZ.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvZUnit is the last of the six views that write point.distanceUnit.
     */
    private androidx.databinding.InverseBindingListener tvZUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvZUnit);
            // localize variables for thread safety
            // point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;




            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;

                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {




                    // The same guarded write as the other distance-unit listeners. The model
                    // decides the final unit text, not the view that was edited.
                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit set of pending work. Bits 0 to 10 are the model's fields, bit 11 (0x800) is the model
     * reference and bit 12 (0x1000) is a full invalidation. It starts as -1L, so every bit is set
     * until the constructor's invalidateAll replaces it with 0x1000. All access goes through
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Builds the binding for an inflated root. mapBindings walks the view tree into a 27-slot
     * array: tagged views fill slots 0 to 17, and the sViewsWithIds entries fill slots 18 to 26.
     */
    public CollectPointActivityDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and casts each slot to its view type. A slot whose view is missing or
     * of another type fails here, so the layout and this class must agree.
     */
    private CollectPointActivityDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable registrations, ids 0 to 10, matching the cases
        // in onFieldChange and the ids used with updateRegistration. The casts that follow must
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 11
            , (com.peldeno.ui.widget.MarqueeText) bindings[26]
            , (com.peldeno.ui.widget.MarqueeText) bindings[25]
            , (com.peldeno.ui.widget.MarqueeText) bindings[24]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[19]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[18]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[22]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The root layout is kept only so its tag can be cleared. It has no expressions bound to
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for lookup during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Same tag clearing for the sixteen text views inherited from the superclass. Views found
        // by id, such as the buttons and spinners, are not cleared here.
        this.tvE.setTag(null);
        this.tvEUnit.setTag(null);
        this.tvHD.setTag(null);
        this.tvHDUnit.setTag(null);
        this.tvHa.setTag(null);
        this.tvHaUnit.setTag(null);
        this.tvN.setTag(null);
        this.tvNUnit.setTag(null);
        this.tvSD.setTag(null);
        this.tvSDUnit.setTag(null);
        this.tvVD.setTag(null);
        this.tvVDUnit.setTag(null);
        this.tvVa.setTag(null);
        this.tvVaUnit.setTag(null);
        this.tvZ.setTag(null);
        this.tvZUnit.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets flag 0x1000 and requests the first bind. Without it, no text watcher would ever be
        // attached and no value would be shown until a model was set.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. Because 0x1000 appears in every mask in executeBindings, the
     * next pass re-reads all fields, sets all views and reattaches all text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x1000 already covers every bit it could
                // replace. This also drops the initial -1L.
                mDirtyFlags = 0x1000L;
        }
        // Called outside the lock, so the scheduling in the base class does not run while this
        // instance is held.
        requestRebind();
    }

    /**
     * Reports whether any flag is still set, meaning a change has been recorded but
     * executeBindings has not yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to take and clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that knows only variable ids. It returns true only for BR.point
     * and ignores any other id without error.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException if the caller passes an object of another type for
        // this id. A null value is passed through to setPoint.
        if (BR.point == variableId) {
            setPoint((com.peldeno.viewmodel.SurveyPointViewModel) variable);
        }
        else {
            // An unknown id leaves mPoint and the flags untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound model, which may be null. Null makes every field read empty, so the views
     * get null text and the text watchers stop writing.
     */
    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        // Set before the flag is raised, so the pass triggered below reads the new model.
        this.mPoint = Point;
        synchronized(this) {
            // Flag 0x800 is part of every field mask, so a new model re-reads all eleven fields
            // and re-registers their listeners on the new model's observables. For example, 0x800
            // & 0x1801 is nonzero, so z is refreshed, but 0x800 & 0x1000 is zero, so the watchers
            // are not attached again.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that its point property changed.
        notifyPropertyChanged(BR.point);
        // Schedules executeBindings rather than running it, so several changes before the next
        // frame are merged into one pass.
        super.requestRebind();
    }

    /**
     * Entry point for change callbacks from the registered observable fields. localFieldId is the
     * id given to updateRegistration in executeBindings, and the result tells the base class
     * whether to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the registration ids and flag bits: id n maps to flag 1 <<
        // n. For example, id 4 is distanceUnit and flag 0x10.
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
        }
        // An id outside 0 to 10 is ignored and does not cause a rebind.
        return false;
    }
    /**
     * Marks flag 0x1 when point.z reports a change.
     */
    private boolean onChangePointZ(androidx.databinding.ObservableField<java.lang.String> PointZ, int fieldId) {
        // Only BR._all is handled, because ObservableField.set reports its changes under that id.
        // Any other field id returns false and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind, which then picks up the flag
            // set above.
            return true;
        }
        return false;
    }
    /**
     * Flag 0x2 drives both angle-unit views through the mask 0x1802.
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
     * Flag 0x4 refreshes mboundView1, the view bound to angleLR.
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
     * Flag 0x8 refreshes tvN.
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
     * This single flag, 0x10, covers six views, since they all display distanceUnit.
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
     * Flag 0x20 refreshes tvVD.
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
     * Flag 0x40 refreshes tvHa.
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
     * Flag 0x80 refreshes tvSD.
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
     * Flag 0x100 refreshes tvVa.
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
     * Flag 0x200 refreshes tvE.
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
     * Flag 0x400, the highest field bit, refreshes tvHD.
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
     * Applies pending changes in two stages. The first re-reads each flagged field and
     * re-registers it, and the second writes the values into views. Each field block tests its own
     * bit together with 0x800 and 0x1000, so a model swap or a full invalidation refreshes
     * everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being set raises its bit again and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before the work is done is why a field changed mid-pass is never missed,
            // though it may be bound twice.
            mDirtyFlags = 0;
        }
        java.lang.String pointZGet = null;
        java.lang.String pointAngleUnitGet = null;
        java.lang.String pointAngleLRGet = null;
        java.lang.String pointNGet = null;
        // mPoint is read once, so the whole pass uses one model even if setPoint runs at the same
        // time.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        java.lang.String pointDistanceUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointVd = null;
        androidx.databinding.ObservableField<java.lang.String> pointHa = null;
        androidx.databinding.ObservableField<java.lang.String> pointZ = null;
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
        java.lang.String pointVdGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointSd = null;
        java.lang.String pointHaGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointVa = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
        java.lang.String pointVaGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointN = null;
        androidx.databinding.ObservableField<java.lang.String> pointE = null;
        java.lang.String pointSdGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointHd = null;
        java.lang.String pointEGet = null;
        java.lang.String pointHdGet = null;

        // 0x1fff covers all thirteen bits, so this skips every read when the mask is empty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1801 is flag 0x1 (z), 0x800 (model) and 0x1000 (full). For example, a mask of just
            // 0x40 (ha changed) gives 0x40 & 0x1801 = 0, so z is left alone.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (point != null) {
                        // read point.z
                        pointZ = point.z;
                    }
                    // Moves the listener for id 0 from any older observable to this one. If point
                    // or point.z is null, the registration is dropped and no z changes are heard.
                    updateRegistration(0, pointZ);


                    // With a null model or field, pointZGet stays null, so tvZ is later given null
                    // text.
                    if (pointZ != null) {
                        // read point.z.get()
                        pointZGet = pointZ.get();
                    }
            }
            // Also reached when only 0x2 is set, that is, when the angle unit changed.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (point != null) {
                        // read point.angleUnit
                        pointAngleUnit = point.angleUnit;
                    }
                    updateRegistration(1, pointAngleUnit);


                    if (pointAngleUnit != null) {
                        // read point.angleUnit.get()
                        pointAngleUnitGet = pointAngleUnit.get();
                    }
            }
            // Registered under id 2, matching case 2 in onFieldChange.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (point != null) {
                        // read point.angleLR
                        pointAngleLR = point.angleLR;
                    }
                    updateRegistration(2, pointAngleLR);


                    if (pointAngleLR != null) {
                        // read point.angleLR.get()
                        pointAngleLRGet = pointAngleLR.get();
                    }
            }
            // Reads n for tvN under id 3.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (point != null) {
                        // read point.n
                        pointN = point.n;
                    }
                    updateRegistration(3, pointN);


                    if (pointN != null) {
                        // read point.n.get()
                        pointNGet = pointN.get();
                    }
            }
            // One read serves all six distance-unit views, which are set from pointDistanceUnitGet
            // below.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (point != null) {
                        // read point.distanceUnit
                        pointDistanceUnit = point.distanceUnit;
                    }
                    updateRegistration(4, pointDistanceUnit);


                    if (pointDistanceUnit != null) {
                        // read point.distanceUnit.get()
                        pointDistanceUnitGet = pointDistanceUnit.get();
                    }
            }
            // Reads vd under id 5.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (point != null) {
                        // read point.vd
                        pointVd = point.vd;
                    }
                    updateRegistration(5, pointVd);


                    if (pointVd != null) {
                        // read point.vd.get()
                        pointVdGet = pointVd.get();
                    }
            }
            // Reads ha under id 6.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (point != null) {
                        // read point.ha
                        pointHa = point.ha;
                    }
                    updateRegistration(6, pointHa);


                    if (pointHa != null) {
                        // read point.ha.get()
                        pointHaGet = pointHa.get();
                    }
            }
            // Reads sd under id 7.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (point != null) {
                        // read point.sd
                        pointSd = point.sd;
                    }
                    updateRegistration(7, pointSd);


                    if (pointSd != null) {
                        // read point.sd.get()
                        pointSdGet = pointSd.get();
                    }
            }
            // 0x1900 is 0x100 (va) plus the model and full bits.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (point != null) {
                        // read point.va
                        pointVa = point.va;
                    }
                    updateRegistration(8, pointVa);


                    if (pointVa != null) {
                        // read point.va.get()
                        pointVaGet = pointVa.get();
                    }
            }
            // 0x1a00 is 0x200 (e) plus the model and full bits.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (point != null) {
                        // read point.e
                        pointE = point.e;
                    }
                    updateRegistration(9, pointE);


                    if (pointE != null) {
                        // read point.e.get()
                        pointEGet = pointE.get();
                    }
            }
            // 0x1c00 is 0x400 (hd) plus the model and full bits.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (point != null) {
                        // read point.hd
                        pointHd = point.hd;
                    }
                    updateRegistration(10, pointHd);


                    if (pointHd != null) {
                        // read point.hd.get()
                        pointHdGet = pointHd.get();
                    }
            }
        }
        // The view-writing stage reuses the same masks as the read stage, so a view is set only
        // when its value was just read.
        if ((dirtyFlags & 0x1804L) != 0) {

            // The adapter's setText leaves the view alone when the text already matches. This
            // stops user edits that were copied into the model from looping back and resetting the
            // cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointAngleLRGet);
        }
        // Only a full invalidation, flag 0x1000, attaches the watchers, so they are installed once
        // by the constructor and not again on each model swap. Replacing a model keeps the same
        // listener objects, which read mPoint fresh on each edit.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Only the after-change listener is supplied, and the before and on-change callbacks
            // are null. These watchers carry edits back into the model through the listener fields
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvE, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvEandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvEUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvEUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHDandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHDUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHDUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHaUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHaUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvN, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSDandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSDUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSDUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVD, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVDandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVDUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVDUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVaUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVaUnitandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvZ, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvZandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvZUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvZUnitandroidTextAttrChanged);
        }
        // Reached for an e change, a new model or a full invalidation.
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvE, pointEGet);
        }
        // One flag updates six views. An edit in any one of them arrives here through the
        // distanceUnit field and refreshes all six.
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEUnit, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHDUnit, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNUnit, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSDUnit, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVDUnit, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZUnit, pointDistanceUnitGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHD, pointHdGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHa, pointHaGet);
        }
        // Both angle-unit views show the same angleUnit value.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHaUnit, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVaUnit, pointAngleUnitGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvN, pointNGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSD, pointSdGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVD, pointVdGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVa, pointVaGet);
        }
        // The last view update. The order of these blocks does not matter, because each writes a
        // different view from values read in the first stage.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZ, pointZGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): point.z
        flag 1 (0x2L): point.angleUnit
        flag 2 (0x4L): point.angleLR
        flag 3 (0x8L): point.n
        flag 4 (0x10L): point.distanceUnit
        flag 5 (0x20L): point.vd
        flag 6 (0x40L): point.ha
        flag 7 (0x80L): point.sd
        flag 8 (0x100L): point.va
        flag 9 (0x200L): point.e
        flag 10 (0x400L): point.hd
        flag 11 (0x800L): point
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
