/*
 * Keeps a drawer of instrument switches and labels in step with an InstViewModel, and sends taps
 * either to a CustomToolbarClick handler or back into the view model. The setters and the
 * observable-field callbacks never touch views. They only set bits in one shared dirty mask under
 * the object's lock and then ask for a rebind. executeBindings later takes and clears that mask,
 * re-reads and re-registers each dirty field, and updates only the views whose bits are set: four
 * on/off status fields and the robot-type field choose switch drawables, and eleven string fields
 * fill labels. All fourteen click stubs lead into _internalCallbackOnClick, which reads the
 * current handler and model at the moment of the tap.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.InstViewModel;

/**
 * Bits 0 to 15 of the dirty mask mirror the sixteen observable slots, with slot n at 1 << n.
 * 0x10000 marks a new click handler, 0x20000 a new view model and 0x40000 a full rebind. Bits from
 * 0x80000 upward are set only on the local copy inside executeBindings. They come in pairs that
 * record which side of each comparison won, so a switch drawable is fetched only when some branch
 * actually needs it.
 */
public class LeftDrawerDataBindingImpl extends LeftDrawerDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included into this one, so mapBindings receives null for the includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but have no bound expression. mapBindings uses this table to
     * place them at fixed indices, so the superclass constructor can still receive them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 26 to 32 follow the tagged views, which fill 0 to 25. All seven must stay below
        // 33, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.llGuidingLight, 26);
        sViewsWithIds.put(R.id.llPrismConstant, 27);
        sViewsWithIds.put(R.id.llCollectMode, 28);
        sViewsWithIds.put(R.id.mtCollectMode, 29);
        sViewsWithIds.put(R.id.llTestJump, 30);
        sViewsWithIds.put(R.id.tvTestJump, 31);
        sViewsWithIds.put(R.id.ivTestJump, 32);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Shows titleGuidingLight. It is rewritten only when slot 15 (0x8000), the model bit or the
     * full-rebind bit is dirty.
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView10;
    /**
     * Shows titlePPM, driven by slot 12 (0x1000).
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView13;
    /**
     * Shows titlePrismConst, driven by slot 4 (0x10).
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView14;
    /**
     * Shows titleCollectMode, driven by slot 13 (0x2000).
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView15;
    /**
     * Shows titleATR, driven by slot 3 (0x8).
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Shows titleLaser, driven by slot 14 (0x4000).
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView2;
    /**
     * Shows titleATRLock, driven by slot 6 (0x40).
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * Shows titleCrossLight, driven by slot 8 (0x100).
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView5;
    /**
     * Shows titleLaserDown, driven by slot 10 (0x400).
     */
    @NonNull
    private final com.peldeno.ui.widget.MarqueeText mboundView8;
    /**
     * Attached to llPPM. Source id 8 forwards to onClickPPM on the click handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Attached to ivAtrLock. Source id 12 cycles the lock part of currentAtr.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Attached to llATRLock. Source id 11 forwards to onClickLock.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Attached to llLaser. Source id 1 forwards to onClickLaserIndication.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Attached to llDemo. Source id 13 forwards to onClickDemo.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * Attached to ivLaserToPoint. Source id 6 asks the model for the opposite laser-point state.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Attached to llATR. Source id 9 forwards to onClickATR.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Attached to ivGuidingLight. Source id 7 asks the model for the opposite guiding-light state;
     * the guiding-light row itself has no listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    /**
     * Attached to ivatr. Source id 10 cycles the ATR part of currentAtr.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Attached to ivCrossLight. Source id 4 asks the model for the opposite cross-light state.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Attached to llLaserToPoint. Source id 5 forwards to onClickLaserToPoint.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    /**
     * Attached to ivdemo. Source id 14 switches between demo and close.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * Attached to ivLaserIndication. Source id 2 asks the model for the opposite laser state.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Attached to llCrossLight. Source id 3 forwards to onClickCrossLight.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * Builds the binding over an already inflated root. mapBindings walks the view tree and
     * returns 33 slots: tagged views sit at their tag index and id-only views at the index given
     * in sViewsWithIds.
     */
    public LeftDrawerDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped array. Every index read here must match the one mapBindings filled, or a
     * cast fails or the wrong view is bound.
     */
    private LeftDrawerDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots this binding can register. It matches localFieldId
        // 0 to 15 in onFieldChange and the slot numbers passed to updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 16
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (com.peldeno.ui.widget.MarqueeText) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            );
        // Each bound view has its tag cleared once mapping is done, because the tag only served to
        // find it. The id-only views, such as ivTestJump at index 32, are left as they are.
        this.ivAtrLock.setTag(null);
        this.ivCrossLight.setTag(null);
        this.ivGuidingLight.setTag(null);
        this.ivLaserIndication.setTag(null);
        this.ivLaserToPoint.setTag(null);
        this.ivatr.setTag(null);
        this.ivdemo.setTag(null);
        this.llATR.setTag(null);
        this.llATRLock.setTag(null);
        this.llCrossLight.setTag(null);
        this.llDemo.setTag(null);
        this.llLaser.setTag(null);
        this.llLaserToPoint.setTag(null);
        this.llPPM.setTag(null);
        // The root scroll view fills slot 0. It has no expression of its own but is still held and
        // untagged.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.peldeno.ui.widget.MarqueeText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (com.peldeno.ui.widget.MarqueeText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.peldeno.ui.widget.MarqueeText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.peldeno.ui.widget.MarqueeText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.peldeno.ui.widget.MarqueeText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView5 = (com.peldeno.ui.widget.MarqueeText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.peldeno.ui.widget.MarqueeText) bindings[8];
        this.mboundView8.setTag(null);
        this.tvStartAPF.setTag(null);
        this.tvSwitchFace.setTag(null);
        // Marks the root view as belonging to this binding, so the binding can later be looked up
        // from the root.
        setRootTag(root);
        // listeners
        mCallback39 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 8);
        // Source ids run from 1 to 14, in field order from mCallback32 to mCallback45. The number
        // given here selects the case taken in _internalCallbackOnClick, so changing it reroutes
        // the tap.
        mCallback43 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 12);
        mCallback42 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 11);
        mCallback32 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 13);
        mCallback37 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 6);
        mCallback40 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 9);
        mCallback38 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 7);
        mCallback41 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 10);
        mCallback35 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 14);
        mCallback33 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 3);
        // The first pass scheduled here is the one that attaches the listeners, because only a
        // full rebind sets them.
        invalidateAll();
    }

    /**
     * Overwrites the whole mask instead of OR-ing into it. 0x40000 is part of every group test in
     * executeBindings, so this alone refreshes every view and reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any bits pending from earlier are dropped. This loses nothing, since the
                // full-rebind bit already covers every field.
                mDirtyFlags = 0x40000L;
        }
        // Called after the lock is released, so the lock is held only for the flag update and
        // never while views change.
        requestRebind();
    }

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
     * Routes a variable by its BR id. A value of the wrong type fails its cast with
     * ClassCastException, and an unknown id returns false without changing any state.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickEvent == variableId) {
            setClickEvent((com.peldeno.ui.activity.base.CustomToolbarClick) variable);
        }
        else if (BR.instModel == variableId) {
            setInstModel((com.peldeno.viewmodel.InstViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and flags 0x10000. executeBindings never tests that bit, because the
     * forwarding taps read mClickEvent when they happen, so the pass this triggers changes no
     * view. A null handler is allowed; taps that forward to it then do nothing.
     */
    public void setClickEvent(@Nullable com.peldeno.ui.activity.base.CustomToolbarClick ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Observers of this binding hear of the new property before the rebind is requested.
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    /**
     * Stores the model and flags 0x20000, which belongs to every group mask. The next pass
     * therefore re-reads and re-registers all sixteen observable fields from this model. With
     * null, every slot is registered with null, labels receive null and every switch image shows
     * off.
     */
    public void setInstModel(@Nullable com.peldeno.viewmodel.InstViewModel InstModel) {
        this.mInstModel = InstModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.instModel);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable reports a change. localFieldId is the slot number that was
     * passed to updateRegistration, so each case here must match the slot that executeBindings
     * uses for that field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n casts to the field type registered in slot n. Putting a field in the wrong slot
        // would fail the cast here.
        switch (localFieldId) {
            case 0 :
                return onChangeInstModelCurrentAtr((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType>) object, fieldId);
            case 1 :
                return onChangeInstModelCrossLightStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
            case 2 :
                return onChangeInstModelGuidingLightStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
            case 3 :
                return onChangeInstModelTitleATR((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeInstModelTitlePrismConst((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeInstModelTitleSwitchFace((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeInstModelTitleATRLock((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeInstModelTitleStartAPF((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeInstModelTitleCrossLight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeInstModelLaserStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
            case 10 :
                return onChangeInstModelTitleLaserDown((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeInstModelLaserPointStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
            case 12 :
                return onChangeInstModelTitlePPM((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeInstModelTitleCollectMode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeInstModelTitleLaser((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeInstModelTitleGuidingLight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 15 reports no change, so no rebind follows.
        return false;
    }
    /**
     * Only a whole-value change, BR._all, which is what ObservableField.set reports, marks the
     * field dirty. Any other property id returns false, so no rebind is requested.
     */
    private boolean onChangeInstModelCurrentAtr(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType> InstModelCurrentAtr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that this change matters and a rebind should follow.
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which on its own selects the ivCrossLight image.
     */
    private boolean onChangeInstModelCrossLightStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelCrossLightStatue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which selects the ivGuidingLight image.
     */
    private boolean onChangeInstModelGuidingLightStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelGuidingLightStatue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which rewrites the titleATR label.
     */
    private boolean onChangeInstModelTitleATR(androidx.databinding.ObservableField<java.lang.String> InstModelTitleATR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10 for the titlePrismConst label.
     */
    private boolean onChangeInstModelTitlePrismConst(androidx.databinding.ObservableField<java.lang.String> InstModelTitlePrismConst, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20 for tvSwitchFace.
     */
    private boolean onChangeInstModelTitleSwitchFace(androidx.databinding.ObservableField<java.lang.String> InstModelTitleSwitchFace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40 for the titleATRLock label.
     */
    private boolean onChangeInstModelTitleATRLock(androidx.databinding.ObservableField<java.lang.String> InstModelTitleATRLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80 for tvStartAPF.
     */
    private boolean onChangeInstModelTitleStartAPF(androidx.databinding.ObservableField<java.lang.String> InstModelTitleStartAPF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100 for the titleCrossLight label.
     */
    private boolean onChangeInstModelTitleCrossLight(androidx.databinding.ObservableField<java.lang.String> InstModelTitleCrossLight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which selects the ivLaserIndication image.
     */
    private boolean onChangeInstModelLaserStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelLaserStatue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400 for the titleLaserDown label.
     */
    private boolean onChangeInstModelTitleLaserDown(androidx.databinding.ObservableField<java.lang.String> InstModelTitleLaserDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, which selects the ivLaserToPoint image.
     */
    private boolean onChangeInstModelLaserPointStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> InstModelLaserPointStatue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000 for the titlePPM label.
     */
    private boolean onChangeInstModelTitlePPM(androidx.databinding.ObservableField<java.lang.String> InstModelTitlePPM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000 for the titleCollectMode label.
     */
    private boolean onChangeInstModelTitleCollectMode(androidx.databinding.ObservableField<java.lang.String> InstModelTitleCollectMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets 0x4000 for the titleLaser label.
     */
    private boolean onChangeInstModelTitleLaser(androidx.databinding.ObservableField<java.lang.String> InstModelTitleLaser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets 0x8000 for the titleGuidingLight label.
     */
    private boolean onChangeInstModelTitleGuidingLight(androidx.databinding.ObservableField<java.lang.String> InstModelTitleGuidingLight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in three stages: read and compare the dirty model fields, choose drawables
     * from the comparison results, then write values into the views. Only bits present in the
     * snapshot are acted on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared in one locked step. A change that arrives during the
            // pass sets a fresh bit and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every group in this pass works on the same model even if
        // setInstModel runs meanwhile.
        com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
        com.peldeno.viewmodel.InstViewModel.robotType instModelCurrentAtrGet = null;
        boolean instModelCurrentAtrEqualsTest_atr = false;
        boolean instModelCurrentAtrEqualsTest_demo = false;
        boolean instModelCurrentAtrEqualsTest_lock = false;
        boolean instModelCrossLightStatueEqualsTest_open = false;
        boolean instModelGuidingLightStatueEqualsTest_open = false;
        boolean instModelLaserStatueEqualsTest_open = false;
        boolean instModelLaserPointStatueEqualsTest_open = false;
        java.lang.String instModelTitleATRGet = null;
        java.lang.String instModelTitlePrismConstGet = null;
        java.lang.String instModelTitleSwitchFaceGet = null;
        java.lang.String instModelTitleATRLockGet = null;
        java.lang.String instModelTitleStartAPFGet = null;
        java.lang.String instModelTitleCrossLightGet = null;
        java.lang.String instModelTitleLaserDownGet = null;
        java.lang.String instModelTitlePPMGet = null;
        java.lang.String instModelTitleCollectModeGet = null;
        java.lang.String instModelTitleLaserGet = null;
        java.lang.String instModelTitleGuidingLightGet = null;

        // 0x6ffff covers the sixteen field bits plus the model and full-rebind bits, but not
        // 0x10000. A new click handler on its own therefore skips every read.
        if ((dirtyFlags & 0x6ffffL) != 0) {


            // Each group test is its own field bit plus 0x20000 and 0x40000. A field is re-read
            // when it changed, when the model was replaced, or when everything is refreshed.
            if ((dirtyFlags & 0x60001L) != 0) {

                    // read InstModel.currentAtr
                    androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType> instModelCurrentAtr = null;
                    // With no model, the field stays null and the registration below drops slot 0.
                    if (instModel != null) {
                        // read InstModel.currentAtr
                        instModelCurrentAtr = instModel.currentAtr;
                    }
                    // Registration happens before the value is read, so slot 0 always follows the
                    // current model's observable. A replaced model's field stops reporting here.
                    updateRegistration(0, instModelCurrentAtr);


                    // If the model or its field is null, the value stays null and all three
                    // comparisons below are false.
                    if (instModelCurrentAtr != null) {
                        // read InstModel.currentAtr.get()
                        instModelCurrentAtrGet = instModelCurrentAtr.get();
                    }


                    // read InstModel.currentAtr == TEST_atr
                    instModelCurrentAtrEqualsTest_atr = (instModelCurrentAtrGet) == (com.peldeno.viewmodel.InstViewModel.robotType.atr);
                    // read InstModel.currentAtr == TEST_demo
                    instModelCurrentAtrEqualsTest_demo = (instModelCurrentAtrGet) == (com.peldeno.viewmodel.InstViewModel.robotType.demo);
                    // read InstModel.currentAtr == TEST_lock
                    instModelCurrentAtrEqualsTest_lock = (instModelCurrentAtrGet) == (com.peldeno.viewmodel.InstViewModel.robotType.lock);
                // Each comparison result is recorded as a pair of local bits. For example,
                // currentAtr == demo sets 0x100000, which needs the on image, and otherwise
                // 0x80000, which needs the off image; the drawable masks further down read these
                // bits.
                if(instModelCurrentAtrEqualsTest_atr) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
                // The demo pair feeds the ivdemo image directly.
                if(instModelCurrentAtrEqualsTest_demo) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // The not-lock bit 0x200000, like the not-atr bit 0x800000000, is what later
                // allows the atr_lock comparison to run.
                if(instModelCurrentAtrEqualsTest_lock) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Cross-light group: the same read, register and compare pattern, under slot 1.
            if ((dirtyFlags & 0x60002L) != 0) {

                    // read InstModel.crossLightStatue
                    androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelCrossLightStatue = null;
                    if (instModel != null) {
                        // read InstModel.crossLightStatue
                        instModelCrossLightStatue = instModel.crossLightStatue;
                    }
                    // A null field compares as null, which never equals open, so the cross light
                    // then shows off.
                    updateRegistration(1, instModelCrossLightStatue);


                    // read InstModel.crossLightStatue == TEST_open
                    instModelCrossLightStatueEqualsTest_open = (instModelCrossLightStatue != null ? instModelCrossLightStatue.get() : null) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // 0x4000000 marks the cross light open and 0x2000000 marks it not open.
                if(instModelCrossLightStatueEqualsTest_open) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // Guiding-light group under slot 2.
            if ((dirtyFlags & 0x60004L) != 0) {

                    // read InstModel.guidingLightStatue
                    androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelGuidingLightStatue = null;
                    if (instModel != null) {
                        // read InstModel.guidingLightStatue
                        instModelGuidingLightStatue = instModel.guidingLightStatue;
                    }
                    updateRegistration(2, instModelGuidingLightStatue);


                    // read InstModel.guidingLightStatue == TEST_open
                    instModelGuidingLightStatueEqualsTest_open = (instModelGuidingLightStatue != null ? instModelGuidingLightStatue.get() : null) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // 0x100000000 marks the guiding light open and 0x80000000 marks it not open. These
                // values lie above the int range, so the mask must be a long.
                if(instModelGuidingLightStatueEqualsTest_open) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            // String groups need no comparison. The value is read only when its bit is set, and
            // stays null otherwise.
            if ((dirtyFlags & 0x60008L) != 0) {

                    // read InstModel.titleATR
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleATR = null;
                    if (instModel != null) {
                        // read InstModel.titleATR
                        instModelTitleATR = instModel.titleATR;
                    }
                    // Slot 3 follows titleATR of the current model.
                    updateRegistration(3, instModelTitleATR);


                    if (instModelTitleATR != null) {
                        // read InstModel.titleATR.get()
                        instModelTitleATRGet = instModelTitleATR.get();
                    }
            }
            // titlePrismConst group under slot 4.
            if ((dirtyFlags & 0x60010L) != 0) {

                    // read InstModel.titlePrismConst
                    androidx.databinding.ObservableField<java.lang.String> instModelTitlePrismConst = null;
                    if (instModel != null) {
                        // read InstModel.titlePrismConst
                        instModelTitlePrismConst = instModel.titlePrismConst;
                    }
                    updateRegistration(4, instModelTitlePrismConst);


                    if (instModelTitlePrismConst != null) {
                        // read InstModel.titlePrismConst.get()
                        instModelTitlePrismConstGet = instModelTitlePrismConst.get();
                    }
            }
            // titleSwitchFace group under slot 5.
            if ((dirtyFlags & 0x60020L) != 0) {

                    // read InstModel.titleSwitchFace
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleSwitchFace = null;
                    if (instModel != null) {
                        // read InstModel.titleSwitchFace
                        instModelTitleSwitchFace = instModel.titleSwitchFace;
                    }
                    updateRegistration(5, instModelTitleSwitchFace);


                    if (instModelTitleSwitchFace != null) {
                        // read InstModel.titleSwitchFace.get()
                        instModelTitleSwitchFaceGet = instModelTitleSwitchFace.get();
                    }
            }
            // titleATRLock group under slot 6.
            if ((dirtyFlags & 0x60040L) != 0) {

                    // read InstModel.titleATRLock
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleATRLock = null;
                    if (instModel != null) {
                        // read InstModel.titleATRLock
                        instModelTitleATRLock = instModel.titleATRLock;
                    }
                    updateRegistration(6, instModelTitleATRLock);


                    if (instModelTitleATRLock != null) {
                        // read InstModel.titleATRLock.get()
                        instModelTitleATRLockGet = instModelTitleATRLock.get();
                    }
            }
            // titleStartAPF group under slot 7.
            if ((dirtyFlags & 0x60080L) != 0) {

                    // read InstModel.titleStartAPF
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleStartAPF = null;
                    if (instModel != null) {
                        // read InstModel.titleStartAPF
                        instModelTitleStartAPF = instModel.titleStartAPF;
                    }
                    updateRegistration(7, instModelTitleStartAPF);


                    if (instModelTitleStartAPF != null) {
                        // read InstModel.titleStartAPF.get()
                        instModelTitleStartAPFGet = instModelTitleStartAPF.get();
                    }
            }
            // titleCrossLight group under slot 8.
            if ((dirtyFlags & 0x60100L) != 0) {

                    // read InstModel.titleCrossLight
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleCrossLight = null;
                    if (instModel != null) {
                        // read InstModel.titleCrossLight
                        instModelTitleCrossLight = instModel.titleCrossLight;
                    }
                    updateRegistration(8, instModelTitleCrossLight);


                    if (instModelTitleCrossLight != null) {
                        // read InstModel.titleCrossLight.get()
                        instModelTitleCrossLightGet = instModelTitleCrossLight.get();
                    }
            }
            // Laser group under slot 9.
            if ((dirtyFlags & 0x60200L) != 0) {

                    // read InstModel.laserStatue
                    androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelLaserStatue = null;
                    if (instModel != null) {
                        // read InstModel.laserStatue
                        instModelLaserStatue = instModel.laserStatue;
                    }
                    updateRegistration(9, instModelLaserStatue);


                    // read InstModel.laserStatue == TEST_open
                    instModelLaserStatueEqualsTest_open = (instModelLaserStatue != null ? instModelLaserStatue.get() : null) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // 0x1000000 marks the laser open and 0x800000 marks it not open.
                if(instModelLaserStatueEqualsTest_open) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // titleLaserDown group under slot 10.
            if ((dirtyFlags & 0x60400L) != 0) {

                    // read InstModel.titleLaserDown
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleLaserDown = null;
                    if (instModel != null) {
                        // read InstModel.titleLaserDown
                        instModelTitleLaserDown = instModel.titleLaserDown;
                    }
                    updateRegistration(10, instModelTitleLaserDown);


                    if (instModelTitleLaserDown != null) {
                        // read InstModel.titleLaserDown.get()
                        instModelTitleLaserDownGet = instModelTitleLaserDown.get();
                    }
            }
            // Laser-point group under slot 11.
            if ((dirtyFlags & 0x60800L) != 0) {

                    // read InstModel.laserPointStatue
                    androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelLaserPointStatue = null;
                    if (instModel != null) {
                        // read InstModel.laserPointStatue
                        instModelLaserPointStatue = instModel.laserPointStatue;
                    }
                    updateRegistration(11, instModelLaserPointStatue);


                    // read InstModel.laserPointStatue == TEST_open
                    instModelLaserPointStatueEqualsTest_open = (instModelLaserPointStatue != null ? instModelLaserPointStatue.get() : null) == (com.peldeno.viewmodel.InstViewModel.switchStatue.open);
                // 0x10000000 marks the laser point open and 0x8000000 marks it not open.
                if(instModelLaserPointStatueEqualsTest_open) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // titlePPM group under slot 12.
            if ((dirtyFlags & 0x61000L) != 0) {

                    // read InstModel.titlePPM
                    androidx.databinding.ObservableField<java.lang.String> instModelTitlePPM = null;
                    if (instModel != null) {
                        // read InstModel.titlePPM
                        instModelTitlePPM = instModel.titlePPM;
                    }
                    updateRegistration(12, instModelTitlePPM);


                    if (instModelTitlePPM != null) {
                        // read InstModel.titlePPM.get()
                        instModelTitlePPMGet = instModelTitlePPM.get();
                    }
            }
            // titleCollectMode group under slot 13.
            if ((dirtyFlags & 0x62000L) != 0) {

                    // read InstModel.titleCollectMode
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleCollectMode = null;
                    if (instModel != null) {
                        // read InstModel.titleCollectMode
                        instModelTitleCollectMode = instModel.titleCollectMode;
                    }
                    updateRegistration(13, instModelTitleCollectMode);


                    if (instModelTitleCollectMode != null) {
                        // read InstModel.titleCollectMode.get()
                        instModelTitleCollectModeGet = instModelTitleCollectMode.get();
                    }
            }
            // titleLaser group under slot 14.
            if ((dirtyFlags & 0x64000L) != 0) {

                    // read InstModel.titleLaser
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleLaser = null;
                    if (instModel != null) {
                        // read InstModel.titleLaser
                        instModelTitleLaser = instModel.titleLaser;
                    }
                    updateRegistration(14, instModelTitleLaser);


                    if (instModelTitleLaser != null) {
                        // read InstModel.titleLaser.get()
                        instModelTitleLaserGet = instModelTitleLaser.get();
                    }
            }
            // titleGuidingLight group under slot 15, the last field slot.
            if ((dirtyFlags & 0x68000L) != 0) {

                    // read InstModel.titleGuidingLight
                    androidx.databinding.ObservableField<java.lang.String> instModelTitleGuidingLight = null;
                    if (instModel != null) {
                        // read InstModel.titleGuidingLight
                        instModelTitleGuidingLight = instModel.titleGuidingLight;
                    }
                    updateRegistration(15, instModelTitleGuidingLight);


                    if (instModelTitleGuidingLight != null) {
                        // read InstModel.titleGuidingLight.get()
                        instModelTitleGuidingLightGet = instModelTitleGuidingLight.get();
                    }
            }
        }
        // batch finished

        // the switch drawables are loaded only when one of the pending flags needs them
        android.graphics.drawable.Drawable switchOnDrawable = null;
        android.graphics.drawable.Drawable switchOffDrawable = null;
        // 0x115100000 is the union of the five "on" bits: demo, laser open, cross light open,
        // laser point open and guiding light open. If none is set, the on image is not fetched in
        // this step.
        if ((dirtyFlags & 0x115100000L) != 0) {
                switchOnDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_on);
        }
        // read InstModel.currentAtr == TEST_atr_lock
        boolean instModelCurrentAtrEqualsTest_atr_lock = (dirtyFlags & 0x800200000L) != 0 && (instModelCurrentAtrGet) == (com.peldeno.viewmodel.InstViewModel.robotType.atr_lock);
        // 0x8a880000 is the union of the five matching "off" bits. The atr_lock test declared just
        // above runs only when the not-atr or not-lock bit is set, because each OR below consults
        // it only when its first operand is false.
        if ((dirtyFlags & 0x8a880000L) != 0) {
                switchOffDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_off);
        }
        // Each result stays null unless its group was dirty in this pass.
        android.graphics.drawable.Drawable instModelCurrentAtrEqualsTest_demoDrawable = null;
        boolean instModelCurrentAtrAtrOrAtrLock = false;
        boolean instModelCurrentAtrLockOrAtrLock = false;
        // Uses the same mask as the currentAtr read, so all three results come from the value read
        // in this pass. Example: with currentAtr = lock, lock is true and atr is false;
        // 0x800000000 is set, so atr_lock is tested and is false. LockOrAtrLock is then true and
        // AtrOrAtrLock is false.
        if ((dirtyFlags & 0x60001L) != 0) {

                // read InstModel.currentAtr == TEST_demo ? skin_switch_on : skin_switch_off
                instModelCurrentAtrEqualsTest_demoDrawable = (instModelCurrentAtrEqualsTest_demo) ? (switchOnDrawable) : (switchOffDrawable);
                // read InstModel.currentAtr == TEST_lock || InstModel.currentAtr == TEST_atr_lock
                instModelCurrentAtrLockOrAtrLock = (instModelCurrentAtrEqualsTest_lock) ? (true) : (instModelCurrentAtrEqualsTest_atr_lock);
                // read InstModel.currentAtr == TEST_atr || InstModel.currentAtr == TEST_atr_lock
                instModelCurrentAtrAtrOrAtrLock = (instModelCurrentAtrEqualsTest_atr) ? (true) : (instModelCurrentAtrEqualsTest_atr_lock);
            // The two OR results get their own bit pairs: 0x40000000/0x20000000 for lock or
            // atr_lock, and 0x400000000/0x200000000 for atr or atr_lock. They are known only after
            // the first drawable load, so they need a second one.
            if(instModelCurrentAtrLockOrAtrLock) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
            if(instModelCurrentAtrAtrOrAtrLock) {
                    dirtyFlags |= 0x400000000L;
            }
            else {
                    dirtyFlags |= 0x200000000L;
            }
        }
        // read InstModel.laserStatue == TEST_open ? skin_switch_on : skin_switch_off
        android.graphics.drawable.Drawable instModelLaserStatueDrawable = ((dirtyFlags & 0x60200L) != 0) ? ((instModelLaserStatueEqualsTest_open) ? (switchOnDrawable) : (switchOffDrawable)) : (null);
        // read InstModel.crossLightStatue == TEST_open ? skin_switch_on : skin_switch_off
        android.graphics.drawable.Drawable instModelCrossLightStatueDrawable = ((dirtyFlags & 0x60002L) != 0) ? ((instModelCrossLightStatueEqualsTest_open) ? (switchOnDrawable) : (switchOffDrawable)) : (null);
        // read InstModel.laserPointStatue == TEST_open ? skin_switch_on : skin_switch_off
        android.graphics.drawable.Drawable instModelLaserPointStatueDrawable = ((dirtyFlags & 0x60800L) != 0) ? ((instModelLaserPointStatueEqualsTest_open) ? (switchOnDrawable) : (switchOffDrawable)) : (null);
        // read InstModel.guidingLightStatue == TEST_open ? skin_switch_on : skin_switch_off
        android.graphics.drawable.Drawable instModelGuidingLightStatueDrawable = ((dirtyFlags & 0x60004L) != 0) ? ((instModelGuidingLightStatueEqualsTest_open) ? (switchOnDrawable) : (switchOffDrawable)) : (null);
        // 0x440000000 is set when either OR came out true. The on image is fetched again because
        // the first load may have been skipped. Example: only currentAtr changed to atr_lock, so
        // demo is false, no status group ran, and none of the five on bits was set.
        if ((dirtyFlags & 0x440000000L) != 0) {
                switchOnDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_on);
        }
        // Likewise, 0x220000000 fetches the off image when either OR came out false.
        if ((dirtyFlags & 0x220000000L) != 0) {
                switchOffDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_off);
        }
        // These hold the images for ivatr and ivAtrLock and are chosen only when currentAtr was
        // re-read.
        android.graphics.drawable.Drawable instModelCurrentAtrAtrDrawable = null;
        android.graphics.drawable.Drawable instModelCurrentAtrAtrLockDrawable = null;
        if ((dirtyFlags & 0x60001L) != 0) {

                // Example: with currentAtr = atr_lock both ORs are true, so ivatr and ivAtrLock
                // both get the on image while ivdemo gets the off image.
                instModelCurrentAtrAtrDrawable = (instModelCurrentAtrAtrOrAtrLock) ? (switchOnDrawable) : (switchOffDrawable);
                instModelCurrentAtrAtrLockDrawable = (instModelCurrentAtrLockOrAtrLock) ? (switchOnDrawable) : (switchOffDrawable);
        }

        // Same guard as the currentAtr read, so these three icons change only when currentAtr, the
        // model or everything is dirty.
        if ((dirtyFlags & 0x60001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAtrLock, instModelCurrentAtrAtrLockDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivatr, instModelCurrentAtrAtrDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivdemo, instModelCurrentAtrEqualsTest_demoDrawable);
        }
        // Listeners are attached only on a full rebind. They are the same objects each time and
        // look up the handler and model at tap time, so setClickEvent and setInstModel don't need
        // to reattach them. Every icon acts on the model, and every row forwards to the click
        // handler.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.ivAtrLock.setOnClickListener(mCallback43);
            this.ivCrossLight.setOnClickListener(mCallback35);
            this.ivGuidingLight.setOnClickListener(mCallback38);
            this.ivLaserIndication.setOnClickListener(mCallback33);
            this.ivLaserToPoint.setOnClickListener(mCallback37);
            this.ivatr.setOnClickListener(mCallback41);
            this.ivdemo.setOnClickListener(mCallback45);
            this.llATR.setOnClickListener(mCallback40);
            this.llATRLock.setOnClickListener(mCallback42);
            this.llCrossLight.setOnClickListener(mCallback34);
            this.llDemo.setOnClickListener(mCallback44);
            this.llLaser.setOnClickListener(mCallback32);
            this.llLaserToPoint.setOnClickListener(mCallback36);
            this.llPPM.setOnClickListener(mCallback39);
        }
        // Each status icon receives the image chosen earlier under the same mask, so the image and
        // its comparison always come from one read.
        if ((dirtyFlags & 0x60002L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCrossLight, instModelCrossLightStatueDrawable);
        }
        // The guiding-light icon updates only on slot 2, the model bit or a full rebind.
        if ((dirtyFlags & 0x60004L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivGuidingLight, instModelGuidingLightStatueDrawable);
        }
        // The laser icon updates only on slot 9, the model bit or a full rebind.
        if ((dirtyFlags & 0x60200L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLaserIndication, instModelLaserStatueDrawable);
        }
        // The laser-point icon updates only on slot 11, the model bit or a full rebind.
        if ((dirtyFlags & 0x60800L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLaserToPoint, instModelLaserPointStatueDrawable);
        }
        // Each label is written only when its own field bit, the model bit or the full-rebind bit
        // is set. In any other pass its value is still null, and writing it would blank the label.
        if ((dirtyFlags & 0x68000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, instModelTitleGuidingLightGet);
        }
        // The titlePPM label, under slot 12.
        if ((dirtyFlags & 0x61000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, instModelTitlePPMGet);
        }
        // The titlePrismConst label, under slot 4.
        if ((dirtyFlags & 0x60010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, instModelTitlePrismConstGet);
        }
        // The titleCollectMode label, under slot 13.
        if ((dirtyFlags & 0x62000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, instModelTitleCollectModeGet);
        }
        // The titleATR label, under slot 3.
        if ((dirtyFlags & 0x60008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, instModelTitleATRGet);
        }
        // The titleLaser label, under slot 14.
        if ((dirtyFlags & 0x64000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, instModelTitleLaserGet);
        }
        // The titleATRLock label, under slot 6.
        if ((dirtyFlags & 0x60040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, instModelTitleATRLockGet);
        }
        // The titleCrossLight label, under slot 8.
        if ((dirtyFlags & 0x60100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, instModelTitleCrossLightGet);
        }
        // The titleLaserDown label, under slot 10.
        if ((dirtyFlags & 0x60400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, instModelTitleLaserDownGet);
        }
        // tvStartAPF, under slot 7.
        if ((dirtyFlags & 0x60080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAPF, instModelTitleStartAPFGet);
        }
        // tvSwitchFace, under slot 5; this is the last view write of the pass.
        if ((dirtyFlags & 0x60020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSwitchFace, instModelTitleSwitchFaceGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Dispatches a tap by the source id fixed when each stub was built. Any id outside 1 to 14
        // matches no case and does nothing.
        switch(sourceId) {
            // llLaser forwards to the click handler. With no handler set, the tap is dropped.
            case 1: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    // The handler is read into a local, so a concurrent setClickEvent cannot turn
                    // it null between the check and the call.
                    clickEvent.onClickLaserIndication();
                }
                break;
            }
            // ivLaserIndication passes the opposite laser state to switchCurrentLaser. close leads
            // to open, and any other value, null included, leads to close. Nothing happens if the
            // model or its laserStatue field is null.
            case 2: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel.laserStatue != null
                boolean instModelLaserStatueJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.laserStatue
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelLaserStatue = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelLaserStatue = instModel.laserStatue;
                    // InstModel.laserStatue != null
                    instModelLaserStatueJavaLangObjectNull = (instModelLaserStatue) != (null);
                    if(instModelLaserStatueJavaLangObjectNull) {
                        // Example: a current value of open, or a value never set and still null,
                        // both pass close.
                        instModel.switchCurrentLaser(instModelLaserStatue.get() == InstViewModel.switchStatue.close ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
                    }
                }
                break;
            }
            // llCrossLight forwards to onClickCrossLight when a handler is set.
            case 3: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onClickCrossLight();
                }
                break;
            }
            // ivCrossLight passes the opposite cross-light state to switchCurrentCrossLight, using
            // the same close-to-open rule as the laser case.
            case 4: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel.crossLightStatue != null
                boolean instModelCrossLightStatueJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.crossLightStatue
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelCrossLightStatue = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelCrossLightStatue = instModel.crossLightStatue;
                    // InstModel.crossLightStatue != null
                    instModelCrossLightStatueJavaLangObjectNull = (instModelCrossLightStatue) != (null);
                    if(instModelCrossLightStatueJavaLangObjectNull) {
                        instModel.switchCurrentCrossLight(instModelCrossLightStatue.get() == InstViewModel.switchStatue.close ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
                    }
                }
                break;
            }
            // llLaserToPoint forwards to onClickLaserToPoint when a handler is set.
            case 5: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onClickLaserToPoint();
                }
                break;
            }
            // ivLaserToPoint passes the opposite laser-point state to switchCurrentLaserPoint,
            // using the same close-to-open rule.
            case 6: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel.laserPointStatue != null
                boolean instModelLaserPointStatueJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.laserPointStatue
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelLaserPointStatue = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelLaserPointStatue = instModel.laserPointStatue;
                    // InstModel.laserPointStatue != null
                    instModelLaserPointStatueJavaLangObjectNull = (instModelLaserPointStatue) != (null);
                    if(instModelLaserPointStatueJavaLangObjectNull) {
                        instModel.switchCurrentLaserPoint(instModelLaserPointStatue.get() == InstViewModel.switchStatue.close ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
                    }
                }
                break;
            }
            // ivGuidingLight passes the opposite guiding-light state to switchGuidingLight. It is
            // the only status with no forwarding row tap.
            case 7: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel.guidingLightStatue != null
                boolean instModelGuidingLightStatueJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.guidingLightStatue
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> instModelGuidingLightStatue = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelGuidingLightStatue = instModel.guidingLightStatue;
                    // InstModel.guidingLightStatue != null
                    instModelGuidingLightStatueJavaLangObjectNull = (instModelGuidingLightStatue) != (null);
                    if(instModelGuidingLightStatueJavaLangObjectNull) {
                        instModel.switchGuidingLight(instModelGuidingLightStatue.get() == InstViewModel.switchStatue.close ? InstViewModel.switchStatue.open : InstViewModel.switchStatue.close);
                    }
                }
                break;
            }
            // llPPM forwards to onClickPPM when a handler is set.
            case 8: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onClickPPM();
                }
                break;
            }
            // llATR forwards to onClickATR when a handler is set.
            case 9: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onClickATR();
                }
                break;
            }
            // ivatr asks setCurrentAtrMode to toggle the ATR part while keeping the lock part.
            // close or demo request atr, lock requests atr_lock, atr_lock requests lock, and
            // anything else, such as atr itself or null, requests close.
            case 10: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.currentAtr != null
                boolean instModelCurrentAtrJavaLangObjectNull = false;
                // InstModel.currentAtr
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType> instModelCurrentAtr = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelCurrentAtr = instModel.currentAtr;
                    // InstModel.currentAtr != null
                    instModelCurrentAtrJavaLangObjectNull = (instModelCurrentAtr) != (null);
                    if(instModelCurrentAtrJavaLangObjectNull) {
                        // The value is read once, so every comparison below tests the same value
                        // even if the field changes during the tap.
                        com.peldeno.viewmodel.InstViewModel.robotType robotTypeVar = instModelCurrentAtr.get();
                        if(robotTypeVar == InstViewModel.robotType.close) {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.atr);
                        } else if(robotTypeVar == InstViewModel.robotType.demo) {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.atr);
                        } else if(robotTypeVar == InstViewModel.robotType.lock) {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.atr_lock);
                        } else if(robotTypeVar == InstViewModel.robotType.atr_lock) {
                            // Example: atr_lock requests lock, which keeps the lock icon on and
                            // turns the ATR icon off once the model reports the change.
                            instModel.setCurrentAtrMode(InstViewModel.robotType.lock);
                        } else {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.close);
                        }
                    }
                }
                break;
            }
            // llATRLock forwards to onClickLock when a handler is set.
            case 11: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onClickLock();
                }
                break;
            }
            // ivAtrLock mirrors case 10 for the lock part. close or demo request lock, atr_lock
            // requests atr, atr requests atr_lock, and anything else, such as lock itself or null,
            // requests close.
            case 12: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.currentAtr != null
                boolean instModelCurrentAtrJavaLangObjectNull = false;
                // InstModel.currentAtr
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType> instModelCurrentAtr = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelCurrentAtr = instModel.currentAtr;
                    // InstModel.currentAtr != null
                    instModelCurrentAtrJavaLangObjectNull = (instModelCurrentAtr) != (null);
                    if(instModelCurrentAtrJavaLangObjectNull) {
                        com.peldeno.viewmodel.InstViewModel.robotType robotTypeVar = instModelCurrentAtr.get();
                        if(robotTypeVar == InstViewModel.robotType.close) {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.lock);
                        } else if(robotTypeVar == InstViewModel.robotType.demo) {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.lock);
                        } else if(robotTypeVar == InstViewModel.robotType.atr_lock) {
                            // Example: atr_lock requests atr, which drops only the lock part.
                            instModel.setCurrentAtrMode(InstViewModel.robotType.atr);
                        } else if(robotTypeVar == InstViewModel.robotType.atr) {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.atr_lock);
                        } else {
                            instModel.setCurrentAtrMode(InstViewModel.robotType.close);
                        }
                    }
                }
                break;
            }
            // llDemo forwards to onClickDemo when a handler is set.
            case 13: {
                // localize variables for thread safety
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                com.peldeno.ui.activity.base.CustomToolbarClick clickEvent = mClickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // clickEvent != null
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onClickDemo();
                }
                break;
            }
            // ivdemo requests close when the value is demo and demo for every other value,
            // including atr, lock, atr_lock and null.
            case 14: {
                // localize variables for thread safety
                // InstModel != null
                boolean instModelJavaLangObjectNull = false;
                // InstModel
                com.peldeno.viewmodel.InstViewModel instModel = mInstModel;
                // InstModel.currentAtr != null
                boolean instModelCurrentAtrJavaLangObjectNull = false;
                // InstModel.currentAtr
                androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType> instModelCurrentAtr = null;
                // InstModel != null
                instModelJavaLangObjectNull = (instModel) != (null);
                // InstModel != null
                if (instModelJavaLangObjectNull) {
                    instModelCurrentAtr = instModel.currentAtr;
                    // InstModel.currentAtr != null
                    instModelCurrentAtrJavaLangObjectNull = (instModelCurrentAtr) != (null);
                    if(instModelCurrentAtrJavaLangObjectNull) {
                        // Example: a tap while the value is atr_lock passes demo. A second tap,
                        // once the field reads demo, passes close.
                        instModel.setCurrentAtrMode(instModelCurrentAtr.get() == InstViewModel.robotType.demo ? InstViewModel.robotType.close : InstViewModel.robotType.demo);
                    }
                }
                break;
            }
        }
    }
}
