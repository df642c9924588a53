/*
 * Shows a survey point's observable text fields on the collect-data screen and writes the tvTitle4
 * text back into point.angleLR. Each of the thirteen String fields of the point view model fills
 * one or more TextViews. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * just the views whose bits are set. Bit 14 (a new point) and bit 15 (invalidateAll) make every
 * field block run, which re-reads and re-registers all thirteen observables. The transit-data
 * variable is stored, but no binding here reads it.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class SkinDataActivityCollectDataBindingImpl extends SkinDataActivityCollectDataBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slots in the 39-entry bindings
     * array. The root is slot 0, the tagged views are slots 1 to 19, and these views fill slots 20
     * to 38.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The private constructor reads each view by the slot number given here, so an id and its
        // slot must always be changed together.
        sViewsWithIds.put(R.id.layout1, 20);
        sViewsWithIds.put(R.id.tvPointNameTitle, 21);
        sViewsWithIds.put(R.id.tvTitle1, 22);
        sViewsWithIds.put(R.id.tvTitle2, 23);
        sViewsWithIds.put(R.id.layout3, 24);
        sViewsWithIds.put(R.id.tvTitle3, 25);
        sViewsWithIds.put(R.id.layout4, 26);
        sViewsWithIds.put(R.id.layout5, 27);
        sViewsWithIds.put(R.id.tvTitle5, 28);
        sViewsWithIds.put(R.id.layout6, 29);
        sViewsWithIds.put(R.id.tvPointCodeTitle, 30);
        sViewsWithIds.put(R.id.layout7, 31);
        sViewsWithIds.put(R.id.tvTitle6, 32);
        sViewsWithIds.put(R.id.layout8, 33);
        sViewsWithIds.put(R.id.tvTitle7, 34);
        sViewsWithIds.put(R.id.layout9, 35);
        sViewsWithIds.put(R.id.tvTitle8, 36);
        sViewsWithIds.put(R.id.layoutSave, 37);
        sViewsWithIds.put(R.id.tvSave, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvTitle4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings installs on tvTitle4. Writing the value
        // makes angleLR report a change, which sets bit 0x4 and rebinds tvTitle4 through the
        // adapter.
        @Override
        public void onChange() {
            // writes the text of tvTitle4 back into point.angleLR
            java.lang.String tvTitle4Text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle4);
            // If no point is bound, or the point's angleLR field is null, the typed text is
            // dropped and nothing is written.
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            if (point != null) {
                androidx.databinding.ObservableField<java.lang.String> PointAngleLR = point.angleLR;
                if (PointAngleLR != null) {
                    PointAngleLR.set(tvTitle4Text);
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills the 39-slot array from the layout tags
     * and sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public SkinDataActivityCollectDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SkinDataActivityCollectDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots and matches localFieldId 0 to 12 in onFieldChange.
        // The views are passed in the parameter order of the superclass constructor, so slot order
        // and argument order must stay aligned.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (com.peldeno.ui.widget.MarqueeText) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (com.peldeno.ui.widget.MarqueeText) bindings[21]
            , (com.peldeno.ui.widget.MarqueeText) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings used to find these twenty views, which are slots
        // 0 to 19.
        this.mboundView0.setTag(null);
        this.tvContain1.setTag(null);
        this.tvContain2.setTag(null);
        this.tvContain3.setTag(null);
        this.tvContain4.setTag(null);
        this.tvContain5.setTag(null);
        this.tvContain6.setTag(null);
        this.tvContain7.setTag(null);
        this.tvContain8.setTag(null);
        this.tvPointCode.setTag(null);
        this.tvPointName.setTag(null);
        this.tvTitle4.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit4.setTag(null);
        this.tvUnit5.setTag(null);
        this.tvUnit6.setTag(null);
        this.tvUnit7.setTag(null);
        this.tvUnit8.setTag(null);
        // Links the root to this binding, so DataBindingUtil lookups on the root return this
        // instance.
        setRootTag(root);
        // Sets only bit 15, so the first executeBindings runs every field block and installs the
        // tvTitle4 text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of OR-ing them. Bit 15 alone is enough, because every
                // block mask in executeBindings includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views still lag the model, including bit 15 right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets callers that only know BR ids set a variable. It returns false for any id other
        // than transitData and point, and a value of the wrong type fails the cast with
        // ClassCastException.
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

    @Override
    public void setTransitData(@Nullable com.peldeno.viewmodel.CollectFTransitdataVModel TransitData) {
        // Only stores the reference, with no dirty bit, notification or rebind, because
        // executeBindings reads nothing from it.
        this.mTransitData = TransitData;
    }

    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            // Bit 14 is in every field mask. The next pass therefore re-reads all thirteen fields
            // from the new point and moves each listener to the new observables. If point is null,
            // every bound text is set to null.
            mDirtyFlags |= 0x4000L;
        }
        // Observers of this binding's point property hear about the swap. The rebind is requested
        // after the bit is set, so the pass sees it.
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered in slot localFieldId fires. Slots match the
        // updateRegistration calls in executeBindings, from 0 for z to 12 for name. Returning true
        // tells the base class to request a rebind, and an unknown slot returns false.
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
                return onChangePointCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePointVa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangePointE((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePointHd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePointName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChangePoint handler sets one bit, 1 shifted left by its slot number, and only for
     * BR._all, the id that ObservableField.set reports. Any other id returns false and marks
     * nothing. For example, point.n.set("12.5") arrives as slot 3, sets 0x8, and the next pass
     * updates only tvContain1.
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
    private boolean onChangePointCode(androidx.databinding.ObservableField<java.lang.String> PointCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointVa(androidx.databinding.ObservableField<java.lang.String> PointVa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointE(androidx.databinding.ObservableField<java.lang.String> PointE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointHd(androidx.databinding.ObservableField<java.lang.String> PointHd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointName(androidx.databinding.ObservableField<java.lang.String> PointName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated sets its bit again and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointZGet = null;
        java.lang.String pointAngleUnitGet = null;
        java.lang.String pointAngleLRGet = null;
        java.lang.String pointNGet = null;
        java.lang.String pointDistanceUnitGet = null;
        java.lang.String pointVdGet = null;
        java.lang.String pointHaGet = null;
        java.lang.String pointSdGet = null;
        java.lang.String pointCodeGet = null;
        java.lang.String pointVaGet = null;
        java.lang.String pointEGet = null;
        java.lang.String pointHdGet = null;
        // Read once into a local, so every block below takes its observables from the same point.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        java.lang.String pointNameGet = null;
        // If point is null, each running block leaves its reference null. updateRegistration then
        // drops that slot's listener and the view text becomes null.
        androidx.databinding.ObservableField<java.lang.String> PointZ = null;
        androidx.databinding.ObservableField<java.lang.String> PointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> PointAngleLR = null;
        androidx.databinding.ObservableField<java.lang.String> PointN = null;
        androidx.databinding.ObservableField<java.lang.String> PointDistanceUnit = null;
        androidx.databinding.ObservableField<java.lang.String> PointVd = null;
        androidx.databinding.ObservableField<java.lang.String> PointHa = null;
        androidx.databinding.ObservableField<java.lang.String> PointSd = null;
        androidx.databinding.ObservableField<java.lang.String> PointCode = null;
        androidx.databinding.ObservableField<java.lang.String> PointVa = null;
        androidx.databinding.ObservableField<java.lang.String> PointE = null;
        androidx.databinding.ObservableField<java.lang.String> PointHd = null;
        androidx.databinding.ObservableField<java.lang.String> PointName = null;

        // 0xdfff covers bits 0 to 12, 14 and 15, every bit that leads to a read. Bit 13 has no
        // entry in the flag map.
        if ((dirtyFlags & 0xdfffL) != 0) {


                // Each block's mask is its own field bit OR 0xc000. A block runs when its field
                // changed, when point was replaced (bit 14) or after invalidateAll (bit 15). With
                // 0x8 alone, 0x8 & 0xc001 is 0, so point.z is neither re-read nor re-registered.
                if ((dirtyFlags & 0xc001L) != 0) {

                        if (point != null) {
                            // read point.z
                            PointZ = point.z;
                        }
                        // Points slot 0's listener at the current point.z, so later set calls on
                        // that field reach onFieldChange as localFieldId 0.
                        updateRegistration(0, PointZ);


                        if (PointZ != null) {
                            // read point.z.get()
                            pointZGet = PointZ.get();
                        }
                }
                if ((dirtyFlags & 0xc002L) != 0) {

                        if (point != null) {
                            // read point.angleUnit
                            PointAngleUnit = point.angleUnit;
                        }
                        updateRegistration(1, PointAngleUnit);


                        if (PointAngleUnit != null) {
                            // read point.angleUnit.get()
                            pointAngleUnitGet = PointAngleUnit.get();
                        }
                }
                // This block also closes the inverse path: after the text watcher writes into
                // angleLR, slot 2 fires and this block reads the new value back.
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (point != null) {
                            // read point.angleLR
                            PointAngleLR = point.angleLR;
                        }
                        updateRegistration(2, PointAngleLR);


                        if (PointAngleLR != null) {
                            // read point.angleLR.get()
                            pointAngleLRGet = PointAngleLR.get();
                        }
                }
                if ((dirtyFlags & 0xc008L) != 0) {

                        if (point != null) {
                            // read point.n
                            PointN = point.n;
                        }
                        updateRegistration(3, PointN);


                        if (PointN != null) {
                            // read point.n.get()
                            pointNGet = PointN.get();
                        }
                }
                // distanceUnit is read once here, but six unit views below display it.
                if ((dirtyFlags & 0xc010L) != 0) {

                        if (point != null) {
                            // read point.distanceUnit
                            PointDistanceUnit = point.distanceUnit;
                        }
                        updateRegistration(4, PointDistanceUnit);


                        if (PointDistanceUnit != null) {
                            // read point.distanceUnit.get()
                            pointDistanceUnitGet = PointDistanceUnit.get();
                        }
                }
                if ((dirtyFlags & 0xc020L) != 0) {

                        if (point != null) {
                            // read point.vd
                            PointVd = point.vd;
                        }
                        updateRegistration(5, PointVd);


                        if (PointVd != null) {
                            // read point.vd.get()
                            pointVdGet = PointVd.get();
                        }
                }
                if ((dirtyFlags & 0xc040L) != 0) {

                        if (point != null) {
                            // read point.ha
                            PointHa = point.ha;
                        }
                        updateRegistration(6, PointHa);


                        if (PointHa != null) {
                            // read point.ha.get()
                            pointHaGet = PointHa.get();
                        }
                }
                if ((dirtyFlags & 0xc080L) != 0) {

                        if (point != null) {
                            // read point.sd
                            PointSd = point.sd;
                        }
                        updateRegistration(7, PointSd);


                        if (PointSd != null) {
                            // read point.sd.get()
                            pointSdGet = PointSd.get();
                        }
                }
                if ((dirtyFlags & 0xc100L) != 0) {

                        if (point != null) {
                            // read point.code
                            PointCode = point.code;
                        }
                        updateRegistration(8, PointCode);


                        if (PointCode != null) {
                            // read point.code.get()
                            pointCodeGet = PointCode.get();
                        }
                }
                if ((dirtyFlags & 0xc200L) != 0) {

                        if (point != null) {
                            // read point.va
                            PointVa = point.va;
                        }
                        updateRegistration(9, PointVa);


                        if (PointVa != null) {
                            // read point.va.get()
                            pointVaGet = PointVa.get();
                        }
                }
                if ((dirtyFlags & 0xc400L) != 0) {

                        if (point != null) {
                            // read point.e
                            PointE = point.e;
                        }
                        updateRegistration(10, PointE);


                        if (PointE != null) {
                            // read point.e.get()
                            pointEGet = PointE.get();
                        }
                }
                if ((dirtyFlags & 0xc800L) != 0) {

                        if (point != null) {
                            // read point.hd
                            PointHd = point.hd;
                        }
                        updateRegistration(11, PointHd);


                        if (PointHd != null) {
                            // read point.hd.get()
                            pointHdGet = PointHd.get();
                        }
                }
                // 0xd000 is bit 12 (name) plus the same 0xc000 point and invalidate bits.
                if ((dirtyFlags & 0xd000L) != 0) {

                        if (point != null) {
                            // read point.name
                            PointName = point.name;
                        }
                        updateRegistration(12, PointName);


                        if (PointName != null) {
                            // read point.name.get()
                            pointNameGet = PointName.get();
                        }
                }
        }
        // Each view update repeats its read mask, so a view is written only in a pass that just
        // read its value. Otherwise the null default would blank the view.
        if ((dirtyFlags & 0xc008L) != 0) {

            // The tvContain views are not in field order: n, e, z, ha, va, hd, vd and sd go to
            // tvContain1 through tvContain8.
            this.tvContain1.setText(pointNGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            this.tvContain2.setText(pointEGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.tvContain3.setText(pointZGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            this.tvContain4.setText(pointHaGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            this.tvContain5.setText(pointVaGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.tvContain6.setText(pointHdGet);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            this.tvContain7.setText(pointVdGet);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.tvContain8.setText(pointSdGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            this.tvPointCode.setText(pointCodeGet);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.tvPointName.setText(pointNameGet);
        }
        // tvTitle4 goes through TextViewBindingAdapter.setText, which leaves the view untouched
        // when the text is unchanged. The value just typed and written back into angleLR therefore
        // does not loop through the watcher again.
        if ((dirtyFlags & 0xc004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle4, pointAngleLRGet);
        }
        // Only bit 15 installs the watcher, so it is attached on invalidateAll and not on every
        // point swap. With the three null callbacks, only the inverse listener is notified.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitle4androidTextAttrChanged);
        }
        // One distanceUnit value labels six views (tvUnit1, 2, 3, 6, 7 and 8), while angleUnit
        // below labels tvUnit4 and tvUnit5.
        if ((dirtyFlags & 0xc010L) != 0) {

            this.tvUnit1.setText(pointDistanceUnitGet);
            this.tvUnit2.setText(pointDistanceUnitGet);
            this.tvUnit3.setText(pointDistanceUnitGet);
            this.tvUnit6.setText(pointDistanceUnitGet);
            this.tvUnit7.setText(pointDistanceUnitGet);
            this.tvUnit8.setText(pointDistanceUnitGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            this.tvUnit4.setText(pointAngleUnitGet);
            this.tvUnit5.setText(pointAngleUnitGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.z
        flag 1 (0x2L): point.angleUnit
        flag 2 (0x4L): point.angleLR
        flag 3 (0x8L): point.n
        flag 4 (0x10L): point.distanceUnit
        flag 5 (0x20L): point.vd
        flag 6 (0x40L): point.ha
        flag 7 (0x80L): point.sd
        flag 8 (0x100L): point.code
        flag 9 (0x200L): point.va
        flag 10 (0x400L): point.e
        flag 11 (0x800L): point.hd
        flag 12 (0x1000L): point.name
        flag 14 (0x4000L): point
        flag 15 (0x8000L): null
    flag mapping end*/
}
