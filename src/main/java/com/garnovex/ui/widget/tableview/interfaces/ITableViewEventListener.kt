package com.garnovex.ui.widget.tableview.interfaces

import com.garnovex.ui.widget.tableview.bean.RowData

/**
 * 接口
 */
interface ITableViewEventListener {

    /**
     * 原始数据 ---> sting 数据。
     * onFetchColumnName 和 onFetchColumnWidth 必配使用
     */
    fun onFetchCellContent(rawData: Any, columnName: String): String? {
        // Default null means this listener supplies no text for the cell.
        return null
    }

    /**
     * 列名和顺序
     */
    fun onFetchColumnName(): LinkedHashSet<String>? {
        // Null by default; the set's insertion order gives the column order.
        return null
    }

    /**
     * 各列的宽度，包括 Head_Title 列，</br>
     * 未能原始数据 ---> sting 数据，则返回空宽度。由于 RecycleView 的特性，每个 Item 都有相同的宽度 </br>
     * 通过实时拉取各个列的内容的宽度，可以实现各列的最大宽度在指定范围
     */
    fun onFetchColumnWidth(): Map<String, Int>?{
        // Keys are column names; null by default, meaning no widths are supplied.
        return null
    }

    /**
     * 点击 Item
     */
    fun onItemClick(position: Int, rowData: RowData)
    /**
     * 点击 Item 时是否改变颜色
     */
    fun isChangeColorWhenClickItem(position: Int, rowData: RowData):Boolean{
        return false
    }
    /**
     * 点击 CheckBox 选中 item
     */
    fun onItemCheckChange(position: Int, rowData: RowData, isChecked: Boolean)

    /**
     * 上拉刷新
     */
    fun onNotifyLoadMore()
}
