/*
 * Base RecyclerView adapter that owns a private item list and exposes it read-only. Each mutation
 * edits the list and then sends the matching notification, so rows stay in sync.
 */
package com.garnovex.ui.activity.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder<out ViewBinding>>() {
    private var mutableData: ArrayList<T> = ArrayList()
    val data: List<T> get() = mutableData

    /**
     * Copies the items, so later changes to the caller's list don't reach the adapter; null just
     * empties it.
     */
    open fun setData(value: List<T>?) {
        mutableData.clear()
        value?.let {
            mutableData.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * pos must be a valid index, because unlike removeByPos this throws when out of range.
     */
    open fun update(pos: Int, value: T) {
        this.mutableData[pos] = value
        this.notifyItemChanged(pos)
    }

    open fun removeByPos(pos: Int) {
        if (pos in 0 until data.size) {
            this.mutableData.removeAt(pos)
            this.notifyItemRemoved(pos)
        }
    }

    /**
     * An absent value gives index -1, which removeByPos ignores.
     */
    open fun removeByData(value: T) {
        val pos = data.indexOf(value)
        removeByPos(pos)
    }

    open fun append(value: T) {
        this.mutableData.add(value)
        this.notifyItemInserted(data.size - 1)
    }

    open fun append(value: List<T>) {
        this.mutableData.addAll(value)
        // The start is the old size: 3 items plus 2 new gives start 3, count 2.
        this.notifyItemRangeInserted(data.size - value.size, value.size)
    }

    open fun insert(position: Int, value: T) {
        // position may equal size to append at the end, and other out-of-range values are ignored.
        if (position >= 0 && position <= data.size) {
            this.mutableData.add(position, value)
            this.notifyItemInserted(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
