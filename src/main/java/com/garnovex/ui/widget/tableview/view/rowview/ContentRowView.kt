/*
 * Ordinary table row that takes its content text colour and size from config and repaints its
 * background with the row's own colour after every refresh.
 */
package com.garnovex.ui.widget.tableview.view.rowview

import android.content.Context
import android.util.AttributeSet

/**
 * Normal Row View
 */
class ContentRowView : BaseRowView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attr: AttributeSet) : super(context, attr)

  override fun textColor(): Int {
    return config.contentTextColor
  }

  override fun textSize(): Float {
    return config.contentTextSize
  }

  override fun updateRowView() {
    super.updateRowView()
    setBackgroundColor(rowData.backgroundColor)
  }
}
