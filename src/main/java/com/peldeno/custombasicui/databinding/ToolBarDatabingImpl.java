/*
 * Binds a toolbar layout to an InstViewModel and a CustomToolbarClick handler: six observable
 * fields of the model drive the robot icon and its visibility, the bulb icon, the survey-mode
 * label and the target-select icon, and two clicks are passed on to the handler. Setters and
 * field-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads the model, derives drawables and text,
 * and updates only the views whose inputs changed. Low bits name the input that changed, and
 * higher bits set during the pass record which side of each comparison was taken, so later steps
 * compute only the values they need.
 */
package com.peldeno.custombasicui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.activity.base.CustomToolbarClick;
import com.peldeno.viewmodel.InstViewModel;

/**
 * Implements the callback Listener so that both click listeners built in the constructor call back
 * into _internalCallbackOnClick with their source id.
 */
public class ToolBarDatabingImpl extends ToolBarDatabing implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other binding layouts.
        sIncludes = null;
        // Maps view ids to slots 7 to 13 of the bindings array. Slots 0 to 6 hold the views that
        // mapBindings finds through their binding tags, and the superclass constructor below reads
        // all 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.ivOpenDrawer, 8);
        sViewsWithIds.put(R.id.ivOpenData, 9);
        sViewsWithIds.put(R.id.ivCloud, 10);
        sViewsWithIds.put(R.id.ivTrain, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.tvExport, 13);
    }
    // bits 0-5 track the observed fields, 6-7 the variables, 8 a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    /**
     * mapBindings walks the root view and fills a 14-slot array, which the private constructor
     * then casts into the typed view fields.
     */
    public ToolBarDatabingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolBarDatabingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable-field slots and matches localFieldId 0 to 5 in
        // onFieldChange. The casts must follow the superclass parameter order.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.peldeno.ui.widget.MarqueeText) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views, and setRootTag then
        // links the root view to this binding.
        this.ivRobot.setTag(null);
        this.llRobot.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBulb.setTag(null);
        this.tvRobot.setTag(null);
        this.tvSurveyMode.setTag(null);
        this.tvTargetSelect.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback60 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x100 and schedules the first bind, so every
        // bound view is set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x100 is part of every mask that
                // executeBindings tests, so on its own it refreshes all views and re-attaches the
                // click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including clickEvent's 0x40, which no view depends
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickEvent == variableId) {
            setClickEvent((com.peldeno.ui.activity.base.CustomToolbarClick) variable);
        }
        else if (BR.instModel == variableId) {
            setInstModel((com.peldeno.viewmodel.InstViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable com.peldeno.ui.activity.base.CustomToolbarClick ClickEvent) {
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // No mask in executeBindings includes 0x40, so a new handler updates no views. The
            // click callbacks read mClickEvent at the moment of the click instead.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }
    @Override
    public void setInstModel(@Nullable com.peldeno.viewmodel.InstViewModel InstModel) {
        this.mInstModel = InstModel;
        synchronized(this) {
            // Bit 0x80 is in every field mask, so replacing the model re-reads all of its fields
            // and re-registers the observers on the new model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.instModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 lockingStatue, 1 currentAtr, 2
        // currentSurveyMode, 3 currentBubble, 4 currentEDM, 5 n. Any other id marks nothing and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInstModelLockingStatue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeInstModelCurrentAtr((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType>) object, fieldId);
            case 2 :
                return onChangeInstModelCurrentSurveyMode((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.surveyType>) object, fieldId);
            case 3 :
                return onChangeInstModelCurrentBubble((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.bubbleType>) object, fieldId);
            case 4 :
                return onChangeInstModelCurrentEDM((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.edmType>) object, fieldId);
            case 5 :
                return onChangeInstModelN((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstModelLockingStatue(androidx.databinding.ObservableField<java.lang.Integer> InstModelLockingStatue, int fieldId) {
        // Only a whole-value change (BR._all) marks this slot's bit. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelCurrentAtr(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.robotType> InstModelCurrentAtr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelCurrentSurveyMode(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.surveyType> InstModelCurrentSurveyMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelCurrentBubble(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.bubbleType> InstModelCurrentBubble, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelCurrentEDM(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.edmType> InstModelCurrentEDM, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstModelN(androidx.databinding.ObservableField<java.lang.Integer> InstModelN, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock. Any change that arrives during this
            // pass sets fresh bits for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstViewModel instModel = mInstModel;
        InstViewModel.robotType instModelCurrentAtrGet = null;
        ObservableField<InstViewModel.surveyType> instModelCurrentSurveyMode = null;
        InstViewModel.surveyType instModelCurrentSurveyModeGet = null;
        InstViewModel.bubbleType instModelCurrentBubbleGet = null;
        InstViewModel.edmType instModelCurrentEDMGet = null;
        boolean atrIsClose = false;
        boolean atrIsAtrLock = false;
        boolean surveyIsC = false;
        boolean bubbleIsClose = false;
        boolean edmIsNo = false;
        int llRobotVisibility = 0;
        int ivRobotVisibility = 0;

        // 0x1bf covers every input bit except clickEvent's 0x40.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // 0x183 means currentAtr, lockingStatue, the model or a full rebind changed. The robot
            // icon depends on both fields, while the visibilities under 0x182 depend only on
            // currentAtr.
            if ((dirtyFlags & 0x183L) != 0) {
                ObservableField<InstViewModel.robotType> instModelCurrentAtr = null;
                if (instModel != null) {
                    // read instModel.currentAtr
                    instModelCurrentAtr = instModel.currentAtr;
                }
                // Points slot 1 at the current field so that its later changes call
                // onFieldChange(1, ...). With no model the slot is given null.
                updateRegistration(1, instModelCurrentAtr);
                if (instModelCurrentAtr != null) {
                    instModelCurrentAtrGet = instModelCurrentAtr.get();
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    boolean atrNotClose = instModelCurrentAtrGet != InstViewModel.robotType.close;
                    atrIsClose = instModelCurrentAtrGet == InstViewModel.robotType.close;
                    boolean atrNotDemo = instModelCurrentAtrGet != InstViewModel.robotType.demo;
                    // Each comparison records the side it took in a high bit, and the later blocks
                    // test those bits to decide which follow-up comparisons and drawables are
                    // needed.
                    dirtyFlags |= atrNotClose ? 0x100000000L : 0x80000000L;
                    dirtyFlags |= atrIsClose ? 0x10000L : 0x8000L;
                    dirtyFlags |= atrNotDemo ? 0x1000000L : 0x800000L;
                    // Example: with demo, llRobot stays VISIBLE, ivRobot becomes GONE, and tvRobot
                    // is made VISIBLE further down.
                    llRobotVisibility = atrNotClose ? View.VISIBLE : View.GONE;
                    ivRobotVisibility = atrNotDemo ? View.VISIBLE : View.GONE;
                }
                // atr_lock sets 0x4000000000. Otherwise 0x2000000000 lets the atrLocked line below
                // also test for lock.
                atrIsAtrLock = instModelCurrentAtrGet == InstViewModel.robotType.atr_lock;
                dirtyFlags |= atrIsAtrLock ? 0x4000000000L : 0x2000000000L;
            }
            // 0x1a4 includes n's bit 0x20 because the label may show n when no mode letter
            // applies.
            if ((dirtyFlags & 0x1a4L) != 0) {
                if (instModel != null) {
                    // read instModel.currentSurveyMode
                    instModelCurrentSurveyMode = instModel.currentSurveyMode;
                }
                updateRegistration(2, instModelCurrentSurveyMode);
                if (instModelCurrentSurveyMode != null) {
                    instModelCurrentSurveyModeGet = instModelCurrentSurveyMode.get();
                }
                // C has first priority. Any other mode sets 0x2000000, which enables the S test
                // below.
                surveyIsC = instModelCurrentSurveyModeGet == InstViewModel.surveyType.c;
                dirtyFlags |= surveyIsC ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<InstViewModel.bubbleType> instModelCurrentBubble = null;
                if (instModel != null) {
                    // read instModel.currentBubble
                    instModelCurrentBubble = instModel.currentBubble;
                }
                updateRegistration(3, instModelCurrentBubble);
                if (instModelCurrentBubble != null) {
                    instModelCurrentBubbleGet = instModelCurrentBubble.get();
                }
                // A closed bubble selects the off icon. Any other value sets 0x200000000, which
                // enables the x test.
                bubbleIsClose = instModelCurrentBubbleGet == InstViewModel.bubbleType.close;
                dirtyFlags |= bubbleIsClose ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<InstViewModel.edmType> instModelCurrentEDM = null;
                if (instModel != null) {
                    // read instModel.currentEDM
                    instModelCurrentEDM = instModel.currentEDM;
                }
                updateRegistration(4, instModelCurrentEDM);
                if (instModelCurrentEDM != null) {
                    instModelCurrentEDMGet = instModelCurrentEDM.get();
                }
                // The no value selects the statusbar_no icon. Any other value sets 0x20000000,
                // which enables the reflector test.
                edmIsNo = instModelCurrentEDMGet == InstViewModel.edmType.no;
                dirtyFlags |= edmIsNo ? 0x40000000L : 0x20000000L;
            }
        }

        boolean bubbleIsX = false;
        if ((dirtyFlags & 0x200000000L) != 0) {
            // Reached only when the bubble is not close: x selects bulb_x and anything else
            // selects bulb_xy.
            bubbleIsX = instModelCurrentBubbleGet == InstViewModel.bubbleType.x;
            dirtyFlags |= bubbleIsX ? 0x1000000000L : 0x800000000L;
        }
        boolean edmIsReflector = false;
        if ((dirtyFlags & 0x20000000L) != 0) {
            edmIsReflector = instModelCurrentEDMGet == InstViewModel.edmType.reflector;
            dirtyFlags |= edmIsReflector ? 0x100000L : 0x80000L;
        }
        boolean surveyIsS = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (instModel != null) {
                instModelCurrentSurveyMode = instModel.currentSurveyMode;
            }
            updateRegistration(2, instModelCurrentSurveyMode);
            if (instModelCurrentSurveyMode != null) {
                instModelCurrentSurveyModeGet = instModelCurrentSurveyMode.get();
            }
            // S is the second choice. If it does not match, 0x20000 enables the T test.
            surveyIsS = instModelCurrentSurveyModeGet == InstViewModel.surveyType.s;
            dirtyFlags |= surveyIsS ? 0x40000L : 0x20000L;
        }
        Drawable statusbarNoDrawable = null;
        if ((dirtyFlags & 0x40000000L) != 0) {
            // Each drawable is loaded only when its branch bit was set, so unused icons are never
            // fetched.
            statusbarNoDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_statusbar_no_selector);
        }
        Drawable bulbOffDrawable = null;
        if ((dirtyFlags & 0x400000000L) != 0) {
            bulbOffDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_bulb_off_selector);
        }
        int demoRobotVisibility = 0;
        // 0x8000 is set only when currentAtr is not close, and then demo decides tvRobot's
        // visibility.
        if ((dirtyFlags & 0x8000L) != 0) {
            boolean atrIsDemo = instModelCurrentAtrGet == InstViewModel.robotType.demo;
            dirtyFlags |= atrIsDemo ? 0x4000L : 0x2000L;
            demoRobotVisibility = atrIsDemo ? View.VISIBLE : View.GONE;
        }
        // Covers the plain lock value when currentAtr is not atr_lock. The block below adds the
        // atr_lock case, so both values count as locked.
        boolean atrLocked = (dirtyFlags & 0x2000000000L) != 0 && instModelCurrentAtrGet == InstViewModel.robotType.lock;
        int tvRobotVisibility = 0;
        if ((dirtyFlags & 0x182L) != 0) {
            // Example: close gives GONE, demo gives VISIBLE, and any other value gives GONE.
            tvRobotVisibility = atrIsClose ? View.GONE : demoRobotVisibility;
        }
        if ((dirtyFlags & 0x183L) != 0) {
            if (atrIsAtrLock) {
                atrLocked = true;
            }
            // When locked, 0x10000000000 leads to reading lockingStatue for the icon. When
            // unlocked, 0x8000000000 leads to choosing between atr and atr_ps.
            dirtyFlags |= atrLocked ? 0x10000000000L : 0x8000000000L;
        } else {
            atrLocked = false;
        }
        Drawable statusbarPrismDrawable = null;
        if ((dirtyFlags & 0x80000L) != 0) {
            statusbarPrismDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_statusbar_prism_selector);
        }
        boolean surveyIsT = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            surveyIsT = instModelCurrentSurveyModeGet == InstViewModel.surveyType.t;
            dirtyFlags |= surveyIsT ? 0x400000L : 0x200000L;
        }
        boolean atrIsAtr = false;
        if ((dirtyFlags & 0x8000000000L) != 0) {
            atrIsAtr = instModelCurrentAtrGet == InstViewModel.robotType.atr;
            dirtyFlags |= atrIsAtr ? 0x10000000L : 0x8000000L;
        }
        int lockingStatus = 0;
        boolean lockingIsOne = false;
        // lockingStatue is read, and slot 0 is registered here, only when the robot counts as
        // locked.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            ObservableField<Integer> instModelLockingStatue = null;
            if (instModel != null) {
                // read instModel.lockingStatue
                instModelLockingStatue = instModel.lockingStatue;
            }
            updateRegistration(0, instModelLockingStatue);
            // safeUnbox turns a null Integer into 0, so a missing status falls through to the
            // default atr_lock icon.
            lockingStatus = ViewDataBinding.safeUnbox(instModelLockingStatue != null ? instModelLockingStatue.get() : null);
            lockingIsOne = lockingStatus == 1;
            dirtyFlags |= lockingIsOne ? 0x1000L : 0x800L;
        }
        Drawable bulbXDrawable = null;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            bulbXDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_bulb_x_selector);
        }
        Drawable statusbarReflectDrawable = null;
        if ((dirtyFlags & 0x100000L) != 0) {
            statusbarReflectDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_statusbar_reflect_selector);
        }
        Drawable bulbXyDrawable = null;
        if ((dirtyFlags & 0x800000000L) != 0) {
            bulbXyDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_bulb_xy_selector);
        }
        // Applies only when the edm value is not no: reflector selects the reflect icon, and any
        // other value, null included, selects prism.
        Drawable edmDrawable = (dirtyFlags & 0x20000000L) != 0 ? (edmIsReflector ? statusbarReflectDrawable : statusbarPrismDrawable) : null;
        Drawable bulbDrawable = null;
        if ((dirtyFlags & 0x200000000L) != 0) {
            bulbDrawable = bubbleIsX ? bulbXDrawable : bulbXyDrawable;
        }
        Drawable targetSelectDrawable = (dirtyFlags & 0x190L) != 0 ? (edmIsNo ? statusbarNoDrawable : edmDrawable) : null;
        // A closed bubble overrides the x or xy choice made above.
        if ((dirtyFlags & 0x188L) != 0) {
            if (bubbleIsClose) {
                bulbDrawable = bulbOffDrawable;
            }
        } else {
            bulbDrawable = null;
        }
        boolean lockingIsThree = false;
        if ((dirtyFlags & 0x800L) != 0) {
            lockingIsThree = lockingStatus == 3;
            dirtyFlags |= lockingIsThree ? 0x400L : 0x200L;
        }
        int atrIconRes = (dirtyFlags & 0x10000000L) != 0 ? R.drawable.atr : 0;
        String surveyModeText = null;
        // Runs only when the mode is none of C, S or T. Example: n holding 5 gives the label "5",
        // and a null n or null model gives null text.
        if ((dirtyFlags & 0x200000L) != 0) {
            ObservableField<Integer> instModelN = null;
            if (instModel != null) {
                // read instModel.n
                instModelN = instModel.n;
            }
            updateRegistration(5, instModelN);
            Integer instModelNGet = null;
            if (instModelN != null) {
                instModelNGet = instModelN.get();
            }
            if (instModelNGet != null) {
                surveyModeText = instModelNGet.toString();
            }
        }
        int lockOneRes = (dirtyFlags & 0x1000L) != 0 ? R.drawable.atr_lock_1 : 0;
        int atrPsRes = (dirtyFlags & 0x8000000L) != 0 ? R.drawable.atr_ps : 0;
        // The label is resolved from the innermost test outward. T, then S, then C overwrite the
        // text when their test matched. An else branch sets null only when its test was never
        // reached, and in that case an outer test that matched sets its own letter afterwards.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (surveyIsT) {
                surveyModeText = "T";
            }
        } else {
            surveyModeText = null;
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {
            // When unlocked, currentAtr atr keeps R.drawable.atr, and any other value, null
            // included, uses atr_ps.
            if (!atrIsAtr) {
                atrIconRes = atrPsRes;
            }
        } else {
            atrIconRes = 0;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (surveyIsS) {
                surveyModeText = "S";
            }
        } else {
            surveyModeText = null;
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
            if (surveyIsC) {
                surveyModeText = "C";
            }
        } else {
            surveyModeText = null;
        }
        int lockOtherRes = (dirtyFlags & 0x400L) != 0 ? R.drawable.atr_lock_2 : 0;
        int lockDefaultRes = (dirtyFlags & 0x200L) != 0 ? R.drawable.atr_lock : 0;
        // Lock icon by status: 1 gives atr_lock_1, 3 gives atr_lock_2, and any other value gives
        // atr_lock.
        if ((dirtyFlags & 0x800L) != 0) {
            if (!lockingIsThree) {
                lockOtherRes = lockDefaultRes;
            }
        } else {
            lockOtherRes = 0;
        }
        int lockIconRes = (dirtyFlags & 0x10000000000L) != 0 ? (lockingIsOne ? lockOneRes : lockOtherRes) : 0;
        Drawable robotDrawable = null;
        if ((dirtyFlags & 0x183L) != 0) {
            // Example: currentAtr lock with lockingStatue 3 loads atr_lock_2, and currentAtr atr
            // loads atr.
            robotDrawable = ContextCompat.getDrawable(getRoot().getContext(), atrLocked ? lockIconRes : atrIconRes);
        }
        // batch finished
        if ((dirtyFlags & 0x183L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRobot, robotDrawable);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.ivRobot.setVisibility(ivRobotVisibility);
            this.llRobot.setVisibility(llRobotVisibility);
            this.tvRobot.setVisibility(tvRobotVisibility);
        }
        // 0x100 is set only by invalidateAll, so the click listeners are attached once per full
        // rebind and not on field changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.tvBulb.setOnClickListener(mCallback59);
            this.tvSurveyMode.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.tvBulb, bulbDrawable);
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
            // The same mask as the label computation, so a change in n or the survey mode both
            // refresh this text.
            TextViewBindingAdapter.setText(this.tvSurveyMode, surveyModeText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.tvTargetSelect, targetSelectDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener built in the constructor: 1 is tvBulb and 2 is
        // tvSurveyMode.
        switch(sourceId) {
            case 1: {
                // clickEvent.onClickBulb(instModel.isMonitoring.get())
                CustomToolbarClick clickEventInstance = mClickEvent;
                InstViewModel instModelInstance = mInstModel;
                // The click does nothing until both the handler and the model are set. The handler
                // receives the current isMonitoring value.
                if (clickEventInstance != null && instModelInstance != null) {
                    ObservableField<Boolean> instModelIsMonitoring = instModelInstance.isMonitoring;
                    if (instModelIsMonitoring != null) {
                        clickEventInstance.onClickBulb(instModelIsMonitoring.get().booleanValue());
                    }
                }
                break;
            }
            case 2: {
                // clickEvent.onClickSurveyMode(instModel.isMonitoring.get())
                CustomToolbarClick clickEventInstance = mClickEvent;
                InstViewModel instModelInstance = mInstModel;
                // Same guard as the bulb click, but it forwards the isMonitoring value to
                // onClickSurveyMode.
                if (clickEventInstance != null && instModelInstance != null) {
                    ObservableField<Boolean> instModelIsMonitoring = instModelInstance.isMonitoring;
                    if (instModelIsMonitoring != null) {
                        clickEventInstance.onClickSurveyMode(instModelIsMonitoring.get().booleanValue());
                    }
                }
                break;
            }
        }
    }
}
