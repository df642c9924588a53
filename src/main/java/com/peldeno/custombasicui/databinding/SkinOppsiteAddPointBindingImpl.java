/*
 * Keeps thirteen TextViews and nine String ObservableFields of a SurveyPointViewModel in step, in
 * both directions. Setting the point, or a change in one of its fields, sets bits in mDirtyFlags
 * under a lock and asks for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the fields whose bits are set, re-registers for their changes and writes their values into
 * the views. In the other direction, text watchers installed on a full bind call
 * InverseBindingListeners that copy a view's text back into its field, which then flows out again
 * to every view bound to that field. The bit layout in the flag mapping ties onFieldChange,
 * setPoint, invalidateAll and executeBindings together, so all four must agree on it.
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
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.SurveyView;
import com.peldeno.viewmodel.SurveyPointViewModel;

/**
 * The bound views that have ids are fields of the parent class. Only the root and the angleLR view
 * are kept here, because the parent constructor takes no parameter for them.
 */
public class SkinOppsiteAddPointBindingImpl extends SkinOppsiteAddPointBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing to
     * attach.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives mapBindings the array slot for each view id that has no binding expression. Views 14
     * to 20 are found this way by id, while slots 0 to 13 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the private constructor reads. For example, etName
        // goes to slot 15, which the constructor passes on as a SkinCustomEditext.
        sViewsWithIds.put(R.id.layout1, 14);
        sViewsWithIds.put(R.id.etName, 15);
        sViewsWithIds.put(R.id.edTargetHight, 16);
        sViewsWithIds.put(R.id.tvUnit1, 17);
        sViewsWithIds.put(R.id.btSurvey, 18);
        sViewsWithIds.put(R.id.btComplete, 19);
        sViewsWithIds.put(R.id.save, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows point.angleLR and sends edits back through mboundView1androidTextAttrChanged. It has
     * no id, so this field is the only handle on it.
     */
    @NonNull
    private final TextView mboundView1;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change of mboundView1 once its watcher is installed. The edit is
        // dropped while no point is set or point.angleLR is null. Setting the field raises a
        // change that onChangePointAngleLR turns into dirty bit 0x4.
        @Override
        public void onChange() {
            // Inverse of point.angleLR.get()
            //         is point.angleLR.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.angleLR
                ObservableField<String> pointAngleLR = point.angleLR;
                // point.angleLR != null
                boolean pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {
                    pointAngleLR.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvE's text into point.e. The rebind that follows writes the same text back, and
     * TextViewBindingAdapter.setText skips text whose contents are unchanged, so the round trip
     * stops there.
     */
    private InverseBindingListener tvEandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.e.get()
            //         is point.e.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvE);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.e
                ObservableField<String> pointE = point.e;
                // point.e != null
                boolean pointEJavaLangObjectNull = (pointE) != (null);
                if (pointEJavaLangObjectNull) {
                    pointE.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for tvHa and point.ha: a null point or field drops the edit instead of
     * throwing.
     */
    private InverseBindingListener tvHaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.ha.get()
            //         is point.ha.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvHa);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.ha
                ObservableField<String> pointHa = point.ha;
                // point.ha != null
                boolean pointHaJavaLangObjectNull = (pointHa) != (null);
                if (pointHaJavaLangObjectNull) {
                    pointHa.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes tvN's text into point.n. The change sets dirty bit 0x8, so the next pass refreshes
     * only tvN.
     */
    private InverseBindingListener tvNandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.n.get()
            //         is point.n.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvN);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.n
                ObservableField<String> pointN = point.n;
                // point.n != null
                boolean pointNJavaLangObjectNull = (pointN) != (null);
                if (pointNJavaLangObjectNull) {
                    pointN.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvUnit2 and tvUnit3 both write point.angleUnit. Typing in one sets bit 0x2, and the next
     * executeBindings copies the new unit into the other view as well.
     */
    private InverseBindingListener tvUnit2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit.get()
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit2);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.angleUnit
                ObservableField<String> pointAngleUnit = point.angleUnit;
                // point.angleUnit != null
                boolean pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {
                    pointAngleUnit.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Twin of the tvUnit2 listener: whichever of the two views changed last decides
     * point.angleUnit.
     */
    private InverseBindingListener tvUnit3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleUnit.get()
            //         is point.angleUnit.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit3);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.angleUnit
                ObservableField<String> pointAngleUnit = point.angleUnit;
                // point.angleUnit != null
                boolean pointAngleUnitJavaLangObjectNull = (pointAngleUnit) != (null);
                if (pointAngleUnitJavaLangObjectNull) {
                    pointAngleUnit.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvUnit4 to tvUnit7 all share point.distanceUnit. An edit here sets bit 0x10, and the rebind
     * rewrites all four views with this text.
     */
    private InverseBindingListener tvUnit4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit4);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.distanceUnit
                ObservableField<String> pointDistanceUnit = point.distanceUnit;
                // point.distanceUnit != null
                boolean pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {
                    pointDistanceUnit.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the same field as the tvUnit4 listener, so an edit in tvUnit5 spreads to the other
     * three distance-unit views.
     */
    private InverseBindingListener tvUnit5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit5);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.distanceUnit
                ObservableField<String> pointDistanceUnit = point.distanceUnit;
                // point.distanceUnit != null
                boolean pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {
                    pointDistanceUnit.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * tvUnit6 feeds point.distanceUnit just like tvUnit4 and tvUnit5.
     */
    private InverseBindingListener tvUnit6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit6);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.distanceUnit
                ObservableField<String> pointDistanceUnit = point.distanceUnit;
                // point.distanceUnit != null
                boolean pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {
                    pointDistanceUnit.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Last of the four writers of point.distanceUnit; its edits also come back to all four views
     * through bit 0x10.
     */
    private InverseBindingListener tvUnit7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.distanceUnit.get()
            //         is point.distanceUnit.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit7);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.distanceUnit
                ObservableField<String> pointDistanceUnit = point.distanceUnit;
                // point.distanceUnit != null
                boolean pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {
                    pointDistanceUnit.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes tvVa's text into point.va, which sets bit 0x80 through onChangePointVa.
     */
    private InverseBindingListener tvVaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.va.get()
            //         is point.va.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvVa);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.va
                ObservableField<String> pointVa = point.va;
                // point.va != null
                boolean pointVaJavaLangObjectNull = (pointVa) != (null);
                if (pointVaJavaLangObjectNull) {
                    pointVa.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes tvZ's text into point.z, which sets bit 0x1 through onChangePointZ.
     */
    private InverseBindingListener tvZandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.z.get()
            //         is point.z.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvZ);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.z
                ObservableField<String> pointZ = point.z;
                // point.z != null
                boolean pointZJavaLangObjectNull = (pointZ) != (null);
                if (pointZJavaLangObjectNull) {
                    pointZ.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes tvsd's text into point.sd, which sets bit 0x40 through onChangePointSd.
     */
    private InverseBindingListener tvsdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.sd.get()
            //         is point.sd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvsd);
            // point
            SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {
                // point.sd
                ObservableField<String> pointSd = point.sd;
                // point.sd != null
                boolean pointSdJavaLangObjectNull = (pointSd) != (null);
                if (pointSdJavaLangObjectNull) {
                    pointSd.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry used when binding the inflated layout. mapBindings walks the root view and
     * fills 21 slots, one per view this binding knows, before the private constructor casts them.
     */
    public SkinOppsiteAddPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SkinOppsiteAddPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable fields this binding can listen to, local ids 0 to 8
        // used by updateRegistration and onFieldChange. The casts assume the layout has these
        // widget types at these slots; any other type throws ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[19]
            , (SurveyView) bindings[18]
            , (SkinCustomDistanceEditext) bindings[16]
            , (SkinCustomEditext) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag only served to find the view during mapping. It is cleared here and for every
        // bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvE.setTag(null);
        this.tvHa.setTag(null);
        this.tvN.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit4.setTag(null);
        this.tvUnit5.setTag(null);
        this.tvUnit6.setTag(null);
        this.tvUnit7.setTag(null);
        this.tvVa.setTag(null);
        this.tvZ.setTag(null);
        this.tvsd.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Sets the 0x400 bit alone and schedules the first bind. Every read mask includes 0x400,
        // so that bind reads all fields and also installs all text watchers.
        invalidateAll();
    }

    /**
     * Replaces the pending bits instead of adding to them. 0x400 alone already selects every block
     * in executeBindings, so other bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit from setPoint, a field change or invalidateAll is still waiting, until
     * executeBindings clears it.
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
     * Generic setter keyed by variable id. Only BR.point is known here; any other id is ignored
     * and reported by returning false. A value of the wrong type under BR.point throws
     * ClassCastException in the cast.
     */
    @Override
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

    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        // executeBindings copies mPoint into a local once, so one pass works against a single
        // point even if this runs again meanwhile.
        this.mPoint = Point;
        synchronized(this) {
            // Bit 0x200 is part of every field's read mask. A new point therefore makes the next
            // pass re-read all nine fields and move each registration from the old point's fields
            // to the new ones.
            mDirtyFlags |= 0x200L;
        }
        // Tells anyone observing this binding's properties that point changed.
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered field reports a change. localFieldId is the id
     * given to updateRegistration in executeBindings, and a true result makes the base class
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePointZ((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePointAngleUnit((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePointAngleLR((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePointN((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangePointDistanceUnit((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangePointHa((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangePointSd((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangePointVa((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangePointE((ObservableField<String>) object, fieldId);
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }
    /**
     * Only a BR._all notice marks bit 0x1 for point.z; ObservableField sends that notice when set
     * changes its value. Any other property id is ignored and returns false.
     */
    private boolean onChangePointZ(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 for point.angleUnit leads to a refresh of tvUnit2 and tvUnit3.
     */
    private boolean onChangePointAngleUnit(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 for point.angleLR leads to a refresh of mboundView1 only.
     */
    private boolean onChangePointAngleLR(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 for point.n leads to a refresh of tvN.
     */
    private boolean onChangePointN(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 for point.distanceUnit leads to a refresh of tvUnit4 to tvUnit7 together.
     */
    private boolean onChangePointDistanceUnit(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 for point.ha leads to a refresh of tvHa.
     */
    private boolean onChangePointHa(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 for point.sd leads to a refresh of tvsd.
     */
    private boolean onChangePointSd(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 for point.va leads to a refresh of tvVa.
     */
    private boolean onChangePointVa(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 for point.e leads to a refresh of tvE; it is the highest field bit, below the
     * point and full-bind bits.
     */
    private boolean onChangePointE(ObservableField<String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. All reads happen before any view is written, and each
     * view update uses the same mask as the read that produced its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and leads to a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Point.z
        ObservableField<String> PointZ = null;
        // Point.angleUnit
        ObservableField<String> PointAngleUnit = null;
        // Point.angleLR
        ObservableField<String> PointAngleLR = null;
        // Point.n
        ObservableField<String> PointN = null;
        // Point.distanceUnit
        ObservableField<String> PointDistanceUnit = null;
        // Point.sd
        ObservableField<String> PointSd = null;
        // Point.z.get()
        String PointZGet = null;
        // Point.angleUnit.get()
        String PointAngleUnitGet = null;
        // Point.e
        ObservableField<String> PointE = null;
        // Point.sd.get()
        String PointSdGet = null;
        // Point.angleLR.get()
        String PointAngleLRGet = null;
        // Point.distanceUnit.get()
        String PointDistanceUnitGet = null;
        // Point.va.get()
        String PointVaGet = null;
        // Point.e.get()
        String PointEGet = null;
        // Point.ha.get()
        String PointHaGet = null;
        // Point.n.get()
        String PointNGet = null;
        // Point.va
        ObservableField<String> PointVa = null;
        // Point
        SurveyPointViewModel Point = mPoint;
        // Point.ha
        ObservableField<String> PointHa = null;

        // 0x7ff covers all eleven bits, 0 to 10. With none set, no field is read and no view below
        // is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x601 is the z bit plus the point bit and the full-bind bit. Example: after a change
            // to point.n alone, dirtyFlags is 0x8, and 0x8 & 0x601 is 0, so point.z is neither
            // read nor written to tvZ.
            if ((dirtyFlags & 0x601L) != 0) {
                if (Point != null) {
                    // read Point.z
                    PointZ = Point.z;
                }
                // Registration runs even when PointZ is null, which drops any listener left on a
                // previous point's field. With a field, its changes reach onFieldChange as local
                // id 0.
                updateRegistration(0, PointZ);
                // A null point or field leaves PointZGet null, and tvZ then gets null text.
                if (PointZ != null) {
                    // read Point.z.get()
                    PointZGet = PointZ.get();
                }
            }
            // One get call serves both tvUnit2 and tvUnit3.
            if ((dirtyFlags & 0x602L) != 0) {
                if (Point != null) {
                    // read Point.angleUnit
                    PointAngleUnit = Point.angleUnit;
                }
                updateRegistration(1, PointAngleUnit);
                if (PointAngleUnit != null) {
                    // read Point.angleUnit.get()
                    PointAngleUnitGet = PointAngleUnit.get();
                }
            }
            // point.angleLR is registered as local id 2 and drives mboundView1 only.
            if ((dirtyFlags & 0x604L) != 0) {
                if (Point != null) {
                    // read Point.angleLR
                    PointAngleLR = Point.angleLR;
                }
                updateRegistration(2, PointAngleLR);
                if (PointAngleLR != null) {
                    // read Point.angleLR.get()
                    PointAngleLRGet = PointAngleLR.get();
                }
            }
            // point.n is registered as local id 3, so its changes come back through
            // onChangePointN.
            if ((dirtyFlags & 0x608L) != 0) {
                if (Point != null) {
                    // read Point.n
                    PointN = Point.n;
                }
                updateRegistration(3, PointN);
                if (PointN != null) {
                    // read Point.n.get()
                    PointNGet = PointN.get();
                }
            }
            // One read of distanceUnit is shared by four views. Its bit 0x10 combined with 0x600
            // gives the mask 0x610.
            if ((dirtyFlags & 0x610L) != 0) {
                if (Point != null) {
                    // read Point.distanceUnit
                    PointDistanceUnit = Point.distanceUnit;
                }
                updateRegistration(4, PointDistanceUnit);
                if (PointDistanceUnit != null) {
                    // read Point.distanceUnit.get()
                    PointDistanceUnitGet = PointDistanceUnit.get();
                }
            }
            // point.ha is registered as local id 5.
            if ((dirtyFlags & 0x620L) != 0) {
                if (Point != null) {
                    // read Point.ha
                    PointHa = Point.ha;
                }
                updateRegistration(5, PointHa);
                if (PointHa != null) {
                    // read Point.ha.get()
                    PointHaGet = PointHa.get();
                }
            }
            // point.sd is registered as local id 6.
            if ((dirtyFlags & 0x640L) != 0) {
                if (Point != null) {
                    // read Point.sd
                    PointSd = Point.sd;
                }
                updateRegistration(6, PointSd);
                if (PointSd != null) {
                    // read Point.sd.get()
                    PointSdGet = PointSd.get();
                }
            }
            // point.va is registered as local id 7.
            if ((dirtyFlags & 0x680L) != 0) {
                if (Point != null) {
                    // read Point.va
                    PointVa = Point.va;
                }
                updateRegistration(7, PointVa);
                if (PointVa != null) {
                    // read Point.va.get()
                    PointVaGet = PointVa.get();
                }
            }
            // point.e uses bit 0x100; 0x100 combined with 0x600 gives 0x700.
            if ((dirtyFlags & 0x700L) != 0) {
                if (Point != null) {
                    // read Point.e
                    PointE = Point.e;
                }
                updateRegistration(8, PointE);
                if (PointE != null) {
                    // read Point.e.get()
                    PointEGet = PointE.get();
                }
            }
        }

        // Uses the same mask as the angleLR read. A wider mask here would write a still-null
        // PointAngleLRGet and blank the view.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, PointAngleLRGet);
        }
        // Watchers are installed only on a full bind, not on a plain point change. The listeners
        // read mPoint each time they fire, so they follow a new point without being installed
        // again.
        if ((dirtyFlags & 0x400L) != 0) {

            // With null before and on hooks, only the after-change hook is set, and it calls the
            // view's inverse listener once the text has changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvE, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvEandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvHa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvHaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvN, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvVa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvVaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvZ, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvZandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvsd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvsdandroidTextAttrChanged);
        }
        // Bits 0x100, 0x200 or 0x400 refresh tvE from the value read above.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvE, PointEGet);
        }
        // tvHa is refreshed under the same 0x620 mask used when point.ha was read.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHa, PointHaGet);
        }
        // tvN is refreshed under the same 0x608 mask used when point.n was read.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvN, PointNGet);
        }
        // Both angle-unit views get the same string, so they match again after either one is
        // edited.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, PointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, PointAngleUnitGet);
        }
        // All four distance-unit views get one value, so an edit in any one of them shows in the
        // other three after the rebind.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit4, PointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit5, PointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit6, PointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit7, PointDistanceUnitGet);
        }
        // tvVa is refreshed under the same 0x680 mask used when point.va was read.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVa, PointVaGet);
        }
        // tvZ is refreshed under the same 0x601 mask used when point.z was read.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZ, PointZGet);
        }
        // The order of these writes does not matter, because each one uses only values already
        // read above.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvsd, PointSdGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Point.z
        flag 1 (0x2L): Point.angleUnit
        flag 2 (0x4L): Point.angleLR
        flag 3 (0x8L): Point.n
        flag 4 (0x10L): Point.distanceUnit
        flag 5 (0x20L): Point.ha
        flag 6 (0x40L): Point.sd
        flag 7 (0x80L): Point.va
        flag 8 (0x100L): Point.e
        flag 9 (0x200L): Point
        flag 10 (0x400L): null
    flag mapping end*/
}
