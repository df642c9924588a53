/*
 * Adapter for the table's content cells: each new holder inflates the content item layout, is
 * wrapped in a ContentViewHolder and is registered in the base adapter's weak holder cache, while
 * binding, clicks and highlight come from BaseTableAdapter.
 */
package com.garnovex.ui.widget.tableview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garnovex.ui.activity.recyclerview.BaseViewHolder
import com.garnovex.ui.databinding.SthlibUiItemViewTableContentBinding
import com.garnovex.ui.widget.tableview.tools.Config

class ContentAdapter(config: Config) : BaseTableAdapter(config) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out ViewBinding> =
        SthlibUiItemViewTableContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                ContentViewHolder(this).also {
                    putHolderInCache(it)
                }
            }
}
