/*
 * Binds a survey-mode chooser layout to an InstViewModel: four CheckedTextViews show which
 * surveyType value the model's currentSurveyMode field holds, and a click on one writes that value
 * back through setCurrentSurveyMode. A new model, a field notification or a full invalidation each
 * set a bit in mDirtyFlags under the object's lock and ask for a rebind. executeBindings later
 * takes and clears those bits and pushes the checked states and the container's visibility, plus
 * the click listeners on a full invalidation. Clicks arrive at _internalCallbackOnClick carrying
 * the source id each listener was given at construction.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

public class SurveyModeDataBindingImpl extends SurveyModeDataBinding implements com.peldeno.custombasicui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at binding indices 6 to 9 are found by resource id, and indices 0 to 5 come from
        // views tagged in the layout, giving the ten slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctvATR_PS, 6);
        sViewsWithIds.put(R.id.ctvATR, 7);
        sViewsWithIds.put(R.id.npTimes, 8);
        sViewsWithIds.put(R.id.ctvAverage, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a notification from currentSurveyMode, 0x2 a new model and 0x4 a full
     * invalidation; it starts with all bits set until the constructor's invalidateAll sets it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on, and field names
     * and ids differ: mCallback2 has id 3, is attached to ctvContinueSurvey, and its click sets
     * surveyType.c.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public SurveyModeDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SurveyModeDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding tracks, with currentSurveyMode
        // registered at local id 0. The casts match binding indices to the parent constructor's
        // parameter order, so a change to the layout's indices must be mirrored here.
        super(bindingComponent, root, 1
            , (android.widget.CheckedTextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[1]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.peldeno.ui.widget.QNumberPicker) bindings[8]
            );
        // Clears the lookup tags left on the mapped views; the root view is tagged through
        // setRootTag instead.
        this.ctvContinueSurvey.setTag(null);
        this.ctvNPrism.setTag(null);
        this.ctvSingleSurvey.setTag(null);
        this.ctvTrackSurvey.setTag(null);
        this.llContinueSurvey.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback2 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.peldeno.custombasicui.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x4 so the first executeBindings pushes everything, including the click
        // listeners, which are attached nowhere else.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because executeBindings treats 0x4 as covering
                // every other bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false so the caller can tell this
        // binding has no such variable. A non-InstViewModel object passed for BR.model fails the
        // cast.
        if (BR.model == variableId) {
            setModel((com.peldeno.viewmodel.InstViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.peldeno.viewmodel.InstViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // On the next pass, currentSurveyMode is read from the new model and the field
            // registration moves to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observable registered, so any other id returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCurrentSurveyMode((androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.surveyType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCurrentSurveyMode(androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.surveyType> ModelCurrentSurveyMode, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty, and returning true lets
        // the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldeno.viewmodel.InstViewModel.surveyType modelCurrentSurveyModeGet = null;
        androidx.databinding.ObservableField<com.peldeno.viewmodel.InstViewModel.surveyType> modelCurrentSurveyMode = null;
        com.peldeno.viewmodel.InstViewModel model = mModel;
        boolean modelCurrentSurveyModeIsSingle = false;
        boolean modelCurrentSurveyModeIsNPrism = false;
        boolean modelCurrentSurveyModeIsContinue = false;
        boolean modelCurrentSurveyModeIsTrack = false;
        int llContinueSurveyVisibility = 0;

        // Mask 0x7 covers all three causes, so any change recomputes all four states. With a null
        // model, or a field holding null, every comparison is false: nothing is checked and
        // llContinueSurvey becomes INVISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.currentSurveyMode
                    modelCurrentSurveyMode = model.currentSurveyMode;
                }
                // This runs even when modelCurrentSurveyMode is null, which drops the listener
                // from a previous model's field. Otherwise the listener moves to the current
                // field, so its later changes reach onFieldChange.
                updateRegistration(0, modelCurrentSurveyMode);
                if (modelCurrentSurveyMode != null) {
                    // read model.currentSurveyMode.get()
                    modelCurrentSurveyModeGet = modelCurrentSurveyMode.get();
                }
                // Comparisons are by identity with the enum constants. For example, a field
                // holding surveyType.n leaves ctvNPrism checked and the other three unchecked.
                modelCurrentSurveyModeIsTrack = modelCurrentSurveyModeGet == com.peldeno.viewmodel.InstViewModel.surveyType.t;
                modelCurrentSurveyModeIsContinue = modelCurrentSurveyModeGet == com.peldeno.viewmodel.InstViewModel.surveyType.c;
                modelCurrentSurveyModeIsSingle = modelCurrentSurveyModeGet == com.peldeno.viewmodel.InstViewModel.surveyType.s;
                modelCurrentSurveyModeIsNPrism = modelCurrentSurveyModeGet == com.peldeno.viewmodel.InstViewModel.surveyType.n;
                if(modelCurrentSurveyModeIsNPrism) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // llContinueSurvey is only shown in the n-prism mode
                llContinueSurveyVisibility = modelCurrentSurveyModeIsNPrism ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.ctvContinueSurvey.setChecked(modelCurrentSurveyModeIsContinue);
            this.ctvNPrism.setChecked(modelCurrentSurveyModeIsNPrism);
            this.ctvSingleSurvey.setChecked(modelCurrentSurveyModeIsSingle);
            this.ctvTrackSurvey.setChecked(modelCurrentSurveyModeIsTrack);
            this.llContinueSurvey.setVisibility(llContinueSurveyVisibility);
        }
        // Listeners are attached only when bit 0x4 is set, so a change of model or field alone
        // does not reattach them; they read mModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ctvContinueSurvey.setOnClickListener(mCallback2);
            this.ctvNPrism.setOnClickListener(mCallback1);
            this.ctvSingleSurvey.setOnClickListener(mCallback3);
            this.ctvTrackSurvey.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids select modes: 1 sets s (ctvSingleSurvey), 2 sets n (ctvNPrism), 3 sets c
        // (ctvContinueSurvey) and 4 sets t (ctvTrackSurvey). With no model set, a click does
        // nothing. This class changes the checked marks only in executeBindings, so after a click
        // they follow the model's field.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentSurveyMode(com.peldeno.viewmodel.InstViewModel.surveyType.s);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentSurveyMode(com.peldeno.viewmodel.InstViewModel.surveyType.n);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentSurveyMode(com.peldeno.viewmodel.InstViewModel.surveyType.c);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.peldeno.viewmodel.InstViewModel model = mModel;
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setCurrentSurveyMode(com.peldeno.viewmodel.InstViewModel.surveyType.t);
                }
                break;
            }
        }
    }
}
