/*
 * Callbacks a row raises: getting a cell's text from raw data, row clicks and checkbox changes.
 */
package com.garnovex.ui.widget.tableview.interfaces

import android.view.View

/**
 * 行回调
 */
interface OnRowEventListener {

    fun onFetchContent(rawData: Any, columnName: String): String?

    fun onRowClick(view: View, position: Int)

    fun onRowCheckChange(view: View, position: Int, isChecked: Boolean)

}
