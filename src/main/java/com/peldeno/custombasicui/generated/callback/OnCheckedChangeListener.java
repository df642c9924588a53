/*
 * Turns a CompoundButton check change into one call on Listener, passing the sourceId fixed at
 * construction, so a single Listener can serve several buttons and tell them apart.
 */
package com.peldeno.custombasicui.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton view, boolean isChecked);
    }

    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton view, boolean isChecked) {
        // The view and the new checked state are passed through unchanged.
        this.mListener._internalCallbackOnCheckedChanged(mSourceId, view, isChecked);
    }
}
