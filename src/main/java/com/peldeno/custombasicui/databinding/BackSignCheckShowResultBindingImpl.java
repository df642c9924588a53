/*
 * Shows a BackSignCheckViewModel's eight observable string fields in the text views of a result
 * layout. Setting the result variable, or a change in any observed field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, rereads
 * only the fields whose bits are set, re-registers listeners on them and writes their values into
 * the matching TextViews. Bit 8 marks a new result object and bit 9 a full invalidation, and
 * either one forces all eight fields to be reread. Every read and write of mDirtyFlags happens
 * under the instance lock, so a bit set while a pass runs is kept for the next pass.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Concrete binding that supplies the dirty-flag bookkeeping and the view updates for the abstract
 * setters of its superclass.
 */
public class BackSignCheckShowResultBindingImpl extends BackSignCheckShowResultBinding  {

    /**
     * Null because mapBindings is given no included layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; filled once in the static block below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 15 to 17 follow the tagged views in slots 0 to 14, which is why the constructor
        // asks mapBindings for 18 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSd, 15);
        sViewsWithIds.put(R.id.tvCancel, 16);
        sViewsWithIds.put(R.id.tvSure, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BackSignCheckShowResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 18-entry array: slots 0 to 14
        // from binding tags and 15 to 17 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BackSignCheckShowResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding may listen to, the localFieldIds 0 to 7
        // handled in onFieldChange. The views must follow the superclass constructor's parameter
        // order, so the first one is slot 16 (tvCancel in sViewsWithIds), not slot 0.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the layout root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views that mapBindings located by tag get that tag cleared so it does not stay on the
        // view; the three id-only views are left alone.
        this.mboundView0.setTag(null);
        this.tvDE.setTag(null);
        this.tvDN.setTag(null);
        this.tvDSd.setTag(null);
        this.tvDZ.setTag(null);
        this.tvE.setTag(null);
        this.tvN.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit5.setTag(null);
        this.tvUnit6.setTag(null);
        this.tvUnit7.setTag(null);
        this.tvUnit8.setTag(null);
        this.tvZ.setTag(null);
        // Stores this binding on the root view so later lookups on that view return this instance.
        setRootTag(root);
        // Bit 9 is part of every mask in executeBindings, so the first pass fills every bound
        // view, using nulls if no result has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; no pending work is lost, because 0x200 alone already
                // selects every field block and every view update.
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; the views are not touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value of the field, means a pass is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.result is the only variable this layout declares; any other id leaves the binding
        // untouched and returns false.
        if (BR.result == variableId) {
            setResult((com.peldeno.viewmodel.BackSignCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable com.peldeno.viewmodel.BackSignCheckViewModel Result) {
        // Stored before the flag is set, so a pass that sees bit 8 reads the new object.
        this.mResult = Result;
        synchronized(this) {
            // Bit 8 is in every per-field mask, so a new result, or null, makes the next pass
            // reread all eight fields and rewrite every view.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that its result property changed, apart from the view
        // refresh requested next.
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number executeBindings passed to updateRegistration: 0
        // east_survey, 1 sd_diff, 2 north_survey, 3 high_diff, 4 east_diff, 5 north_diff, 6
        // distanceUnit, 7 high_survey. Returning true tells ViewDataBinding a rebind is needed;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeResultEastSurvey((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeResultSdDiff((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeResultNorthSurvey((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeResultHighDiff((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeResultEastDiff((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeResultNorthDiff((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeResultDistanceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeResultHighSurvey((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers sets the bit that matches its slot (here bit 0) only when the change
     * is reported as BR._all, as a plain ObservableField value change is. Any other fieldId
     * returns false and causes no rebind.
     */
    private boolean onChangeResultEastSurvey(androidx.databinding.ObservableField<java.lang.String> ResultEastSurvey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultSdDiff(androidx.databinding.ObservableField<java.lang.String> ResultSdDiff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultNorthSurvey(androidx.databinding.ObservableField<java.lang.String> ResultNorthSurvey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultHighDiff(androidx.databinding.ObservableField<java.lang.String> ResultHighDiff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultEastDiff(androidx.databinding.ObservableField<java.lang.String> ResultEastDiff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultNorthDiff(androidx.databinding.ObservableField<java.lang.String> ResultNorthDiff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultDistanceUnit(androidx.databinding.ObservableField<java.lang.String> ResultDistanceUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last handler in the pattern: slot 7 maps to bit 7, 0x80.
     */
    private boolean onChangeResultHighSurvey(androidx.databinding.ObservableField<java.lang.String> ResultHighSurvey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear in one locked step: a change that arrives during this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> resultEastSurvey = null;
        java.lang.String resultEastSurveyGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultSdDiff = null;
        java.lang.String resultSdDiffGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultNorthSurvey = null;
        java.lang.String resultNorthSurveyGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultHighDiff = null;
        java.lang.String resultHighDiffGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultEastDiff = null;
        java.lang.String resultEastDiffGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultNorthDiff = null;
        java.lang.String resultNorthDiffGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultDistanceUnit = null;
        java.lang.String resultDistanceUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> resultHighSurvey = null;
        java.lang.String resultHighSurveyGet = null;
        // Read once, so the whole pass works on one result object even if setResult runs
        // meanwhile.
        com.peldeno.viewmodel.BackSignCheckViewModel result = mResult;

        // 0x3ff covers all ten bits; with none set, no field is read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x301 is bit 0 (east_survey changed) plus bit 8 (new result) plus bit 9 (full
            // invalidate). For example, a new value in east_survey alone gives flags 0x1, which
            // passes here but fails 0x302, so sd_diff is not reread.
            if ((dirtyFlags & 0x301L) != 0) {
                if (result != null) {
                    // read result.east_survey
                    resultEastSurvey = result.east_survey;
                }
                // Moves the listener in slot 0 to the field object now held, or drops it when that
                // is null. A field that was replaced then no longer triggers rebinds here.
                updateRegistration(0, resultEastSurvey);
                if (resultEastSurvey != null) {
                    // A null result or a null field leaves the string null, and null is what
                    // setText receives.
                    resultEastSurveyGet = resultEastSurvey.get();
                }
            }

            if ((dirtyFlags & 0x302L) != 0) {
                if (result != null) {
                    // read result.sd_diff
                    resultSdDiff = result.sd_diff;
                }
                updateRegistration(1, resultSdDiff);
                if (resultSdDiff != null) {
                    resultSdDiffGet = resultSdDiff.get();
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {
                if (result != null) {
                    // read result.north_survey
                    resultNorthSurvey = result.north_survey;
                }
                updateRegistration(2, resultNorthSurvey);
                if (resultNorthSurvey != null) {
                    resultNorthSurveyGet = resultNorthSurvey.get();
                }
            }

            if ((dirtyFlags & 0x308L) != 0) {
                if (result != null) {
                    // read result.high_diff
                    resultHighDiff = result.high_diff;
                }
                updateRegistration(3, resultHighDiff);
                if (resultHighDiff != null) {
                    resultHighDiffGet = resultHighDiff.get();
                }
            }

            if ((dirtyFlags & 0x310L) != 0) {
                if (result != null) {
                    // read result.east_diff
                    resultEastDiff = result.east_diff;
                }
                updateRegistration(4, resultEastDiff);
                if (resultEastDiff != null) {
                    resultEastDiffGet = resultEastDiff.get();
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {
                if (result != null) {
                    // read result.north_diff
                    resultNorthDiff = result.north_diff;
                }
                updateRegistration(5, resultNorthDiff);
                if (resultNorthDiff != null) {
                    resultNorthDiffGet = resultNorthDiff.get();
                }
            }

            // One unit string feeds seven views below, so a change to it rewrites all of them at
            // once.
            if ((dirtyFlags & 0x340L) != 0) {
                if (result != null) {
                    // read result.distanceUnit
                    resultDistanceUnit = result.distanceUnit;
                }
                updateRegistration(6, resultDistanceUnit);
                if (resultDistanceUnit != null) {
                    resultDistanceUnitGet = resultDistanceUnit.get();
                }
            }

            if ((dirtyFlags & 0x380L) != 0) {
                if (result != null) {
                    // read result.high_survey
                    resultHighSurvey = result.high_survey;
                }
                updateRegistration(7, resultHighSurvey);
                if (resultHighSurvey != null) {
                    resultHighSurveyGet = resultHighSurvey.get();
                }
            }
        }
        // Each view update uses the same mask as its read above. A local that was not recomputed
        // is still null, and writing it would blank a view whose value did not change.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDE, resultEastDiffGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDN, resultNorthDiffGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDSd, resultSdDiffGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDZ, resultHighDiffGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvE, resultEastSurveyGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvN, resultNorthSurveyGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The same distanceUnit value goes to all seven unit labels.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, resultDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, resultDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, resultDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit5, resultDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit6, resultDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit7, resultDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit8, resultDistanceUnitGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Last update; high_survey goes to tvZ, just as north_survey goes to tvN and
            // east_survey to tvE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZ, resultHighSurveyGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result.east_survey
        flag 1 (0x2L): result.sd_diff
        flag 2 (0x4L): result.north_survey
        flag 3 (0x8L): result.high_diff
        flag 4 (0x10L): result.east_diff
        flag 5 (0x20L): result.north_diff
        flag 6 (0x40L): result.distanceUnit
        flag 7 (0x80L): result.high_survey
        flag 8 (0x100L): result
        flag 9 (0x200L): null
    flag mapping end*/
}
