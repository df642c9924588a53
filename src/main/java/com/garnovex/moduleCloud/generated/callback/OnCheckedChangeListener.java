/*
 * Adapts CompoundButton's check-change callback to the nested Listener interface, tagging each
 * toggle with the source id fixed at construction so one listener can serve several buttons.
 */
package com.garnovex.moduleCloud.generated.callback;

// 2. Write a listener with callback if needed.
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton view, boolean arg);
    }

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton view, boolean arg) {
        // mListener must be non-null; the view and new checked state pass through unchanged.
        mListener._internalCallbackOnCheckedChanged(mSourceId, view, arg);
    }
}
