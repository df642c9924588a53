/*
 * Binds the loop-setting layout's four buttons to one shared click listener. The constructor maps
 * the inflated tree into an array, passes the views to the parent binding, clears the buttons'
 * tags and creates four forwarders with ids 1 to 4. It then calls invalidateAll, which requests a
 * full rebind; executeBindings attaches the forwarders. Each click reaches
 * _internalCallbackOnClick, which calls whatever mOnclick holds at that moment, so changing the
 * listener never needs the buttons to be re-wired. mDirtyFlags, guarded by synchronized(this), is
 * the state shared between the setters and executeBindings.
 */
package com.peldeno.modulemonitor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldeno.modulemonitor.BR;
import com.peldeno.modulemonitor.R;

public class MonitorLoopSettingDataBindingImpl extends MonitorLoopSettingDataBinding implements com.peldeno.modulemonitor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The value is the view's slot in the array mapBindings returns, so these four views fill
        // slots 5 to 8, after the root at 0 and the clickable views at 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCurrentLoop, 5);
        sViewsWithIds.put(R.id.etLoopTimes, 6);
        sViewsWithIds.put(R.id.etInterval, 7);
        sViewsWithIds.put(R.id.btnCreateStation, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public MonitorLoopSettingDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: one root, four clickable views and the four ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MonitorLoopSettingDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.peldeno.ui.widget.MarqueeText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[7]
            , (com.peldeno.ui.widget.SkinCustomEditext) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared only for the mapped buttons and the root; the views found by id keep
        // theirs.
        this.btnAddTime.setTag(null);
        this.btnSet.setTag(null);
        this.btnStartTime.setTag(null);
        this.btnSubTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.peldeno.modulemonitor.generated.callback.OnClickListener(this, 2);
        // Comes after the forwarders are assigned because the rebind it requests attaches them.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.onclick is accepted; any other id changes nothing and returns false. A value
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
        // The forwarders read this field on every click, so the next click uses the new listener
        // even before any rebind runs.
        this.mOnclick = Onclick;
        synchronized(this) {
            // executeBindings never tests this bit. After the first pass (flags 0), a call leaves
            // flags at 0x1, hasPendingBindings returns true, and the next pass only clears the
            // bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onclick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a bit set by a concurrent setter lands in the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached only on a full pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAddTime.setOnClickListener(mCallback2);
            this.btnSet.setOnClickListener(mCallback4);
            this.btnStartTime.setOnClickListener(mCallback3);
            this.btnSubTime.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 belongs to mCallback1 on btnSubTime. All four cases pass the clicked view on,
            // so the listener tells the buttons apart by that view; a click while mOnclick is null
            // does nothing.
            case 1: {
                // localize variables for thread safety
                // onclick
                android.view.View.OnClickListener Onclick = mOnclick;
                // onclick != null
                boolean OnclickJavaLangObjectNull = false;



                // Reading mOnclick once into a local keeps the check and the call on the same
                // object, even if setOnclick(null) runs in between.
                OnclickJavaLangObjectNull = (Onclick) != (null);
                if (OnclickJavaLangObjectNull) {




                    Onclick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 belongs to mCallback2 on btnAddTime.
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
            // Id 3 belongs to mCallback3 on btnStartTime.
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
            // Id 4 belongs to mCallback4 on btnSet.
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick
        flag 1 (0x2L): null
    flag mapping end*/
}
