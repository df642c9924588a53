/*
 * Row for the first part of the table, drawing text with the row-header settings from config. Its
 * first cell is wrapped in a horizontal layout that can hold a selection checkbox before the text.
 * ck points at that checkbox, and showCheckbox and select act on it. The background follows the
 * row data after each refresh.
 */
package com.garnovex.ui.widget.tableview.view.rowview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * first column view
 */
class RowHeaderView : BaseRowView {

  constructor(context: Context) : super(context)

  constructor(context: Context, attr: AttributeSet) : super(context, attr)

  /** Checkbox */
  var ck: CheckBox? = null

  override fun textColor() = config.rowHeaderTextColor

  override fun textBold() = config.rowHeaderBold

  override fun textSize(): Float = config.rowHeaderTextSize

  override fun updateRowView() {
    super.updateRowView()
    setBackgroundColor(rowData.backgroundColor)
  }

  /**
   * use custom cell view
   */
  override fun createCellView(content: String, iconResId: Int?, index: Int): View {
    val cellView = super.createCellView(content, iconResId, index)
    // Only column 0 gets the wrapper; every other cell is returned as a plain text view.
    if (index != 0) {
      return cellView
    }
    if (cellView is TextView) {
      cellView.gravity = if (config.firstColumnContentCenter) {
        Gravity.CENTER
      } else {
        Gravity.CENTER_VERTICAL
      }
    }
    // decorator for firstCellView
    return createRowHeaderCell().apply {
      addView(cellView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
  }

  /**
   * Show Checkbox
   */
  fun showCheckbox(show: Boolean) {
    ck?.visibility = if (show) View.VISIBLE else View.GONE
  }

  /**
   * select checkbox
   */
  fun select(isSelected: Boolean) {
    // Checking requires selectMode, while unchecking always applies; both do nothing when there is
    // no checkbox.
    if (isSelected) {
      if (config.selectMode) {
        ck?.isChecked = true
      }
    } else {
      ck?.isChecked = false
    }
  }

  /**
   * create first cell view
   */
  private fun createRowHeaderCell(): LinearLayout {
    return LinearLayout(context).apply {
      setPadding(config.firstColumnLeftMargin,0,config.firstColumnLeftMargin,0)
      gravity = Gravity.CENTER_VERTICAL
      orientation = HORIZONTAL
      // A zero drawable id creates no checkbox, and ck keeps whatever it held before.
      if (config.checkBoxDrawableId != 0) {
        ck = CheckBox(context).apply {
          buttonDrawable = ResourcesCompat.getDrawable(context.resources, config.checkBoxDrawableId, null)
        }
        // A zero size means wrap content for both width and height.
        val width = if (config.checkBoxSize == 0) LayoutParams.WRAP_CONTENT else config.checkBoxSize
        val height = if (config.checkBoxSize == 0) LayoutParams.WRAP_CONTENT else config.checkBoxSize
        val layoutParams = LayoutParams(width, height).apply {
          marginEnd = config.checkBoxMarginText
        }
        addView(ck, layoutParams)
        // The checkbox starts visible only in select mode; showCheckbox can change this later.
        ck?.visibility = if (config.selectMode) View.VISIBLE else View.GONE
      }
    }
  }
}
