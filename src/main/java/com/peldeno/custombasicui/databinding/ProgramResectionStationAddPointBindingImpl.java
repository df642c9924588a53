/*
 * Binds the angleLR text of a SurveyPointViewModel both ways to one TextView in the
 * resection-station add-point layout, using Android data binding's dirty-flag scheme. setPoint, or
 * a change to the observed angleLR field, sets bits in mDirtyFlags and requests a rebind. Later,
 * executeBindings takes and clears those bits under the lock and pushes the current string into
 * the view. Text typed into the view flows back through an inverse listener into angleLR. The
 * other views are only looked up by id and handed to the superclass.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class ProgramResectionStationAddPointBindingImpl extends ProgramResectionStationAddPointBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 (root layout)
        // and slot 1 (bound TextView) are not listed here, so the id slots run from 2 to 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.tvPointName, 3);
        sViewsWithIds.put(R.id.tvGetPoint, 4);
        sViewsWithIds.put(R.id.etDeviceHeight, 5);
        sViewsWithIds.put(R.id.btnLaserDistance, 6);
        sViewsWithIds.put(R.id.tvUnit5, 7);
        sViewsWithIds.put(R.id.edTargetHeight, 8);
        sViewsWithIds.put(R.id.tvUnit1, 9);
        sViewsWithIds.put(R.id.tvHa, 10);
        sViewsWithIds.put(R.id.tvUnit2, 11);
        sViewsWithIds.put(R.id.tvVa, 12);
        sViewsWithIds.put(R.id.tvUnit3, 13);
        sViewsWithIds.put(R.id.tvsd, 14);
        sViewsWithIds.put(R.id.tvUnit4, 15);
        sViewsWithIds.put(R.id.btSurveyAngle, 16);
        sViewsWithIds.put(R.id.btSurvey, 17);
        sViewsWithIds.put(R.id.btnNextPoint, 18);
        sViewsWithIds.put(R.id.btComplete, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Runs when the TextView's text changes and writes that text into mPoint.angleLR. It does
     * nothing when the point or its field is null. mPoint is read once into a local, so the null
     * check and the set act on the same object.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.angleLR.get()
            //         is Point.angleLR.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // item
            com.peldeno.viewmodel.SurveyPointViewModel item = mPoint;
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item.angleLR
            ObservableField<java.lang.String> itemAngleLR = null;
            // item.angleLR != null
            boolean itemAngleLRJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemAngleLR = item.angleLR;

                itemAngleLRJavaLangObjectNull = (itemAngleLR) != (null);
                if (itemAngleLRJavaLangObjectNull) {
                    itemAngleLR.set(callbackArg_0);
                }
            }
        }
    };

    public ProgramResectionStationAddPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count: root, bound TextView, and id slots 2 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProgramResectionStationAddPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the single angleLR registration under id
        // 0. Each cast picks the slot matching the superclass's parameter order; for example, slot
        // 19 (btComplete) goes first.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[19]
                , (com.peldeno.ui.widget.SurveyView) bindings[17]
                , (com.peldeno.ui.widget.MarqueeText) bindings[16]
                , (android.widget.TextView) bindings[6]
                , (com.peldeno.ui.widget.MarqueeText) bindings[18]
                , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[8]
                , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[5]
                , (com.peldeno.ui.widget.SkinCustomEditext) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text and the text watcher are set up before the view is
        // shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone covers every pass. executeBindings
                // tests 0x7 for the text and 0x4 for the watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.point, so the caller can tell that the
        // variable was not accepted.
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
        // The field is written outside the lock; only the flag update is synchronized.
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.point);
        // Defers the view update to executeBindings instead of touching views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the registration made by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleLR((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointAngleLR(ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        // Only a whole-object change (BR._all), the id ObservableField.set reports, marks flag
        // 0x1. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldeno.viewmodel.SurveyPointViewModel Point = mPoint;
        java.lang.String PointAngleLRGet = null;
        ObservableField<java.lang.String> PointAngleLR = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Point != null) {
                    // read Point.angleLR
                    PointAngleLR = Point.angleLR;
                }
                // Runs even when PointAngleLR is null, so an angleLR from a previously set point
                // stops being observed.
                updateRegistration(0, PointAngleLR);

                if (PointAngleLR != null) {
                    // read Point.angleLR.get()
                    PointAngleLRGet = PointAngleLR.get();
                }
        }
        // Example: after setPoint the flags are 0x2. 0x2 & 0x7 is nonzero, so the text is set; 0x2
        // & 0x4 is zero, so the watcher below is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, PointAngleLRGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so the inverse listener is attached once after
            // construction rather than on every rebind.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Point.angleLR
        flag 1 (0x2L): Point
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
