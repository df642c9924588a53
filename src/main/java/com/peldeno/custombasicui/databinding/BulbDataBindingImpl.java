/*
 * Keeps a layout with three mode rows (off, x, xy), a laser-status label and two text fields in
 * step with an InstViewModel (model) and a BubbleViewModel (bul). Setters and observable-field
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, reads only the affected fields, re-registers observers and pushes values
 * into the views. Clicks on the mode rows go back to model.setCurrentBubbleMode through
 * _internalCallbackOnClick, and edits to tvX and tvY flow back into bul.x and bul.y, so data moves
 * both ways.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.generated.callback.OnClickListener;

/**
 * The dirty bits are 0x1 for currentBubble, 0x2 for bul.x, 0x4 for laserPointStatue, 0x8 for
 * bul.y, 0x10 for a new model, 0x20 for a new bul and 0x40 for a full rebind.
 */
public class BulbDataBindingImpl extends BulbDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 21-entry bindings array. Slots 10 to 20 are views
        // that are only referenced, while slots 0 to 9 are the tagged views that receive bound
        // values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvCompensate, 10);
        sViewsWithIds.put(R.id.rgMode, 11);
        sViewsWithIds.put(R.id.layoutInfo, 12);
        sViewsWithIds.put(R.id.tvVersion, 13);
        sViewsWithIds.put(R.id.tvNum, 14);
        sViewsWithIds.put(R.id.llOver, 15);
        sViewsWithIds.put(R.id.tvOver, 16);
        sViewsWithIds.put(R.id.llX, 17);
        sViewsWithIds.put(R.id.layoutCorrect, 18);
        sViewsWithIds.put(R.id.tvShowtips, 19);
        sViewsWithIds.put(R.id.setting, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public BulbDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 21 views, indexed by the
        // slot numbers used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BulbDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3, that updateRegistration and
        // onFieldChange use. The views are then passed to the superclass in the order its
        // constructor declares.
        super(bindingComponent, root, 4
            , (com.peldeno.ui.widget.CircleView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.peldeno.ui.widget.MarqueeText) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to find the bound views while mapping, so they do not
        // stay on the views.
        this.lastIndication.setTag(null);
        this.llRbOff.setTag(null);
        this.llRbX.setTag(null);
        this.llRbXY.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbOff.setTag(null);
        this.rbX.setTag(null);
        this.rbXY.setTag(null);
        this.tvX.setTag(null);
        this.tvY.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Source ids 1, 2 and 3 are passed back to _internalCallbackOnClick, where they select
        // bubbleType x, xy and close respectively.
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 3);
        // The field initializer sets -1L first, then this call replaces it with 0x40 so the first
        // executeBindings does a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops the finer bits. 0x40 is part of every
                // mask in executeBindings, so every view is refreshed anyway.
                mDirtyFlags = 0x40L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than model or bul, so the caller can tell the
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.peldeno.viewmodel.InstViewModel) variable);
        }
        else if (BR.bul == variableId) {
            setBul((com.peldeno.viewmodel.BubbleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.peldeno.viewmodel.InstViewModel Model) {
        // Only stores the reference and sets 0x10. Observers on the new model's fields are
        // attached later, by updateRegistration during executeBindings.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setBul(@Nullable com.peldeno.viewmodel.BubbleViewModel Bul) {
        this.mBul = Bul;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.bul);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is model.currentBubble, 1 is
        // bul.x, 2 is model.laserPointStatue and 3 is bul.y. Unknown slots return false, meaning
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCurrentBubble((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.bubbleType>) object, fieldId);
            case 1 :
                return onChangeBulX((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelLaserPointStatue((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue>) object, fieldId);
            case 3 :
                return onChangeBulY((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCurrentBubble(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.bubbleType> ModelCurrentBubble, int fieldId) {
        // Only BR._all, a whole-value change, marks the field dirty. Returning true tells the
        // caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBulX(androidx.databinding.ObservableField<java.lang.String> BulX, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLaserPointStatue(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> ModelLaserPointStatue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBulY(androidx.databinding.ObservableField<java.lang.String> BulY, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bulXGet = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.bubbleType> modelCurrentBubble = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.switchStatue> modelLaserPointStatue = null;
        java.lang.String bulYGet = null;
        boolean modelCurrentBubbleEqualsClose = false;
        java.lang.String lastIndicationAndroidStringStringsLaserCentering = null;

        androidx.databinding.ObservableField<java.lang.String> bulY = null;
        com.peldeno.viewmodel.InstViewModel model = mModel;
        boolean modelLaserPointStatueEqualsClose = false;
        com.peldeno.viewmodel.InstViewModel.bubbleType modelCurrentBubbleGet = null;
        com.peldeno.viewmodel.InstViewModel.switchStatue modelLaserPointStatueGet = null;
        boolean modelCurrentBubbleEqualsOneAxis = false;
        androidx.databinding.ObservableField<java.lang.String> bulX = null;
        boolean modelCurrentBubbleEqualsTwoAxis = false;
        com.peldeno.viewmodel.BubbleViewModel bul = mBul;

        // 0x55 covers every bit that depends on model: 0x1, 0x4, 0x10 and 0x40. For example, an
        // edit that sets only 0x2 (bul.x) skips this whole block.
        if ((dirtyFlags & 0x55L) != 0) {


            // 0x51 means currentBubble changed, the model was replaced, or a full rebind is due. A
            // null model or null field yields a null value, so all three equality flags stay
            // false.
            if ((dirtyFlags & 0x51L) != 0) {
                    // read model.currentBubble
                    modelCurrentBubble = (model != null) ? model.currentBubble : null;
                    // Re-registering on every pass moves the observer to the current model's field
                    // after setModel replaces the model.
                    updateRegistration(0, modelCurrentBubble);


                    // read model.currentBubble.get()
                    modelCurrentBubbleGet = modelCurrentBubble != null ? modelCurrentBubble.get() : null;


                    // read model.currentBubble.get() == bubbleType.close
                    modelCurrentBubbleEqualsClose = (modelCurrentBubbleGet) == (com.peldeno.viewmodel.InstViewModel.bubbleType.close);
                    // read model.currentBubble.get() == bubbleType.x
                    modelCurrentBubbleEqualsOneAxis = (modelCurrentBubbleGet) == (com.peldeno.viewmodel.InstViewModel.bubbleType.x);
                    // read model.currentBubble.get() == bubbleType.xy
                    modelCurrentBubbleEqualsTwoAxis = (modelCurrentBubbleGet) == (com.peldeno.viewmodel.InstViewModel.bubbleType.xy);
            }
            // 0x54 is the same idea for laserPointStatue, with 0x4 in place of 0x1.
            if ((dirtyFlags & 0x54L) != 0) {


                    // read model.laserPointStatue
                    modelLaserPointStatue = (model != null) ? model.laserPointStatue : null;
                    updateRegistration(2, modelLaserPointStatue);


                    // read model.laserPointStatue.get()
                    modelLaserPointStatueGet = modelLaserPointStatue != null ? modelLaserPointStatue.get() : null;


                    // read model.laserPointStatue.get() == switchStatue.close
                    modelLaserPointStatueEqualsClose = (modelLaserPointStatueGet) == (com.peldeno.viewmodel.InstViewModel.switchStatue.close);
                // 0x100 or 0x80 is recorded in the local copy only, to mark whether the close or
                // the open string was chosen. A null status counts as open.
                if((dirtyFlags & 0x54L) != 0) {
                    if(modelLaserPointStatueEqualsClose) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (model.laserPointStatue.get() == switchStatue.close) ? (@string/LaserCentering_close) : (@string/LaserCentering_open)
                    lastIndicationAndroidStringStringsLaserCentering = ((modelLaserPointStatueEqualsClose) ? (lastIndication.getResources().getString(R.string.LaserCentering_close)) : (lastIndication.getResources().getString(R.string.LaserCentering_open)));
            }
        }
        // 0x6a covers the bul-related bits: 0x2, 0x8, 0x20 and 0x40. Continuing the example, 0x2
        // matches 0x62 but not 0x68, so only bul.x is read.
        if ((dirtyFlags & 0x6aL) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                    // read bul.x
                    bulX = (bul != null) ? bul.x : null;
                    // Slot 1 is re-pointed at the current bul.x, so later set calls on it reach
                    // onChangeBulX.
                    updateRegistration(1, bulX);


                    // read bul.x.get()
                    bulXGet = bulX != null ? bulX.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    // read bul.y
                    bulY = (bul != null) ? bul.y : null;
                    // Slot 3 is re-pointed at the current bul.y in the same way.
                    updateRegistration(3, bulY);


                    // read bul.y.get()
                    bulYGet = bulY != null ? bulY.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x54L) != 0) {

            // The label is only rewritten when the laser status or the model changed, using the
            // string chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastIndication, lastIndicationAndroidStringStringsLaserCentering);
        }
        // Click listeners and text watchers are attached only on a full rebind, that is, after
        // construction or invalidateAll, and not on every field change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.llRbOff.setOnClickListener(mCallback18);
            this.llRbX.setOnClickListener(mCallback16);
            this.llRbXY.setOnClickListener(mCallback17);
            // Only the after-change hook is set, to the inverse listener that copies typed text
            // into bul.x.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvX, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvXandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvY, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvYandroidTextAttrChanged);
        }
        // At most one radio button is checked. When currentBubble is null or the model is absent,
        // all three are unchecked.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbOff, modelCurrentBubbleEqualsClose);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbX, modelCurrentBubbleEqualsOneAxis);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbXY, modelCurrentBubbleEqualsTwoAxis);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With the example bit 0x2, this is the only view update that runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvX, bulXGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvY, bulYGet);
        }
    }
    // Listener Stub Implementations
    // Callback listener for view.setOnClickListener(mCallback16), view.setOnClickListener(mCallback17), view.setOnClickListener(mCallback18)
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The click does not check a radio button itself. The checked state follows currentBubble
        // through onFieldChange and the next rebind.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;
                // A click made while no model is set is ignored.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentBubbleMode(com.peldeno.viewmodel.InstViewModel.bubbleType.x);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentBubbleMode(com.peldeno.viewmodel.InstViewModel.bubbleType.xy);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentBubbleMode(com.peldeno.viewmodel.InstViewModel.bubbleType.close);
                }
                break;
            }
        }
    }
    /**
     * Pushes edits made in tvX into bul.x. Setting bul.x then raises a change that marks 0x2 and
     * rebinds tvX.
     */
    private InverseBindingListener tvXandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of tvX back into bul.x
            java.lang.String tvGc = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvX);
            // localize variables for thread safety
            // bul != null
            boolean bulJavaLangObjectNull = false;
            // bul.x
            androidx.databinding.ObservableField<java.lang.String> bulX = null;
            // bul.x != null
            boolean bulJavaLangObjectNull1 = false;
            // bul
            com.peldeno.viewmodel.BubbleViewModel bul = mBul;



            // If bul or bul.x is null, the typed text is dropped and nothing is stored.
            bulJavaLangObjectNull = (bul) != (null);
            if (bulJavaLangObjectNull) {


                bulX = bul.x;

                bulJavaLangObjectNull1 = (bulX) != (null);
                if (bulJavaLangObjectNull1) {




                    bulX.set(tvGc);
                }
            }
        }
    };
    /**
     * Mirror of the tvX listener for tvY and bul.y. A write here marks 0x8 through onChangeBulY.
     */
    private InverseBindingListener tvYandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of tvY back into bul.y
            java.lang.String tvGc = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvY);
            // localize variables for thread safety
            // bul
            com.peldeno.viewmodel.BubbleViewModel bul = mBul;
            // bul != null
            boolean bulJavaLangObjectNull = false;
            // bul.y != null
            boolean bulJavaLangObjectNull1 = false;
            // bul.y
            androidx.databinding.ObservableField<java.lang.String> bulY = null;



            // If bul or bul.y is null, the edit is dropped.
            bulJavaLangObjectNull = (bul) != (null);
            if (bulJavaLangObjectNull) {


                bulY = bul.y;

                bulJavaLangObjectNull1 = (bulY) != (null);
                if (bulJavaLangObjectNull1) {




                    bulY.set(tvGc);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
}
