/*
 * Adapter for the row header column, which adds per-row selection on top of the base highlight
 * behaviour. Selection lives in each RowData's isSelected flag. toggleSelect flips one row and
 * sends a PayloadCheck partial update, while selectAll and setSelectMode change many rows and
 * refresh everything. The bind overrides wire the header's checkbox to onRowCheckChange and apply
 * PayloadCheck to the RowHeaderView.
 */
package com.garnovex.ui.widget.tableview.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import com.garnovex.ui.activity.recyclerview.BaseViewHolder
import com.garnovex.ui.databinding.SthlibUiItemViewTableRowHeaderBinding
import com.garnovex.ui.widget.tableview.tools.Config
import com.garnovex.ui.widget.tableview.view.rowview.RowHeaderView

class RowHeaderAdapter(config: Config) : BaseTableAdapter(config) {


    /**
     * Returns the first row with this id paired with its index, or null when no row matches.
     */
    fun findRowById(id: String) = data.withIndex().find { id == it.value.id }
        ?.run { Pair(index, value) }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(selected: Boolean) {
        // Only rows whose flag differs are changed, and map counts them. The refresh runs only if
        // at least one changed: with five rows and two already selected, selectAll(true) gives 3
        // and a refresh, while all five already selected gives 0 and no refresh.
        data.asSequence().filter { it.isSelected != selected }
            .map {
                it.isSelected = selected
                1
            }
            .sum().takeIf { it > 0 }?.apply { notifyDataSetChanged() }
    }

    override fun setSelectMode(selectMode: Boolean) {
        if (selectMode.not()) {
            data.forEach { it.isSelected = false }
        }
        // Unlike the base version, this clears the highlight and rebinds every row even when
        // nothing was highlighted.
        showingBkgRowNumber = null
        notifyDataSetChanged()
    }

    fun toggleSelect(position: Int): Boolean {
        val newState = data[position].isSelected.not()
        data[position].isSelected = newState
        Log.d("TABLE_VIEW", "toggleSelect, position: $position, newState: $newState")
        notifyItemChanged(position, PayloadCheck(newState))
        return newState
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out ViewBinding> =
        SthlibUiItemViewTableRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                RowHeaderViewHolder(this).also {
                    putHolderInCache(it)
                }
            }

    override fun onBindViewHolder(holder: BaseViewHolder<out ViewBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as RowHeaderViewHolder).apply {
            (rowView as RowHeaderView).ck?.apply {
                // The listener reports the position captured at bind time and the box's checked
                // state as it is after the click.
                setOnClickListener {
                    onRowEventListener?.onRowCheckChange(
                        it,
                        position,
                        (it as CheckBox).isChecked
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<out ViewBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty() || holder !is RowHeaderViewHolder) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { payload ->
                when (payload) {
                    is PayloadCheck -> {
                        (holder.rowView as RowHeaderView).select(payload.select)
                    }

                    else -> {

                    }
                }
            }
        }
    }

    data class PayloadCheck(
        val select: Boolean
    )
}
