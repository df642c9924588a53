/*
 * Connects the main-setting layout's eleven buttons to one shared click listener. The constructor
 * maps the inflated tree into an 18-slot array and passes the views to
 * MonitorMainSettingDataBinding. It clears the tags of the root and the buttons, and creates
 * eleven forwarders with ids 1 to 11 before invalidateAll asks for a full rebind. executeBindings
 * then attaches each forwarder to its button. Every click reaches _internalCallbackOnClick, which
 * hands the view to whatever mOnclick holds at that moment. mDirtyFlags, read and written under
 * synchronized(this), carries pending work from setOnclick and invalidateAll to executeBindings.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.modulemonitor.BR;
import com.peldeno.modulemonitor.R;

public class MonitorMainSettingDataBindingImpl extends MonitorMainSettingDataBinding implements com.peldeno.modulemonitor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These six views take slots 12 to 17 of the mapped array; slot 0 is the root LinearLayout
        // and 1 to 11 are the buttons. The six keep their tags and get no listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spinnerProject, 12);
        sViewsWithIds.put(R.id.etMeasBack, 13);
        sViewsWithIds.put(R.id.tvStationName, 14);
        sViewsWithIds.put(R.id.etReMeasCount, 15);
        sViewsWithIds.put(R.id.etChooseMethod, 16);
        sViewsWithIds.put(R.id.etReLimitCount, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public MonitorMainSettingDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: 1 root, 11 buttons and the 6 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MonitorMainSettingDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each button's slot equals its forwarder's source id. For example, btnAddProject is
        // bindings[1] and gets id 1, and btnSet is bindings[11] and gets id 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.peldeno.ui.widget.MarqueeText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[16]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[13]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[17]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[15]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // Tags are cleared only for the eleven buttons and the root.
        this.btnAddMeasBack.setTag(null);
        this.btnAddProject.setTag(null);
        this.btnAddReLimitCount.setTag(null);
        this.btnAddReMeasCount.setTag(null);
        this.btnChooseMethod.setTag(null);
        this.btnCreateStation.setTag(null);
        this.btnSet.setTag(null);
        this.btnSetLoop.setTag(null);
        this.btnSubMeasBack.setTag(null);
        this.btnSubReLimitCount.setTag(null);
        this.btnSubReMeasCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 11);
        mCallback13 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 9);
        mCallback11 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 10);
        mCallback12 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 8);
        mCallback10 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 1);
        // Runs last so the rebind it requests finds every forwarder already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x2 alone selects the full pass. A pending 0x1 bit has no
                // step of its own in executeBindings, so dropping it loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone 0x1 from setOnclick, counts as pending work. sIncludes is
            // null, so there are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.onclick is the only variable. Other ids return false and change nothing, and a value
        // that is not a listener fails the cast with ClassCastException.
        if (BR.onclick == variableId) {
            setOnclick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnclick(@Nullable android.view.View.OnClickListener Onclick) {
        // Forwarders read this field on each click, so the next click uses the new listener even
        // if no rebind has run yet.
        this.mOnclick = Onclick;
        synchronized(this) {
            // executeBindings never tests bit 0x1. After the first pass (flags 0), a call leaves
            // flags at 0x1, and the next pass only clears it without touching the buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onclick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding watches no observable fields (local field count 0), so this
        // path never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and reset happen under the lock, so a bit set by a concurrent setter lands
            // in the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the 0x2 bit from invalidateAll is present, first
        // through the constructor; setOnclick alone never re-attaches them.
        if ((dirtyFlags & 0x2L) != 0) {

            // The pairs follow the slot-equals-id rule. For example, btnAddMeasBack (slot 3) gets
            // mCallback7 with id 3, and btnSubReMeasCount (slot 5) gets mCallback9 with id 5.
            this.btnAddMeasBack.setOnClickListener(mCallback7);
            this.btnAddProject.setOnClickListener(mCallback5);
            this.btnAddReLimitCount.setOnClickListener(mCallback13);
            this.btnAddReMeasCount.setOnClickListener(mCallback10);
            this.btnChooseMethod.setOnClickListener(mCallback11);
            this.btnCreateStation.setOnClickListener(mCallback8);
            this.btnSet.setOnClickListener(mCallback15);
            this.btnSetLoop.setOnClickListener(mCallback14);
            this.btnSubMeasBack.setOnClickListener(mCallback6);
            this.btnSubReLimitCount.setOnClickListener(mCallback12);
            this.btnSubReMeasCount.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All eleven cases do the same thing, so the id only records which forwarder fired; the
        // listener tells buttons apart by the view passed in. A click while mOnclick is null is
        // ignored.
        switch(sourceId) {
            // Id 11 comes from mCallback15 on btnSet.
            case 11: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                // Reading mOnclick once into a local keeps the null check and the call on the same
                // object, even if setOnclick runs on another thread in between.
                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from mCallback13 on btnAddReLimitCount.
            case 9: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from mCallback11 on btnChooseMethod.
            case 7: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from mCallback8 on btnCreateStation.
            case 4: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from mCallback6 on btnSubMeasBack.
            case 2: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from mCallback14 on btnSetLoop.
            case 10: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from mCallback12 on btnSubReLimitCount.
            case 8: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from mCallback10 on btnAddReMeasCount.
            case 6: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from mCallback9 on btnSubReMeasCount.
            case 5: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from mCallback7 on btnAddMeasBack.
            case 3: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 1 comes from mCallback5 on btnAddProject.
            case 1: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick
        flag 1 (0x2L): null
    flag mapping end*/
}
