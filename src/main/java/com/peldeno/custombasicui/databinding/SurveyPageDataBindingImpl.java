/*
 * Binds a survey page layout to a SurveyPointViewModel and one click listener. Eleven observable
 * string fields of the point are shown in text views. One of them, angleLR, is also written back
 * when the user edits its view, and five buttons forward clicks to the same listener. Setters and
 * observable-field callbacks record work as bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bits 0x1 to 0x400 track the point's fields by registration ids 0 to 10,
 * 0x800 the click listener, 0x1000 the point itself, and 0x2000 a full invalidation that also
 * installs the listeners.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so each generated OnClickListener can call back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class SurveyPageDataBindingImpl extends SurveyPageDataBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no id-only views to
     * resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view at binding slot 3, bound two-way to point.angleLR; it is not passed to the base
     * constructor, so only this class holds it.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Click forwarders, each built in the constructor with a source id (mCallback54 is 1, 55 is 2,
     * 56 is 3, 57 is 4, 58 is 5) that _internalCallbackOnClick switches on; they are attached to
     * the buttons only on the 0x2000 pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text in mboundView3 changes, because executeBindings installs this
        // listener through setTextWatcher, and copies the new text into point.angleLR. Setting
        // that field fires its change callback, which marks bit 0x4 so the next rebind pushes the
        // value back to the view.
        @Override
        public void onChange() {
            // Inverse of point.angleLR
            //         is point.angleLR.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // point.angleLR
            androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
            // point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;
            // point != null
            boolean pointJavaLangObjectNull = false;

            // If point or its angleLR field is null the edit is dropped: the view keeps the typed
            // text but nothing is stored.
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
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns 23 view slots (indices 0 to 22), which the private
     * constructor casts to their widget types.
     */
    public SurveyPageDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SurveyPageDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable fields, matching the registration ids 0 to 10 used
        // by updateRegistration and switched on in onFieldChange. Slots 1 to 22 except 3 become
        // the base class's named views; slot 0, the root LinearLayout, and slot 3 stay in this
        // class.
        super(bindingComponent, root, 11
            , (com.peldeno.ui.widget.MarqueeText) bindings[22]
            , (com.peldeno.ui.widget.MarqueeText) bindings[18]
            , (com.peldeno.ui.widget.MarqueeText) bindings[19]
            , (com.peldeno.ui.widget.MarqueeText) bindings[20]
            , (com.peldeno.ui.widget.MarqueeText) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared on each bound view once it has been mapped, and setRootTag below marks
        // the root so the binding can be found from it.
        this.btnSave.setTag(null);
        this.btnSetAzimuth.setTag(null);
        this.btnSetHeight.setTag(null);
        this.btnStation.setTag(null);
        this.btnSurvey.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvE.setTag(null);
        this.tvEUnit.setTag(null);
        this.tvHA.setTag(null);
        this.tvHAUnit.setTag(null);
        this.tvHD.setTag(null);
        this.tvHDUnit.setTag(null);
        this.tvN.setTag(null);
        this.tvNUnit.setTag(null);
        this.tvSD.setTag(null);
        this.tvSDUnit.setTag(null);
        this.tvVA.setTag(null);
        this.tvVAUnit.setTag(null);
        this.tvVD.setTag(null);
        this.tvVDUnit.setTag(null);
        this.tvZ.setTag(null);
        this.tvZUnit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 2);
        mCallback56 = new OnClickListener(this, 3);
        mCallback57 = new OnClickListener(this, 4);
        mCallback58 = new OnClickListener(this, 5);
        mCallback54 = new OnClickListener(this, 1);
        // Sets the 0x2000 bit so the first executeBindings installs the listeners and reads every
        // field; the initial -1L of mDirtyFlags is replaced here.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x2000 alone satisfies every mask in executeBindings, since each
     * field mask includes 0x3000 and the outer mask is 0x37ff, so any other pending bits would add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x800 from setOnCLick alone, even though
     * executeBindings does no view work for that bit.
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
     * Dispatches by BR id to the typed setters. An unknown id returns false and changes nothing,
     * while a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onCLick == variableId) {
            setOnCLick((android.view.View.OnClickListener) variable);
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
     * Stores the listener and marks 0x800. Clicks read mOnCLick at click time, and the outer mask
     * 0x37ff in executeBindings excludes 0x800, so the rebind requested here updates no views.
     */
    @Override
    public void setOnCLick(@Nullable android.view.View.OnClickListener OnCLick) {
        this.mOnCLick = OnCLick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed;
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.onCLick);
        super.requestRebind();
    }
    /**
     * Marks 0x1000, which is in every field mask. The next executeBindings therefore re-reads all
     * eleven fields from the new point and moves each registration to the new point's observables,
     * or drops them when Point is null.
     */
    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable notifies. localFieldId is the id given
     * to updateRegistration: 0 z, 1 angleUnit, 2 angleLR, 3 n, 4 distanceUnit, 5 vd, 6 ha, 7 sd, 8
     * va, 9 e, 10 hd. Returning true asks the base class for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // An id outside 0 to 10 is never registered by this class, so it is ignored and no rebind
        // follows.
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id reported when a whole ObservableField value is
     * set, and returns false for anything else. For z it sets 0x1, which satisfies only the 0x3001
     * block, so only tvZ is re-read and set.
     */
    private boolean onChangePointZ(androidx.databinding.ObservableField<java.lang.String> PointZ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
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
     * The distanceUnit bit 0x10 drives six unit views at once in executeBindings.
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
    private boolean onChangePointVd(androidx.databinding.ObservableField<java.lang.String> PointVd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointHa(androidx.databinding.ObservableField<java.lang.String> PointHa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointSd(androidx.databinding.ObservableField<java.lang.String> PointSd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointVa(androidx.databinding.ObservableField<java.lang.String> PointVa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointE(androidx.databinding.ObservableField<java.lang.String> PointE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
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
     * Example: after setPoint alone, dirtyFlags is 0x1000, so every field block runs (each mask
     * contains 0x1000) but the 0x2000 listener block does not. After only point.e changes, it is
     * 0x200, so only the 0x3200 block reads e and only tvE is set; every other view keeps its
     * text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, then work from the local copy; changes
        // arriving during this pass set fresh bits and lead to another pass rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> pointZ = null;
        androidx.databinding.ObservableField<java.lang.String> pointN = null;
        java.lang.String pointZJavaLangObjectNullpointZ = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
        java.lang.String pointDistanceUnitJavaLangObjectNullpointDistanceUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointVd = null;
        java.lang.String pointAngleLRJavaLangObjectNullpointAngleLR = null;
        java.lang.String pointVdJavaLangObjectNullpointVd = null;
        // mPoint is read once into a local so every read below uses the same point even if
        // setPoint runs meanwhile.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
        java.lang.String pointNJavaLangObjectNullpointN = null;
        androidx.databinding.ObservableField<java.lang.String> pointHa = null;
        androidx.databinding.ObservableField<java.lang.String> pointSd = null;
        java.lang.String pointSdJavaLangObjectNullpointSd = null;
        androidx.databinding.ObservableField<java.lang.String> pointE = null;
        androidx.databinding.ObservableField<java.lang.String> pointVa = null;
        androidx.databinding.ObservableField<java.lang.String> pointHd = null;
        java.lang.String pointVaJavaLangObjectNullpointVa = null;
        java.lang.String pointAngleUnitJavaLangObjectNullpointAngleUnit2 = null;
        java.lang.String pointHdJavaLangObjectNullpointHd = null;
        java.lang.String pointEJavaLangObjectNullpointE = null;
        java.lang.String pointHA2 = null;

        // 0x37ff is every bit except 0x800, so a click-listener change alone skips all field
        // reads.
        if ((dirtyFlags & 0x37ffL) != 0) {

            // Each block reads the field, re-registers it under its fixed id and unwraps its
            // value. The value stays null when point or the field is null, and the view then
            // receives null text, which a TextView shows as empty.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (point != null) {
                        // read point.z
                        pointZ = point.z;
                    }
                    // Called even when pointZ is null: this removes the listener from a previous
                    // point's field, and with a non-null field it moves the listener there.
                    updateRegistration(0, pointZ);

                    if (pointZ != null) {
                        // read point.z.get()
                        pointZJavaLangObjectNullpointZ = pointZ.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (point != null) {
                        // read point.angleUnit
                        pointAngleUnit = point.angleUnit;
                    }
                    updateRegistration(1, pointAngleUnit);

                    if (pointAngleUnit != null) {
                        // read point.angleUnit.get()
                        pointAngleUnitJavaLangObjectNullpointAngleUnit2 = pointAngleUnit.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (point != null) {
                        // read point.angleLR
                        pointAngleLR = point.angleLR;
                    }
                    updateRegistration(2, pointAngleLR);

                    if (pointAngleLR != null) {
                        // read point.angleLR.get()
                        pointAngleLRJavaLangObjectNullpointAngleLR = pointAngleLR.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (point != null) {
                        // read point.n
                        pointN = point.n;
                    }
                    updateRegistration(3, pointN);

                    if (pointN != null) {
                        // read point.n.get()
                        pointNJavaLangObjectNullpointN = pointN.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (point != null) {
                        // read point.distanceUnit
                        pointDistanceUnit = point.distanceUnit;
                    }
                    updateRegistration(4, pointDistanceUnit);

                    if (pointDistanceUnit != null) {
                        // read point.distanceUnit.get()
                        pointDistanceUnitJavaLangObjectNullpointDistanceUnit = pointDistanceUnit.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (point != null) {
                        // read point.vd
                        pointVd = point.vd;
                    }
                    updateRegistration(5, pointVd);

                    if (pointVd != null) {
                        // read point.vd.get()
                        pointVdJavaLangObjectNullpointVd = pointVd.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (point != null) {
                        // read point.ha
                        pointHa = point.ha;
                    }
                    updateRegistration(6, pointHa);

                    if (pointHa != null) {
                        // read point.ha.get()
                        pointHA2 = pointHa.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (point != null) {
                        // read point.sd
                        pointSd = point.sd;
                    }
                    updateRegistration(7, pointSd);

                    if (pointSd != null) {
                        // read point.sd.get()
                        pointSdJavaLangObjectNullpointSd = pointSd.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (point != null) {
                        // read point.va
                        pointVa = point.va;
                    }
                    updateRegistration(8, pointVa);

                    if (pointVa != null) {
                        // read point.va.get()
                        pointVaJavaLangObjectNullpointVa = pointVa.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (point != null) {
                        // read point.e
                        pointE = point.e;
                    }
                    updateRegistration(9, pointE);

                    if (pointE != null) {
                        // read point.e.get()
                        pointEJavaLangObjectNullpointE = pointE.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (point != null) {
                        // read point.hd
                        pointHd = point.hd;
                    }
                    updateRegistration(10, pointHd);

                    if (pointHd != null) {
                        // read point.hd.get()
                        pointHdJavaLangObjectNullpointHd = pointHd.get();
                    }
            }
        }
        // Only on a full invalidation, such as the constructor's invalidateAll, are the five click
        // forwarders and the text watcher attached; later passes reuse them.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.btnSave.setOnClickListener(mCallback58);
            this.btnSetAzimuth.setOnClickListener(mCallback54);
            this.btnSetHeight.setOnClickListener(mCallback55);
            this.btnStation.setOnClickListener(mCallback56);
            this.btnSurvey.setOnClickListener(mCallback57);
            // No before, on or after text hooks are passed; only mboundView3androidTextAttrChanged
            // is notified, which pushes edits into point.angleLR.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // The adapter's setText is used here instead of TextView.setText, as the write side of the
        // two-way binding on mboundView3.
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pointAngleLRJavaLangObjectNullpointAngleLR);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.tvE.setText(pointEJavaLangObjectNullpointE);
        }
        // One distanceUnit value fills six unit views (E, HD, N, SD, VD, Z), while the angleUnit
        // block below fills the two angle unit views (HA, VA).
        if ((dirtyFlags & 0x3010L) != 0) {

            this.tvEUnit.setText(pointDistanceUnitJavaLangObjectNullpointDistanceUnit);
            this.tvHDUnit.setText(pointDistanceUnitJavaLangObjectNullpointDistanceUnit);
            this.tvNUnit.setText(pointDistanceUnitJavaLangObjectNullpointDistanceUnit);
            this.tvSDUnit.setText(pointDistanceUnitJavaLangObjectNullpointDistanceUnit);
            this.tvVDUnit.setText(pointDistanceUnitJavaLangObjectNullpointDistanceUnit);
            this.tvZUnit.setText(pointDistanceUnitJavaLangObjectNullpointDistanceUnit);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.tvHA.setText(pointHA2);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.tvHAUnit.setText(pointAngleUnitJavaLangObjectNullpointAngleUnit2);
            this.tvVAUnit.setText(pointAngleUnitJavaLangObjectNullpointAngleUnit2);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.tvHD.setText(pointHdJavaLangObjectNullpointHd);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            this.tvN.setText(pointNJavaLangObjectNullpointN);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.tvSD.setText(pointSdJavaLangObjectNullpointSd);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            this.tvVA.setText(pointVaJavaLangObjectNullpointVa);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.tvVD.setText(pointVdJavaLangObjectNullpointVd);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.tvZ.setText(pointZJavaLangObjectNullpointZ);
        }
    }
    /**
     * Receives clicks from the five forwarders: sourceId 1 is btnSetAzimuth, 2 btnSetHeight, 3
     * btnStation, 4 btnSurvey, 5 btnSave. Each case calls the same mOnCLick with the clicked view,
     * so that listener must tell the buttons apart by the view it receives.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // mOnCLick is read into a local and null-checked, so a click while no listener is set
            // does nothing.
            case 1: {
                // localize variables for thread safety
                // onCLick != null
                boolean onCLickJavaLangObjectNull = false;
                // onCLick
                android.view.View.OnClickListener onCLick = mOnCLick;

                onCLickJavaLangObjectNull = (onCLick) != (null);
                if (onCLickJavaLangObjectNull) {

                    onCLick.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onCLick != null
                boolean onCLickJavaLangObjectNull = false;
                // onCLick
                android.view.View.OnClickListener onCLick = mOnCLick;

                onCLickJavaLangObjectNull = (onCLick) != (null);
                if (onCLickJavaLangObjectNull) {

                    onCLick.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onCLick != null
                boolean onCLickJavaLangObjectNull = false;
                // onCLick
                android.view.View.OnClickListener onCLick = mOnCLick;

                onCLickJavaLangObjectNull = (onCLick) != (null);
                if (onCLickJavaLangObjectNull) {

                    onCLick.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // onCLick != null
                boolean onCLickJavaLangObjectNull = false;
                // onCLick
                android.view.View.OnClickListener onCLick = mOnCLick;

                onCLickJavaLangObjectNull = (onCLick) != (null);
                if (onCLickJavaLangObjectNull) {

                    onCLick.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // onCLick != null
                boolean onCLickJavaLangObjectNull = false;
                // onCLick
                android.view.View.OnClickListener onCLick = mOnCLick;

                onCLickJavaLangObjectNull = (onCLick) != (null);
                if (onCLickJavaLangObjectNull) {

                    onCLick.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
