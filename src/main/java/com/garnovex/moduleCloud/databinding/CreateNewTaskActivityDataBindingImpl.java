/*
 * Keeps the create-task form's views in step with a CreateTaskViewModel in both directions. Six
 * ObservableField<String> values are observed under local field ids 0–5. A change to one of them
 * sets one bit in mDirtyFlags, and executeBindings later reads the flags once and pushes only the
 * affected values into the views. Edits in five of the text views flow back through
 * InverseBindingListener instances, and the three check boxes report toggles through
 * OnCheckedChangeListener callbacks that call the view model's setters. The view model must be
 * supplied through setCreateTaskViewModel or setVariable; until then every read yields null or
 * false.
 */
package com.garnovex.moduleCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.garnovex.moduleCloud.BR;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.generated.callback.OnCheckedChangeListener;

/**
 * 创建任务View实现
 *
 */
public class CreateNewTaskActivityDataBindingImpl extends CreateNewTaskActivityDataBinding implements OnCheckedChangeListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 10–16 for views that have an id but no binding expression;
     * slots 0–9 hold the bound views. The slot count of 17 passed to mapBindings in the public
     * constructor must exceed the highest index here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llTaskStartData, 10);
        sViewsWithIds.put(R.id.ivTaskStartData, 11);
        sViewsWithIds.put(R.id.llTaskEndData, 12);
        sViewsWithIds.put(R.id.ivTaskEndData, 13);
        sViewsWithIds.put(R.id.llTaskIsWorkNow, 14);
        sViewsWithIds.put(R.id.llTaskIsSynchronize, 15);
        sViewsWithIds.put(R.id.tvSave, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Copies the current text of etTaskCreator into the view model's taskCreator whenever the text
     * watcher reports an edit. The watcher is installed only in the 0x80 pass of executeBindings.
     * Writing the field notifies its observers, which sets bit 0x1 and schedules a rebind;
     * TextViewBindingAdapter.setText skips text equal to what the view already shows, so the round
     * trip does not loop.
     */
    private InverseBindingListener etTaskCreatorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of createTaskViewModel.taskCreator.get()
            //         is createTaskViewModel.taskCreator.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskCreator);
            // localize variables for thread safety
            // createTaskViewModel != null
            boolean createTaskViewModelJavaLangObjectNull = false;
            // createTaskViewModel
            com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;
            // createTaskViewModel.taskCreator
            androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskCreator = null;
            // createTaskViewModel.taskCreator != null
            boolean createTaskViewModelTaskCreatorJavaLangObjectNull = false;


            // The view model was read into a local once; if it or its taskCreator field is null,
            // the edit is dropped without error.
            createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
            if (createTaskViewModelJavaLangObjectNull) {


                createTaskViewModelTaskCreator = createTaskViewModel.taskCreator;

                createTaskViewModelTaskCreatorJavaLangObjectNull = (createTaskViewModelTaskCreator) != (null);
                if (createTaskViewModelTaskCreatorJavaLangObjectNull) {




                    createTaskViewModelTaskCreator.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the creator listener, writing etTaskDescribe text into taskDescribe, whose
     * change notification sets dirty bit 0x10.
     */
    private InverseBindingListener etTaskDescribeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of createTaskViewModel.taskDescribe.get()
            //         is createTaskViewModel.taskDescribe.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskDescribe);
            // localize variables for thread safety
            // createTaskViewModel
            com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;
            // createTaskViewModel != null
            boolean createTaskViewModelJavaLangObjectNull = false;
            // createTaskViewModel.taskDescribe != null
            boolean createTaskViewModelTaskDescribeJavaLangObjectNull = false;
            // createTaskViewModel.taskDescribe
            androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskDescribe = null;


            // A null view model or a null taskDescribe field discards the text.
            createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
            if (createTaskViewModelJavaLangObjectNull) {


                createTaskViewModelTaskDescribe = createTaskViewModel.taskDescribe;

                createTaskViewModelTaskDescribeJavaLangObjectNull = (createTaskViewModelTaskDescribe) != (null);
                if (createTaskViewModelTaskDescribeJavaLangObjectNull) {




                    createTaskViewModelTaskDescribe.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes etTaskName text into taskName; the resulting notification sets bit 0x20, so only
     * etTaskName is refreshed on the next pass.
     */
    private InverseBindingListener etTaskNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of createTaskViewModel.taskName.get()
            //         is createTaskViewModel.taskName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskName);
            // localize variables for thread safety
            // createTaskViewModel != null
            boolean createTaskViewModelJavaLangObjectNull = false;
            // createTaskViewModel.taskName != null
            boolean createTaskViewModelTaskNameJavaLangObjectNull = false;
            // createTaskViewModel.taskName
            androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskName = null;
            // createTaskViewModel
            com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;


            createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
            if (createTaskViewModelJavaLangObjectNull) {


                createTaskViewModelTaskName = createTaskViewModel.taskName;

                createTaskViewModelTaskNameJavaLangObjectNull = (createTaskViewModelTaskName) != (null);
                if (createTaskViewModelTaskNameJavaLangObjectNull) {




                    createTaskViewModelTaskName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Although tvTaskEndData is declared as a TextView, its text is watched too. Any text placed
     * in it is written back to taskEndData, which marks bit 0x4.
     */
    private InverseBindingListener tvTaskEndDataandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of createTaskViewModel.taskEndData.get()
            //         is createTaskViewModel.taskEndData.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTaskEndData);
            // localize variables for thread safety
            // createTaskViewModel.taskEndData
            androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskEndData = null;
            // createTaskViewModel.taskEndData != null
            boolean createTaskViewModelTaskEndDataJavaLangObjectNull = false;
            // createTaskViewModel != null
            boolean createTaskViewModelJavaLangObjectNull = false;
            // createTaskViewModel
            com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;


            createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
            if (createTaskViewModelJavaLangObjectNull) {


                createTaskViewModelTaskEndData = createTaskViewModel.taskEndData;

                createTaskViewModelTaskEndDataJavaLangObjectNull = (createTaskViewModelTaskEndData) != (null);
                if (createTaskViewModelTaskEndDataJavaLangObjectNull) {




                    createTaskViewModelTaskEndData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes tvTaskStartData text into taskStartData, marking bit 0x2. tvTaskCreateData has no
     * such listener, so taskCreateData flows only from model to view.
     */
    private InverseBindingListener tvTaskStartDataandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of createTaskViewModel.taskStartData.get()
            //         is createTaskViewModel.taskStartData.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTaskStartData);
            // localize variables for thread safety
            // createTaskViewModel
            com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;
            // createTaskViewModel.taskStartData != null
            boolean createTaskViewModelTaskStartDataJavaLangObjectNull = false;
            // createTaskViewModel != null
            boolean createTaskViewModelJavaLangObjectNull = false;
            // createTaskViewModel.taskStartData
            androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskStartData = null;


            createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
            if (createTaskViewModelJavaLangObjectNull) {


                createTaskViewModelTaskStartData = createTaskViewModel.taskStartData;

                createTaskViewModelTaskStartDataJavaLangObjectNull = (createTaskViewModelTaskStartData) != (null);
                if (createTaskViewModelTaskStartDataJavaLangObjectNull) {




                    createTaskViewModelTaskStartData.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * These check-box listeners are final and created once in the constructor: mCallback8 carries
     * source id 3, mCallback6 id 1 and mCallback7 id 2. They are attached to their boxes only in
     * the 0x80 pass.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks root and fills a 17-slot array, which the private
     * constructor then casts to the individual views.
     */
    public CreateNewTaskActivityDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CreateNewTaskActivityDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching ids 0–5 used by
        // updateRegistration and onFieldChange. The view arguments must follow the base
        // constructor's parameter order, each index pointing at the slot that holds that view.
        super(bindingComponent, root, 6
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[7]
                , (com.peldeno.ui.widget.SkinCustomEditext) bindings[4]
                , (com.peldeno.ui.widget.SkinCustomEditext) bindings[6]
                , (com.peldeno.ui.widget.SkinCustomEditext) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clears each bound view's tag, which mapBindings used to locate it.
        this.cbTaskIsDataCollaboration.setTag(null);
        this.cbTaskIsSynchronize.setTag(null);
        this.cbTaskIsWorkNow.setTag(null);
        this.etTaskCreator.setTag(null);
        this.etTaskDescribe.setTag(null);
        this.etTaskName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTaskCreateData.setTag(null);
        this.tvTaskEndData.setTag(null);
        this.tvTaskStartData.setTag(null);
        // Tags the root with this binding so that binding the same view again finds this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new OnCheckedChangeListener(this, 3);
        // The id passed to each listener is the sourceId that _internalCallbackOnCheckedChanged
        // switches on; the two must stay in step.
        mCallback6 = new OnCheckedChangeListener(this, 1);
        mCallback7 = new OnCheckedChangeListener(this, 2);
        // Starts with bit 0x80, so the first executeBindings installs every listener and fills
        // every view.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x80 instead of OR-ing a bit. Every mask tested in executeBindings
     * contains 0x80, so the next pass re-reads all values, rewrites all views and re-attaches all
     * listeners.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and field callbacks may change while
        // executeBindings snapshots it.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made before the next frame are handled in one pass.
        requestRebind();
    }

    /**
     * Any non-zero bit means a change has not yet reached the views; executeBindings resets the
     * flags to zero at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.createTaskViewModel is accepted, and any other id returns false so the caller
        // knows the variable does not belong to this layout. A value of the wrong type fails the
        // cast with ClassCastException.
        if (BR.createTaskViewModel == variableId) {
            setCreateTaskViewModel((com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCreateTaskViewModel(@Nullable com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel CreateTaskViewModel) {
        this.mCreateTaskViewModel = CreateTaskViewModel;
        synchronized (this) {
            // Bit 0x40 is in every value mask, so the next pass re-reads all six fields and the
            // three booleans and moves each field registration to the new model's ObservableField.
            // Passing null clears the text views, unchecks the boxes and drops the old
            // registrations. Bit 0x80 is not set, so the listeners are not re-attached; they read
            // mCreateTaskViewModel when they fire.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its bindable createTaskViewModel property changed.
        notifyPropertyChanged(BR.createTaskViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registered field id 0–5 to the handler that marks its dirty bit;
        // the ids match the updateRegistration calls in executeBindings. Returning true makes the
        // base class schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCreateTaskViewModelTaskCreator(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 1:
                return onChangeCreateTaskViewModelTaskStartData(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 2:
                return onChangeCreateTaskViewModelTaskEndData(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 3:
                return onChangeCreateTaskViewModelTaskCreateData(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 4:
                return onChangeCreateTaskViewModelTaskDescribe(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 5:
                return onChangeCreateTaskViewModelTaskName(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeCreateTaskViewModelTaskCreator(androidx.databinding.ObservableField<java.lang.String> CreateTaskViewModelTaskCreator, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks bit
        // 0x1. Any other property id is ignored and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateTaskViewModelTaskStartData(androidx.databinding.ObservableField<java.lang.String> CreateTaskViewModelTaskStartData, int fieldId) {
        // Marks bit 0x2, which refreshes tvTaskStartData only.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateTaskViewModelTaskEndData(androidx.databinding.ObservableField<java.lang.String> CreateTaskViewModelTaskEndData, int fieldId) {
        // Marks bit 0x4, which refreshes tvTaskEndData only.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateTaskViewModelTaskCreateData(androidx.databinding.ObservableField<java.lang.String> CreateTaskViewModelTaskCreateData, int fieldId) {
        // Marks bit 0x8, which refreshes tvTaskCreateData only.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateTaskViewModelTaskDescribe(androidx.databinding.ObservableField<java.lang.String> CreateTaskViewModelTaskDescribe, int fieldId) {
        // Marks bit 0x10, which refreshes etTaskDescribe only.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreateTaskViewModelTaskName(androidx.databinding.ObservableField<java.lang.String> CreateTaskViewModelTaskName, int fieldId) {
        // Marks bit 0x20, which refreshes etTaskName only.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits in mDirtyFlags are 0x1 taskCreator, 0x2 taskStartData, 0x4 taskEndData, 0x8
        // taskCreateData, 0x10 taskDescribe, 0x20 taskName, 0x40 view model replaced and 0x80 full
        // invalidation. Each view update runs when its own bit, 0x40 or 0x80 is set. For example,
        // taskName.set("Demo") leaves the flags at 0x20, so only the 0xe0 blocks run: taskName is
        // re-read and setText is called on etTaskName while the other views are untouched.
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String createTaskViewModelTaskCreatorGet = null;
        boolean createTaskViewModelGetTaskIsDataCollaboration = false;
        boolean createTaskViewModelGetTaskIsSynchronize = false;
        java.lang.String createTaskViewModelTaskStartDataGet = null;
        java.lang.String createTaskViewModelTaskEndDataGet = null;
        java.lang.String createTaskViewModelTaskCreateDataGet = null;
        // The view model is read into a local once, so a concurrent setCreateTaskViewModel cannot
        // swap it halfway through the pass.
        com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;
        boolean createTaskViewModelGetTaskIsWorkNow = false;
        java.lang.String createTaskViewModelTaskDescribeGet = null;
        java.lang.String createTaskViewModelTaskNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskCreator = null;

        // 0xff covers every bit; with no bits set, the whole value-reading section is skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc0 means the view model changed or everything was invalidated. The three boolean
            // getters are plain reads with no registration, so changing them does not rebind by
            // itself. They stay false when the view model is null.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (createTaskViewModel != null) {
                        // read createTaskViewModel.taskIsWorkNow
                        createTaskViewModelGetTaskIsWorkNow = createTaskViewModel.getTaskIsWorkNow();
                        // read createTaskViewModel.taskIsDataCollaboration
                        createTaskViewModelGetTaskIsDataCollaboration = createTaskViewModel.getTaskIsDataCollaboration();
                        // read createTaskViewModel.taskIsSynchronize
                        createTaskViewModelGetTaskIsSynchronize = createTaskViewModel.getTaskIsSynchronize();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {


                    // read createTaskViewModel.taskCreator
                    createTaskViewModelTaskCreator = null;
                    if (createTaskViewModel != null) {
                        createTaskViewModelTaskCreator = createTaskViewModel.taskCreator;
                    }
                    // Observes this field under local id 0, replacing whatever field was
                    // registered at that id before. A null argument only drops the observation.
                    updateRegistration(0, createTaskViewModelTaskCreator);


                    // A null field leaves the text null, which setText shows as empty.
                    if (createTaskViewModelTaskCreator != null) {
                        // read createTaskViewModel.taskCreator.get()
                        createTaskViewModelTaskCreatorGet = createTaskViewModelTaskCreator.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read createTaskViewModel.taskStartData
                    java.lang.String createTaskViewModelTaskStartData = null;
                    androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskStartDataJavaLangObjectNull = null;
                    if (createTaskViewModel != null) {
                        createTaskViewModelTaskStartDataJavaLangObjectNull = createTaskViewModel.taskStartData;
                    }
                    // The same read, register and get steps repeat for ids 1 to 5, each under its
                    // own mask, so only the fields whose bits are set are read.
                    updateRegistration(1, createTaskViewModelTaskStartDataJavaLangObjectNull);


                    if (createTaskViewModelTaskStartDataJavaLangObjectNull != null) {
                        // read createTaskViewModel.taskStartData.get()
                        createTaskViewModelTaskStartData = createTaskViewModelTaskStartDataJavaLangObjectNull.get();
                    }


                    // The value is kept in the outer variable for the setText call further down,
                    // which is tested with the same 0xc2 mask.
                    createTaskViewModelTaskStartDataGet = createTaskViewModelTaskStartData;
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read createTaskViewModel.taskEndData
                    java.lang.String createTaskViewModelTaskEndData = null;
                    androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskEndDataJavaLangObjectNull = null;
                    if (createTaskViewModel != null) {
                        createTaskViewModelTaskEndDataJavaLangObjectNull = createTaskViewModel.taskEndData;
                    }
                    updateRegistration(2, createTaskViewModelTaskEndDataJavaLangObjectNull);


                    if (createTaskViewModelTaskEndDataJavaLangObjectNull != null) {
                        // read createTaskViewModel.taskEndData.get()
                        createTaskViewModelTaskEndData = createTaskViewModelTaskEndDataJavaLangObjectNull.get();
                    }


                    createTaskViewModelTaskEndDataGet = createTaskViewModelTaskEndData;
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read createTaskViewModel.taskCreateData
                    java.lang.String createTaskViewModelTaskCreateData = null;
                    androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskCreateDataJavaLangObjectNull = null;
                    if (createTaskViewModel != null) {
                        createTaskViewModelTaskCreateDataJavaLangObjectNull = createTaskViewModel.taskCreateData;
                    }
                    // taskCreateData is observed and shown, but with no inverse listener, edits in
                    // tvTaskCreateData never reach the model.
                    updateRegistration(3, createTaskViewModelTaskCreateDataJavaLangObjectNull);


                    if (createTaskViewModelTaskCreateDataJavaLangObjectNull != null) {
                        // read createTaskViewModel.taskCreateData.get()
                        createTaskViewModelTaskCreateData = createTaskViewModelTaskCreateDataJavaLangObjectNull.get();
                    }


                    createTaskViewModelTaskCreateDataGet = createTaskViewModelTaskCreateData;
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read createTaskViewModel.taskDescribe
                    java.lang.String createTaskViewModelTaskDescribe = null;
                    androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskDescribeJavaLangObjectNull = null;
                    if (createTaskViewModel != null) {
                        createTaskViewModelTaskDescribeJavaLangObjectNull = createTaskViewModel.taskDescribe;
                    }
                    updateRegistration(4, createTaskViewModelTaskDescribeJavaLangObjectNull);


                    if (createTaskViewModelTaskDescribeJavaLangObjectNull != null) {
                        // read createTaskViewModel.taskDescribe.get()
                        createTaskViewModelTaskDescribe = createTaskViewModelTaskDescribeJavaLangObjectNull.get();
                    }


                    createTaskViewModelTaskDescribeGet = createTaskViewModelTaskDescribe;
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read createTaskViewModel.taskName
                    java.lang.String createTaskViewModelTaskName = null;
                    androidx.databinding.ObservableField<java.lang.String> createTaskViewModelTaskNameJavaLangObjectNull = null;
                    if (createTaskViewModel != null) {
                        createTaskViewModelTaskNameJavaLangObjectNull = createTaskViewModel.taskName;
                    }
                    updateRegistration(5, createTaskViewModelTaskNameJavaLangObjectNull);


                    if (createTaskViewModelTaskNameJavaLangObjectNull != null) {
                        // read createTaskViewModel.taskName.get()
                        createTaskViewModelTaskName = createTaskViewModelTaskNameJavaLangObjectNull.get();
                    }


                    createTaskViewModelTaskNameGet = createTaskViewModelTaskName;
            }
        }
        // On the first pass this block runs before the listeners below are attached, so filling
        // the boxes does not call the model's setters.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTaskIsDataCollaboration, createTaskViewModelGetTaskIsDataCollaboration);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTaskIsSynchronize, createTaskViewModelGetTaskIsSynchronize);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTaskIsWorkNow, createTaskViewModelGetTaskIsWorkNow);
        }
        // Runs only after invalidateAll, which the constructor calls, so listeners and text
        // watchers are attached once and survive later view model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTaskIsDataCollaboration, mCallback7, (null));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTaskIsSynchronize, mCallback8, (null));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTaskIsWorkNow, mCallback6, (null));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskCreator, (null), (null), (null), etTaskCreatorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskDescribe, (null), (null), (null), etTaskDescribeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskName, (null), (null), (null), etTaskNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTaskEndData, (null), (null), (null), tvTaskEndDataandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTaskStartData, (null), (null), (null), tvTaskStartDataandroidTextAttrChanged);
        }
        // Each setText uses the same mask as the block that read its value, so a view is written
        // only when its value was read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskCreator, createTaskViewModelTaskCreatorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskDescribe, createTaskViewModelTaskDescribeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskName, createTaskViewModelTaskNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskCreateData, createTaskViewModelTaskCreateDataGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskEndData, createTaskViewModelTaskEndDataGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskStartData, createTaskViewModelTaskStartDataGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is the id given to each OnCheckedChangeListener in the constructor: 1 for
        // cbTaskIsWorkNow, 2 for cbTaskIsDataCollaboration and 3 for cbTaskIsSynchronize. The new
        // checked state is passed to the matching setter.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // createTaskViewModel != null
                boolean createTaskViewModelJavaLangObjectNull = false;
                // createTaskViewModel
                com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;



                // A toggle made while no view model is set is not recorded anywhere, though the
                // box keeps its new checked state.
                createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
                if (createTaskViewModelJavaLangObjectNull) {


                    // The box already shows the new state, so nothing here requests a rebind; the
                    // box is reset from the model only on a later 0x40 or 0x80 pass.
                    createTaskViewModel.setTaskIsWorkNow(callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // createTaskViewModel != null
                boolean createTaskViewModelJavaLangObjectNull = false;
                // createTaskViewModel
                com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;



                createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
                if (createTaskViewModelJavaLangObjectNull) {



                    // Same null check as above; the toggle reaches the model only when one is set.
                    createTaskViewModel.setTaskIsDataCollaboration(callbackArg_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // createTaskViewModel != null
                boolean createTaskViewModelJavaLangObjectNull = false;
                // createTaskViewModel
                com.garnovex.moduleCloud.viewmodel.CreateTaskViewModel createTaskViewModel = mCreateTaskViewModel;



                createTaskViewModelJavaLangObjectNull = (createTaskViewModel) != (null);
                if (createTaskViewModelJavaLangObjectNull) {



                    // Same pattern for the synchronize box.
                    createTaskViewModel.setTaskIsSynchronize(callbackArg_1);
                }
                break;
            }
        }
    }

}
