/*
 * Holder for a content row whose row view is the binding's viewContentRow, so the base bind and
 * highlight logic act on it.
 */
package com.garnovex.ui.widget.tableview.adapter

import com.garnovex.ui.databinding.SthlibUiItemViewTableContentBinding
import com.garnovex.ui.widget.tableview.view.rowview.BaseRowView

class ContentViewHolder(vb: SthlibUiItemViewTableContentBinding) :
    BaseTableViewHolder<SthlibUiItemViewTableContentBinding>(vb) {
    override val rowView: BaseRowView
        get() {
            return binding.viewContentRow
        }
}
