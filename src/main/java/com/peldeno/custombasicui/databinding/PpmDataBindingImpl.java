/*
 * Implements PpmDataBinding with two-way text binding and one-way labels. Three edit fields are
 * bound both ways to the ObservableField<String> members ppm, temperature and pressure of the
 * model, and two unit labels are bound one way. The only shared state is the bit mask mDirtyFlags,
 * guarded by synchronized(this). setModel, invalidateAll and onFieldChange set bits and request a
 * rebind. executeBindings takes a snapshot of the mask, clears it, re-registers observers on
 * whichever fields are dirty and pushes their values into the views. Edits travel back through
 * three InverseBindingListener objects, which copy the current text into the matching model field.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.PpmModelView;

public class PpmDataBindingImpl extends PpmDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // maps view ids without bindings to their index in the bindings array
    static {
        sIncludes = null;
        // Indices 6 to 14 go to views that carry an id but no expression. Indices 0 to 5 stay free
        // for the root and the five views that do carry expressions, for 15 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTemperature, 6);
        sViewsWithIds.put(R.id.btnGetPPM, 7);
        sViewsWithIds.put(R.id.llAirPress, 8);
        sViewsWithIds.put(R.id.btnDefault, 9);
        sViewsWithIds.put(R.id.llPPM, 10);
        sViewsWithIds.put(R.id.llPpm, 11);
        sViewsWithIds.put(R.id.btnConfirm, 12);
        sViewsWithIds.put(R.id.llAuto, 13);
        sViewsWithIds.put(R.id.ivTpAuto, 14);
    }
    /**
     * Copies the etAirPress text into model.pressure. If the model or its pressure field is null,
     * the edit is dropped. The write fires onFieldChange, which sets bit 0x4, and the rebind that
     * follows passes the same text back to TextViewBindingAdapter.setText, which leaves unchanged
     * text alone, so the round trip ends there.
     */
    private InverseBindingListener etAirPressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etAirPressandroidTextAttr = TextViewBindingAdapter.getTextString(etAirPress);
            // localize variables for thread safety
            // model.pressure
            ObservableField<String> modelPressure = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            PpmModelView model = mModel;
            // model.pressure != null
            boolean modelPressureJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPressure = model.pressure;

                modelPressureJavaLangObjectNull = (modelPressure) != (null);
                if (modelPressureJavaLangObjectNull) {




                    // The cast changes nothing. The edited text becomes the field's new value even
                    // when it is empty.
                    modelPressure.set(((String) (etAirPressandroidTextAttr)));
                }
            }
        }
    };
    /**
     * Same path as the etAirPress listener, but the text is written into model.ppm, whose change
     * sets bit 0x1.
     */
    private InverseBindingListener etPPMandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.ppm.get()
            //         is model.ppm.set((java.lang.String) callbackArg_0)
            String etPPMandroidTextAttr = TextViewBindingAdapter.getTextString(etPPM);
            // localize variables for thread safety
            // model.ppm != null
            boolean modelPpmJavaLangObjectNull = false;
            // model
            PpmModelView model = mModel;
            // model.ppm
            ObservableField<String> modelPpm = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPpm = model.ppm;

                modelPpmJavaLangObjectNull = (modelPpm) != (null);
                if (modelPpmJavaLangObjectNull) {




                    modelPpm.set(((String) (etPPMandroidTextAttr)));
                }
            }
        }
    };
    /**
     * Same path again, written into model.temperature, whose change sets bit 0x2.
     */
    private InverseBindingListener etTemperatureandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.temperature.get()
            //         is model.temperature.set((java.lang.String) callbackArg_0)
            String etTemperatureandroidTextAttr = TextViewBindingAdapter.getTextString(etTemperature);
            // localize variables for thread safety
            // model.temperature != null
            boolean modelTemperatureJavaLangObjectNull = false;
            // model
            PpmModelView model = mModel;
            // model.temperature
            ObservableField<String> modelTemperature = null;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelTemperature = model.temperature;

                modelTemperatureJavaLangObjectNull = (modelTemperature) != (null);
                if (modelTemperatureJavaLangObjectNull) {




                    modelTemperature.set(((String) (etTemperatureandroidTextAttr)));
                }
            }
        }
    };
    /**
     * The root LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public PpmDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array, placing tagged views in slots
        // 0 to 5 and id-only views by the index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PpmDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0, 1 and 2 for ppm, temperature and pressure. These are
        // the slot numbers that onFieldChange switches on and that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[12]
            , (com.peldeno.ui.widget.MarqueeText) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.peldeno.ui.widget.CustomEditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.peldeno.ui.widget.CustomEditText) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each view that carries an expression has its tag cleared once it has been mapped, and
        // setRootTag then links the root back to this binding.
        this.etAirPress.setTag(null);
        this.etPPM.setTag(null);
        this.etTemperature.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAirPressUnit.setTag(null);
        this.tvTemperatureUnit.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the first pass sees only the full-invalidation
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing: bit 0x10 is part of every mask tested in
                // executeBindings, so any bits it overwrites would have been covered anyway. For
                // example, 0x10 & 0x19 is nonzero, so ppm is read again.
                mDirtyFlags = 0x10L;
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
     * Returns false for any id other than BR.model, which tells the caller the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.peldeno.viewmodel.PpmModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so a pass that sees bit 0x8 also sees the new
     * model. Passing null makes the next pass write null text into every bound view and stop
     * observing the old fields.
     */
    public void setModel(@Nullable com.peldeno.viewmodel.PpmModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPpm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTemperature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPressure((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPpm(androidx.databinding.ObservableField<java.lang.String> ModelPpm, int fieldId) {
        // Only a notification whose id equals BR._all sets bit 0x1. Any other id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTemperature(androidx.databinding.ObservableField<java.lang.String> ModelTemperature, int fieldId) {
        // Same rule as onChangeModelPpm, for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPressure(androidx.databinding.ObservableField<java.lang.String> ModelPressure, int fieldId) {
        // Same rule, for bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.temperatureUnit
        java.lang.String modelTemperatureUnit = null;
        // model == null ? null : model.ppm
        androidx.databinding.ObservableField<java.lang.String> modelPpm = null;
        // model.pressureUnit
        java.lang.String modelPressureUnit = null;
        // model.ppm.get()
        java.lang.String modelPpmGet = null;
        // model.temperature.get()
        java.lang.String modelTemperatureGet = null;
        // model.pressure.get()
        java.lang.String modelPressureGet = null;
        // model == null ? null : model.temperature
        androidx.databinding.ObservableField<java.lang.String> modelTemperature = null;
        // model
        PpmModelView model = mModel;
        // model == null ? null : model.pressure
        androidx.databinding.ObservableField<java.lang.String> modelPressure1 = null;



        // 0x1f covers all five bits. With none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is model plus full invalidation. temperatureUnit and pressureUnit are plain
            // fields with no observer, so a change to them shows only after setModel or
            // invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.temperatureUnit
                        modelTemperatureUnit = model.temperatureUnit;
                        // read model.pressureUnit
                        modelPressureUnit = model.pressureUnit;
                    }
            }
            // 0x19 is ppm, model and full invalidation. For example, setModel sets 0x8, and 0x8 &
            // 0x19 is nonzero, so ppm is re-read. updateRegistration then moves observer slot 0 to
            // the new model's field, or clears it when that field is null.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model == null ? null : model.ppm
                    modelPpm = ((model != null) ? model.ppm : null);

                    updateRegistration(0, modelPpm);


                    if (modelPpm != null) {
                        // read model.ppm.get()
                        modelPpmGet = modelPpm.get();
                    }
            }
            // 0x1a selects temperature, model or full invalidation. Slot 1 follows the current
            // temperature field the same way.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read model == null ? null : model.temperature
                    modelTemperature = ((model != null) ? model.temperature : null);

                    updateRegistration(1, modelTemperature);


                    if (modelTemperature != null) {
                        // read model.temperature.get()
                        modelTemperatureGet = modelTemperature.get();
                    }
            }
            // 0x1c selects pressure, model or full invalidation. Slot 2 follows the current
            // pressure field.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read model == null ? null : model.pressure
                    modelPressure1 = ((model != null) ? model.pressure : null);

                    updateRegistration(2, modelPressure1);


                    if (modelPressure1 != null) {
                        // read model.pressure.get()
                        modelPressureGet = modelPressure1.get();
                    }
            }
        }
        // A null model or field leaves modelPressureGet null, so the edit field is set to null
        // text.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAirPress, modelPressureGet);
        }
        // The watchers are attached only on full invalidation. The listeners read mModel at the
        // moment of each edit, so replacing the model does not require attaching them again.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAirPress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAirPressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPPM, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPPMandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTemperature, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTemperatureandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask that decided whether modelPpmGet was read, so the value written
            // is never left over from a skipped read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPPM, modelPpmGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTemperature, modelTemperatureGet);
        }
        // Both labels share the model-level mask because their values come straight from the model
        // and not from observable fields.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAirPressUnit, modelPressureUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemperatureUnit, modelTemperatureUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.ppm
        flag 1 (0x2L): model.temperature
        flag 2 (0x4L): model.pressure
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
