/*
 * Abstract horizontal row of table cells built from a RowData, where each cell view is followed by
 * a divider. Both kinds of view are kept in parallel lists, so index i of the cells matches index
 * i of the dividers and of rowData.data. setData stores the row and builds the children only when
 * the row has none, then updateRowView fills in text, icons, widths and divider column names, and
 * records each cell under its column name. That map is what adjustCellWidth uses to resize one
 * column later. Subclasses supply text colour and size and may replace how cells and dividers are
 * created.
 */
package com.garnovex.ui.widget.tableview.view.rowview

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.garnovex.ui.widget.tableview.bean.CellData
import com.garnovex.ui.widget.tableview.bean.RowData
import com.garnovex.ui.widget.tableview.interfaces.OnRowEventListener
import com.garnovex.ui.widget.tableview.tools.Config
import com.garnovex.ui.widget.tableview.tools.setNewWidth
import com.garnovex.ui.widget.tableview.view.TableView

abstract class BaseRowView : LinearLayout {

  constructor(context: Context) : super(context) {
    orientation = HORIZONTAL
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr) {
    orientation = HORIZONTAL
  }

  /** TextView showing a cell's content, tagged with its column name */
  class ContentTextView(context: Context) : AppCompatTextView(context) {
    /**
     * Set from the cell data on every updateRowView; it is the key for the column-to-view map and
     * what the header's drag lookup returns.
     */
    var columnName: String = ""

    init {
      gravity = Gravity.CENTER
      maxLines = 1
      ellipsize = TextUtils.TruncateAt.END
    }
  }

  /** Divider with column name data */
  class Divider(context: Context) : View(context) {
    /**
     * Filled by updateRowView: left is the column before this divider and right is the next
     * column; the last divider's right name is never assigned, so a new one keeps the empty
     * default.
     */
    var leftColumnName: String = ""
    var rightColumnName: String = ""
  }

  /** Config Home Where You Can Get TableView Info */
  var config: Config = Config()
    set(value) {
      // The value is stored before the hook runs, so onConfigSet overrides read the new config.
      field = value
      onConfigSet()
    }
  var rowEventListener: OnRowEventListener? = null
  lateinit var rowData: RowData
  /**
   * One entry per cell in rowData.data, in column order; it is cleared together with dividers in
   * clearViews, so the two lists stay the same length.
   */
  protected val contentCellViews: MutableList<View> = mutableListOf()
  protected val dividers: MutableList<Divider> = mutableListOf()
  /**
   * Cleared by setData and refilled only in updateRowView, so adjustCellWidth finds no column
   * until updateRowView has run for the current data.
   */
  private val columnNameCellViewMap: MutableMap<String, View> = mutableMapOf()

  /** Text bold */
  open fun textBold(): Boolean = false

  /** text Color to Config */
  abstract fun textColor(): Int

  /** text Size to Config */
  abstract fun textSize(): Float

  /** On Config Set */
  protected open fun onConfigSet() {

  }

  /** Whether hide icon */
  protected open fun hideIcon() = false

  /**
   * Init View
   */
  protected open fun initView() {
    // Removes the old children first so that a rebuild never leaves duplicate cells or dividers.
    clearViews()
    rowData.data.forEachIndexed { columnIndex, cellData ->
      val content: String = cellData.content ?: ""
      // The base createCellView ignores content and icon; the text and icon are applied later in
      // updateRowView.
      val cellView = createCellView(content, cellData.iconResId, columnIndex)
      // new Width
      val columnWidth = config.columnWidth[cellData.columnName] ?: LayoutParams.WRAP_CONTENT
      // Add View
      val cellViewLayoutParams = LayoutParams(columnWidth,
          LayoutParams.MATCH_PARENT)
      addView(cellView, cellViewLayoutParams)
      contentCellViews.add(cellView)
      // Add Divider
      val divider = createDivider()
      val dividerLayoutParams = LayoutParams(config.dividerWidth, LayoutParams.MATCH_PARENT)
      addView(divider, dividerLayoutParams)
      dividers.add(divider)
    }
  }

  /**
   * Divider
   */
  protected open fun createDivider(): Divider {
    return Divider(context).also {
      it.setBackgroundColor(config.dividerColor)
    }
  }

  /**
   * Create Cell View
   * @param content: String, cell content
   * @param iconResId: Int?, icon resource id
   * @param index: Int,
   */
  protected open fun createCellView(content: String, iconResId: Int?, index: Int): View {
    val cellView = ContentTextView(context)
    cellView.setTextColor(textColor())
    cellView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize())
    return cellView
  }

  /**
   * Get Cell Content
   * @param cellData: CellData
   */
  protected open fun getContent(cellData: CellData): String? {
    // The listener is asked only when the cell's own content is null; if both give null,
    // updateRowView shows an empty string.
    return cellData.content ?: rowEventListener?.onFetchContent(rowData.originData, cellData.columnName)
  }

  /**
   * set new data
   * @param data: RowData
   */
  open fun setData(data: RowData) {
    columnNameCellViewMap.clear()
    rowData = data
    // Children are reused across setData calls; updateRowView rebuilds them only when the column
    // count changes.
    if (childCount == 0) {
      initView()
    }
    updateRowView()
  }

  /**
   * update row data to view, must call in main thread
   */
  open fun updateRowView() {
    // refresh ui
    if (contentCellViews.size != rowData.data.size) {
      // The column count differs (for example 3 cell views but 4 cells), so everything is rebuilt
      // before both lists are indexed by data position.
      initView()
    }
    contentCellViews.forEachIndexed { index, cellView ->
      val contentTv: ContentTextView = findContentTextView(cellView) ?: return@forEachIndexed
      val cellData = rowData.data[index]
      contentTv.columnName = cellData.columnName
      // set Width
      val newWidth: Int? = config.columnWidth[contentTv.columnName]
      if (newWidth != null) {
        cellView.setNewWidth(newWidth)
      }
      // Cell Content
      val cellContent: String = getContent(cellData) ?: ""
      setContentView(contentTv, cellContent, cellData.iconResId)
      // columnName
      dividers[index].apply {
        leftColumnName = cellData.columnName
        // The last column has no right neighbour, so its right name is left as it was.
        if (index != rowData.data.size - 1) {
          rightColumnName = rowData.data[index + 1].columnName
        }
      }
      columnNameCellViewMap[contentTv.columnName] = cellView
    }
  }

  /**
   * show row background when click
   * @param isBlink: Boolean
   */
  fun showClickBackground(isBlink: Boolean) {
    // Does nothing when no click colour is configured; with isBlink false, the row's own
    // background colour comes back.
    config.onClickColor?.let {
      val colorInt = it.toInt()
      setBackgroundColor(if (isBlink) colorInt else rowData.backgroundColor)
    }
  }

  /**
   * clear contentCellViews and dividers
   */
  protected fun clearViews() {
    removeAllViews()
    contentCellViews.clear()
    dividers.clear()
  }

  /**
   * get Content TextView
   */
  protected fun findContentTextView(view: View): ContentTextView? {
    // Depth-first search that returns the first ContentTextView found, so a cell wrapped in a
    // layout (like the row header's first cell) still resolves.
    if (view is ContentTextView) return view
    if (view is ViewGroup) {
      for (index in 0 until view.childCount) {
        val childView = view.getChildAt(index)
        val contentTv = findContentTextView(childView)
        if (contentTv != null) return contentTv
      }
    }
    return null
  }

  /**
   * get All ContentTextView
   */
  private fun getAllContentTv(): List<ContentTextView> {
    val result = mutableListOf<ContentTextView>()
    for (index in 0 until childCount) {
      val childView = getChildAt(index)
      val contentTv = findContentTextView(childView)
      if (childView is Divider) continue
      if (contentTv != null) {
        result.add(contentTv)
      }
    }
    return result
  }

  /**
   * set content
   * @param contentTv: ContentTextView
   * @param content: String
   * @param iconResId: Int?
   */
  private fun setContentView(contentTv: ContentTextView, content: String, iconResId: Int?) {
    if (textBold()) {
      contentTv.typeface = Typeface.DEFAULT_BOLD
    }
    contentTv.text = content
    // A null or zero id, or a subclass that hides icons, clears any drawable left from earlier
    // data on this reused view.
    if (iconResId != null && iconResId != 0 && hideIcon().not()) {
      val drawable: Drawable? = ContextCompat.getDrawable(context, iconResId)
      // setCompoundDrawables draws nothing without bounds, so the icon is given a square of
      // config.iconSize.
      drawable?.setBounds(0, 0, config.iconSize, config.iconSize)
      contentTv.setCompoundDrawables(drawable, null, null, null)
      contentTv.compoundDrawablePadding = config.iconMarginText
    } else {
      contentTv.setCompoundDrawables(null, null, null, null)
    }
  }

  /**
   * @param columnName String
   * @param deltaWidth Int?
   * @return Int? the newWidth is return
   */
  fun adjustCellWidth(columnName: String, deltaWidth: Int? = null): Int? {
    var newWidth: Int? = null
    columnNameCellViewMap[columnName]?.run {
      // With no delta, the width returns to the configured width, or 0 if none is set. With a
      // delta, it is the current width plus the delta: 120 + (-15) = 105. Either value goes to
      // setNewWidth with TableView's max and min widths, and its result is returned.
      val widthPx = if (deltaWidth == null) {
        config.columnWidth[columnName] ?: 0
      } else {
        width + deltaWidth
      }
      newWidth = this.setNewWidth(widthPx, TableView.maxWidth, TableView.minWidth)
    }
    // Stays null when no cell was recorded for that column.
    return newWidth
  }

  /**
   * set row height
   * @param rowHeight: Int
   */
  open fun setRowHeight(rowHeight: Int) {
    // Returns without change while the row has no layout params; reassigning them makes the view
    // request a new layout.
    val layoutParams = layoutParams as MarginLayoutParams? ?: return
    layoutParams.height = rowHeight
    this.layoutParams = layoutParams
  }
}
