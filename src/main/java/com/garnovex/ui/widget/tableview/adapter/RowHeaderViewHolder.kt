/*
 * Holder for a row header whose row view is the binding's vRowHeaderContent. After the base bind,
 * it shows the checkbox only in select mode and checks it only when the row is selected and select
 * mode is on.
 */
package com.garnovex.ui.widget.tableview.adapter

import com.garnovex.ui.databinding.SthlibUiItemViewTableRowHeaderBinding
import com.garnovex.ui.widget.tableview.bean.RowData
import com.garnovex.ui.widget.tableview.tools.Config
import com.garnovex.ui.widget.tableview.view.rowview.BaseRowView

class RowHeaderViewHolder(vb: SthlibUiItemViewTableRowHeaderBinding) :
    BaseTableViewHolder<SthlibUiItemViewTableRowHeaderBinding>(vb) {
    override val rowView: BaseRowView
        get() {
            return binding.vRowHeaderContent
        }

    override fun bind(data: RowData, config: Config, position: Int) {
        super.bind(data, config, position)
        binding.vRowHeaderContent.select(data.isSelected && config.selectMode)
        binding.vRowHeaderContent.showCheckbox(config.selectMode)
    }
}
