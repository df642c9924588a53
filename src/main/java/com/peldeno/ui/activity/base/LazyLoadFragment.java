package com.peldeno.ui.activity.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose heavy loading (maps, data) waits until its view exists and it is visible to the
 * user. lazyLoad runs once per created view; fragChangeToVisible runs each time it becomes visible.
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * True from view creation until lazyLoad has run; subclasses also set it to skip one reload in
     * onResume (for example when coming back from the layer screen).
     */
    protected boolean isViewCreated = false;
    /**
     * True while the fragment is the one the user sees.
     */
    protected boolean isUIVisible = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Outside a pager the hint stays true, so a shown fragment loads at once.
        isUIVisible = getUserVisibleHint() && !isHidden();
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryLoad();
            fragChangeToVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isUIVisible = !hidden;
        if (!hidden) {
            tryLoad();
            fragChangeToVisible();
        }
    }

    private void tryLoad() {
        if (isViewCreated && isUIVisible) {
            lazyLoad();
            // Cleared, so the same view does not load twice.
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Called when the fragment becomes visible again; the load may not have run yet.
     */
    public abstract void fragChangeToVisible();

    /**
     * Builds the heavy content once the view exists and the fragment is visible.
     */
    public abstract void lazyLoad();
}
