/*
 * Keeps the act_pole_high_point views in step with a SurveyPointViewModel whose angleUnit,
 * angleLR, distanceUnit and hd are ObservableField<String> values. Each change sets a bit in
 * mDirtyFlags: setPoint sets bit 4, a field change reported through onFieldChange sets one of bits
 * 0 to 3, and invalidateAll sets bit 5. executeBindings later reads and clears the bits and
 * updates only the views whose mask matches. Three InverseBindingListeners carry edits back to the
 * model: text in mboundView5 goes to angleLR, and text in tvUnit1 or tvUnit2 goes to angleUnit.
 * Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class ActPoleHighPointBindingImpl extends ActPoleHighPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only views directly inside this layout.
        sIncludes = null;
        // Maps view ids to slots 8 to 16 of the array that mapBindings fills. The private
        // constructor reads those slots by the same numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnShowLegend, 8);
        sViewsWithIds.put(R.id.btnSurvey1, 9);
        sViewsWithIds.put(R.id.tvStatus1, 10);
        sViewsWithIds.put(R.id.btnSurvey2, 11);
        sViewsWithIds.put(R.id.tvStatus2, 12);
        sViewsWithIds.put(R.id.tvContain1, 13);
        sViewsWithIds.put(R.id.tvContain2, 14);
        sViewsWithIds.put(R.id.btnSetting, 15);
        sViewsWithIds.put(R.id.btnNextStep, 16);
    }
    /**
     * Root view, taken from slot 0. mboundView5 comes from slot 5 and shows angleLR; it has no id,
     * so it is kept private here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActPoleHighPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16. Slots 0 to 7 hold views located by
        // tag rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActPoleHighPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable fields, matching ids 0 to 3 in onFieldChange and
        // updateRegistration. The arguments follow the parent constructor's parameter order, not
        // slot order; for example btnNextStep comes from slot 16.
        super(bindingComponent, root, 4
            , (com.peldeno.ui.widget.MarqueeText) bindings[16]
            , (com.peldeno.ui.widget.MarqueeText) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.peldeno.ui.widget.MarqueeText) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.peldeno.ui.widget.MarqueeText) bindings[10]
            , (com.peldeno.ui.widget.MarqueeText) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The views found by tag have their tags cleared once located. setRootTag then marks root
        // as belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAHD.setTag(null);
        this.tvBHD.setTag(null);
        this.tvHDAUnit.setTag(null);
        this.tvHDBUnit.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        setRootTag(root);
        // Sets only bit 5 and schedules the first pass, so that pass installs the text watchers
        // and reads every field, even before setPoint is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 5 is contained in every mask in executeBindings, so
                // every view refreshes and every watcher is reinstalled.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.point is recognised; any other id returns false and the value is ignored. A
        // value of the wrong type for point throws ClassCastException at the cast.
        if (BR.point == variableId) {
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
            // Bit 4 (0x10) is part of all four field masks, so a new point re-reads and
            // re-registers every field. It is not bit 5, so the watchers are not reinstalled.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 angleUnit, 1
        // angleLR, 2 distanceUnit, 3 hd. Any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePointAngleLR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePointDistanceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePointHd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks bit 0;
        // any other fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        // Sets bit 1, which only masks 0x32 and 0x3f test, so only mboundView5 is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointDistanceUnit(androidx.databinding.ObservableField<java.lang.String> PointDistanceUnit, int fieldId) {
        // Sets bit 2, which refreshes tvHDAUnit and tvHDBUnit.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointHd(androidx.databinding.ObservableField<java.lang.String> PointHd, int fieldId) {
        // Sets bit 3, which refreshes tvAHD and tvBHD.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hdGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> hdGet = null;
        // Read once for the whole pass. A null point makes every value below null, and the views
        // receive null text.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        java.lang.String pointAngleUnitGet = null;
        java.lang.String pointAngleLRGet = null;
        java.lang.String pointDistanceUnitGet = null;

        // 0x3f covers all six bits; if none is set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bit 5, bit 4 and bit 0. Example: angleUnit.set("x") sets only 0x1, so this
            // block and the tvUnit block run while the other three fields are not read.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read Point.angleUnit
                    androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = (point != null) ? point.angleUnit : null;
                    // Moves slot 0's listener to the current angleUnit object. After a point is
                    // replaced, changes to the old point's field no longer reach this binding.
                    updateRegistration(0, pointAngleUnit);
                    // read Point.angleUnit.get()
                    pointAngleUnitGet = (pointAngleUnit != null) ? pointAngleUnit.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read Point.angleLR
                    androidx.databinding.ObservableField<java.lang.String> pointAngleLR = (point != null) ? point.angleLR : null;
                    updateRegistration(1, pointAngleLR);
                    // read Point.angleLR.get()
                    pointAngleLRGet = (pointAngleLR != null) ? pointAngleLR.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read Point.distanceUnit
                    androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = (point != null) ? point.distanceUnit : null;
                    updateRegistration(2, pointDistanceUnit);
                    // read Point.distanceUnit.get()
                    pointDistanceUnitGet = (pointDistanceUnit != null) ? pointDistanceUnit.get() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read Point.hd
                    hdGet = (point != null) ? point.hd : null;
                    updateRegistration(3, hdGet);
                    // read Point.hd.get()
                    hdGetValue = (hdGet != null) ? hdGet.get() : null;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter's setText leaves the view alone when the text is equal. Text echoed back
            // from angleLR after an edit therefore does not start another write.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, pointAngleLRGet);
        }
        // Runs only after invalidateAll (bit 5), so watchers are installed on the first pass and
        // on each full refresh; setTextWatcher replaces the watcher it set earlier.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnit2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Both views show the same hd value through plain setText, so they are set again even
            // when the text is unchanged.
            this.tvAHD.setText(hdGetValue);
            this.tvBHD.setText(hdGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.tvHDAUnit.setText(pointDistanceUnitGet);
            this.tvHDBUnit.setText(pointDistanceUnitGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // tvUnit1 and tvUnit2 share angleUnit. An edit in one is written to angleUnit, which
            // sets bit 0 and copies the text into the other on the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, pointAngleUnitGet);
        }
    }
    /**
     * The watcher on mboundView5 calls this after each text change. It reads the current text into
     * point.angleLR and does nothing if point or angleLR is null.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.angleLR.get()
            //         is Point.angleLR.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point != null ? point.angleLR : null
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
     * Writes tvUnit1's text into point.angleUnit after each change and skips the write when point
     * or angleUnit is null.
     */
    private InverseBindingListener tvUnit1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.angleUnit.get()
            //         is Point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUnit1);
            // localize variables for thread safety
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point != null ? point.angleUnit : null
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point != null
            boolean pointJavaLangObjectNull = false;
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
     * Mirrors the tvUnit1 listener for tvUnit2. Both write the same angleUnit field, so the most
     * recent edit in either view wins.
     */
    private InverseBindingListener tvUnit2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.angleUnit.get()
            //         is Point.angleUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUnit2);
            // localize variables for thread safety
            // point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // point != null ? point.angleUnit : null
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
            // point != null
            boolean pointJavaLangObjectNull = false;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.angleUnit
        flag 1 (0x2L): point.angleLR
        flag 2 (0x4L): point.distanceUnit
        flag 3 (0x8L): point.hd
        flag 4 (0x10L): point
        flag 5 (0x20L): null
    flag mapping end*/
}
