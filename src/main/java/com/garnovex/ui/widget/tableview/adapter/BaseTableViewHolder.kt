/*
 * Base holder that every table row holder extends: subclasses name their BaseRowView, and bind
 * hands it the shared Config, then the row's data, then sets its height to
 * config.contentRowHeight.
 */
package com.garnovex.ui.widget.tableview.adapter

import androidx.viewbinding.ViewBinding
import com.garnovex.ui.activity.recyclerview.BaseViewHolder
import com.garnovex.ui.widget.tableview.bean.RowData
import com.garnovex.ui.widget.tableview.tools.Config
import com.garnovex.ui.widget.tableview.tools.setNewHeight
import com.garnovex.ui.widget.tableview.view.rowview.BaseRowView

abstract class BaseTableViewHolder<VB : ViewBinding>(vb: VB) : BaseViewHolder<VB>(vb) {
    internal abstract val rowView: BaseRowView
    open fun bind(data: RowData, config: Config, position: Int) {
        rowView.apply {
            this.config = config
            setData(data)
            setNewHeight(config.contentRowHeight)
        }
    }
}
