/*
 * Binds a survey-point screen to a SurveyPointViewModel in both directions. Eleven string
 * ObservableFields of the model are shown in TextViews, and text edited in those views is written
 * back into the same fields. Setting the model, or a change in any observed field, raises a bit in
 * a shared dirty mask and requests a rebind. executeBindings then takes and clears that mask under
 * the object lock, re-reads only the fields whose bits are set, and refreshes only their views.
 * Each read also re-registers its field under a local id from 0 to 10, and onFieldChange maps that
 * id back to a dirty bit.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.modulemonitor.BR;
import com.peldeno.modulemonitor.R;

/**
 * Keeps two views that the superclass constructor does not receive: the root LinearLayout in slot
 * 0 and the TextView in slot 1. Also owns the dirty mask and seventeen inverse listeners, one per
 * bound TextView, that copy view text back into the model.
 */
public  class MonitorMeasPointActDataBindingImpl extends MonitorMeasPointActDataBinding   {

    /**
     * No included layouts are declared, so mapBindings gets null here and fills no child-binding
     * slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to fixed slots 18 to 25 of the bindings array. These views are only
     * looked up and passed on; no expression in executeBindings updates them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Filled once when the class loads and then only read, by each mapBindings call in the
        // public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with ID etPointName lands in bindings[18], and the private
        // constructor passes it to the superclass as the SkinCustomEditext argument.
        sViewsWithIds.put(R.id.etPointName, 18);
        sViewsWithIds.put(R.id.codeSelectView, 19);
        sViewsWithIds.put(R.id.etTargetHigh, 20);
        sViewsWithIds.put(R.id.tvTargetUnit, 21);
        sViewsWithIds.put(R.id.btnSurvey, 22);
        sViewsWithIds.put(R.id.llNext, 23);
        sViewsWithIds.put(R.id.btnNext, 24);
        sViewsWithIds.put(R.id.btnComplete, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the tree under root and fills a 26-entry array. Slots 0 to 17 hold views
     * that carry binding expressions, and slots 18 to 25 hold the ID-mapped views above. The size
     * must be at least the highest slot plus one, or the casts below index past the end.
     */
    public MonitorMeasPointActDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. It hands every slot except 0 and 1 to the superclass, then clears
     * tags and queues the first full bind.
     */
    private MonitorMeasPointActDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable ids, matching cases 0 to 10 in onFieldChange
        // and the updateRegistration calls in executeBindings. The order of the casts must match
        // the superclass parameter order; for example, bindings[25] (btnComplete) comes first and
        // bindings[13] comes last.
        super(bindingComponent, root, 11
            , (com.peldeno.ui.widget.MarqueeText) bindings[25]
            , (com.peldeno.ui.widget.MarqueeText) bindings[24]
            , (com.peldeno.ui.widget.MarqueeText) bindings[22]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[19]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[18]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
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
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Slots 0 and 1 are stored here because only this class refers to them, mboundView1 being
        // the view that shows angleLR.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this expression view, so the marker tag
        // does not stay on the view. The same step follows for every view in slots 0 to 17.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The sixteen inherited value and unit TextViews get the same tag clearing as the two
        // local views.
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
        // Links the root view to this binding object so the binding can later be found from the
        // view.
        setRootTag(root);
        // Queues the first full bind. Only a full invalidate sets bit 0x1000, so this is what gets
        // the text watchers attached and every view filled on the first pass.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 12 (0x1000) instead of ORing. Every section mask in
     * executeBindings includes 0x1000, so this single bit makes the next pass re-read all eleven
     * fields, refresh all views and reattach the text watchers. The field starts as all ones, but
     * the constructor's call here replaces that value before any bind runs.
     */
    @Override
    public void invalidateAll() {
        // The mask is also written from setPoint and the onChange handlers, so every write and the
        // read-and-clear in executeBindings use this same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules a pass of executeBindings; the mask write above is what tells that pass how
        // much to do.
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is set. Because sIncludes is null there are no child
     * bindings whose pending state would also need checking.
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
     * Generic entry point keyed by BR id. Only BR.point is recognised, and its value is cast to
     * SurveyPointViewModel, so a value of another type throws ClassCastException. Any other id
     * returns false so the caller can tell the variable does not belong to this layout.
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

    /**
     * Accepts null. In that case every field read in executeBindings stays null, every
     * registration is dropped, and all bound views receive null text. Bit 11 (0x800) is part of
     * every section mask, so a new point refreshes every view but does not reattach text watchers.
     */
    @Override
    public void setPoint(@Nullable com.peldeno.viewmodel.SurveyPointViewModel Point) {
        // The reference is stored before the lock is taken. executeBindings copies mPoint into a
        // local once, so one bind pass never mixes fields from two models.
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding's own point property that it changed, separately from
        // scheduling the view refresh that follows.
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the id given to
     * updateRegistration in executeBindings; for example, the distanceUnit field is registered as
     * 4 and lands in onChangePointDistanceUnit, which sets bit 0x10. Returning true tells the base
     * class a rebind is needed. Unknown ids fall through and return false.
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
        // Ids outside 0 to 10 cannot occur for registrations made in executeBindings; returning
        // false leaves the mask unchanged.
        return false;
    }
    /**
     * Marks the field dirty only for a whole-object change. ObservableField.set reports fieldId 0,
     * which is BR._all. Any other fieldId returns false and leaves the mask alone. The ten
     * handlers below follow the same pattern, each with its own bit from the flag map.
     */
    private boolean onChangePointZ(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, read back by the 0x1802 section of executeBindings, which updates both angle-unit
     * views, tvHaUnit and tvVaUnit.
     */
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, which drives the text of mboundView1 through the 0x1804 section.
     */
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, consumed by the 0x1808 section that sets tvN.
     */
    private boolean onChangePointN(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes six views at once: all distance-unit labels share this one field.
     */
    private boolean onChangePointDistanceUnit(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, consumed by the 0x1820 section that sets tvVD.
     */
    private boolean onChangePointVd(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, consumed by the 0x1840 section that sets tvHa.
     */
    private boolean onChangePointHa(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, consumed by the 0x1880 section that sets tvSD.
     */
    private boolean onChangePointSd(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, consumed by the 0x1900 section that sets tvVa.
     */
    private boolean onChangePointVa(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, consumed by the 0x1a00 section that sets tvE.
     */
    private boolean onChangePointE(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, local id 10. This is the highest id, which is why the constructor passes a count
     * of 11 to the superclass.
     */
    private boolean onChangePointHd(androidx.databinding.ObservableField<java.lang.String> Point, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads, for each set section, the model field and its current
     * string into locals and re-registers the field. Then it writes those strings into the views
     * under the same masks, so a view is written only when its value was read in this pass. A
     * field whose bit is clear keeps a null local and its view is left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and zeroing the mask in one locked step means a change arriving
        // mid-pass sets a fresh bit and causes another pass, rather than being wiped out by a late
        // clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointVaValue = null;
        // mPoint is read once into a local so that a setPoint racing this pass cannot switch
        // models between sections; that setPoint raises 0x800 and queues its own pass.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
        java.lang.String pointVdValue = null;
        java.lang.String pointSdValue = null;
        java.lang.String pointZValue = null;
        androidx.databinding.ObservableField<java.lang.String> pointVd = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        java.lang.String pointAngleUnitValue = null;
        java.lang.String pointNValue = null;
        java.lang.String pointDistanceUnitValue = null;
        androidx.databinding.ObservableField<java.lang.String> pointN = null;
        androidx.databinding.ObservableField<java.lang.String> pointE = null;
        androidx.databinding.ObservableField<java.lang.String> pointHd = null;
        androidx.databinding.ObservableField<java.lang.String> pointVa = null;
        java.lang.String pointEValue = null;
        androidx.databinding.ObservableField<java.lang.String> pointHa = null;
        java.lang.String pointAngleLRValue = null;
        androidx.databinding.ObservableField<java.lang.String> pointZ = null;
        java.lang.String pointHdValue = null;
        java.lang.String pointHaValue = null;
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
        androidx.databinding.ObservableField<java.lang.String> pointSd = null;

        // 0x1fff covers all thirteen bits. If none is set, the read phase is skipped and every
        // value local stays null.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each section mask is the field's own bit plus 0x800 (new point) and 0x1000 (full
            // invalidate). For example, after tvZ is edited the snapshot is 0x1: 0x1 & 0x1801 is
            // nonzero, so Z is re-read, while 0x1 & 0x1802 is 0, so angleUnit is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {

                if (point != null) {
                    // read Point.Z
                    pointZ = point.z;
                }
                // Points local id 0 at the current Z field. A null argument removes the old
                // registration, which keeps a field of a previous model from triggering this
                // binding. It runs even when point is null for exactly that reason.
                updateRegistration(0, pointZ);


                // The field itself may be present but hold null, which leaves pointZValue null and
                // gives tvZ null text.
                if (pointZ != null) {
                    // read Point.Z.get()
                    pointZValue = pointZ.get();
                }
            }
            // The angleUnit string is used for two views, tvHaUnit and tvVaUnit.
            if ((dirtyFlags & 0x1802L) != 0) {

                if (point != null) {
                    // read Point.angleUnit
                    pointAngleUnit = point.angleUnit;
                }
                updateRegistration(1, pointAngleUnit);


                if (pointAngleUnit != null) {
                    // read Point.angleUnit.get()
                    pointAngleUnitValue = pointAngleUnit.get();
                }
            }
            // angleLR is the only field shown in mboundView1 rather than in an inherited view.
            if ((dirtyFlags & 0x1804L) != 0) {

                if (point != null) {
                    // read Point.angleLR
                    pointAngleLR = point.angleLR;
                }
                updateRegistration(2, pointAngleLR);


                if (pointAngleLR != null) {
                    // read Point.angleLR.get()
                    pointAngleLRValue = pointAngleLR.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                if (point != null) {
                    // read Point.N
                    pointN = point.n;
                }
                updateRegistration(3, pointN);


                if (pointN != null) {
                    // read Point.N.get()
                    pointNValue = pointN.get();
                }
            }
            // One distanceUnit string feeds six unit views, so this read serves the whole 0x1810
            // update block.
            if ((dirtyFlags & 0x1810L) != 0) {

                if (point != null) {
                    // read Point.distanceUnit
                    pointDistanceUnit = point.distanceUnit;
                }
                updateRegistration(4, pointDistanceUnit);


                if (pointDistanceUnit != null) {
                    // read Point.distanceUnit.get()
                    pointDistanceUnitValue = pointDistanceUnit.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                if (point != null) {
                    // read Point.vd
                    pointVd = point.vd;
                }
                updateRegistration(5, pointVd);


                if (pointVd != null) {
                    // read Point.vd.get()
                    pointVdValue = pointVd.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                if (point != null) {
                    // read Point.ha
                    pointHa = point.ha;
                }
                updateRegistration(6, pointHa);


                if (pointHa != null) {
                    // read Point.ha.get()
                    pointHaValue = pointHa.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                if (point != null) {
                    // read Point.sd
                    pointSd = point.sd;
                }
                updateRegistration(7, pointSd);


                if (pointSd != null) {
                    // read Point.sd.get()
                    pointSdValue = pointSd.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                if (point != null) {
                    // read Point.va
                    pointVa = point.va;
                }
                updateRegistration(8, pointVa);


                if (pointVa != null) {
                    // read Point.va.get()
                    pointVaValue = pointVa.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (point != null) {
                    // read Point.E
                    pointE = point.e;
                }
                updateRegistration(9, pointE);


                if (pointE != null) {
                    // read Point.E.get()
                    pointEValue = pointE.get();
                }
            }
            // Last read section, local id 10. The update blocks below run in a different order
            // from these reads, which is harmless because each block uses only values read here.
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (point != null) {
                    // read Point.hd
                    pointHd = point.hd;
                }
                updateRegistration(10, pointHd);


                if (pointHd != null) {
                    // read Point.hd.get()
                    pointHdValue = pointHd.get();
                }
            }
        }
        // Write phase. The masks here repeat the read masks, so a view is set only from a value
        // read in this same pass.
        if ((dirtyFlags & 0x1804L) != 0) {

            // mboundView1 displays angleLR.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointAngleLRValue);
        }
        // Runs only when bit 0x1000 is set, that is, on the first pass and after any later
        // invalidateAll; a setPoint or field change alone does not reattach watchers. Each
        // watcher's after-change callback is the matching inverse listener, so text changed in a
        // view flows back into the model.
        if ((dirtyFlags & 0x1000L) != 0) {

            // The before-change and on-change callbacks are null; only the after-change hook is
            // needed to push the final text back.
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
        // tvE shows the E field.
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvE, pointEValue);
        }
        // The same distance-unit string goes to six labels. For example, with a snapshot of 0x10
        // only this update block runs, because 0x10 & 0x1000 and every other mask give 0.
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEUnit, pointDistanceUnitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHDUnit, pointDistanceUnitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNUnit, pointDistanceUnitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSDUnit, pointDistanceUnitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVDUnit, pointDistanceUnitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZUnit, pointDistanceUnitValue);
        }
        // tvHD shows the hd field.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHD, pointHdValue);
        }
        // tvHa shows the ha field.
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHa, pointHaValue);
        }
        // Both angle-unit labels share the single angleUnit value.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHaUnit, pointAngleUnitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVaUnit, pointAngleUnitValue);
        }
        // tvN shows the N field.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvN, pointNValue);
        }
        // tvSD shows the sd field.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSD, pointSdValue);
        }
        // tvVD shows the vd field.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVD, pointVdValue);
        }
        // tvVa shows the va field.
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVa, pointVaValue);
        }
        // tvZ shows the Z field; this is the last view update of the pass.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZ, pointZValue);
        }
    }
    // Inverse binding listeners
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Inverse of the mboundView1 binding: takes the view's current text as a string and stores
        // it in point.angleLR. Nothing is written when the point or its field is null. The store
        // makes the field notify, onChangePointAngleLR sets 0x4, and the next pass writes that
        // same text back into mboundView1.
        @Override
        public void onChange() {
            // Inverse of Point.angleLR
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            com.peldeno.viewmodel.SurveyPointViewModel Point = mPoint;
            // Starts null so the field is read only after the point itself has been checked.
            androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;



            // The model is read once into a local above, and a null model ends the callback
            // without writing anything.
            pointJavaLangObjectNull = (Point) != (null);
            if (pointJavaLangObjectNull) {




                // A field that has not been created yet is skipped, so a user edit made before the
                // model is ready is simply dropped.
                pointAngleLR = Point.angleLR;
                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {


                    // The cast to String is a no-op on a value that is already a String; set
                    // triggers the change notification described above.
                    pointAngleLR.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvE's text into point.E, following the same two null checks. The write sets bit 0x200
     * through onChangePointE.
     */
    private androidx.databinding.InverseBindingListener tvEandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.E
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvE);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.E
            androidx.databinding.ObservableField<java.lang.String> pointE = null;
            // Point.E != null
            boolean pointEJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                // The model's e field is the same object that local id 9 is registered on in
                // executeBindings.
                pointE = point.e;
                pointEJavaLangObjectNull = (pointE) != (null);
                if (pointEJavaLangObjectNull) {


                    pointE.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvEUnit's text into point.distanceUnit. Five other unit listeners write the same
     * field, so editing any unit label overwrites the shared value and, through bit 0x10, rewrites
     * all six unit labels on the next pass.
     */
    private androidx.databinding.InverseBindingListener tvEUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvEUnit);
            // localize variables for thread safety
            // Point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;
                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {


                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvHD's text into point.hd; the resulting notification reaches onChangePointHd and
     * sets bit 0x400.
     */
    private androidx.databinding.InverseBindingListener tvHDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.hd
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHD);
            // localize variables for thread safety
            // Point.hd
            androidx.databinding.ObservableField<java.lang.String> pointHd = null;
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.hd != null
            boolean pointHdJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointHd = point.hd;
                pointHdJavaLangObjectNull = (pointHd) != (null);
                if (pointHdJavaLangObjectNull) {


                    pointHd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvHDUnit's text into the shared distanceUnit field, with the same effect on all six
     * unit labels as the tvEUnit listener.
     */
    private androidx.databinding.InverseBindingListener tvHDUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHDUnit);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // Point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;
                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {


                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvHa's text into point.ha, setting bit 0x40 through the field's notification.
     */
    private androidx.databinding.InverseBindingListener tvHaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.ha
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHa);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.ha != null
            boolean pointHaJavaLangObjectNull = false;
            // Point.ha
            androidx.databinding.ObservableField<java.lang.String> pointHa = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointHa = point.ha;
                pointHaJavaLangObjectNull = (pointHa) != (null);
                if (pointHaJavaLangObjectNull) {


                    pointHa.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvHaUnit's text into point.angleUnit, which is shared with tvVaUnit, so an edit here
     * also changes that label on the next pass.
     */
    private androidx.databinding.InverseBindingListener tvHaUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.angleUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvHaUnit);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;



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
     * Copies tvN's text into point.N, setting bit 0x8 through the field's notification.
     */
    private androidx.databinding.InverseBindingListener tvNandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.N
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvN);
            // localize variables for thread safety
            androidx.databinding.ObservableField<java.lang.String> pointN = null;
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.N != null
            boolean pointNJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointN = point.n;
                pointNJavaLangObjectNull = (pointN) != (null);
                if (pointNJavaLangObjectNull) {


                    pointN.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvNUnit's text into the shared distanceUnit field.
     */
    private androidx.databinding.InverseBindingListener tvNUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvNUnit);
            // localize variables for thread safety
            // Point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;
                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {


                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvSD's text into point.sd, setting bit 0x80 through the field's notification.
     */
    private androidx.databinding.InverseBindingListener tvSDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.sd
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSD);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.sd != null
            boolean pointSdJavaLangObjectNull = false;
            // Point.sd
            androidx.databinding.ObservableField<java.lang.String> pointSd = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointSd = point.sd;
                pointSdJavaLangObjectNull = (pointSd) != (null);
                if (pointSdJavaLangObjectNull) {


                    pointSd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvSDUnit's text into the shared distanceUnit field.
     */
    private androidx.databinding.InverseBindingListener tvSDUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSDUnit);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // Point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;
                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {


                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvVD's text into point.vd, setting bit 0x20 through the field's notification.
     */
    private androidx.databinding.InverseBindingListener tvVDandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.vd
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVD);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.vd != null
            boolean pointVdJavaLangObjectNull = false;
            // Point.vd
            androidx.databinding.ObservableField<java.lang.String> pointVd = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointVd = point.vd;
                pointVdJavaLangObjectNull = (pointVd) != (null);
                if (pointVdJavaLangObjectNull) {


                    pointVd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvVDUnit's text into the shared distanceUnit field.
     */
    private androidx.databinding.InverseBindingListener tvVDUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVDUnit);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // Point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;
                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {


                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvVa's text into point.va, setting bit 0x100 through the field's notification.
     */
    private androidx.databinding.InverseBindingListener tvVaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.va
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVa);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.va != null
            boolean pointVaJavaLangObjectNull = false;
            // Point.va
            androidx.databinding.ObservableField<java.lang.String> pointVa = null;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointVa = point.va;
                pointVaJavaLangObjectNull = (pointVa) != (null);
                if (pointVaJavaLangObjectNull) {


                    pointVa.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvVaUnit's text into point.angleUnit, the value tvHaUnit also shows, so an edit here
     * also changes that label.
     */
    private androidx.databinding.InverseBindingListener tvVaUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.angleUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvVaUnit);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.angleUnit != null
            boolean pointAngleUnitJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
            // Point.angleUnit
            androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;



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
     * Copies tvZ's text into point.Z, setting bit 0x1 through onChangePointZ; the next pass then
     * re-reads only the Z section unless other bits are also set.
     */
    private androidx.databinding.InverseBindingListener tvZandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.Z
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvZ);
            // localize variables for thread safety
            // Point.Z
            androidx.databinding.ObservableField<java.lang.String> pointZ = null;
            // Point.Z != null
            boolean pointZJavaLangObjectNull = false;
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointZ = point.z;
                pointZJavaLangObjectNull = (pointZ) != (null);
                if (pointZJavaLangObjectNull) {


                    pointZ.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvZUnit's text into the shared distanceUnit field. This is the last of the seventeen
     * listeners; each one is attached only in the 0x1000 block of executeBindings.
     */
    private androidx.databinding.InverseBindingListener tvZUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Point.distanceUnit
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvZUnit);
            // localize variables for thread safety
            // Point != null
            boolean pointJavaLangObjectNull = false;
            // Point.distanceUnit != null
            boolean pointDistanceUnitJavaLangObjectNull = false;
            // Point.distanceUnit
            androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
            // Point
            com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;



            pointJavaLangObjectNull = (point) != (null);
            if (pointJavaLangObjectNull) {




                pointDistanceUnit = point.distanceUnit;
                pointDistanceUnitJavaLangObjectNull = (pointDistanceUnit) != (null);
                if (pointDistanceUnitJavaLangObjectNull) {


                    pointDistanceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Point.Z
        flag 1 (0x2L): Point.angleUnit
        flag 2 (0x4L): Point.angleLR
        flag 3 (0x8L): Point.N
        flag 4 (0x10L): Point.distanceUnit
        flag 5 (0x20L): Point.vd
        flag 6 (0x40L): Point.ha
        flag 7 (0x80L): Point.sd
        flag 8 (0x100L): Point.va
        flag 9 (0x200L): Point.E
        flag 10 (0x400L): Point.hd
        flag 11 (0x800L): Point
        flag 12 (0x1000L): null
    flag mapping end*/
}
