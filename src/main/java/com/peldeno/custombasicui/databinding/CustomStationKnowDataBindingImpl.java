/*
 * Binds a station setup screen to a StationViewModel, a SurveyPointViewModel and one shared click
 * listener, and keeps views and model in step both ways. Setters and observable-field change
 * events set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits, reads only the model values whose bits are set, and pushes them into the views. Edited
 * text flows back through five InverseBindingListener objects into the view model's
 * ObservableField values. Clicks and check changes arrive as numbered callbacks and are routed
 * either to the shared listener or to setStationType on the view model.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Implements both callback listener interfaces so each callback object built in the constructor
 * can call back into this binding with its own numeric source id; _internalCallbackOnClick and
 * _internalCallbackOnCheckedChanged then switch on that id.
 */
public class CustomStationKnowDataBindingImpl extends CustomStationKnowDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener, com.peldeno.custombasicui.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; mapBindings uses it to place those views in the array it returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 19 to 28 follow the 19 tagged views in slots 0 to 18, so the array passed to the
        // constructor has 29 entries in all; a new id-only view needs the next free slot and a
        // larger count in the public constructor.
        sViewsWithIds.put(R.id.llRbBackPoint, 19);
        sViewsWithIds.put(R.id.btBack, 20);
        sViewsWithIds.put(R.id.llTarget, 21);
        sViewsWithIds.put(R.id.tvContain1, 22);
        sViewsWithIds.put(R.id.llRbBackAngle, 23);
        sViewsWithIds.put(R.id.tv_tip, 24);
        sViewsWithIds.put(R.id.checkMultiB, 25);
        sViewsWithIds.put(R.id.tvMultiB, 26);
        sViewsWithIds.put(R.id.btCalibrationBack, 27);
        sViewsWithIds.put(R.id.btnSurvey, 28);
    }
    /**
     * Each callback field wraps this binding with a fixed source id and is created once in the
     * constructor, so the same listener object is attached on every full rebind; the id, not the
     * field name, decides the action taken.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener EditTextAngleDegreeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of StationPoin.azimuth
            //         is StationPoin.azimuth.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(EditTextAngleDegree);
            // localize variables for thread safety
            // StationPoin
            com.peldeno.viewmodel.StationViewModel StationPoin = mStationPoin;
            // StationPoin != null
            boolean StationPoinJavaLangObjectNull = false;



            // mStationPoin is read once into a local so a concurrent setStationPoin cannot swap it
            // between the null check and the write; if no view model is set the edit is dropped.
            StationPoinJavaLangObjectNull = (StationPoin) != (null);
            if (StationPoinJavaLangObjectNull) {




                // StationPoin.azimuth != null
                boolean StationPoinAzimuthJavaLangObjectNull = false;
                // StationPoin.azimuth
                androidx.databinding.ObservableField<java.lang.String> StationPoinAzimuth = null;

                // A view model whose azimuth field is null also drops the edit, since there is no
                // ObservableField to write into.
                StationPoinAzimuth = StationPoin.azimuth;

                StationPoinAzimuthJavaLangObjectNull = (StationPoinAzimuth) != (null);
                if (StationPoinAzimuthJavaLangObjectNull) {




                    // Setting the field fires its change callback, which marks bit 0x10 and leads
                    // executeBindings to write the same text back; the setText adapter leaves the
                    // view alone when the text already matches, so the edit does not loop.
                    StationPoinAzimuth.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from edContain1 into StationPoin.stationName, skipping the write when the view
     * model or its field is null.
     */
    private androidx.databinding.InverseBindingListener edContain1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of StationPoin.stationName
            //         is StationPoin.stationName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edContain1);
            // localize variables for thread safety
            // StationPoin.stationName != null
            boolean StationPoinStationNameJavaLangObjectNull = false;
            // StationPoin
            com.peldeno.viewmodel.StationViewModel StationPoin = mStationPoin;
            // StationPoin.stationName
            androidx.databinding.ObservableField<java.lang.String> StationPoinStationName = null;
            // StationPoin != null
            boolean StationPoinJavaLangObjectNull = false;



            // Same local snapshot of mStationPoin as the other inverse listeners, so the check and
            // the write see one object.
            StationPoinJavaLangObjectNull = (StationPoin) != (null);
            if (StationPoinJavaLangObjectNull) {


                StationPoinStationName = StationPoin.stationName;

                StationPoinStationNameJavaLangObjectNull = (StationPoinStationName) != (null);
                if (StationPoinStationNameJavaLangObjectNull) {




                    // The write marks bit 0x80 through onFieldChange, which refreshes edContain1
                    // with the value just typed.
                    StationPoinStationName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from edDeviceHeight into StationPoin.deviceH; the value stays a String here,
     * with no parsing or range check.
     */
    private androidx.databinding.InverseBindingListener edDeviceHeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of StationPoin.deviceH
            //         is StationPoin.deviceH.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edDeviceHeight);
            // localize variables for thread safety
            // StationPoin.deviceH != null
            boolean StationPoinDeviceHJavaLangObjectNull = false;
            // StationPoin
            com.peldeno.viewmodel.StationViewModel StationPoin = mStationPoin;
            // StationPoin.deviceH
            androidx.databinding.ObservableField<java.lang.String> StationPoinDeviceH = null;
            // StationPoin != null
            boolean StationPoinJavaLangObjectNull = false;



            StationPoinJavaLangObjectNull = (StationPoin) != (null);
            if (StationPoinJavaLangObjectNull) {


                StationPoinDeviceH = StationPoin.deviceH;

                StationPoinDeviceHJavaLangObjectNull = (StationPoinDeviceH) != (null);
                if (StationPoinDeviceHJavaLangObjectNull) {




                    // Marks bit 0x1 through onFieldChange when the field reports the change.
                    StationPoinDeviceH.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from edTargetHeight into StationPoin.targetH, kept as a String like the device
     * height.
     */
    private androidx.databinding.InverseBindingListener edTargetHeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of StationPoin.targetH
            //         is StationPoin.targetH.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edTargetHeight);
            // localize variables for thread safety
            // StationPoin.targetH != null
            boolean StationPoinTargetHJavaLangObjectNull = false;
            // StationPoin
            com.peldeno.viewmodel.StationViewModel StationPoin = mStationPoin;
            // StationPoin.targetH
            androidx.databinding.ObservableField<java.lang.String> StationPoinTargetH = null;
            // StationPoin != null
            boolean StationPoinJavaLangObjectNull = false;



            StationPoinJavaLangObjectNull = (StationPoin) != (null);
            if (StationPoinJavaLangObjectNull) {


                StationPoinTargetH = StationPoin.targetH;

                StationPoinTargetHJavaLangObjectNull = (StationPoinTargetH) != (null);
                if (StationPoinTargetHJavaLangObjectNull) {




                    // Marks bit 0x2 through onFieldChange when the field reports the change.
                    StationPoinTargetH.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies text from editTextBackPointName into StationPoin.backName; the view is disabled
     * unless the station type is 0, so edits normally arrive only in that mode.
     */
    private androidx.databinding.InverseBindingListener editTextBackPointNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of StationPoin.backName
            //         is StationPoin.backName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextBackPointName);
            // localize variables for thread safety
            // StationPoin
            com.peldeno.viewmodel.StationViewModel StationPoin = mStationPoin;
            // StationPoin.backName
            androidx.databinding.ObservableField<java.lang.String> StationPoinBackName = null;
            // StationPoin.backName != null
            boolean StationPoinBackNameJavaLangObjectNull = false;
            // StationPoin != null
            boolean StationPoinJavaLangObjectNull = false;



            StationPoinJavaLangObjectNull = (StationPoin) != (null);
            if (StationPoinJavaLangObjectNull) {


                StationPoinBackName = StationPoin.backName;

                StationPoinBackNameJavaLangObjectNull = (StationPoinBackName) != (null);
                if (StationPoinBackNameJavaLangObjectNull) {




                    // Marks bit 0x40 through onFieldChange when the field reports the change.
                    StationPoinBackName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 deviceH, 0x2 targetH, 0x4 distanceUnit, 0x8 point typeAngle, 0x10 azimuth,
     * 0x20 angleUnit, 0x40 backName, 0x80 stationName, 0x100 stationType, 0x200 StationPoin
     * variable, 0x400 point variable, 0x800 onclick variable and 0x1000 a full rebind. Guarded by
     * synchronized(this); the -1L start value is replaced by 0x1000 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated root and fills a 29-slot array, placing tagged views at their
     * tag index and id-only views at the slots from sViewsWithIds.
     */
    public CustomStationKnowDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and hands each view to the base class in the order of its fields.
     */
    private CustomStationKnowDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable-field slots this binding watches, matching the
        // updateRegistration ids 0 to 8 used in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 9
            , (com.peldeno.ui.widget.CustomEditTextForNumeral) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.peldeno.ui.widget.MarqueeText) bindings[27]
            , (com.peldeno.ui.widget.MarqueeText) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.CheckBox) bindings[25]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[1]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[7]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[10]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.peldeno.ui.widget.MarqueeText) bindings[12]
            , (com.peldeno.ui.widget.MarqueeText) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing the tags that mapBindings used to find each bound view frees those views' tags
        // for other use once binding is set up.
        this.EditTextAngleDegree.setTag(null);
        this.btSetting.setTag(null);
        this.btnLaserDistance.setTag(null);
        this.edContain1.setTag(null);
        this.edDeviceHeight.setTag(null);
        this.edTargetHeight.setTag(null);
        this.editTextBackPointName.setTag(null);
        this.llBackAngle.setTag(null);
        this.llBackPoint.setTag(null);
        // The root layout has no field in the base class, so it is kept here and its tag cleared
        // like the others.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rdBackAngle.setTag(null);
        this.rdBackPoint.setTag(null);
        this.tvGetBackPoint.setTag(null);
        this.tvGetPoint.setTag(null);
        this.tvHaTip.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit4.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback47 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        // Source ids: 1 tvGetPoint click, 2 llBackPoint click, 3 rdBackPoint check, 4
        // tvGetBackPoint click, 5 btnLaserDistance click, 6 llBackAngle click, 7 rdBackAngle
        // check, 8 btSetting click.
        mCallback50 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.peldeno.custombasicui.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback51 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 6);
        mCallback49 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 4);
        mCallback52 = new com.peldeno.custombasicui.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback46 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback53 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 8);
        // Requests the first full rebind, which is also the only pass that attaches listeners and
        // text watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x1000 rather than OR-ing it, because every update block in executeBindings also
     * tests 0x1000, so that single bit already refreshes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports work as pending whenever any dirty bit is still set, that is, between a change and
     * the next executeBindings.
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
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was ignored; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared one by one against the three declared variables: StationPoin, point and
        // onclick.
        if (BR.StationPoin == variableId) {
            setStationPoin((com.peldeno.viewmodel.StationViewModel) variable);
        }
        else if (BR.point == variableId) {
            setPoint((com.peldeno.viewmodel.SurveyPointViewModel) variable);
        }
        else if (BR.onclick == variableId) {
            setOnclick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing a new view model marks bit 0x200, which every StationPoin block in executeBindings
     * tests, so all its fields are read again and the observers are moved to the new object's
     * fields.
     */
    @Override
    public void setStationPoin(@Nullable com.peldeno.viewmodel.StationViewModel StationPoin) {
        this.mStationPoin = StationPoin;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.StationPoin);
        super.requestRebind();
    }
    /**
     * Marks bit 0x400, which the typeAngle block tests, so tvHaTip is recomputed from the new
     * point.
     */
    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }
    /**
     * Marks bit 0x800, but no update block tests that bit; the click callbacks read mOnclick when
     * a click happens, so swapping the listener needs no view refresh.
     */
    @Override
    public void setOnclick(@Nullable android.view.View.OnClickListener onclick) {
        this.mOnclick = onclick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.onclick);
        super.requestRebind();
    }

    /**
     * The base class calls this when a watched ObservableField changes; localFieldId is the slot
     * passed to updateRegistration, and a true result asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 8 map to the dirty bits 0x1 to 0x100 in the same order; any other slot
        // returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeStationPoinDeviceH((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStationPoinTargetH((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStationPoinDistanceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePointTypeAngle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeStationPoinAzimuth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStationPoinAngleUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStationPoinBackName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeStationPoinStationName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeStationPoinStationType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports its changes under BR._all, so only that id marks the field dirty;
     * any other property id is ignored and returns false.
     */
    private boolean onChangeStationPoinDeviceH(androidx.databinding.ObservableField<java.lang.String> StationPoinDeviceH, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationPoinTargetH(androidx.databinding.ObservableField<java.lang.String> StationPoinTargetH, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationPoinDistanceUnit(androidx.databinding.ObservableField<java.lang.String> StationPoinDistanceUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 belongs to the point's typeAngle, not the station model, and its bit 0x8 feeds the
     * tvHaTip text.
     */
    private boolean onChangePointTypeAngle(androidx.databinding.ObservableField<java.lang.Integer> PointTypeAngle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationPoinAzimuth(androidx.databinding.ObservableField<java.lang.String> StationPoinAzimuth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationPoinAngleUnit(androidx.databinding.ObservableField<java.lang.String> StationPoinAngleUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationPoinBackName(androidx.databinding.ObservableField<java.lang.String> StationPoinBackName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationPoinStationName(androidx.databinding.ObservableField<java.lang.String> StationPoinStationName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives every enabled state, background and radio check that depends on the station
     * type.
     */
    private boolean onChangeStationPoinStationType(androidx.databinding.ObservableField<java.lang.Integer> StationPoinStationType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread from the rebind request and applies only the parts whose dirty bits
     * are set, first computing values and then writing them into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stationPoinDeviceHGet = null;
        int stationPoinStationTypeUnboxed = 0;
        boolean stationPoinStationTypeIs1 = false;
        java.lang.String stationPoinTargetHGet = null;
        android.graphics.drawable.Drawable tvGetBackPointBackground = null;
        android.graphics.drawable.Drawable editTextBackPointNameBackground = null;
        java.lang.String stationPoinDistanceUnitGet = null;
        com.peldeno.viewmodel.StationViewModel stationPoin = mStationPoin;
        androidx.databinding.ObservableField<java.lang.String> stationPoinDeviceH = null;
        java.lang.String stationPoinAzimuthGet = null;
        boolean stationPoinStationTypeIs0 = false;
        java.lang.String stationPoinAngleUnitGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> stationPoinStationType = null;
        java.lang.Integer stationPoinStationTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> stationPoinStationName = null;
        androidx.databinding.ObservableField<java.lang.String> stationPoinTargetH = null;
        boolean stationPoinStationTypeIsNot0 = false;
        androidx.databinding.ObservableField<java.lang.String> stationPoinDistanceUnit = null;
        java.lang.String stationPoinStationNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> stationPoinBackName = null;
        androidx.databinding.ObservableField<java.lang.String> stationPoinAzimuth = null;
        java.lang.String stationPoinBackNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> stationPoinAngleUnit = null;
        android.graphics.drawable.Drawable editTextAngleDegreeBackground = null;
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        boolean pointTypeAngleIs0 = false;
        androidx.databinding.ObservableField<java.lang.Integer> pointTypeAngle = null;
        java.lang.Integer pointTypeAngleGet = null;
        java.lang.String tvHaTipText = null;

        // 0x1408 combines the full rebind, point variable and typeAngle bits, so a new point or a
        // new angle type both recompute the tip text.
        if ((dirtyFlags & 0x1408L) != 0) {


            if (point != null) {
                // read Point.typeAngle
                pointTypeAngle = point.typeAngle;
            }
            // Moves the change observer for slot 3 onto the current typeAngle field; passing null
            // removes it when there is no point.
            updateRegistration(3, pointTypeAngle);


            if (pointTypeAngle != null) {
                // read Point.typeAngle.get()
                pointTypeAngleGet = pointTypeAngle.get();
            }


            // read Point.typeAngle.get() == 0
            pointTypeAngleIs0 = (androidx.databinding.ViewDataBinding.safeUnbox(pointTypeAngleGet)) == (0);
            if((dirtyFlags & 0x1408L) != 0) {
                if(pointTypeAngleIs0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


            // read Point.typeAngle.get() == 0 ? @string/current_hr : @string/current_hl
            tvHaTipText = tvHaTip.getResources().getString(pointTypeAngleIs0 ? com.peldeno.custombasicui.R.string.current_hr : com.peldeno.custombasicui.R.string.current_hl);
        }
        // 0x1300 combines full rebind, StationPoin and stationType. Worked cases: type 0 enables
        // the back point name and its pick button and checks rdBackPoint; type 1 enables the angle
        // edit and checks rdBackAngle; type 2 disables both edits and the pick button but still
        // checks rdBackAngle, because that radio follows type != 0.
        if ((dirtyFlags & 0x1300L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.stationType
                    stationPoinStationType = stationPoin.stationType;
                }
                // Moves the observer for slot 8 onto the current stationType field, so later set
                // calls on it land in onFieldChange.
                updateRegistration(8, stationPoinStationType);


                if (stationPoinStationType != null) {
                    // read StationPoin.stationType.get()
                    stationPoinStationTypeGet = stationPoinStationType.get();
                }
                // read safeUnbox(StationPoin.stationType.get())
                stationPoinStationTypeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(stationPoinStationTypeGet);
                // read safeUnbox(StationPoin.stationType.get()) == 0
                stationPoinStationTypeIs0 = (stationPoinStationTypeUnboxed) == (0);
                // read safeUnbox(StationPoin.stationType.get()) == 1
                stationPoinStationTypeIs1 = (stationPoinStationTypeUnboxed) == (1);
                if((dirtyFlags & 0x1300L) != 0) {
                    if(stationPoinStationTypeIs0) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x1300L) != 0) {
                    if(stationPoinStationTypeIs1) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
            // read safeUnbox(StationPoin.stationType.get()) == 0 ? @drawable/skin_et_bg : @drawable/skin_et_bg_un_enable
            editTextBackPointNameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(editTextBackPointName.getContext(), stationPoinStationTypeIs0 ? com.peldeno.custombasicui.R.drawable.skin_et_bg : com.peldeno.custombasicui.R.drawable.skin_et_bg_un_enable);
            // read !(safeUnbox(StationPoin.stationType.get()) == 0)
            stationPoinStationTypeIsNot0 = !stationPoinStationTypeIs0;
            // read safeUnbox(StationPoin.stationType.get()) == 0 ? @drawable/skin_choose_button : @drawable/skin_choose_pressed
            tvGetBackPointBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvGetBackPoint.getContext(), stationPoinStationTypeIs0 ? com.peldeno.custombasicui.R.drawable.skin_choose_button : com.peldeno.custombasicui.R.drawable.skin_choose_pressed);
            // read safeUnbox(StationPoin.stationType.get()) == 1 ? @drawable/skin_et_bg : @drawable/skin_et_bg_un_enable
            editTextAngleDegreeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(EditTextAngleDegree.getContext(), stationPoinStationTypeIs1 ? com.peldeno.custombasicui.R.drawable.skin_et_bg : com.peldeno.custombasicui.R.drawable.skin_et_bg_un_enable);
        }
        // Each remaining block reads one String field only when its bit, the StationPoin bit or
        // the full rebind bit is set, and registers that field under its own slot.
        if ((dirtyFlags & 0x1201L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.deviceH
                    stationPoinDeviceH = stationPoin.deviceH;
                }
                // Slot 0 is deviceH, matching case 0 in onFieldChange.
                updateRegistration(0, stationPoinDeviceH);


                if (stationPoinDeviceH != null) {
                    // read StationPoin.deviceH.get()
                    stationPoinDeviceHGet = stationPoinDeviceH.get();
                }
        }
        if ((dirtyFlags & 0x1202L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.targetH
                    stationPoinTargetH = stationPoin.targetH;
                }
                // Slot 1 is targetH.
                updateRegistration(1, stationPoinTargetH);


                if (stationPoinTargetH != null) {
                    // read StationPoin.targetH.get()
                    stationPoinTargetHGet = stationPoinTargetH.get();
                }
        }
        if ((dirtyFlags & 0x1204L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.distanceUnit
                    stationPoinDistanceUnit = stationPoin.distanceUnit;
                }
                // Slot 2 is distanceUnit, shown by two unit labels.
                updateRegistration(2, stationPoinDistanceUnit);


                if (stationPoinDistanceUnit != null) {
                    // read StationPoin.distanceUnit.get()
                    stationPoinDistanceUnitGet = stationPoinDistanceUnit.get();
                }
        }
        if ((dirtyFlags & 0x1210L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.azimuth
                    stationPoinAzimuth = stationPoin.azimuth;
                }
                // Slot 4 is azimuth, also written back by the angle edit's inverse listener.
                updateRegistration(4, stationPoinAzimuth);


                if (stationPoinAzimuth != null) {
                    // read StationPoin.azimuth.get()
                    stationPoinAzimuthGet = stationPoinAzimuth.get();
                }
        }
        if ((dirtyFlags & 0x1220L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.angleUnit
                    stationPoinAngleUnit = stationPoin.angleUnit;
                }
                // Slot 5 is angleUnit, shown by the other two unit labels.
                updateRegistration(5, stationPoinAngleUnit);


                if (stationPoinAngleUnit != null) {
                    // read StationPoin.angleUnit.get()
                    stationPoinAngleUnitGet = stationPoinAngleUnit.get();
                }
        }
        if ((dirtyFlags & 0x1240L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.backName
                    stationPoinBackName = stationPoin.backName;
                }
                // Slot 6 is backName.
                updateRegistration(6, stationPoinBackName);


                if (stationPoinBackName != null) {
                    // read StationPoin.backName.get()
                    stationPoinBackNameGet = stationPoinBackName.get();
                }
        }
        if ((dirtyFlags & 0x1280L) != 0) {


                if (stationPoin != null) {
                    // read StationPoin.stationName
                    stationPoinStationName = stationPoin.stationName;
                }
                // Slot 7 is stationName.
                updateRegistration(7, stationPoinStationName);


                if (stationPoinStationName != null) {
                    // read StationPoin.stationName.get()
                    stationPoinStationNameGet = stationPoinStationName.get();
                }
        }
        // Writes the station-type results; each enabled flag is set next to its matching
        // background so the look and the state change together.
        if ((dirtyFlags & 0x1300L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.EditTextAngleDegree, editTextAngleDegreeBackground);
            this.EditTextAngleDegree.setEnabled(stationPoinStationTypeIs1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editTextBackPointName, editTextBackPointNameBackground);
            this.editTextBackPointName.setEnabled(stationPoinStationTypeIs0);
            // rdBackAngle is checked for every type other than 0, while rdBackPoint is checked
            // only for 0, so exactly one of the two radios ends up checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rdBackAngle, stationPoinStationTypeIsNot0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rdBackPoint, stationPoinStationTypeIs0);
            this.tvGetBackPoint.setEnabled(stationPoinStationTypeIs0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvGetBackPoint, tvGetBackPointBackground);
        }
        if ((dirtyFlags & 0x1210L) != 0) {

            // A null azimuth or no view model clears the field, since the read values stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.EditTextAngleDegree, stationPoinAzimuthGet);
        }
        // Listeners and text watchers are attached only on a full rebind; a changed field or view
        // model reuses the ones already attached.
        if ((dirtyFlags & 0x1000L) != 0) {

            // Only the after-change inverse listener is passed, so edits reach the model and the
            // other watcher hooks are left empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.EditTextAngleDegree, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, EditTextAngleDegreeandroidTextAttrChanged);
            // The four plain click views forward to mOnclick through callbacks 8, 5, 4 and 1; the
            // two layout rows set the station type through callbacks 6 and 2.
            this.btSetting.setOnClickListener(mCallback53);
            this.btnLaserDistance.setOnClickListener(mCallback50);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edContain1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edContain1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edDeviceHeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edDeviceHeightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edTargetHeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edTargetHeightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextBackPointName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextBackPointNameandroidTextAttrChanged);
            this.llBackAngle.setOnClickListener(mCallback51);
            this.llBackPoint.setOnClickListener(mCallback47);
            // No inverse listener is given, so a radio's checked state is not written back
            // directly; callbacks 7 and 3 call setStationType instead.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rdBackAngle, mCallback52, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rdBackPoint, mCallback48, (androidx.databinding.InverseBindingListener)null);
            this.tvGetBackPoint.setOnClickListener(mCallback49);
            this.tvGetPoint.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x1280L) != 0) {

            // Each setText below runs only when its field's bit, the StationPoin bit or the full
            // rebind bit is set, keeping untouched fields and their cursors as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edContain1, stationPoinStationNameGet);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edDeviceHeight, stationPoinDeviceHGet);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edTargetHeight, stationPoinTargetHGet);
        }
        if ((dirtyFlags & 0x1240L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextBackPointName, stationPoinBackNameGet);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHaTip, tvHaTipText);
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            // Both distance labels show the same distanceUnit value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, stationPoinDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, stationPoinDistanceUnitGet);
        }
        if ((dirtyFlags & 0x1220L) != 0) {

            // Both angle labels show the same angleUnit value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, stationPoinAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit4, stationPoinAngleUnitGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Source 3 is rdBackPoint and source 7 is rdBackAngle; any other id is ignored.
        switch(sourceId) {
            case 3: {
                // StationPoin
                com.peldeno.viewmodel.StationViewModel stationPoin1 = mStationPoin;
                // StationPoin != null
                boolean stationPoinJavaLangObjectNull = false;

                stationPoinJavaLangObjectNull = (stationPoin1) != (null);

                // Acts only when the button becomes checked, so the other radio being unchecked as
                // a side effect does not call setStationType a second time.
                if ((callbackArg_1) && (stationPoinJavaLangObjectNull)) {


                    // Same result as a click on llBackPoint (source 2): the station type is set to
                    // 0.
                    stationPoin1.setStationType(0);
                }
                break;
            }
            // Checking rdBackAngle sets the type to 1, the same as a click on llBackAngle (source
            // 6).
            case 7: {
                // StationPoin
                com.peldeno.viewmodel.StationViewModel stationPoin2 = mStationPoin;
                // StationPoin != null
                boolean stationPoinJavaLangObjectNull1 = false;

                stationPoinJavaLangObjectNull1 = (stationPoin2) != (null);

                if ((callbackArg_1) && (stationPoinJavaLangObjectNull1)) {


                    // Nothing happens when no view model is set.
                    stationPoin2.setStationType(1);
                }
                break;
            }
        }
    }
    /**
     * Routes clicks by source id: ids 1, 4, 5 and 8 forward the clicked view to mOnclick, and ids
     * 2 and 6 set the station type directly.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // tvGetPoint; mOnclick is read into a local at click time, so a listener set later is
            // used and a null listener makes the click do nothing.
            case 1: {
                // mOnclick != null
                boolean onclickJavaLangObjectNull6 = false;
                // mOnclick
                android.view.View.OnClickListener onclick2 = mOnclick;

                onclickJavaLangObjectNull6 = (onclick2) != (null);
                if (onclickJavaLangObjectNull6) {


                    onclick2.onClick(callbackArg_0);
                }
                break;
            }
            // A click on the llBackPoint row selects type 0 without needing the radio itself to be
            // tapped.
            case 2: {
                // StationPoin
                com.peldeno.viewmodel.StationViewModel stationPoin1 = mStationPoin;
                // StationPoin != null
                boolean stationPoinJavaLangObjectNull = false;

                stationPoinJavaLangObjectNull = (stationPoin1) != (null);
                if (stationPoinJavaLangObjectNull) {



                    stationPoin1.setStationType(0);
                }
                break;
            }
            // tvGetBackPoint; it is disabled unless the station type is 0, so in the usual case
            // this forwards only in that mode.
            case 4: {
                // mOnclick != null
                boolean onclickJavaLangObjectNull3 = false;
                // mOnclick
                android.view.View.OnClickListener onclick3 = mOnclick;

                onclickJavaLangObjectNull3 = (onclick3) != (null);
                if (onclickJavaLangObjectNull3) {


                    onclick3.onClick(callbackArg_0);
                }
                break;
            }
            // btnLaserDistance forwards to the same shared listener, which has to tell the views
            // apart by the view passed to it.
            case 5: {
                // mOnclick != null
                boolean onclickJavaLangObjectNull2 = false;
                // mOnclick
                android.view.View.OnClickListener onclick4 = mOnclick;

                onclickJavaLangObjectNull2 = (onclick4) != (null);
                if (onclickJavaLangObjectNull2) {


                    onclick4.onClick(callbackArg_0);
                }
                break;
            }
            // A click on the llBackAngle row selects type 1, matching a check of rdBackAngle.
            case 6: {
                // StationPoin
                com.peldeno.viewmodel.StationViewModel stationPoin2 = mStationPoin;
                // StationPoin != null
                boolean stationPoinJavaLangObjectNull1 = false;

                stationPoinJavaLangObjectNull1 = (stationPoin2) != (null);
                if (stationPoinJavaLangObjectNull1) {



                    stationPoin2.setStationType(1);
                }
                break;
            }
            // btSetting forwards to the shared listener like the other plain click views.
            case 8: {
                // mOnclick != null
                boolean onclickJavaLangObjectNull1 = false;
                // mOnclick
                android.view.View.OnClickListener onclick1 = mOnclick;

                onclickJavaLangObjectNull1 = (onclick1) != (null);
                if (onclickJavaLangObjectNull1) {


                    onclick1.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
