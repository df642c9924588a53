package com.garnovex.ui.activity.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list with pull-down refresh and load-more. Pulling down from the top past a threshold starts a
 * refresh; startLoadMore starts loading the next part. Each start is reported to its
 * OnStartListener, and the caller ends it with setRefreshSuccess/Fail or
 * setLoadMoreSuccess/stopLoadMore. The states are shown by the Headable and Footable views.
 */
public class ZrcListView extends ListView {
    /**
     * Pull distance, in pixels, that starts a refresh.
     */
    private static final int REFRESH_PULL = 150;

    private Headable headable;
    private Footable footable;
    private OnStartListener refreshStartListener;
    private OnStartListener loadMoreStartListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public ZrcListView(Context context) {
        super(context);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The header view is put above the rows; it must be set before the adapter.
     */
    public void setHeadable(Headable headable) {
        if (this.headable != null) {
            removeHeaderView(this.headable.getView());
        }
        this.headable = headable;
        if (headable != null) {
            addHeaderView(headable.getView(), null, false);
            headable.setState(Headable.STATE_REST, null);
        }
    }

    public void setFootable(Footable footable) {
        if (this.footable != null) {
            removeFooterView(this.footable.getView());
        }
        this.footable = footable;
        if (footable != null) {
            addFooterView(footable.getView(), null, false);
            footable.setState(Footable.STATE_REST);
        }
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreStartListener = listener;
    }

    /**
     * Row positions given to the listener do not count the header.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener((parent, view, position, id) ->
                listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id));
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listener == null) {
            super.setOnItemLongClickListener(null);
            return;
        }
        super.setOnItemLongClickListener((parent, view, position, id) ->
                listener.onItemLongClick(ZrcListView.this, view, position - getHeaderViewsCount(), id));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && isAtTop()) {
                    downY = ev.getY();
                }
                if (downY >= 0 && !refreshing && headable != null) {
                    headable.setState(ev.getY() - downY > REFRESH_PULL ? Headable.STATE_RELEASE : Headable.STATE_PULL, null);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && !refreshing && ev.getAction() == MotionEvent.ACTION_UP
                        && ev.getY() - downY > REFRESH_PULL) {
                    startRefresh();
                } else if (!refreshing && headable != null) {
                    headable.setState(Headable.STATE_REST, null);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }

    private void startRefresh() {
        refreshing = true;
        if (headable != null) {
            headable.setState(Headable.STATE_LOADING, null);
        }
        if (refreshStartListener != null) {
            refreshStartListener.onStart();
        }
    }

    public void setRefreshSuccess(String msg) {
        endRefresh(Headable.STATE_SUCCESS, msg);
    }

    public void setRefreshFail(String msg) {
        endRefresh(Headable.STATE_FAIL, msg);
    }

    /**
     * The result stays on the header for a moment, then the header goes back to rest.
     */
    private void endRefresh(int state, String msg) {
        refreshing = false;
        if (headable != null) {
            headable.setState(state, msg);
            postDelayed(() -> {
                if (!refreshing && headable != null) {
                    headable.setState(Headable.STATE_REST, null);
                }
            }, 800);
        }
    }

    /**
     * The listener is told on the next pass of the main loop, so a listener set right after this
     * call is the one that is told.
     */
    public void startLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        if (footable != null) {
            footable.setState(Footable.STATE_LOADING);
        }
        post(() -> {
            if (loadingMore && loadMoreStartListener != null) {
                loadMoreStartListener.onStart();
            }
        });
    }

    public void setLoadMoreSuccess() {
        stopLoadMore();
    }

    public void stopLoadMore() {
        loadingMore = false;
        if (footable != null) {
            footable.setState(Footable.STATE_REST);
        }
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(ZrcListView parent, View view, int position, long id);
    }

    /**
     * The view above the rows that shows the refresh state.
     */
    public interface Headable {
        int STATE_REST = 0;
        int STATE_PULL = 1;
        int STATE_RELEASE = 2;
        int STATE_LOADING = 3;
        int STATE_SUCCESS = 4;
        int STATE_FAIL = 5;

        View getView();

        /**
         * msg is the result text for STATE_SUCCESS and STATE_FAIL, else null.
         */
        void setState(int state, String msg);
    }

    /**
     * The view below the rows that shows the load-more state.
     */
    public interface Footable {
        int STATE_REST = 0;
        int STATE_LOADING = 1;

        View getView();

        void setState(int state);
    }
}
