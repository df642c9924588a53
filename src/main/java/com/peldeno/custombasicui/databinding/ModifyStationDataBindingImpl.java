/*
 * Keeps a station editing layout and a StationViewModel in step through Android data binding.
 * Eleven String ObservableFields on the view model are watched, and a change to one of them sets a
 * single bit in mDirtyFlags. executeBindings later reads only the dirty fields and pushes their
 * text into the matching views. Eight edit fields also bind back: their text watchers call inverse
 * listeners that write the typed text into the same ObservableFields, so each of those fields is
 * two-way. Setting a new view model, or invalidating everything, sets higher flag bits that every
 * refresh mask contains, so all fields are read again and registered again.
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
import com.peldeno.ui.widget.CustomSkinAutoCompleteEditext;
import com.peldeno.ui.widget.MarqueeText;
import com.peldeno.ui.widget.SkinCustomDistanceEditext;
import com.peldeno.viewmodel.StationViewModel;

/**
 * Concrete binding for the layout. It keeps the dirty-flag bookkeeping, the eleven field observers
 * and the write-back listeners, while the view references it uses live on the
 * ModifyStationDataBinding parent and are filled by the super call in the private constructor.
 */
public class ModifyStationDataBindingImpl extends ModifyStationDataBinding  {

    /**
     * Null because the layout includes no nested binding layouts; mapBindings receives it as its
     * includes argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, each mapped to its slot in the
     * bindings array so the parent still receives them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 17 hold views found by their binding tags, with 0 the root LinearLayout, so
        // these id-only views take slots 18 to 25; the highest slot, 25, must stay below the count
        // of 26 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvGetPoint, 18);
        sViewsWithIds.put(R.id.tvBGetPoint, 19);
        sViewsWithIds.put(R.id.codeSelectView, 20);
        sViewsWithIds.put(R.id.codeSelectViewB, 21);
        sViewsWithIds.put(R.id.llHD, 22);
        sViewsWithIds.put(R.id.llAzimuth, 23);
        sViewsWithIds.put(R.id.tvHD, 24);
        sViewsWithIds.put(R.id.btSetting, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edContain1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings attaches to edContain1, once per text
        // change, and copies the current text into stationName. That set fires the field's own
        // callback, so this binding rebinds and calls setText with the same string.
        // TextViewBindingAdapter.setText returns early when the text is unchanged, which stops the
        // loop there.
        @Override
        public void onChange() {
            // Inverse of staionPoint.stationName.get()
            //         is staionPoint.stationName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edContain1);
            // localize variables for thread safety
            // staionPoint.stationName
            androidx.databinding.ObservableField<java.lang.String> stationPointStationName = null;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint != null
            staionPointJavaLangObjectNull = (staionPoint) != (null);
            // With no view model bound, or a model whose stationName is null, the typed text stays
            // only in the view and nothing is written back.
            if (staionPointJavaLangObjectNull) {



                // The field is read from the model on every call rather than stored, so after
                // setStaionPoint swaps models, the new model receives the edit.
                stationPointStationName = staionPoint.stationName;

                boolean stationPointStationNameJavaLangObjectNull = false;
                stationPointStationNameJavaLangObjectNull = (stationPointStationName) != (null);
                if (stationPointStationNameJavaLangObjectNull) {




                    // This binding observes the field in slot 2, so the set comes back through
                    // onFieldChange as flag 0x4 and schedules a rebind.
                    stationPointStationName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for edContain2 into backName; the set returns through onFieldChange case 0
     * as flag 0x1, and the rebind's setText meets text it already shows.
     */
    private androidx.databinding.InverseBindingListener edContain2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.backName.get()
            //         is staionPoint.backName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edContain2);
            // localize variables for thread safety
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint.backName
            androidx.databinding.ObservableField<java.lang.String> stationPointBackName = null;
            // staionPoint.backName != null
            boolean stationPointBackNameJavaLangObjectNull = false;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;



            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {




                stationPointBackName = staionPoint.backName;

                stationPointBackNameJavaLangObjectNull = (stationPointBackName) != (null);
                if (stationPointBackNameJavaLangObjectNull) {




                    stationPointBackName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from etBE into backE, observed in slot 6 (flag 0x40); like the others it writes
     * nothing while the model or the field is null.
     */
    private androidx.databinding.InverseBindingListener etBEandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.backE.get()
            //         is staionPoint.backE.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBE);
            // localize variables for thread safety
            // staionPoint.backE
            androidx.databinding.ObservableField<java.lang.String> stationPointBackE = null;
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint.backE != null
            boolean stationPointBackEJavaLangObjectNull = false;



            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {




                stationPointBackE = staionPoint.backE;

                stationPointBackEJavaLangObjectNull = (stationPointBackE) != (null);
                if (stationPointBackEJavaLangObjectNull) {




                    stationPointBackE.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from etBN into backN, observed in slot 8 (flag 0x100).
     */
    private androidx.databinding.InverseBindingListener etBNandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.backN.get()
            //         is staionPoint.backN.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBN);
            // localize variables for thread safety
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint.backN != null
            boolean stationPointBackNJavaLangObjectNull = false;
            // staionPoint.backN
            androidx.databinding.ObservableField<java.lang.String> stationPointBackN = null;



            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {




                stationPointBackN = staionPoint.backN;

                stationPointBackNJavaLangObjectNull = (stationPointBackN) != (null);
                if (stationPointBackNJavaLangObjectNull) {




                    stationPointBackN.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from etBZ into backZ, observed in slot 9 (flag 0x200).
     */
    private androidx.databinding.InverseBindingListener etBZandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.backZ.get()
            //         is staionPoint.backZ.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBZ);
            // localize variables for thread safety
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint.backZ
            androidx.databinding.ObservableField<java.lang.String> stationPointBackZ = null;
            // staionPoint.backZ != null
            boolean stationPointBackZJavaLangObjectNull = false;



            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {




                stationPointBackZ = staionPoint.backZ;

                stationPointBackZJavaLangObjectNull = (stationPointBackZ) != (null);
                if (stationPointBackZJavaLangObjectNull) {




                    stationPointBackZ.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from etE into stationE, observed in slot 3 (flag 0x8).
     */
    private androidx.databinding.InverseBindingListener etEandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.stationE.get()
            //         is staionPoint.stationE.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etE);
            // localize variables for thread safety
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint.stationE
            androidx.databinding.ObservableField<java.lang.String> stationPointStationE = null;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint.stationE != null
            boolean stationPointStationEJavaLangObjectNull = false;



            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {




                stationPointStationE = staionPoint.stationE;

                stationPointStationEJavaLangObjectNull = (stationPointStationE) != (null);
                if (stationPointStationEJavaLangObjectNull) {




                    stationPointStationE.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from etN into stationN, observed in slot 10 (flag 0x400).
     */
    private androidx.databinding.InverseBindingListener etNandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.stationN.get()
            //         is staionPoint.stationN.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etN);
            // localize variables for thread safety
            // staionPoint.stationN
            androidx.databinding.ObservableField<java.lang.String> stationPointStationN = null;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint.stationN != null
            boolean stationPointStationNJavaLangObjectNull = false;


            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {



                stationPointStationN = staionPoint.stationN;

                stationPointStationNJavaLangObjectNull = (stationPointStationN) != (null);
                if (stationPointStationNJavaLangObjectNull) {




                    stationPointStationN.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back from etZ into stationZ, observed in slot 7 (flag 0x80).
     */
    private androidx.databinding.InverseBindingListener etZandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of staionPoint.stationZ.get()
            //         is staionPoint.stationZ.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etZ);
            // localize variables for thread safety
            // staionPoint
            com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
            // staionPoint.stationZ
            androidx.databinding.ObservableField<java.lang.String> stationPointStationZ = null;
            // staionPoint != null
            boolean staionPointJavaLangObjectNull = false;
            // staionPoint.stationZ != null
            boolean stationPointStationZJavaLangObjectNull = false;



            staionPointJavaLangObjectNull = (staionPoint) != (null);
            if (staionPointJavaLangObjectNull) {




                stationPointStationZ = staionPoint.stationZ;

                stationPointStationZJavaLangObjectNull = (stationPointStationZ) != (null);
                if (stationPointStationZJavaLangObjectNull) {




                    stationPointStationZ.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the view tree once and fills a 26-slot array, putting
     * tagged views at their tag index and id-only views at the slot given in sViewsWithIds; the
     * private constructor then takes that array.
     */
    public ModifyStationDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and hands it to the parent. The 11 is the number of
     * observable fields this binding can watch, matching localFieldId 0 to 10 in onFieldChange and
     * the slot numbers used by updateRegistration.
     */
    private ModifyStationDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (com.peldeno.ui.widget.MarqueeText) bindings[25]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[20]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[21]
            , (com.peldeno.ui.widget.CustomSkinAutoCompleteEditext) bindings[1]
            , (com.peldeno.ui.widget.CustomSkinAutoCompleteEditext) bindings[2]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[9]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[7]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[13]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[5]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[3]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // The tags served only to find the views in mapBindings, so they are cleared once the
        // views are held, leaving each view's tag free.
        this.edContain1.setTag(null);
        this.edContain2.setTag(null);
        this.etBE.setTag(null);
        this.etBN.setTag(null);
        this.etBZ.setTag(null);
        this.etE.setTag(null);
        this.etN.setTag(null);
        this.etZ.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAzimuth.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit4.setTag(null);
        this.tvUnit5.setTag(null);
        this.tvUnit6.setTag(null);
        this.tvUnit7.setTag(null);
        this.tvUnit8.setTag(null);
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its initializer, which runs after the super
        // call; invalidateAll then replaces that with 0x1000 and schedules the first full bind,
        // which also attaches the text watchers.
        invalidateAll();
    }

    /**
     * Sets only flag 12, replacing any pending bits. Every refresh mask in executeBindings
     * contains 0x1000, so this one bit still rewrites every bound view, and it is the only bit
     * that attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True from the moment any flag is set until executeBindings takes and clears the flags, for
     * example right after a field change and before the scheduled rebind runs.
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
     * Only the staionPoint variable id is known here. Any other id leaves the binding unchanged,
     * and false tells the caller the variable was not taken. A non-StationViewModel object passed
     * for that id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.staionPoint == variableId) {
            setStaionPoint((com.peldeno.viewmodel.StationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 11 (0x800) is in every field mask, so the next pass reads all eleven fields from the
     * new model and moves each listener registration off the old model's fields. With a null
     * model, every bound view is given null text. The text watchers stay in place, since each
     * inverse listener reads mStaionPoint when it runs.
     */
    @Override
    public void setStaionPoint(@Nullable com.peldeno.viewmodel.StationViewModel StaionPoint) {
        this.mStaionPoint = StaionPoint;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Lets observers of this binding know the variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.staionPoint);
        super.requestRebind();
    }

    /**
     * Called when a watched ObservableField reports a change. localFieldId is the slot the field
     * was registered under in executeBindings; for example, azimuth arrives as slot 1 and sets
     * 0x2. Returning true makes the base class schedule a rebind, and an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStaionPointBackName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStaionPointAzimuth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStaionPointStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStaionPointStationE((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStaionPointDistanceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStaionPointAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStaionPointBackE((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeStaionPointStationZ((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeStaionPointBackN((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeStaionPointBackZ((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeStaionPointStationN((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports its changes with BR._all, so only that id marks flag 0 (0x1), which
     * refreshes edContain2. Any other property id is ignored and returns false, so no rebind
     * follows.
     */
    private boolean onChangeStaionPointBackName(androidx.databinding.ObservableField<java.lang.String> StaionPointBackName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 1 (0x2); tvAzimuth is the only view that reads azimuth, so it is the only view
     * rewritten.
     */
    private boolean onChangeStaionPointAzimuth(androidx.databinding.ObservableField<java.lang.String> StaionPointAzimuth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 2 (0x4), which refreshes only edContain1.
     */
    private boolean onChangeStaionPointStationName(androidx.databinding.ObservableField<java.lang.String> StaionPointStationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 3 (0x8), which refreshes only etE.
     */
    private boolean onChangeStaionPointStationE(androidx.databinding.ObservableField<java.lang.String> StaionPointStationE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 4 (0x10); one change to distanceUnit rewrites all seven labels tvUnit1 to
     * tvUnit7.
     */
    private boolean onChangeStaionPointDistanceUnit(androidx.databinding.ObservableField<java.lang.String> StaionPointDistanceUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 5 (0x20), which refreshes only tvUnit8.
     */
    private boolean onChangeStaionPointAngleUnit(androidx.databinding.ObservableField<java.lang.String> StaionPointAngleUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 6 (0x40), which refreshes only etBE.
     */
    private boolean onChangeStaionPointBackE(androidx.databinding.ObservableField<java.lang.String> StaionPointBackE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 7 (0x80), which refreshes only etZ.
     */
    private boolean onChangeStaionPointStationZ(androidx.databinding.ObservableField<java.lang.String> StaionPointStationZ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 8 (0x100), which refreshes only etBN.
     */
    private boolean onChangeStaionPointBackN(androidx.databinding.ObservableField<java.lang.String> StaionPointBackN, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 9 (0x200), which refreshes only etBZ.
     */
    private boolean onChangeStaionPointBackZ(androidx.databinding.ObservableField<java.lang.String> StaionPointBackZ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 10 (0x400), which refreshes only etN.
     */
    private boolean onChangeStaionPointStationN(androidx.databinding.ObservableField<java.lang.String> StaionPointStationN, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views in three steps: take the flags, read and register the
     * dirty fields, then write the views. Each step is gated by the same per-field masks, so a
     * field that did not change is neither read nor written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value local stays null unless its read block runs. Each setText below uses the same
        // mask as the block that fills its local, so a null is written only when the model or the
        // field is really missing.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointBackNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointBackName = null;
        // The model is read once, so every field in this pass comes from the same model even if
        // setStaionPoint runs meanwhile.
        com.peldeno.viewmodel.StationViewModel staionPoint = mStaionPoint;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointAzimuthGet = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointStationNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointAzimuth = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointStationEGet = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointStationName = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointDistanceUnit = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointAngleUnitGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointStationE = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointBackE = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointBackEGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointStationZ = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointBackN = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointStationZGet = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointBackNGet = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointBackZGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointBackZ = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStaionPointStationNGet = null;
        androidx.databinding.ObservableField<java.lang.String> StaionPointStationN = null;

        // 0x1fff covers flags 0 to 12; when none of them is set, there is nothing to read.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // The mask is 0x1801 = 0x1000 (full invalidation) | 0x800 (new model) | 0x1
            // (backName). After backName.set("B"), the flags are 0x1: 0x1 & 0x1801 is nonzero, so
            // this block reads "B", while 0x1 & 0x1802 is zero, so azimuth is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.backName
                        StaionPointBackName = staionPoint.backName;
                    }
                    // updateRegistration moves the listener in slot 0 onto the current field, or
                    // drops it when the field is null, so changes on a replaced model's field no
                    // longer reach this binding.
                    updateRegistration(0, StaionPointBackName);


                    // If the field is null, the value stays null and edContain2 is later set with
                    // null text.
                    if (StaionPointBackName != null) {
                        // read staionPoint.backName.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointBackNameGet = StaionPointBackName.get();
                    }
            }
            // azimuth has no inverse listener; it only flows from the model to tvAzimuth.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.azimuth
                        StaionPointAzimuth = staionPoint.azimuth;
                    }
                    updateRegistration(1, StaionPointAzimuth);


                    if (StaionPointAzimuth != null) {
                        // read staionPoint.azimuth.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointAzimuthGet = StaionPointAzimuth.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.stationName
                        StaionPointStationName = staionPoint.stationName;
                    }
                    updateRegistration(2, StaionPointStationName);


                    if (StaionPointStationName != null) {
                        // read staionPoint.stationName.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointStationNameGet = StaionPointStationName.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.stationE
                        StaionPointStationE = staionPoint.stationE;
                    }
                    updateRegistration(3, StaionPointStationE);


                    if (StaionPointStationE != null) {
                        // read staionPoint.stationE.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointStationEGet = StaionPointStationE.get();
                    }
            }
            // One distanceUnit string feeds seven unit labels.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.distanceUnit
                        StaionPointDistanceUnit = staionPoint.distanceUnit;
                    }
                    updateRegistration(4, StaionPointDistanceUnit);


                    if (StaionPointDistanceUnit != null) {
                        // read staionPoint.distanceUnit.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet = StaionPointDistanceUnit.get();
                    }
            }
            // angleUnit feeds only tvUnit8.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.angleUnit
                        StaionPointAngleUnit = staionPoint.angleUnit;
                    }
                    updateRegistration(5, StaionPointAngleUnit);


                    if (StaionPointAngleUnit != null) {
                        // read staionPoint.angleUnit.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointAngleUnitGet = StaionPointAngleUnit.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.backE
                        StaionPointBackE = staionPoint.backE;
                    }
                    updateRegistration(6, StaionPointBackE);


                    if (StaionPointBackE != null) {
                        // read staionPoint.backE.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointBackEGet = StaionPointBackE.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.stationZ
                        StaionPointStationZ = staionPoint.stationZ;
                    }
                    updateRegistration(7, StaionPointStationZ);


                    if (StaionPointStationZ != null) {
                        // read staionPoint.stationZ.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointStationZGet = StaionPointStationZ.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.backN
                        StaionPointBackN = staionPoint.backN;
                    }
                    updateRegistration(8, StaionPointBackN);


                    if (StaionPointBackN != null) {
                        // read staionPoint.backN.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointBackNGet = StaionPointBackN.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.backZ
                        StaionPointBackZ = staionPoint.backZ;
                    }
                    updateRegistration(9, StaionPointBackZ);


                    if (StaionPointBackZ != null) {
                        // read staionPoint.backZ.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointBackZGet = StaionPointBackZ.get();
                    }
            }
            // Every block follows the pattern 0x1800 | (1 << slot); here slot 10 gives 0x1c00.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (staionPoint != null) {
                        // read staionPoint.stationN
                        StaionPointStationN = staionPoint.stationN;
                    }
                    updateRegistration(10, StaionPointStationN);


                    if (StaionPointStationN != null) {
                        // read staionPoint.stationN.get()
                        androidxDatabindingViewDataBindingSafeUnboxStaionPointStationNGet = StaionPointStationN.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edContain1, androidxDatabindingViewDataBindingSafeUnboxStaionPointStationNameGet);
        }
        // Text watchers are attached only when flag 12 is set, which happens only through
        // invalidateAll. A new model (0x800) or a field change keeps the watchers already in
        // place, so they are never stacked twice by those paths.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The three null callbacks leave only the inverse listener active, so each text change
            // just writes back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edContain1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edContain1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edContain2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edContain2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBE, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBEandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBN, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBNandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBZ, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBZandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etE, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etN, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etZ, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etZandroidTextAttrChanged);
        }
        // If edContain2 already shows this text, setText leaves it untouched, which ends the loop
        // started by edContain2's own write-back.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edContain2, androidxDatabindingViewDataBindingSafeUnboxStaionPointBackNameGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBE, androidxDatabindingViewDataBindingSafeUnboxStaionPointBackEGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBN, androidxDatabindingViewDataBindingSafeUnboxStaionPointBackNGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBZ, androidxDatabindingViewDataBindingSafeUnboxStaionPointBackZGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etE, androidxDatabindingViewDataBindingSafeUnboxStaionPointStationEGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etN, androidxDatabindingViewDataBindingSafeUnboxStaionPointStationNGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etZ, androidxDatabindingViewDataBindingSafeUnboxStaionPointStationZGet);
        }
        // tvAzimuth is display only; no listener writes it back to the model.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAzimuth, androidxDatabindingViewDataBindingSafeUnboxStaionPointAzimuthGet);
        }
        // All seven labels receive the same distanceUnit string in one pass.
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit4, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit5, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit6, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit7, androidxDatabindingViewDataBindingSafeUnboxStaionPointDistanceUnitGet);
        }
        // tvUnit8 is the only view driven by angleUnit.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit8, androidxDatabindingViewDataBindingSafeUnboxStaionPointAngleUnitGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): staionPoint.backName
        flag 1 (0x2L): staionPoint.azimuth
        flag 2 (0x4L): staionPoint.stationName
        flag 3 (0x8L): staionPoint.stationE
        flag 4 (0x10L): staionPoint.distanceUnit
        flag 5 (0x20L): staionPoint.angleUnit
        flag 6 (0x40L): staionPoint.backE
        flag 7 (0x80L): staionPoint.stationZ
        flag 8 (0x100L): staionPoint.backN
        flag 9 (0x200L): staionPoint.backZ
        flag 10 (0x400L): staionPoint.stationN
        flag 11 (0x800L): staionPoint
        flag 12 (0x1000L): null
    flag mapping end*/
}
