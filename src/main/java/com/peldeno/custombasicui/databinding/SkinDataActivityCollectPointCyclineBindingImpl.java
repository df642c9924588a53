/*
 * Binds a survey point's angleLR text field to two HRLView widgets in both directions, and passes
 * the layout's other views to the superclass. Data flows out through executeBindings, which copies
 * point.angleLR into both widgets, and back in through the two inverse listeners, which write a
 * widget's edited text into that same field. These steps meet at mDirtyFlags: setPoint,
 * field-change callbacks and invalidateAll set bits under the object lock, and executeBindings
 * reads and clears them to choose what to refresh. The constructor must run invalidateAll last, so
 * the first bind both fills the text and attaches the text watchers.
 */
package com.peldeno.custombasicui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.BR;
import com.peldeno.custombasicui.R;
import com.peldeno.viewmodel.CollectFTransitdataVModel;
import com.peldeno.viewmodel.SurveyPointViewModel;

public class SkinDataActivityCollectPointCyclineBindingImpl extends SkinDataActivityCollectPointCyclineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 2
        // are absent because those views are found through their layout binding tags, not ids.
        // Slot 19 is the highest, matching the array size of 20 passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edContain1, 3);
        sViewsWithIds.put(R.id.codeSelectView, 4);
        sViewsWithIds.put(R.id.edContain2, 5);
        sViewsWithIds.put(R.id.tvUnit1, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.btComfirmA, 8);
        sViewsWithIds.put(R.id.tv2, 9);
        sViewsWithIds.put(R.id.btComfirmB, 10);
        sViewsWithIds.put(R.id.tv3, 11);
        sViewsWithIds.put(R.id.btComfirmC, 12);
        sViewsWithIds.put(R.id.tvContain3, 13);
        sViewsWithIds.put(R.id.tvUnit2, 14);
        sViewsWithIds.put(R.id.tvContain4, 15);
        sViewsWithIds.put(R.id.tvUnit3, 16);
        sViewsWithIds.put(R.id.tvContain5, 17);
        sViewsWithIds.put(R.id.tvUnit4, 18);
        sViewsWithIds.put(R.id.tvSave, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.peldeno.ui.widget.HRLView mboundView1;
    @NonNull
    private final com.peldeno.ui.widget.HRLView mboundView2;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleLR.get()
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // point
            SurveyPointViewModel pointVModel = mPoint;
            // point.angleLR
            ObservableField<String> pointAngleLR = null;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;

            pointJavaLangObjectNull = (pointVModel) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleLR = pointVModel.angleLR;

                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {




                    pointAngleLR.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the first listener but for mboundView2. Both widgets share point.angleLR,
     * so an edit in one reaches the field, and the field's change notice then schedules a bind
     * that copies the text into the other.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of point.angleLR.get()
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // point
            SurveyPointViewModel pointVModel = mPoint;
            // point.angleLR
            ObservableField<String> pointAngleLR = null;
            // point != null
            boolean pointJavaLangObjectNull = false;
            // point.angleLR != null
            boolean pointAngleLRJavaLangObjectNull = false;

            pointJavaLangObjectNull = (pointVModel) != (null);
            if (pointJavaLangObjectNull) {


                pointAngleLR = pointVModel.angleLR;

                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {




                    pointAngleLR.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public SkinDataActivityCollectPointCyclineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 sizes the bindings array to hold slots 0 to 19; sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SkinDataActivityCollectPointCyclineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used as local field id 0 for point.angleLR. Each
        // cast must match the widget type in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (com.peldeno.ui.widget.MarqueeText) bindings[8]
            , (com.peldeno.ui.widget.MarqueeText) bindings[10]
            , (com.peldeno.ui.widget.SurveyView) bindings[12]
            , (com.peldeno.ui.widget.CodeSelectView) bindings[4]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[3]
            , (com.peldeno.ui.widget.SkinCustomDistanceEditext) bindings[5]
            , (com.peldeno.ui.widget.MarqueeText) bindings[7]
            , (com.peldeno.ui.widget.MarqueeText) bindings[9]
            , (com.peldeno.ui.widget.MarqueeText) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's binding tag from each bound view once it has been captured in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.peldeno.ui.widget.HRLView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.peldeno.ui.widget.HRLView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the initial flag
                // 0x8. That flag lies within the 0xd mask, so text is refreshed, and it is the
                // only bit that triggers attaching the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts as pending, so this is true from construction until the
            // first executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.transitData == variableId) {
            setTransitData((CollectFTransitdataVModel) variable);
        }
        else if (BR.point == variableId) {
            setPoint((SurveyPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransitData(@Nullable CollectFTransitdataVModel TransitData) {
        // Stores the reference only: no dirty bit, change notice or rebind request follows, so
        // nothing in the views changes when this is called.
        this.mTransitData = TransitData;
    }
    @Override
    public void setPoint(@Nullable SurveyPointViewModel Point) {
        this.mPoint = Point;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xd mask, so the next bind rereads point.angleLR. The
            // watcher bit 0x8 stays clear, so the watchers are not attached again.
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of this binding's point property react before the rebind is scheduled.
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot registered for point.angleLR in executeBindings. Any other
        // id returns false, which tells the base class no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePointAngleLR(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangePointAngleLR(ObservableField<String> PointAngleLR, int fieldId) {
        // ObservableField.set reports its change with BR._all, so this branch catches every new
        // value. Returning true makes the base class request a rebind, and the 0x1 bit makes
        // executeBindings reread the field.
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
        // Snapshots and zeroes the flags under the lock. A change arriving during this pass then
        // sets fresh bits and schedules another bind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // point
        SurveyPointViewModel pointVModel = mPoint;
        // point.angleLR
        ObservableField<String> pointAngleLR = null;
        // point != null
        boolean pointJavaLangObjectNull = false;
        // point.angleLR.get()
        String pointAngleLRGet = null;

        boolean pointAngleLRJavaLangObjectNull = false;

        // Mask 0xd covers bits 0x1 (angleLR changed), 0x4 (point replaced) and 0x8 (initial bind).
        // For example, after setPoint the flags are 0x4, and 0x4 & 0xd = 0x4, so the field is
        // looked up and re-registered.
        if ((dirtyFlags & 0xdL) != 0) {



                pointJavaLangObjectNull = (pointVModel) != (null);
                if (pointJavaLangObjectNull) {




                    pointAngleLR = pointVModel.angleLR;
                }
                // a null field drops the previous registration
                updateRegistration(0, pointAngleLR);


                // If the point or its field is null, pointAngleLRGet stays null, and null is what
                // both widgets receive.
                pointAngleLRJavaLangObjectNull = (pointAngleLR) != (null);
                if (pointAngleLRJavaLangObjectNull) {




                    pointAngleLRGet = pointAngleLR.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both widgets show the same value. The adapter's setText skips the update when the
            // text content is unchanged, which stops the listener-to-bind cycle from repeating.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, pointAngleLRGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pointAngleLRGet);
        }
        // Only the initial flag 0x8 reaches this branch, so each widget gets its watcher once per
        // invalidateAll. The null before, on and after callbacks leave only the inverse listener
        // active.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): point.angleLR
        flag 1 (0x2L): transitData
        flag 2 (0x4L): point
        flag 3 (0x8L): null
    flag mapping end*/
}
