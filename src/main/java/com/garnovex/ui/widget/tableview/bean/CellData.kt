package com.garnovex.ui.widget.tableview.bean

/**
 * Cell 数据
 */
data class CellData(
    /**
     * 列名
     */
    val columnName: String,
    /**
     * 内容
     */
    val content: String? = null,
    /**
     * 图标
     */
    val iconResId: Int? = 0
)
