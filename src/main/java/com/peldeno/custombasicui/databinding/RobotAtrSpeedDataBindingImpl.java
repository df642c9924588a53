/*
 * Drives the demo switch of the skin_setting_activity_atr_demo layout from the model's currentAtr
 * field, an ObservableField of robot type registered as local field 0, so changes to it mark the
 * binding dirty. executeBindings snapshots and clears the dirty bits under synchronized(this),
 * then reads currentAtr. When the value is demo it shows the switch-on drawable with the speed row
 * visible; otherwise it shows the switch-off drawable with the row invisible. A click on the
 * switch image reaches _internalCallbackOnClick through the callback, which asks the model to
 * switch between demo and close.
 */
package com.peldeno.custombasicui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.custombasicui.generated.callback.OnClickListener;
import com.peldeno.ui.widget.CustomEditText;
import com.peldeno.viewmodel.InstViewModel;

public class RobotAtrSpeedDataBindingImpl extends RobotAtrSpeedDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only etSpeed and btnSurvey are mapped by id, to slots 3 and 4; the speed row, the switch
        // image and the root fill slots 1, 2 and 0, and their tags are cleared below.
        sViewsWithIds.put(R.id.etSpeed, 3);
        sViewsWithIds.put(R.id.btnSurvey, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback28;

    public RobotAtrSpeedDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RobotAtrSpeedDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is model.currentAtr, registered in executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (CustomEditText) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.ivOpenDemo.setTag(null);
        this.llAtrSpeed.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L marks a full rebind, and it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((InstViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable InstViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2L marks the model reference itself as changed, which reaches the 0x7L branch in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCurrentAtr((ObservableField<InstViewModel.robotType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCurrentAtr(ObservableField<InstViewModel.robotType> ModelCurrentAtr, int fieldId) {
        // ObservableField reports value changes with BR._all, so setting currentAtr sets 0x1L;
        // other field ids are ignored.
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
        synchronized(this) {
            // Working on a copy lets setters and field callbacks add new bits while this pass runs
            // without losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ModelCurrentAtrIsDemo = false;
        ObservableField<InstViewModel.robotType> ModelCurrentAtr = null;
        InstViewModel.robotType ModelCurrentAtrGetValue = null;
        InstViewModel model = mModel;
        int speedLayoutVisibility = 0;
        Drawable switchDrawable = null;

        // 0x7L groups the currentAtr-change, model-change and full-invalidation bits; any of them
        // recomputes the switch state.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.currentAtr
                    ModelCurrentAtr = model.currentAtr;
                }
                // Re-registers slot 0 to the current field, or drops the old listener when the
                // model or field is null, so a replaced model stops notifying this binding.
                updateRegistration(0, ModelCurrentAtr);

                if (ModelCurrentAtr != null) {
                    // read model.currentAtr.get()
                    ModelCurrentAtrGetValue = ModelCurrentAtr.get();
                }

                // A null model or null value yields false, so the switch falls back to off and the
                // row to invisible.
                ModelCurrentAtrIsDemo = ModelCurrentAtrGetValue == InstViewModel.robotType.demo;
            if((dirtyFlags & 0x7L) != 0) {
                if(ModelCurrentAtrIsDemo) {
                        // The added bits pick the drawable to load: for demo, dirtyFlags gains
                        // 0x50 and the 0x40 test loads skin_switch_on; otherwise it gains 0x28 and
                        // the 0x20 test loads skin_switch_off.
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }

                // INVISIBLE keeps the row's space in the layout, unlike GONE.
                speedLayoutVisibility = ModelCurrentAtrIsDemo ? View.VISIBLE : View.INVISIBLE;
        }
        Drawable switchOnDrawable = null;
        if ((dirtyFlags & 0x40L) != 0) {
            // Only one of the two drawables is loaded per pass.
            switchOnDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_on);
        }
        Drawable switchOffDrawable = null;
        if ((dirtyFlags & 0x20L) != 0) {
            switchOffDrawable = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.skin_switch_off);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            switchDrawable = ModelCurrentAtrIsDemo ? switchOnDrawable : switchOffDrawable;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: with only 0x2 set and currentAtr holding demo, dirtyFlags becomes 0x52, the
            // image shows switch-on and the speed row is VISIBLE.
            ImageViewBindingAdapter.setImageDrawable(this.ivOpenDemo, switchDrawable);
            this.llAtrSpeed.setVisibility(speedLayoutVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation such as the constructor's, not on model or field
            // changes.
            this.ivOpenDemo.setOnClickListener(mCallback28);
        }
    }

    // toggles the demo mode of the model on click
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        InstViewModel model = mModel;
        // model.currentAtr
        ObservableField<InstViewModel.robotType> modelCurrentAtr = null;
        // model.currentAtr != null
        boolean modelCurrentAtrJavaLangObjectNull = false;
        // model.currentAtr.get()
        InstViewModel.robotType modelCurrentAtrGet = null;
        // model.currentAtr.get() == InstViewModel.robotType.demo
        boolean modelCurrentAtrIsDemo = false;



        // sourceId is not checked because mCallback28 is the only callback, with id 1; a null
        // model or null currentAtr makes the click do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            modelCurrentAtr = model.currentAtr;

            modelCurrentAtrJavaLangObjectNull = (modelCurrentAtr) != (null);
            if (modelCurrentAtrJavaLangObjectNull) {


                modelCurrentAtrGet = modelCurrentAtr.get();

                modelCurrentAtrIsDemo = (modelCurrentAtrGet) == (InstViewModel.robotType.demo);
                if (modelCurrentAtrIsDemo) {


                    // Demo switches to close; any other value, including null, switches to demo.
                    model.setCurrentAtrMode(InstViewModel.robotType.close);
                } else {


                    model.setCurrentAtrMode(InstViewModel.robotType.demo);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
