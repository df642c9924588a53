/*
 * Base RecyclerView adapter for table rows: it binds RowData into each holder's row view, forwards
 * row clicks to onRowEventListener and keeps at most one row highlighted. The highlighted index
 * lives in showingBkgRowNumber. changeBackground moves it with PayloadChangeBkg partial updates,
 * which the payload overload of onBindViewHolder applies without a full rebind, while a full bind
 * reads the highlight from the same index. Subclasses create the holders and register them through
 * putHolderInCache.
 */
package com.garnovex.ui.widget.tableview.adapter

import androidx.viewbinding.ViewBinding
import com.garnovex.ui.activity.recyclerview.BaseAdapter
import com.garnovex.ui.activity.recyclerview.BaseViewHolder
import com.garnovex.ui.widget.tableview.bean.RowData
import com.garnovex.ui.widget.tableview.interfaces.OnRowEventListener
import com.garnovex.ui.widget.tableview.tools.Config
import java.lang.ref.WeakReference

abstract class BaseTableAdapter(val config: Config) : BaseAdapter<RowData>() {
    /**
     * Holders are held through weak references, so this list does not by itself keep them from
     * being collected; cachedHolder exposes the same list as a read-only List.
     */
    private val holderCache = mutableListOf<WeakReference<BaseTableViewHolder<*>>>()
    var onRowEventListener: OnRowEventListener? = null
    val cachedHolder: List<WeakReference<BaseTableViewHolder<*>>>
        get() = holderCache

    //表格在同一时间只能选择同一行背负
    protected var showingBkgRowNumber: Int? = null


    /**
     * Example: with row 3 highlighted, changeBackground(5) sends false to row 3 and true to row 5,
     * then records 5.
     */
    fun changeBackground(position: Int) {
        val currentWait2ChangeBkg = showingBkgRowNumber
        if (currentWait2ChangeBkg != null) {
            notifyItemChanged(currentWait2ChangeBkg, PayloadChangeBkg(false))
        }
        notifyItemChanged(position, PayloadChangeBkg(true))
        showingBkgRowNumber = position
    }

    fun getShowingBkgData(): Pair<Int, RowData>? {
        // Yields null when no row is highlighted or the stored index is negative.
        return showingBkgRowNumber?.takeIf { it >= 0 }?.let { Pair(it, data[it]) }
    }

    protected fun putHolderInCache(holder: BaseTableViewHolder<*>) = holderCache.add(WeakReference(holder))

    fun removeById(id: String) {
        removeByPos(data.indexOfFirst { it.id == id })
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out ViewBinding>, position: Int) {
        (holder as BaseTableViewHolder<*>).apply {
            rowView.rowEventListener = onRowEventListener
            bind(data[position], config, position)
            rowView.showClickBackground(showingBkgRowNumber == position)
            rowView.setOnClickListener {
                // adapterPosition is read when the click happens, so the reported index follows
                // the holder's current position rather than the one it was bound at.
                onRowEventListener?.onRowClick(it, holder.adapterPosition)
            }
        }
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder<out ViewBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads this is a full rebind; otherwise only PayloadChangeBkg is applied and
        // any other payload is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as BaseTableViewHolder<*>).apply {
                payloads.forEach { payload ->
                    when (payload) {
                        is PayloadChangeBkg -> {
                            rowView.showClickBackground(payload.showBkg)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    open fun setSelectMode(selectMode: Boolean) {
        showingBkgRowNumber?.run {
            showingBkgRowNumber = null
            notifyDataSetChanged()
        }
    }

    data class PayloadChangeBkg(
        val showBkg: Boolean
    )
}
