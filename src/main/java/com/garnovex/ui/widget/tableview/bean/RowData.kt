package com.garnovex.ui.widget.tableview.bean

/**
 * Row 数据
 */
data class RowData(
    /**
     * 对应 id
     */
    val id: String,
    /**
     * Cell 数据
     */
    val data: List<CellData>,
    /**
     * 原始数据
     */
    val originData: Any,
    var backgroundColor:Int = -1
) {

    companion object {
        /**
         * 表头定义的 ID
         */
        const val ID_COLUMN_HEAD = "ID_COLUMN_HEAD"

        /**
         * Shared marker object; compare by identity to tell a header row's originData from real
         * row data.
         */
        val ORIGIN_HEADER_PLACEHOLDER = Any()
    }

    /**
     * 是否被选中
     */
    var isSelected = false

}
