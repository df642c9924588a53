/*
 * Header row that shows each column's name instead of its content and lets the user resize columns
 * by dragging. A down event picks the column whose cell starts left of the touch. Each later move
 * reports the x change since the previous move to onColumnHeaderDragListener, and up or cancel
 * ends the drag. Dragging runs only when config allows it and exactly one pointer is down;
 * otherwise normal LinearLayout touch handling applies.
 */
package com.garnovex.ui.widget.tableview.view.rowview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import com.garnovex.ui.R
import com.garnovex.ui.widget.tableview.bean.CellData

/**
 * ColumnHeader，Show ColumnName Header
 */
open class ColumnHeader : BaseRowView {

  /**
   * ColumnHeaderDragListener
   */
  interface OnColumnHeaderDragListener {
    fun onColumnHeaderDrag(columnName: String, deltaX: Int)
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, attr: AttributeSet) : super(context, attr)

  protected val TAG: String
    get() = ColumnHeader::class.java.simpleName
  var onColumnHeaderDragListener: OnColumnHeaderDragListener? = null
  /** columnAdjusting: which column is resizing */
  private var columnAdjusting: String? = null
  /** lastX: last move event's x */
  private var lastX = 0f
  /** minimum drag distance, in pixels */
  protected val dragThreshold = resources.getDimensionPixelOffset(R.dimen.sthlib_ui_table_view_drag_threshold)

  override fun textColor(): Int {
    return config.columnHeaderTextColor
  }

  override fun textBold(): Boolean {
    return config.columnHeaderBold
  }

  override fun textSize(): Float {
    return config.columnHeaderTextSize
  }

  override fun hideIcon() = true

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event == null || event.pointerCount != 1 || !config.dragChangeColumnWidth) {
      return super.onTouchEvent(event)
    }

    val result = checkDrag(event.action, event.x, event.rawX)
    // Non-null only when a drag starts on a down event; moves and ends fall through to the default
    // handling.
    if (result != null) return result

    return super.onTouchEvent(event)
  }

  /**
   * checkDrag，check whether to be adjusting
   * @param eventAction Int: event.action
   * @param eventX Float: event.x
   * @param eventRaw Float: event.rawX
   * @return Boolean?: if not be adjusting,return null, else return boolean value to return
   */
  open fun checkDrag(eventAction: Int, eventX: Float, eventRaw: Float = 0f): Boolean? {
    when (eventAction) {
      MotionEvent.ACTION_DOWN -> {
        columnAdjusting = findAdjustingColumn(eventX)
        if (columnAdjusting != null) {
          // Stops parents such as the horizontal scroll view from taking the gesture while a
          // column is being resized.
          requestDisallowInterceptTouchEvent(true)
          lastX = eventX
          return true
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          columnAdjusting = null
          lastX = 0f
      }
      MotionEvent.ACTION_MOVE -> {
        columnAdjusting?.let {
          // A move with no x change is skipped, so the listener never receives a delta of 0.
          if (eventX == lastX) {
            return@let
          }
          // Example: lastX 200 and eventX 212.7 report +12, because toInt truncates toward zero.
          onColumnHeaderDragListener?.onColumnHeaderDrag(it, (eventX - lastX).toInt())
          lastX = eventX
        }
      }
    }
    return null
  }

  /**
   * get content
   * @param cellData: CellData
   */
  override fun getContent(cellData: CellData): String {
    return cellData.columnName
  }

  /**
   * findAdjustingColumn
   * @param scrollX: Float, x position of the touch
   */
  private fun findAdjustingColumn(scrollX: Float): String? {
    var columnName: String? = null

    for (index in 0 until childCount) {
      val childView = getChildAt(index)
      val contentTv = findContentTextView(childView)
      // Scans the children left to right and keeps the last cell starting left of the touch; a
      // touch left of every cell gives null, so no drag starts.
      if (contentTv != null && contentTv.x < scrollX) {
        columnName = contentTv.columnName
      }
    }
    return columnName
  }

  /**
   * create divider
   */
  override fun createDivider(): Divider {
    val divider = super.createDivider()
    // The divider keeps its width; only its colour is hidden.
    if (!config.showDividerInColumnHeader) {
      divider.setBackgroundColor(Color.TRANSPARENT)
    }
    return divider
  }

  /**
   * set config
   */
  override fun onConfigSet() {
    // Runs on every config assignment; the height takes effect only if layout params already
    // exist.
    setRowHeight(config.columnHeaderRowHeight)
    setBackgroundColor(config.columnHeaderBackgroundColor)
  }
}
