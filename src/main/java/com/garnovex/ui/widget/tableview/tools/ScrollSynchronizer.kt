/*
 * Keeps every registered RecyclerView scrolled to the same vertical offset. All lists share one
 * scroll listener and one touch listener. The list whose scroll state leaves idle becomes the
 * trigger, and only its onScrolled deltas are copied to the other lists through scrollBy. When
 * another list starts dragging or is touched while a trigger exists, the running scroll is stopped
 * so control can pass to it.
 */
package com.garnovex.ui.widget.tableview.tools

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 同步多个 RecyclerView 的垂直滚动
 */
class ScrollSynchronizer(val context: Context) {

    /**
     * The list now driving the scroll, or null when idle; followers moved by scrollBy also fire
     * onScrolled, but they are not the trigger, so their movement is not echoed back.
     */
    private var trigger: RecyclerView? = null
    private val recyclerViews = arrayListOf<RecyclerView>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A new list starting a drag while another is still moving stops all other lists, so
            // an old fling does not fight the new drag.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && null != trigger && recyclerView != trigger) {
                getOthers(recyclerView).forEach {
                        it.stopScroll()
                }
            }
            // Any non-idle state hands the trigger to this list; idle clears it.
            trigger =
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> null
                    else -> recyclerView
                }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // For example, if the trigger moves dy = 12, every other list is scrolled by 12 px; dx
            // is ignored, so only vertical scrolling is synced.
            if (dy != 0 && recyclerView == trigger) {
                getOthers(recyclerView).forEach {
                    it.scrollBy(0, dy)
                }
            }
        }
    }
    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        // Touching a list that is not the trigger stops the trigger's scroll; returning false
        // means the event is never consumed.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            //下面判断trigger是否为空。是为了检测某个列表在滚动过程中能否有效的停止。
            if (trigger != null && rv != trigger) trigger?.stopScroll()
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }
    private fun getOthers(view: RecyclerView): List<RecyclerView> {
        // With zero or one list there is nothing to sync.
        if (recyclerViews.size <= 1) return emptyList()
        return ArrayList<RecyclerView>(recyclerViews.size - 1).apply {
            for (v in recyclerViews) {
                if (v != view) add(v)
            }
        }
    }

    fun setRecyclerView(rv: List<RecyclerView>) {
        // Appends lists not already held and attaches listeners to those new lists only.
        for (v in rv) {
            // Lists already held are skipped, so no list gets the listeners twice.
            if (recyclerViews.contains(v)) continue
            recyclerViews.add(v)
            v.addOnScrollListener(scrollListener)
            v.addOnItemTouchListener(itemTouchListener)
        }
    }
}
