/*
 * Binding for act_monitor_data that keeps tvLoopIndex and tvProjectName in two-way sync with the
 * model's loopTime and projectName observable fields. Each change sets a bit in mDirtyFlags under
 * the object's lock: setModel, the two field callbacks and invalidateAll each contribute one.
 * executeBindings takes and clears those bits, re-registers the fields it reads and pushes their
 * strings into the TextViews. In the other direction, text watchers installed on a full bind call
 * the inverse listeners, which write edited text back into the same fields.
 */
package com.peldeno.modulemonitor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.modulemonitor.BR;
import com.peldeno.modulemonitor.R;

public class ActMonitorDataBindingImpl extends ActMonitorDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the slot in the bindings array for each view found by id, covering slots 3 to 11.
        // The root, tvProjectName and tvLoopIndex, slots 0, 1 and 2, are not listed and are found
        // through their layout tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llBack, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.llProject, 6);
        sViewsWithIds.put(R.id.llProjectName, 7);
        sViewsWithIds.put(R.id.llLoop, 8);
        sViewsWithIds.put(R.id.llLoopIndex, 9);
        sViewsWithIds.put(R.id.btnMoreOperation, 10);
        sViewsWithIds.put(R.id.flContain, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvLoopIndexandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the watcher on tvLoopIndex after each text edit. With no model or no loopTime
        // field, the edited text is dropped.
        @Override
        public void onChange() {
            // Inverse of model.loopTime.get()
            //         is model.loopTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvLoopIndex);
            // localize variables for thread safety
            // model
            com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel model = mModel;
            // model.loopTime != null
            boolean modelLoopTimeJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.loopTime
            androidx.databinding.ObservableField<java.lang.String> modelLoopTime = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelLoopTime = model.loopTime;

                modelLoopTimeJavaLangObjectNull = (modelLoopTime) != (null);
                if (modelLoopTimeJavaLangObjectNull) {




                    // The field's change notification comes back into this binding through
                    // onChangeModelLoopTime as bit 0x1.
                    modelLoopTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener tvProjectNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the loopTime listener, but for tvProjectName and model.projectName,
        // returning as bit 0x2.
        @Override
        public void onChange() {
            // Inverse of model.projectName.get()
            //         is model.projectName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvProjectName);
            // localize variables for thread safety
            // model.projectName
            androidx.databinding.ObservableField<java.lang.String> modelProjectName = null;
            // model
            com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.projectName != null
            boolean modelProjectNameJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelProjectName = model.projectName;

                modelProjectNameJavaLangObjectNull = (modelProjectName) != (null);
                if (modelProjectNameJavaLangObjectNull) {




                    modelProjectName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8, the bit
     * for a full bind.
     */
    private  long mDirtyFlags = -1L;
    public ActMonitorDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 12-slot array: slot 0 is the root LinearLayout,
        // slots 1 and 2 are the tagged TextViews, and slots 3 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActMonitorDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of tracked observable fields: local id 0 is model.loopTime and 1 is
        // model.projectName, matching updateRegistration and onFieldChange. Each cast takes its
        // view by slot number, so the order must match the slot mapping.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoopIndex.setTag(null);
        this.tvProjectName.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, and until it runs hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending partial bits are replaced by 0x8. That
                // bit passes every test in executeBindings, so both texts and both watchers are
                // set again.
                mDirtyFlags = 0x8L;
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

    /**
     * Entry point that sets a variable by its id. Only BR.model is accepted; any other id changes
     * nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model refreshes both TextViews and
            // re-registers both fields. It does not reinstall the watchers, because only 0x8 does
            // that.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings, and any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoopTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelProjectName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoopTime(androidx.databinding.ObservableField<java.lang.String> ModelLoopTime, int fieldId) {
        // Only BR._all, the whole-object change that ObservableField.set sends, marks the field
        // dirty; other property ids are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                // Returning true lets ViewDataBinding schedule a rebind for this bit.
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    private boolean onChangeModelProjectName(androidx.databinding.ObservableField<java.lang.String> ModelProjectName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLoopTimeGet = null;
        com.peldeno.modulemonitor.viewmodel.MonitorDataViewModel model = mModel;
        java.lang.String modelProjectNameGet = null;
        ObservableField<java.lang.String> modelLoopTime = null;
        ObservableField<java.lang.String> modelProjectName = null;

        // 0xf means at least one of the four bits is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, meaning loopTime changed, the model was replaced, or a full bind
            // is running. For example, after setModel only 0x4 is set, and 0x4 & 0xd = 0x4, so
            // this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.loopTime
                        modelLoopTime = model.loopTime;
                    }
                    // Moves the listener for local id 0 onto the current model's loopTime, or
                    // drops it when that field or the model is null.
                    updateRegistration(0, modelLoopTime);
                    if (modelLoopTime != null) {
                        modelLoopTimeGet = modelLoopTime.get();
                    }
            }
            // 0xe is 0x2|0x4|0x8, so a loopTime-only change (0x1 & 0xe = 0) neither reads nor
            // writes projectName.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.projectName
                        modelProjectName = model.projectName;
                    }
                    updateRegistration(1, modelProjectName);
                    if (modelProjectName != null) {
                        modelProjectNameGet = modelProjectName.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When there is no model or no field, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoopIndex, modelLoopTimeGet);
        }
        // Only 0x8, set by invalidateAll, installs the two watchers, so model or field changes
        // never reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvLoopIndex, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvLoopIndexandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvProjectName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvProjectNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null text when the model or its projectName field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProjectName, modelProjectNameGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model.loopTime
        flag 1 (0x2L): model.projectName
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
