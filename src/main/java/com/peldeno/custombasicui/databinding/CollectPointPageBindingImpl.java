/*
 * Keeps the widgets of a survey-point entry screen in step with a SurveyPointViewModel in both
 * directions, and passes clicks from three buttons to one replaceable click listener. The model's
 * ten observable string fields are pushed into text views and edit texts, and text the user types
 * flows back into the same fields through inverse listeners. Every change is recorded as a bit in
 * mDirtyFlags, which the setters, the field-change callbacks and invalidateAll all write under the
 * object's lock. requestRebind later leads to executeBindings, which takes and clears the bits and
 * then refreshes only the views whose bits were set. The constructor must finish with
 * invalidateAll so that the first pass fills every view and attaches the click listeners and text
 * watchers.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Implements the click Listener interface so that the three button callbacks created in the
 * constructor route back into _internalCallbackOnClick on this object, where a source id of 1, 2
 * or 3 tells them apart.
 */
public class CollectPointPageBindingImpl extends CollectPointPageBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * binding tag; each of these views carries no binding expression, so none of them appears in
     * executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots 18 to 29 follow on from 0 to 17, which the constructor reads for the views
        // that have bindings, so the array size of 30 passed to mapBindings covers every slot
        // once.
        sViewsWithIds.put(R.id.layout1, 18);
        sViewsWithIds.put(R.id.layout2, 19);
        sViewsWithIds.put(R.id.tvTitle2, 20);
        sViewsWithIds.put(R.id.layout3, 21);
        sViewsWithIds.put(R.id.tvTitle3, 22);
        sViewsWithIds.put(R.id.layout4, 23);
        sViewsWithIds.put(R.id.tvTitle4, 24);
        sViewsWithIds.put(R.id.layout5, 25);
        sViewsWithIds.put(R.id.tvTitle5, 26);
        sViewsWithIds.put(R.id.codeSelectView, 27);
        sViewsWithIds.put(R.id.spinner3, 28);
        sViewsWithIds.put(R.id.spinner4, 29);
    }
    /**
     * The root LinearLayout from slot 0, held here because the constructor does not pass it to the
     * superclass the way it passes the other views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The edit text from slot 12, bound two ways to point.name; it is kept here because, like the
     * root, it is not handed to the superclass constructor.
     */
    @NonNull
    private final com.peldeno.ui.widget.SkinCustomEditext mboundView12;
    /**
     * The three click callbacks carry source ids 2, 1 and 3 and are attached to button2, button1
     * and button3 during the first full bind; all of them end in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Lets mapBindings walk the inflated view tree once and fill a 30-slot array, using the tags
     * and the sViewsWithIds table, before the private constructor picks the views out of it.
     */
    public CollectPointPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The value 10 passed to the superclass is the number of observed fields, and it matches the
     * local field ids 0 to 9 that onFieldChange handles. The array slots must follow the
     * superclass parameter order exactly, because a wrong index would cast the wrong view and
     * throw ClassCastException.
     */
    private CollectPointPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.peldeno.ui.widget.MarqueeText) bindings[15]
            , (com.peldeno.ui.widget.MarqueeText) bindings[16]
            , (com.peldeno.ui.widget.MarqueeText) bindings[17]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[27]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.peldeno.ui.widget.HRLView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the placeholder tag that mapBindings used to find each bound view, so the view's
        // tag is free again after binding.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.edContain2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (com.peldeno.ui.widget.SkinCustomEditext) bindings[12];
        this.mboundView12.setTag(null);
        this.tvContain1.setTag(null);
        this.tvContain2.setTag(null);
        this.tvContain3.setTag(null);
        this.tvContain4.setTag(null);
        this.tvContain5.setTag(null);
        this.tvTitle1.setTag(null);
        this.tvUnit1.setTag(null);
        this.tvUnit2.setTag(null);
        this.tvUnit3.setTag(null);
        this.tvUnit4.setTag(null);
        this.tvUnit5.setTag(null);
        this.tvUnit6.setTag(null);
        // Links the root view to this binding, so the binding can be found again from the inflated
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 3);
        // Schedules the first bind; the 0x1000 bit it sets is part of every mask tested in
        // executeBindings, so the first pass reads all ten fields and attaches every listener.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x1000 instead of OR-ing it in. Pending bits can be dropped
     * without loss because every test in executeBindings also matches 0x1000, so the next pass
     * rebinds everything anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set, including bit 11 (onclick), which executeBindings
     * itself never acts on, and including the all-ones value the mask holds before invalidateAll
     * first runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.point == variableId) {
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
     * Storing a new model sets bit 10 (0x400), which every field mask in executeBindings includes.
     * The next pass therefore rereads all ten fields from the new model and moves each observer
     * registration over to the new fields, but it does not attach the listeners again.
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
     * Sets bit 11 (0x800), which no view-update mask includes, so no view is refreshed; this is
     * enough because _internalCallbackOnClick reads mOnclick only at click time. For example, a
     * listener set after binding still receives the next click.
     */
    @Override
    public void setOnclick(@Nullable android.view.View.OnClickListener Onclick) {
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.onclick);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that updateRegistration gave the field in executeBindings: 0 for z,
     * 1 for angleUnit, 2 for angleLR, 3 for n, 4 for distanceUnit, 5 for targetHigh, 6 for ha, 7
     * for va, 8 for e and 9 for name. Any other id returns false and marks nothing dirty.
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
                return onChangePointTargetHigh((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePointHa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePointVa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePointE((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePointName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports its changes with BR._all, so only that id sets bit 0x1; returning
     * true tells the base class to request a rebind. The nine handlers below follow the same
     * pattern, each with its own bit.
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
    /**
     * Sets bit 0x2, which leads to tvUnit1 and tvUnit2 being refreshed on the next pass.
     */
    private boolean onChangePointAngleUnit(androidx.databinding.ObservableField<java.lang.String> PointAngleUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4; the view refreshed on the next pass is tvTitle1.
     */
    private boolean onChangePointAngleLR(androidx.databinding.ObservableField<java.lang.String> PointAngleLR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8; the view refreshed on the next pass is tvContain3.
     */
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
     * Sets bit 0x10, which refreshes the four distance unit views, tvUnit3 to tvUnit6.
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
    /**
     * Sets bit 0x20; the view refreshed on the next pass is edContain2.
     */
    private boolean onChangePointTargetHigh(androidx.databinding.ObservableField<java.lang.String> PointTargetHigh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40; the view refreshed on the next pass is tvContain1.
     */
    private boolean onChangePointHa(androidx.databinding.ObservableField<java.lang.String> PointHa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80; the view refreshed on the next pass is tvContain2.
     */
    private boolean onChangePointVa(androidx.databinding.ObservableField<java.lang.String> PointVa, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100; the view refreshed on the next pass is tvContain4.
     */
    private boolean onChangePointE(androidx.databinding.ObservableField<java.lang.String> PointE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x200; the view refreshed on the next pass is the mboundView12 edit text.
     */
    private boolean onChangePointName(androidx.databinding.ObservableField<java.lang.String> PointName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each field is read only when its own bit, the model bit 0x400 or the full-bind bit 0x1000 is
     * set. For example, a change to point.ha alone gives the mask 0x40, so only the 0x1440 tests
     * succeed: ha is read again and tvContain1 gets new text, while the other nine views are left
     * alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the mask and clears it under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for a later pass instead of being wiped out by this
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> pointZ = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
        androidx.databinding.ObservableField<java.lang.String> pointN = null;
        androidx.databinding.ObservableField<java.lang.String> pointDistanceUnit = null;
        androidx.databinding.ObservableField<java.lang.String> pointTargetHigh = null;
        androidx.databinding.ObservableField<java.lang.String> pointHa = null;
        androidx.databinding.ObservableField<java.lang.String> pointVa = null;
        androidx.databinding.ObservableField<java.lang.String> pointE = null;
        androidx.databinding.ObservableField<java.lang.String> pointName = null;
        java.lang.String pointZGet = null;
        java.lang.String pointAngleUnitGet = null;
        java.lang.String pointAngleLRGet = null;
        java.lang.String pointNGet = null;
        java.lang.String pointDistanceUnitGet = null;
        java.lang.String pointTargetHighGet = null;
        java.lang.String pointHaGet = null;
        java.lang.String pointVaGet = null;
        java.lang.String pointEGet = null;
        java.lang.String pointNameGet = null;
        // The model is read once into a local, so the whole pass works on one model even if
        // setPoint runs partway through.
        com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;

        // 0x17ff covers bits 0 to 10 plus bit 12 and leaves out only bit 11 (onclick), so a pass
        // caused only by setOnclick skips every field read.
        if ((dirtyFlags & 0x17ffL) != 0) {


            // Each mask joins the field's own bit with 0x400 (model) and 0x1000 (full bind); for z
            // the result is 0x1 | 0x400 | 0x1000 = 0x1401.
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (point != null) {
                        // read point.z
                        pointZ = point.z;
                    }
                    // Moves the observer in slot 0 onto the current field, or drops it when the
                    // model or its field is null; in that case pointZGet stays null, and
                    // tvContain5 is given null text.
                    updateRegistration(0, pointZ);
                    if (pointZ != null) {
                        // read point.z.get()
                        pointZGet = pointZ.get();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                    if (point != null) {
                        // read point.angleUnit
                        pointAngleUnit = point.angleUnit;
                    }
                    // Slot 1 watches angleUnit, so a later set() on it comes back through
                    // onFieldChange as case 1.
                    updateRegistration(1, pointAngleUnit);
                    if (pointAngleUnit != null) {
                        // read point.angleUnit.get()
                        pointAngleUnitGet = pointAngleUnit.get();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                    if (point != null) {
                        // read point.angleLR
                        pointAngleLR = point.angleLR;
                    }
                    updateRegistration(2, pointAngleLR);
                    if (pointAngleLR != null) {
                        // read point.angleLR.get()
                        pointAngleLRGet = pointAngleLR.get();
                    }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    if (point != null) {
                        // read point.n
                        pointN = point.n;
                    }
                    updateRegistration(3, pointN);
                    if (pointN != null) {
                        // read point.n.get()
                        pointNGet = pointN.get();
                    }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                    if (point != null) {
                        // read point.distanceUnit
                        pointDistanceUnit = point.distanceUnit;
                    }
                    updateRegistration(4, pointDistanceUnit);
                    if (pointDistanceUnit != null) {
                        // read point.distanceUnit.get()
                        pointDistanceUnitGet = pointDistanceUnit.get();
                    }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                    if (point != null) {
                        // read point.targetHigh
                        pointTargetHigh = point.targetHigh;
                    }
                    updateRegistration(5, pointTargetHigh);
                    if (pointTargetHigh != null) {
                        // read point.targetHigh.get()
                        pointTargetHighGet = pointTargetHigh.get();
                    }
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                    if (point != null) {
                        // read point.ha
                        pointHa = point.ha;
                    }
                    updateRegistration(6, pointHa);
                    if (pointHa != null) {
                        // read point.ha.get()
                        pointHaGet = pointHa.get();
                    }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                    if (point != null) {
                        // read point.va
                        pointVa = point.va;
                    }
                    updateRegistration(7, pointVa);
                    if (pointVa != null) {
                        // read point.va.get()
                        pointVaGet = pointVa.get();
                    }
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                    if (point != null) {
                        // read point.e
                        pointE = point.e;
                    }
                    // Slot 8 watches the e field, whose value goes to tvContain4.
                    updateRegistration(8, pointE);
                    if (pointE != null) {
                        // read point.e.get()
                        pointEGet = pointE.get();
                    }
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                    if (point != null) {
                        // read point.name
                        pointName = point.name;
                    }
                    // Slot 9 watches name, the last of the ten slots declared to the superclass
                    // constructor.
                    updateRegistration(9, pointName);
                    if (pointName != null) {
                        // read point.name.get()
                        pointNameGet = pointName.get();
                    }
            }
        }
        // Runs only on a full invalidation, so the button listeners and the text watchers are
        // attached once instead of on every change to a field.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.button1.setOnClickListener(mCallback1);
            this.button2.setOnClickListener(mCallback2);
            this.button3.setOnClickListener(mCallback3);
            // Only the last argument is given, so the inverse listener runs on every text change
            // while the before, on and after callbacks stay null. Each listener copies the view
            // text back into its model field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edContain2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edContain2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContain1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContain1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContain2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContain2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContain3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContain3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContain4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContain4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvContain5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvContain5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitle1androidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText skips text that is already shown, so the text that an
        // inverse listener has just copied back does not rewrite the view and move the cursor.
        if ((dirtyFlags & 0x1420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edContain2, pointTargetHighGet);
        }
        // name goes to the edit text kept in this class rather than to a view held by the
        // superclass.
        if ((dirtyFlags & 0x1600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, pointNameGet);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain1, pointHaGet);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain2, pointVaGet);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain3, pointNGet);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain4, pointEGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContain5, pointZGet);
        }
        // tvTitle1 shows angleLR, and through tvTitle1androidTextAttrChanged it also writes its
        // text back to that field.
        if ((dirtyFlags & 0x1404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle1, pointAngleLRGet);
        }
        // A single angleUnit value labels two views and distanceUnit labels four, so one change to
        // a field refreshes all of its labels in the same pass.
        if ((dirtyFlags & 0x1402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit1, pointAngleUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit2, pointAngleUnitGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit3, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit4, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit5, pointDistanceUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit6, pointDistanceUnitGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // buttons 1, 2 and 3 all forward to the same onclick listener
        switch (sourceId) {
            // All three source ids share one branch, so the listener cannot tell which button
            // fired except through the view passed in as callbackArg_0.
            case 1:
            case 2:
            case 3: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener onclick = mOnclick;
                // onclick != null
                boolean onclickJavaLangObjectNull = false;



                // mOnclick is checked through the local copy taken above, so a setOnclick(null) on
                // another thread between the check and the call cannot cause a
                // NullPointerException. A null listener makes the click do nothing.
                onclickJavaLangObjectNull = (onclick) != (null);
                if (onclickJavaLangObjectNull) {


                    onclick.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Copies edContain2's text into point.targetHigh. The set() fires onChangePointTargetHigh,
     * which sets bit 0x20, and the resulting pass finds that the text has not changed. If the
     * model or its field is null, the typed text is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener edContain2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.targetHigh.get()
                // localize variables for thread safety
                // old point.targetHigh
                androidx.databinding.ObservableField<java.lang.String> pointTargetHigh = null;
                // textString
                java.lang.String textString = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point.targetHigh != null
                boolean pointTargetHighJavaLangObjectNull = false;
                // old point != null
                boolean pointJavaLangObjectNull = false;



                // The text is read before the null checks, but it is used only when both the model
                // and its targetHigh field are present.
                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edContain2);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointTargetHigh = point.targetHigh;

                    pointTargetHighJavaLangObjectNull = (pointTargetHigh) != (null);
                    if (pointTargetHighJavaLangObjectNull) {




                        pointTargetHigh.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies the name typed in mboundView12 into point.name, and keeps the text unstored when the
     * model or field is null, exactly as the other inverse listeners do.
     */
    private androidx.databinding.InverseBindingListener mboundView12androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.name.get()
                // localize variables for thread safety
                // old point.name
                androidx.databinding.ObservableField<java.lang.String> pointName = null;
                // textString
                java.lang.String textString = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point != null
                boolean pointJavaLangObjectNull = false;
                // old point.name != null
                boolean pointNameJavaLangObjectNull = false;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointName = point.name;

                    pointNameJavaLangObjectNull = (pointName) != (null);
                    if (pointNameJavaLangObjectNull) {




                        pointName.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies tvContain1's text into point.ha; it runs only after the full-bind pass has given
     * tvContain1 its text watcher.
     */
    private androidx.databinding.InverseBindingListener tvContain1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.ha.get()
                // localize variables for thread safety
                // textString
                java.lang.String textString = null;
                // old point.ha
                androidx.databinding.ObservableField<java.lang.String> pointHa = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point.ha != null
                boolean pointHaJavaLangObjectNull = false;
                // old point != null
                boolean pointJavaLangObjectNull = false;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvContain1);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointHa = point.ha;

                    pointHaJavaLangObjectNull = (pointHa) != (null);
                    if (pointHaJavaLangObjectNull) {




                        pointHa.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies tvContain2's text into point.va; the set() then sets bit 0x80 through
     * onChangePointVa.
     */
    private androidx.databinding.InverseBindingListener tvContain2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.va.get()
                // localize variables for thread safety
                // old point.va
                androidx.databinding.ObservableField<java.lang.String> pointVa = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point != null
                boolean pointJavaLangObjectNull = false;
                // textString
                java.lang.String textString = null;
                // old point.va != null
                boolean pointVaJavaLangObjectNull = false;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvContain2);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointVa = point.va;

                    pointVaJavaLangObjectNull = (pointVa) != (null);
                    if (pointVaJavaLangObjectNull) {




                        pointVa.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies tvContain3's text into point.n; the set() then sets bit 0x8 through onChangePointN.
     */
    private androidx.databinding.InverseBindingListener tvContain3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.n.get()
                // localize variables for thread safety
                // textString
                java.lang.String textString = null;
                // old point.n != null
                boolean pointNJavaLangObjectNull = false;
                // old point != null
                boolean pointJavaLangObjectNull = false;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point.n
                androidx.databinding.ObservableField<java.lang.String> pointN = null;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvContain3);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointN = point.n;

                    pointNJavaLangObjectNull = (pointN) != (null);
                    if (pointNJavaLangObjectNull) {




                        pointN.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies tvContain4's text into point.e; the set() then sets bit 0x100 through onChangePointE.
     */
    private androidx.databinding.InverseBindingListener tvContain4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.e.get()
                // localize variables for thread safety
                // old point.e
                androidx.databinding.ObservableField<java.lang.String> pointE = null;
                // textString
                java.lang.String textString = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point.e != null
                boolean pointEJavaLangObjectNull = false;
                // old point != null
                boolean pointJavaLangObjectNull = false;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvContain4);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointE = point.e;

                    pointEJavaLangObjectNull = (pointE) != (null);
                    if (pointEJavaLangObjectNull) {




                        pointE.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies tvContain5's text into point.z; the set() then sets bit 0x1 through onChangePointZ.
     */
    private androidx.databinding.InverseBindingListener tvContain5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.z.get()
                // localize variables for thread safety
                // old point.z
                androidx.databinding.ObservableField<java.lang.String> pointZ = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point != null
                boolean pointJavaLangObjectNull = false;
                // textString
                java.lang.String textString = null;
                // old point.z != null
                boolean pointZJavaLangObjectNull = false;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvContain5);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointZ = point.z;

                    pointZJavaLangObjectNull = (pointZ) != (null);
                    if (pointZJavaLangObjectNull) {




                        pointZ.set(((java.lang.String) textString));
                    }
                }
        }
    };
    /**
     * Copies tvTitle1's text into point.angleLR, so a title view here also acts as an input for
     * that field.
     */
    private androidx.databinding.InverseBindingListener tvTitle1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleLR.get()
                // localize variables for thread safety
                // old point.angleLR
                androidx.databinding.ObservableField<java.lang.String> pointAngleLR = null;
                // old point
                com.peldeno.viewmodel.SurveyPointViewModel point = mPoint;
                // old point != null
                boolean pointJavaLangObjectNull = false;
                // textString
                java.lang.String textString = null;
                // old point.angleLR != null
                boolean pointAngleLRJavaLangObjectNull = false;



                textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle1);
                pointJavaLangObjectNull = (point) != (null);
                if (pointJavaLangObjectNull) {


                    pointAngleLR = point.angleLR;

                    pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                    if (pointAngleLRJavaLangObjectNull) {




                        pointAngleLR.set(((java.lang.String) textString));
                    }
                }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.z
        flag 1 (0x2L): point.angleUnit
        flag 2 (0x4L): point.angleLR
        flag 3 (0x8L): point.n
        flag 4 (0x10L): point.distanceUnit
        flag 5 (0x20L): point.targetHigh
        flag 6 (0x40L): point.ha
        flag 7 (0x80L): point.va
        flag 8 (0x100L): point.e
        flag 9 (0x200L): point.name
        flag 10 (0x400L): point
        flag 11 (0x800L): onclick
        flag 12 (0x1000L): null
    flag mapping end*/
}
