/*
 * Binds a stakeout fragment layout to a StakeoutPointViewModel and a ClickProxy. The constructor
 * maps the inflated tree into 34 slots, hands the id'd views to the superclass, keeps six text
 * views and two click callbacks itself, then forces a full first bind. Setters and
 * observable-field changes OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under a lock, reads and re-observes only the flagged model fields,
 * and writes their strings into the six text views. Clicks on tvSave and tvSurvey come back
 * through _internalCallbackOnClick and go to the current ClickProxy.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Implements the callback Listener so the two OnClickListener objects built in the constructor can
 * route clicks back here by source id.
 */
public class SkinSurvyeStakeoutFragmentBindingImpl extends SkinSurvyeStakeoutFragmentBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plainly id'd view to its slot in the bindings array, using slots 9 through 33;
        // the lower slots 0 to 8 hold the root and the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPointer, 9);
        sViewsWithIds.put(R.id.tvTurnLR, 10);
        sViewsWithIds.put(R.id.tvFB, 11);
        sViewsWithIds.put(R.id.tvLR, 12);
        sViewsWithIds.put(R.id.tvUD, 13);
        sViewsWithIds.put(R.id.tvDistance, 14);
        sViewsWithIds.put(R.id.tvAltitudeDifference, 15);
        sViewsWithIds.put(R.id.llZ, 16);
        sViewsWithIds.put(R.id.tvZ, 17);
        sViewsWithIds.put(R.id.llSelectPointView, 18);
        sViewsWithIds.put(R.id.tvPointName, 19);
        sViewsWithIds.put(R.id.etStakeoutPoint, 20);
        sViewsWithIds.put(R.id.tvGetStakeoutPoint, 21);
        sViewsWithIds.put(R.id.etCode, 22);
        sViewsWithIds.put(R.id.etN, 23);
        sViewsWithIds.put(R.id.tvUnit1, 24);
        sViewsWithIds.put(R.id.etE, 25);
        sViewsWithIds.put(R.id.tvUnit2, 26);
        sViewsWithIds.put(R.id.etZ, 27);
        sViewsWithIds.put(R.id.tvUnit3, 28);
        sViewsWithIds.put(R.id.etTarget, 29);
        sViewsWithIds.put(R.id.tvTargetUnit, 30);
        sViewsWithIds.put(R.id.llPreStepView, 31);
        sViewsWithIds.put(R.id.tvPrePoint, 32);
        sViewsWithIds.put(R.id.tvNextPoint, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x400.
     * Bits 0x1 to 0x20 mark the six observable fields, 0x40 the model, 0x80 the click proxy and
     * 0x400 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SkinSurvyeStakeoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the slot count and covers indices 0 through 33, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private SkinSurvyeStakeoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable-field slots, matching slots 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[22]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[25]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[23]
            , (com.peldeno.ui.widget.CustomSkinAutoCompleteEditext) bindings[20]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[29]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.peldeno.ui.widget.MarqueeText) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (com.peldeno.ui.widget.MarqueeText) bindings[12]
            , (com.peldeno.ui.widget.MarqueeText) bindings[33]
            , (com.peldeno.ui.widget.MarqueeText) bindings[19]
            , (com.peldeno.ui.widget.MarqueeText) bindings[32]
            , (com.peldeno.ui.widget.MarqueeText) bindings[8]
            , (com.peldeno.ui.widget.MarqueeText) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (com.peldeno.ui.widget.MarqueeText) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            );
        // The tags on these views only serve to locate them, so each is cleared once the view is
        // captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // tvSave and tvSurvey sit in slots 8 and 7, which are tagged too, so their tags are
        // cleared as well.
        this.tvSave.setTag(null);
        this.tvSurvey.setTag(null);
        // Marks the root so this binding can later be found again from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        // Must run after all views and callbacks are assigned, because the first executeBindings
        // uses both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits. Nothing is lost because
                // 0x400 is part of every mask in executeBindings, so the next pass rereads all six
                // fields and reattaches both click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a single field bit, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout doesn't declare, so a caller can tell an unknown
        // variable was ignored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.peldeno.viewmodel.StakeoutPointViewModel) variable);
        }
        else if (BR.customCLick == variableId) {
            setCustomCLick((com.peldeno.viewmodel.ClickProxy) variable);
        }
        else if (BR.onCLick == variableId) {
            setOnCLick((android.view.View.OnClickListener) variable);
        }
        else if (BR.point == variableId) {
            setPoint((com.peldeno.viewmodel.PointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x40 bit appears in every field mask (0x441 to 0x460), so a new model makes all six
     * fields be re-read and re-observed on the next pass.
     */
    public void setModel(@Nullable com.peldeno.viewmodel.StakeoutPointViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * The 0x80 bit is never tested in executeBindings. The click callbacks read mCustomCLick when
     * a click happens, so a new proxy takes effect at once.
     */
    public void setCustomCLick(@Nullable com.peldeno.viewmodel.ClickProxy CustomCLick) {
        this.mCustomCLick = CustomCLick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.customCLick);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and nothing in this
     * binding reads it.
     */
    public void setOnCLick(@Nullable android.view.View.OnClickListener OnCLick) {
        this.mOnCLick = OnCLick;
    }
    /**
     * Like setOnCLick, this only stores the value and triggers no rebind.
     */
    public void setPoint(@Nullable com.peldeno.viewmodel.PointViewModel Point) {
        this.mPoint = Point;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelHa((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelLr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelHd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelFb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDha((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelUd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHa(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        // Only a whole-value change (BR._all) counts, which is what ObservableField reports when
        // it is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLr(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHd(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFb(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDha(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUd(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed inside the lock. A change that arrives while this pass is
        // running then sets fresh bits and gets its own rebind instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHaGet = null;
        com.peldeno.viewmodel.StakeoutPointViewModel model = mModel;
        java.lang.String modelHdGet = null;
        java.lang.String modelDhaGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDha = null;
        java.lang.String modelLrGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelLr = null;
        androidx.databinding.ObservableField<java.lang.String> modelHa = null;
        androidx.databinding.ObservableField<java.lang.String> modelUd = null;
        androidx.databinding.ObservableField<java.lang.String> modelHd = null;
        java.lang.String modelUdGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelFb = null;
        java.lang.String modelFbGet = null;

        // 0x47f is 0x400 (full) plus 0x40 (model) plus the six field bits 0x3f; if none is set, no
        // model field is read.
        if ((dirtyFlags & 0x47fL) != 0) {


                // 0x441 is full, model or ha. For example, ha.set() sets only 0x1, so only this
                // block and the mboundView5 update run.
                if ((dirtyFlags & 0x441L) != 0) {

                        if (model != null) {
                            // read model.ha
                            modelHa = model.ha;
                        }
                        // Moves the observer in slot 0 to the current field. When the model or its
                        // field is null, this clears the old observation.
                        updateRegistration(0, modelHa);


                        // A null model or field leaves the text null, so the view is cleared
                        // rather than left stale.
                        if (modelHa != null) {
                            // read model.ha.get()
                            modelHaGet = modelHa.get();
                        }
                }
                if ((dirtyFlags & 0x442L) != 0) {

                        if (model != null) {
                            // read model.lr
                            modelLr = model.lr;
                        }
                        // Slot 1 observes lr, with the same null handling as ha.
                        updateRegistration(1, modelLr);


                        if (modelLr != null) {
                            // read model.lr.get()
                            modelLrGet = modelLr.get();
                        }
                }
                if ((dirtyFlags & 0x444L) != 0) {

                        if (model != null) {
                            // read model.hd
                            modelHd = model.hd;
                        }
                        // Slot 2 observes hd.
                        updateRegistration(2, modelHd);


                        if (modelHd != null) {
                            // read model.hd.get()
                            modelHdGet = modelHd.get();
                        }
                }
                if ((dirtyFlags & 0x448L) != 0) {

                        if (model != null) {
                            // read model.fb
                            modelFb = model.fb;
                        }
                        // Slot 3 observes fb.
                        updateRegistration(3, modelFb);


                        if (modelFb != null) {
                            // read model.fb.get()
                            modelFbGet = modelFb.get();
                        }
                }
                if ((dirtyFlags & 0x450L) != 0) {

                        if (model != null) {
                            // read model.dha
                            modelDha = model.dha;
                        }
                        // Slot 4 observes dha.
                        updateRegistration(4, modelDha);


                        if (modelDha != null) {
                            // read model.dha.get()
                            modelDhaGet = modelDha.get();
                        }
                }
                if ((dirtyFlags & 0x460L) != 0) {

                        if (model != null) {
                            // read model.ud
                            modelUd = model.ud;
                        }
                        // Slot 5 observes ud.
                        updateRegistration(5, modelUd);


                        if (modelUd != null) {
                            // read model.ud.get()
                            modelUdGet = modelUd.get();
                        }
                }
        }
        // Each text view is written only under its own field's mask: dha goes to view 1, fb to 2,
        // lr to 3, ud to 4, ha to 5 and hd to 6.
        if ((dirtyFlags & 0x450L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelDhaGet);
        }
        if ((dirtyFlags & 0x448L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelFbGet);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelLrGet);
        }
        if ((dirtyFlags & 0x460L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelUdGet);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelHaGet);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelHdGet);
        }
        // The callbacks are final and never change, so the listeners are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x400L) != 0) {

            this.tvSave.setOnClickListener(mCallback15);
            this.tvSurvey.setOnClickListener(mCallback14);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.peldeno.viewmodel.ClickProxy customCLick = mCustomCLick;
                // customCLick != null
                boolean customCLickNotNull = (customCLick) != (null);
                // With no proxy set, a save click is silently dropped.
                if (customCLickNotNull) {

                    customCLick.onClickSave();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.peldeno.viewmodel.ClickProxy customCLick = mCustomCLick;
                // customCLick != null
                boolean customCLickNotNull = (customCLick) != (null);
                // The same null rule applies to the survey click.
                if (customCLickNotNull) {

                    customCLick.onClickSurvey();
                }
                break;
            }
        }
    }
}
