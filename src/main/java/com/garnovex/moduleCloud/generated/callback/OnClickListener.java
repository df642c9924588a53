/*
 * Adapts View clicks to the nested Listener interface, passing along the source id fixed at
 * construction so one listener can tell apart the views that share it.
 */
package com.garnovex.moduleCloud.generated.callback;

// 2. Write a listener with callback if needed.
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
