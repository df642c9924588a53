/*
 * Base view holder that keeps the binding whose root serves as the item view.
 */
package com.garnovex.ui.activity.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<VB : ViewBinding>(vb: VB) : RecyclerView.ViewHolder(vb.root) {
    var binding: VB = vb
}
