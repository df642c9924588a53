/*
 * Implements the line-extension binding, with two-way text binding between three views and the
 * point view model's angleLR, ha and va ObservableFields. mapBindings collects the views once into
 * a 27-slot array: slots 0 to 3 hold the root and the three text-bound views, kept privately, and
 * slots 4 to 26 come from the ID table. Changes are tracked as bits in mDirtyFlags. setPoint,
 * invalidateAll and the field-change callbacks set bits under a lock, and executeBindings
 * snapshots and clears them, re-reads only the affected fields and pushes the text to the views.
 * User edits flow back into the same fields through three InverseBindingListeners.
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
import com.peldeno.ui.widget.CodeSelectView;
import com.peldeno.ui.widget.HRLView;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public class SkinDataActivityCollectPointLineExtensionPointBindingImpl extends SkinDataActivityCollectPointLineExtensionPointBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array, and the slot numbers must match the
        // indices the private constructor reads. For example, R.id.edContain1 goes to slot 4,
        // which is passed as the edContain1 argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edContain1, 4);
        sViewsWithIds.put(R.id.codeSelectView, 5);
        sViewsWithIds.put(R.id.edContain2, 6);
        sViewsWithIds.put(R.id.tvUnit1, 7);
        sViewsWithIds.put(R.id.tvUnit2, 8);
        sViewsWithIds.put(R.id.tvUnit3, 9);
        sViewsWithIds.put(R.id.tvContain3, 10);
        sViewsWithIds.put(R.id.tvUnit4, 11);
        sViewsWithIds.put(R.id.tvContain4, 12);
        sViewsWithIds.put(R.id.tvUnit5, 13);
        sViewsWithIds.put(R.id.layoutDistance, 14);
        sViewsWithIds.put(R.id.tv1, 15);
        sViewsWithIds.put(R.id.edLeng, 16);
        sViewsWithIds.put(R.id.tvUnit6, 17);
        sViewsWithIds.put(R.id.tvSurvey1, 18);
        sViewsWithIds.put(R.id.tvCheck1, 19);
        sViewsWithIds.put(R.id.tvDistance, 20);
        sViewsWithIds.put(R.id.tvSurvey2, 21);
        sViewsWithIds.put(R.id.tvCheck2, 22);
        sViewsWithIds.put(R.id.tvDisSave, 23);
        sViewsWithIds.put(R.id.layoutDistance2, 24);
        sViewsWithIds.put(R.id.tvChange, 25);
        sViewsWithIds.put(R.id.tvSave, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each of these three views shows one ObservableField of point: mboundView1 shows angleLR,
     * mboundView2 shows ha and mboundView3 shows va.
     */
    @NonNull
    private final com.peldeno.ui.widget.HRLView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings whenever mboundView1's text
        // changes. The edit is dropped if no point is bound or its angleLR field is null. Setting
        // the field reaches onFieldChange through slot 0, which sets bit 0x1 and schedules a
        // rebind.
        @Override
        public void onChange() {
            // write the edited text back to point.angleLR
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            if (point != null) {
                androidx.databinding.ObservableField<java.lang.String> pointAngleLR = point.angleLR;
                if (pointAngleLR != null) {
                    pointAngleLR.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for mboundView2, into point.ha; the set arrives through slot 2 and sets
        // bit 0x4.
        @Override
        public void onChange() {
            // write the edited text back to point.ha
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            if (point != null) {
                androidx.databinding.ObservableField<java.lang.String> pointHa = point.ha;
                if (pointHa != null) {
                    pointHa.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for mboundView3, into point.va, through slot 1 and bit 0x2.
        @Override
        public void onChange() {
            // write the edited text back to point.va
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            if (point != null) {
                androidx.databinding.ObservableField<java.lang.String> pointVa = point.va;
                if (pointVa != null) {
                    pointVa.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Public entry point: mapBindings walks root once and fills a 27-element array, with 23
     * entries placed by sViewsWithIds and the four views at slots 0 to 3.
     */
    public SkinDataActivityCollectPointLineExtensionPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SkinDataActivityCollectPointLineExtensionPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local observable count, matching registration slots 0 to 2 used in
        // executeBindings. Each argument is cast from the slot that sViewsWithIds assigned to its
        // ID.
        super(bindingComponent, root, 3
            , (com.peldeno.ui.widget.CodeSelectView) bindings[5]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[4]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[6]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (com.peldeno.ui.widget.MarqueeText) bindings[15]
            , (com.peldeno.ui.widget.MarqueeText) bindings[25]
            , (com.peldeno.ui.widget.MarqueeText) bindings[19]
            , (com.peldeno.ui.widget.MarqueeText) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.peldeno.ui.widget.MarqueeText) bindings[23]
            , (com.peldeno.ui.widget.MarqueeText) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (com.peldeno.ui.widget.MarqueeText) bindings[18]
            , (com.peldeno.ui.widget.MarqueeText) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.peldeno.ui.widget.HRLView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on root so it can be found again from that view. invalidateAll then
        // sets the full-refresh bit and schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops stale bits, because 0x20 already forces every
                // update in executeBindings: it is part of the masks 0x31, 0x32 and 0x34, and on
                // its own it installs the text watchers. It also replaces the all-ones initial
                // value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. sIncludes is null, so there are no
        // child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable ID other than transitData or point, so callers can tell the
     * layout has no such variable. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.transitData == variableId) {
            setTransitData((com.peldeno.viewmodel.CollectFTransitdataVModel) variable);
        }
        else if (BR.point == variableId) {
            setPoint((com.peldeno.viewmodel.SurveyPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * reads nothing from it.
     */
    public void setTransitData(@Nullable com.peldeno.viewmodel.CollectFTransitdataVModel TransitData) {
        this.mTransitData = TransitData;
    }
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        // Bit 0x10 makes the next pass re-read all three fields from the new point and move the
        // observer registrations to them. notifyPropertyChanged informs listeners on the binding
        // itself, and requestRebind schedules executeBindings.
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for angleLR, 1 for va, 2 for ha.
        // Returning true tells the base class that a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleLR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePointVa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePointHa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        // ObservableField reports a value change with BR._all, so only that ID sets bit 0x1; any
        // other property ID is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointVa(androidx.databinding.ObservableField<java.lang.String> PointVa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointHa(androidx.databinding.ObservableField<java.lang.String> PointHa, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets new bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointAngleLRGet = null;
        java.lang.String pointVaGet = null;
        java.lang.String pointHaGet = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        androidx.databinding.ObservableField<java.lang.String> pointVa = null;
        androidx.databinding.ObservableField<java.lang.String> pointHa = null;

        // 0x37 is the union of every bit that requires reading point's fields; a pass with no bits
        // set reads nothing.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: after setPoint, dirtyFlags is 0x10, and 0x10 & 0x31 is non-zero, so angleLR
            // is re-read; the same holds for 0x32 and 0x34, so all three fields refresh. If only
            // angleLR changed, dirtyFlags is 0x1, so just this block and the mboundView1 setText
            // run.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (point != null) {
                        // read point.angleLR
                        pointAngleLR = point.angleLR;
                    }
                    // Registers an observer on the current field under slot 0, replacing any
                    // previous one. With a null field the slot is emptied, so a replaced point
                    // stops notifying this binding.
                    updateRegistration(0, pointAngleLR);


                    if (pointAngleLR != null) {
                        // read point.angleLR.get()
                        pointAngleLRGet = pointAngleLR.get();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (point != null) {
                        // read point.va
                        pointVa = point.va;
                    }
                    updateRegistration(1, pointVa);


                    if (pointVa != null) {
                        // read point.va.get()
                        pointVaGet = pointVa.get();
                    }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (point != null) {
                        // read point.ha
                        pointHa = point.ha;
                    }
                    updateRegistration(2, pointHa);


                    if (pointHa != null) {
                        // read point.ha.get()
                        pointHaGet = pointHa.get();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointAngleLRGet);
        }
        // Bit 0x20 is set only by invalidateAll, so the watchers that drive the inverse listeners
        // are installed on the first pass and after each full invalidation, not on every field
        // change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // mboundView2 receives ha and mboundView3 receives va, matching the listeners that write
        // back from them.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pointHaGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pointVaGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.angleLR
        flag 1 (0x2L): point.va
        flag 2 (0x4L): point.ha
        flag 4 (0x10L): point
        flag 5 (0x20L): null
    flag mapping end*/
}
