/*
 * Binds a CreateProjectViewModel to a form in both directions. Four edit texts show the model's
 * observable string fields, and typing in them writes back through inverse listeners. An
 * observable Boolean enables or disables three of those edit texts. Pending work is kept as bits
 * in mDirtyFlags: 0x1 to 0x10 for the five observed fields, 0x20 for a new model and 0x40 for a
 * full refresh. setProject, invalidateAll and onFieldChange set bits and request a rebind, and
 * executeBindings later takes and clears them under the lock, re-reads only the affected fields,
 * re-registers their listeners and pushes the values to the views.
 */
package com.peldeno.custombasicui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;

/**
 * Concrete binding: the views are handed to the parent constructor, and the view model lives in
 * the inherited mProject field.
 */
public class CreateProjectDatabindingImpl extends CreateProjectDatabinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slot in the 10-entry
        // array from mapBindings; slots 1 to 4 are the bound edit texts and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvSettingCoordinate, 6);
        sViewsWithIds.put(R.id.liner_air_type, 7);
        sViewsWithIds.put(R.id.spinnerType, 8);
        sViewsWithIds.put(R.id.tvSure, 9);
    }
    /**
     * Root LinearLayout taken from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of project.createTime.get()
            //         is project.createTime.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDate);
            // localize variables for thread safety
            // project
            com.peldeno.viewmodel.CreateProjectViewModel project = mProject;
            // project.createTime
            androidx.databinding.ObservableField<java.lang.String> projectCreateTime = null;
            // project.createTime != null
            boolean projectCreateTimeJavaLangObjectNull = false;
            // project != null
            boolean projectJavaLangObjectNull = false;



            projectJavaLangObjectNull = (project) != (null);
            if (projectJavaLangObjectNull) {


                projectCreateTime = project.createTime;

                projectCreateTimeJavaLangObjectNull = (projectCreateTime) != (null);
                if (projectCreateTimeJavaLangObjectNull) {




                    // Setting the field notifies this binding through its registration and queues
                    // a rebind. The adapter's setText then finds the view already holding that
                    // text and leaves it alone, which ends the round trip instead of looping.
                    projectCreateTime.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the etDate listener, copying etExtraInfo's text into project.remark.
     */
    private androidx.databinding.InverseBindingListener etExtraInfoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of project.remark.get()
            //         is project.remark.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etExtraInfo);
            // localize variables for thread safety
            // project.remark
            androidx.databinding.ObservableField<java.lang.String> projectRemark = null;
            // project != null
            boolean projectJavaLangObjectNull = false;
            // project
            com.peldeno.viewmodel.CreateProjectViewModel project = mProject;
            // project.remark != null
            boolean projectRemarkJavaLangObjectNull = false;



            projectJavaLangObjectNull = (project) != (null);
            if (projectJavaLangObjectNull) {


                projectRemark = project.remark;

                projectRemarkJavaLangObjectNull = (projectRemark) != (null);
                if (projectRemarkJavaLangObjectNull) {




                    projectRemark.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, copying etProjectName's text into project.projectNameString.
     */
    private androidx.databinding.InverseBindingListener etProjectNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of project.projectNameString.get()
            //         is project.projectNameString.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProjectName);
            // localize variables for thread safety
            // project.projectNameString != null
            boolean projectProjectNameStringJavaLangObjectNull = false;
            // project.projectNameString
            androidx.databinding.ObservableField<java.lang.String> projectProjectNameString = null;
            // project
            com.peldeno.viewmodel.CreateProjectViewModel project = mProject;
            // project != null
            boolean projectJavaLangObjectNull = false;



            projectJavaLangObjectNull = (project) != (null);
            if (projectJavaLangObjectNull) {


                projectProjectNameString = project.projectNameString;

                projectProjectNameStringJavaLangObjectNull = (projectProjectNameString) != (null);
                if (projectProjectNameStringJavaLangObjectNull) {




                    projectProjectNameString.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern, copying etWorker's text into project.operatioName.
     */
    private androidx.databinding.InverseBindingListener etWorkerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of project.operatioName.get()
            //         is project.operatioName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWorker);
            // localize variables for thread safety
            // project != null
            boolean projectJavaLangObjectNull = false;
            // project
            com.peldeno.viewmodel.CreateProjectViewModel project = mProject;
            // project.operatioName != null
            boolean projectOperatioNameJavaLangObjectNull = false;
            // project.operatioName
            androidx.databinding.ObservableField<java.lang.String> projectOperatioName = null;



            projectJavaLangObjectNull = (project) != (null);
            if (projectJavaLangObjectNull) {


                projectOperatioName = project.operatioName;

                projectOperatioNameJavaLangObjectNull = (projectOperatioName) != (null);
                if (projectOperatioNameJavaLangObjectNull) {




                    projectOperatioName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * Pending change bits. The all-ones starting value is replaced by 0x40 when the constructor
     * calls invalidateAll. Every access goes through synchronized(this) because observable fields
     * can report changes while executeBindings is running.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root view and collects 10 views into an array, indexed either by their
     * binding tag or by the slot given in sViewsWithIds.
     */
    public CreateProjectDatabindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CreateProjectDatabindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching localFieldId 0
        // to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[2]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[4]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[1]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.peldeno.ui.widget.MarqueeText) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Once the views are mapped, their binding tags are cleared; setRootTag then links the
        // root view back to this binding.
        this.etDate.setTag(null);
        this.etExtraInfo.setTag(null);
        this.etProjectName.setTag(null);
        this.etWorker.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view shows model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask that executeBindings
                // tests. That one bit alone forces every branch, including the text-watcher setup.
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
        boolean variableSet = true;
        // Only the project variable exists in this layout. Any other id returns false and changes
        // nothing.
        if (BR.project == variableId) {
            setProject((com.peldeno.viewmodel.CreateProjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProject(@Nullable com.peldeno.viewmodel.CreateProjectViewModel Project) {
        // The model is stored before the bit is set, so a rebind that sees 0x20 reads the new
        // model. Every field mask includes 0x20, so all views are refreshed and all field
        // listeners move to the new model. A null model yields null texts and disabled fields.
        this.mProject = Project;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.project);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings: 0 is name, 1
        // allowModify, 2 createTime, 3 operatioName, 4 remark. Returning true tells the base class
        // to queue a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProjectProjectNameString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeProjectAllowModify((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeProjectCreateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProjectOperatioName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeProjectRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProjectProjectNameString(androidx.databinding.ObservableField<java.lang.String> ProjectProjectNameString, int fieldId) {
        // ObservableField reports its changes with BR._all. Any other id returns false, so no bit
        // is set and no rebind is queued.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the enabled and focus state of three edit texts, not any text.
     */
    private boolean onChangeProjectAllowModify(androidx.databinding.ObservableField<java.lang.Boolean> ProjectAllowModify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProjectCreateTime(androidx.databinding.ObservableField<java.lang.String> ProjectCreateTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProjectOperatioName(androidx.databinding.ObservableField<java.lang.String> ProjectOperatioName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProjectRemark(androidx.databinding.ObservableField<java.lang.String> ProjectRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits in one locked step. A change arriving mid-bind therefore sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // project != null
        boolean projectJavaLangObjectNull = false;
        // project.projectNameString != null
        boolean projectProjectNameStringJavaLangObjectNull = false;
        // project.allowModify != null
        boolean projectAllowModifyJavaLangObjectNull = false;
        // project.projectNameString
        androidx.databinding.ObservableField<java.lang.String> projectProjectNameString = null;
        // project.createTime != null
        boolean projectCreateTimeJavaLangObjectNull = false;
        // project.createTime
        androidx.databinding.ObservableField<java.lang.String> projectCreateTime = null;
        // project.createTime.get()
        java.lang.String projectCreateTimeGet = null;
        // project.operatioName != null
        boolean projectOperatioNameJavaLangObjectNull = false;
        // project.operatioName
        androidx.databinding.ObservableField<java.lang.String> projectOperatioName = null;
        // project.operatioName.get()
        java.lang.String projectOperatioNameGet = null;
        // project.remark != null
        boolean projectRemarkJavaLangObjectNull = false;
        // project.remark.get()
        java.lang.String projectRemarkGet = null;
        // project.remark
        androidx.databinding.ObservableField<java.lang.String> projectRemark = null;
        // project
        com.peldeno.viewmodel.CreateProjectViewModel project = mProject;
        // project.projectNameString.get()
        java.lang.String projectProjectNameStringGet = null;
        // project.allowModify
        androidx.databinding.ObservableField<java.lang.Boolean> projectAllowModify = null;
        // project.allowModify.get()
        java.lang.Boolean projectAllowModifyGet = null;

        boolean projectAllowModifyGetBoolean = false;

        // 0x7f covers all seven bits. Each mask below is 0x60 plus one field bit, so a new model
        // or a full refresh re-reads every field, while a single field change re-reads only that
        // one. Example: remark is set, onFieldChange sets 0x10, so dirtyFlags is 0x10 and only the
        // 0x70 block and etExtraInfo's setText run.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {


                    // read project != null
                    projectJavaLangObjectNull = (project) != (null);
                if (projectJavaLangObjectNull) {


                    // read project.projectNameString
                    projectProjectNameString = project.projectNameString;

                    // read project.projectNameString != null
                    projectProjectNameStringJavaLangObjectNull = (projectProjectNameString) != (null);
                    if (projectProjectNameStringJavaLangObjectNull) {




                        // read project.projectNameString.get()
                        projectProjectNameStringGet = projectProjectNameString.get();
                    }
                }
                // Runs even when the model or field is null. Registering null drops the old
                // listener, and a new field gets one, so a replaced model stops driving this view.
                updateRegistration(0, projectProjectNameString);
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    // read project != null
                    projectJavaLangObjectNull = (project) != (null);
                if (projectJavaLangObjectNull) {


                    // read project.allowModify
                    projectAllowModify = project.allowModify;

                    // read project.allowModify != null
                    projectAllowModifyJavaLangObjectNull = (projectAllowModify) != (null);
                    // If the model or allowModify is null, projectAllowModifyGetBoolean stays
                    // false and the three edit texts end up disabled.
                    if (projectAllowModifyJavaLangObjectNull) {




                        // read project.allowModify.get()
                        projectAllowModifyGet = projectAllowModify.get();

                        // read project.allowModify.get()
                        projectAllowModifyGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(projectAllowModifyGet);
                    }
                }
                updateRegistration(1, projectAllowModify);
                if((dirtyFlags & 0x62L) != 0) {
                    if(projectAllowModifyGetBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    // read project != null
                    projectJavaLangObjectNull = (project) != (null);
                if (projectJavaLangObjectNull) {


                    // read project.createTime
                    projectCreateTime = project.createTime;

                    // read project.createTime != null
                    projectCreateTimeJavaLangObjectNull = (projectCreateTime) != (null);
                    if (projectCreateTimeJavaLangObjectNull) {




                        // read project.createTime.get()
                        projectCreateTimeGet = projectCreateTime.get();
                    }
                }
                // Re-registers slot 2 so later createTime changes reach onChangeProjectCreateTime.
                updateRegistration(2, projectCreateTime);
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    // read project != null
                    projectJavaLangObjectNull = (project) != (null);
                if (projectJavaLangObjectNull) {


                    // read project.operatioName
                    projectOperatioName = project.operatioName;

                    // read project.operatioName != null
                    projectOperatioNameJavaLangObjectNull = (projectOperatioName) != (null);
                    if (projectOperatioNameJavaLangObjectNull) {




                        // read project.operatioName.get()
                        projectOperatioNameGet = projectOperatioName.get();
                    }
                }
                updateRegistration(3, projectOperatioName);
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    // read project != null
                    projectJavaLangObjectNull = (project) != (null);
                if (projectJavaLangObjectNull) {


                    // read project.remark
                    projectRemark = project.remark;

                    // read project.remark != null
                    projectRemarkJavaLangObjectNull = (projectRemark) != (null);
                    if (projectRemarkJavaLangObjectNull) {




                        // read project.remark.get()
                        projectRemarkGet = projectRemark.get();
                    }
                }
                updateRegistration(4, projectRemark);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs for a createTime change, a new model or a full refresh; null text is passed
            // straight to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDate, projectCreateTimeGet);
        }
        // Watchers are installed only on a full refresh. They stay attached across setProject
        // because each listener looks up mProject when it fires.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etExtraInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etExtraInfoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProjectName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProjectNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWorker, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etWorkerandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etExtraInfo, projectRemarkGet);
        }
        // etDate is not in this group, so allowModify never changes its state. Focusable,
        // focusable in touch mode and enabled all take the same flag: for example, allowModify
        // false makes the three fields neither editable nor focusable.
        if ((dirtyFlags & 0x62L) != 0) {

            this.etExtraInfo.setFocusableInTouchMode(projectAllowModifyGetBoolean);
            this.etExtraInfo.setFocusable(projectAllowModifyGetBoolean);
            this.etExtraInfo.setEnabled(projectAllowModifyGetBoolean);
            this.etProjectName.setFocusableInTouchMode(projectAllowModifyGetBoolean);
            this.etProjectName.setFocusable(projectAllowModifyGetBoolean);
            this.etProjectName.setEnabled(projectAllowModifyGetBoolean);
            this.etWorker.setFocusableInTouchMode(projectAllowModifyGetBoolean);
            this.etWorker.setFocusable(projectAllowModifyGetBoolean);
            this.etWorker.setEnabled(projectAllowModifyGetBoolean);
        }
        // Updates etProjectName when the name field, the model or a full refresh is pending.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProjectName, projectProjectNameStringGet);
        }
        // Updates etWorker when operatioName, the model or a full refresh is pending.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWorker, projectOperatioNameGet);
        }
    }
}
