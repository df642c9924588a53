/*
 * Shows tabular rows as a frozen block of leading columns beside a scrolling block of the
 * remaining columns. setData clears state and computes column widths into a shared Config, then
 * splits every row at config.fixedColumnCount. The leading cells go to rowHeaderAdapter
 * (rvRowHeader) and the rest go to contentAdapter (rvContent), while the first row's cells fill
 * the corner and column headers. Every mutation calls both adapters with the same position or id
 * so their rows stay aligned, and ScrollSynchronizer links the two lists' scrolling. Row and
 * header events come back through the OnRowEventListener and drag callbacks and are passed on to
 * tableViewEventListener.
 */
package com.garnovex.ui.widget.tableview.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.garnovex.ui.R
import com.garnovex.ui.databinding.SthlibUiViewTableBinding
import com.garnovex.ui.widget.SimpleItemDecoration
import com.garnovex.ui.widget.tableview.adapter.ContentAdapter
import com.garnovex.ui.widget.tableview.adapter.RowHeaderAdapter
import com.garnovex.ui.widget.tableview.bean.CellData
import com.garnovex.ui.widget.tableview.bean.RowData
import com.garnovex.ui.widget.tableview.interfaces.ITableViewEventListener
import com.garnovex.ui.widget.tableview.interfaces.OnRowEventListener
import com.garnovex.ui.widget.tableview.tools.Config
import com.garnovex.ui.widget.tableview.tools.ScrollSynchronizer
import com.garnovex.ui.widget.tableview.tools.changeWidth
import com.garnovex.ui.widget.tableview.tools.dp2px
import com.garnovex.ui.widget.tableview.view.rowview.ColumnHeader

/**
 * TableView
 *  |---ColumnHeader(包括cornerHeader)
 *  |---RecyclerView(rvRowHeader, rvContent)
 *           |--RowHeader
 *           |
 *           |--Content(Content与ColumnHeader一一对应)
 */

class TableView : FrameLayout, OnRowEventListener, ColumnHeader.OnColumnHeaderDragListener {

    /**获取表格数据 */
    fun getData(): List<RowData> {
        // These are the row-header halves produced by divideData, so their cell lists hold only
        // the leading fixedColumnCount cells, alongside each row's id and originData.
        return rowHeaderAdapter.data
    }

    /**获取某行数据*/
    fun getItemAt(position: Int): RowData? {
        // Out-of-range positions such as -1 or itemCount give null instead of throwing.
        return if (position >= 0 && position <rowHeaderAdapter.itemCount) rowHeaderAdapter.data[position] else null
    }

    /**获取表格行数*/
    fun getItemCount(): Int {
        return rowHeaderAdapter.itemCount
    }

    //设置TableViewEventListener, 通过该类暴露的方法进行操作
    var tableViewEventListener: ITableViewEventListener? = null

    //region 配置相关
    private val config: Config = Config()
    private lateinit var rowHeaderAdapter: RowHeaderAdapter
    private lateinit var contentAdapter: ContentAdapter
    private val binding: SthlibUiViewTableBinding

    /**多选模式 */
    fun setMultiSelectMode(isMulti: Boolean) {
        // Returning on an unchanged mode keeps both adapters from being told again.
        if (config.selectMode == isMulti) {
            return
        }
        config.selectMode = isMulti
        rowHeaderAdapter.setSelectMode(isMulti)
        contentAdapter.setSelectMode(isMulti)
    }

    /**获取是否多选状态 */
    fun isMultiSelectMode(): Boolean {
        return config.selectMode
    }

    /**
     * 全选或者取消全选
     * @param selectAll 是否全选
     */
    fun selectAll(selectAll: Boolean) {
        // Ignored outside multi-select mode, and only the row header adapter is called, since
        // selection state lives in its rows.
        if (!config.selectMode) {
            return
        }

        rowHeaderAdapter.selectAll(selectAll)
    }

    /**
     * 设置内容分割线
     * @param itemDecoration 分割线
     */
    fun setContentDivider(itemDecoration: RecyclerView.ItemDecoration) {
        // Drops the decoration at index 0, which is the divider added in initRecyclerView, so the
        // list must hold at least one decoration when this is called.
        binding.rvContent.removeItemDecorationAt(0)
        binding.rvContent.addItemDecoration(itemDecoration)
    }


    /**
     * 根据位置移除
     * @param position 位置索引
     */
    fun removeRow(position: Int) {
        // Both adapters get the same position so the frozen and scrolling halves of each row stay
        // paired.
        rowHeaderAdapter.removeByPos(position)
        contentAdapter.removeByPos(position)
    }

    /**
     * 根据rowId移除列表项
     * @param id rowId
     */
    fun removeRowByRowId(id: String) {
        rowHeaderAdapter.removeById(id)
        contentAdapter.removeById(id)
    }

    /**
     * 移除指定某些位置的项
     * @param positions 位置列表
     */
    fun removeRows(positions: List<Int>) {
        // Positions are turned into ids before anything is removed, because each removal shifts
        // later positions; removing positions [1, 3] one by one would hit old row 4 on the second
        // step. A position outside data throws here.
        val rowIds = positions.map {
            rowHeaderAdapter.data[it].id
        }.toList()
        for (rowId in rowIds) {
            removeRowByRowId(rowId)
        }
    }

    /**选择某个项 */
    fun toggleSelect(position: Int) {
        // Only the row header adapter is toggled, and it keeps the isSelected flags that
        // getSelectedRows reads.
        rowHeaderAdapter.toggleSelect(position)
    }

    /**
     * 拖拽调整宽度
     * @param columnName 列名
     * @param offset 拖拽位移
     */
    private fun adjustColumnWidth(columnName: String, offset: Int) {
        //限制总宽度不小于屏幕宽度
        if (offset < 0 && config.columnWidth.values.sum() + offset < ScreenUtils.getScreenWidth()) {
            return
        }

        // A column lives in only one of the two headers, so at most one of the two blocks applies.
        // A negative offset is refused when it would bring the width sum below ScreenUtils.getScreenWidth(). Widening is
        // never refused here.
        binding.viewColumnHeader.adjustCellWidth(columnName, offset)?.let { newWidth ->
            config.columnWidth[columnName] = newWidth
            // The new width is written to config.columnWidth before this loop. Each live content
            // row view is given only the column name, and holders whose reference is already
            // cleared are skipped.
            contentAdapter.cachedHolder.map { it.get() }.filterNotNull().forEach {
                it.rowView.adjustCellWidth(columnName)
            }
        }

        binding.viewCornerHeader.adjustCellWidth(columnName, offset)?.let { newWidth ->
            config.columnWidth[columnName] = newWidth
            // A column in the corner header also widens or narrows the whole rvRowHeader by the
            // same offset, passing the companion's maxWidth and minWidth.
            binding.rvRowHeader.changeWidth(offset, maxWidth, minWidth)
            rowHeaderAdapter.cachedHolder.map { it.get() }.filterNotNull().forEach {
                it.rowView.adjustCellWidth(columnName)
            }
        }
    }

    /**在末尾追加数据*/
    fun append(data: List<RowData>) {
        // An empty table goes through setData so that headers and widths get built. Otherwise only
        // the row halves are appended, and headers and column widths are left as they are.
        if (getItemCount() == 0) {
            this.setData(data)
            return
        }
        divideData(data) { divided, _, _, divideContent ->
            rowHeaderAdapter.append(divided)
            contentAdapter.append(divideContent)
        }
    }

    /**在指定位置插入数据*/
    fun insert(position: Int, data: RowData) {
        // Same empty-table rule as append. One input row always divides into exactly one header
        // row and one content row.
        if (getItemCount() == 0) {
            setData(listOf(data))
            return
        }
        divideData(listOf(data)) { divided, _, _, divideContent ->
            if (divided.size != 1 || divideContent.size != 1) {
                return@divideData
            }
            // The same position goes to both adapters so the inserted halves line up.
            rowHeaderAdapter.insert(position, divided[0])
            contentAdapter.insert(position, divideContent[0])
        }

    }

    /**
     * 更新数据
     * @param position position
     * @param data rowData
     */
    fun update(position: Int? = null, data: RowData) {
        divideData(listOf(data)) { divided, _, _, divideContent ->
            if (divided.size != 1 || divideContent.size != 1) {
                return@divideData
            }
            // With no position, the row is located by its id, and the first value of the returned
            // pair is used as its index. If the id is not found, nothing is updated.
            val pos = position ?: rowHeaderAdapter.findRowById(data.id)?.first
            pos?.let {
                rowHeaderAdapter.update(it, divided[0])
                contentAdapter.update(it, divideContent[0])
            }
        }
    }

    /**获取选中的项 */
    fun getSelectedRows(): List<Pair<Int, RowData>> {
        // In multi-select mode every row with isSelected is returned with its index, for example
        // rows 0 and 2 give [(0, r0), (2, r2)]. Otherwise the result has at most one entry, taken
        // from getShowingBkgData.
        val result: MutableList<Pair<Int, RowData>> = mutableListOf()
        if (config.selectMode) {
            rowHeaderAdapter.data.forEachIndexed { index, rowData ->
                if (rowData.isSelected) {
                    result.add(Pair(index, rowData))
                }
            }
        } else {
            rowHeaderAdapter.getShowingBkgData()?.let { result.add(it) }
        }
        return result
    }

    /**
     * 改变背景
     * @param positionToChange 位置
     */
    fun changeItemBackground(positionToChange: Int) {
        // Both adapters are changed so the frozen and scrolling halves show the same background.
        rowHeaderAdapter.changeBackground(positionToChange)
        contentAdapter.changeBackground(positionToChange)
    }

    /**重置状态 */
    private fun reset() {
        // The mode goes through setMultiSelectMode so the adapters are notified. The width map is
        // cleared because the content-measuring path of prepareColumnWidth merges into it rather
        // than replacing it.
        this.setMultiSelectMode(false)
        config.columnWidth.clear()
    }




    //endregion

    //region 初始化
    constructor(context: Context) : super(context) {
        // binding is a val with no initializer, so each constructor must assign it before init(),
        // which reads the header views and lists from it.
        binding = SthlibUiViewTableBinding.inflate(LayoutInflater.from(this.context), this, true)
        this.init()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = SthlibUiViewTableBinding.inflate(LayoutInflater.from(this.context), this, true)

        // Attributes are loaded into config before init(), because initRecyclerView reads
        // dividerWidth, dividerColor and bottomGap from it.
        this.context.obtainStyledAttributes(attr, R.styleable.TableView).apply {
            config.initAttr(this)
            recycle()
        }

        this.init()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        // Both headers and both adapters receive this same Config object, so widths written to
        // config.columnWidth reach all of them.
        binding.viewColumnHeader.config = config
        binding.viewCornerHeader.config = config
        binding.viewColumnHeader.rowEventListener = this
        binding.viewCornerHeader.rowEventListener = this
        initRecyclerView()

        binding.viewColumnHeader.onColumnHeaderDragListener = this
        binding.viewCornerHeader.onColumnHeaderDragListener = this
    }

    /**
     * 初始化列头, 用于未设置数据时
     * @param callback 获取初始化完成后的数据 (cornerColumnCell, columnHeaderCell)
     */
    private fun initPreDefinedColumnHeader(callback: (List<CellData>, List<CellData>) -> Unit) {

        // The names come in a LinkedHashSet, so their iteration order decides which ones land in
        // the corner header.
        val predefinedColumnHeaderData: LinkedHashSet<String>? = tableViewEventListener?.onFetchColumnName()

        val cornerColumnCell: MutableList<CellData> = mutableListOf()
        val columnHeaderCell: MutableList<CellData> = mutableListOf()
        if (predefinedColumnHeaderData?.isNotEmpty() == true) {

            //初始化列宽
            prepareColumnWidth(listOf())

            // With fixedColumnCount 1 and names {ID, Name, Age}, the corner gets [ID] and the
            // column header gets [Name, Age]. Each cell uses the name as its content too.
            predefinedColumnHeaderData.forEachIndexed { index, columnName ->
                val isCornerColumn = index < config.fixedColumnCount
                val cellData = CellData(columnName, columnName)
                if (isCornerColumn) {
                    cornerColumnCell.add(cellData)
                } else {
                    columnHeaderCell.add(cellData)
                }
            }
        }
        // The callback runs even with two empty lists, which happens when there is no listener or
        // it returns no names.
        callback.invoke(cornerColumnCell, columnHeaderCell)
    }

    /**
     * Holds the time of the last load-more notification, used to space them at least 3000 ms
     * apart.
     */
    private var lastNotifyLoadMoreTime: Long = 0


    private fun initRecyclerView() {
        //RowHeader view init
        rowHeaderAdapter = RowHeaderAdapter(config)
        // Row clicks and check changes from the adapter arrive at onRowClick and onRowCheckChange
        // below.
        rowHeaderAdapter.onRowEventListener = this
        binding.rvRowHeader.apply {
            adapter = rowHeaderAdapter
            rowHeaderLayoutManager = LinearLayoutManager(context)
            layoutManager = rowHeaderLayoutManager
            addItemDecoration(SimpleItemDecoration(context, lineWidth = config.dividerWidth, color = config.dividerColor))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Load-more fires when the last visible item is within the last 10 rows and
                    // more than 3000 ms have passed. With 50 rows, a last visible position of 40
                    // qualifies. With fewer than 10 rows the threshold is negative, so any scroll
                    // qualifies.
                    val finalItemPos = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (finalItemPos >= rowHeaderAdapter.itemCount - 10 && System.currentTimeMillis() - lastNotifyLoadMoreTime > 3000) {
                        Log.e(TAG, "onScrolled, notify load more")
                        tableViewEventListener?.onNotifyLoadMore()
                        lastNotifyLoadMoreTime = System.currentTimeMillis()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
            // Both lists get the same bottom padding so they can scroll the same distance.
            setPadding(0, 0, 0, config.bottomGap)
        }
        binding.rvContent.setPadding(0, 0, 0, config.bottomGap)

        //Content view init
        contentAdapter = ContentAdapter(config)
        contentAdapter.onRowEventListener = this
        binding.rvContent.apply {
            adapter = contentAdapter
            contentLayoutManager = LinearLayoutManager(context)
            layoutManager = contentLayoutManager
            // This divider is the index-0 decoration that setContentDivider replaces.
            addItemDecoration(SimpleItemDecoration(context, lineWidth = config.dividerWidth, color = config.dividerColor))

        }

        // Registers both lists with the synchronizer so vertical scrolling of the two halves stays
        // linked.
        scrollSynchronizer.setRecyclerView(listOf(binding.rvRowHeader, binding.rvContent))
    }
    //endregion --

    //region data set
    class RowBuilder {
        private val cells: MutableList<CellData> = mutableListOf()

        @JvmOverloads
        fun addColumn(columnName: String, cellContent: String? = null, iconRes: Int? = 0): RowBuilder {
            // iconRes defaults to 0. prepareColumnWidth treats a 0 iconResId as no icon, and
            // reserves icon space for null or any non-zero value.
            cells.add(CellData(columnName, cellContent, iconRes))
            return this
        }

        /**
         * These cells get only a column name; content and icon are left at CellData's defaults.
         */
        fun addColumns(columnNames: List<String>): RowBuilder {
            columnNames.forEach { name ->
                cells.add(CellData(name))
            }
            return this
        }

        @JvmOverloads
        fun build(rowId: String, originData: Any, backgroundColor: Int? = null): RowData {
            if (cells.isEmpty()) {
                // A row without cells cannot be divided into columns, so building one throws
                // IllegalStateException.
                throw IllegalStateException("cells is empty, please call addColumn() first")
            }
            // A null background colour is stored as -1.
            return RowData(rowId, cells, originData, backgroundColor ?: -1)
        }
    }

    fun setData(data: List<RowData>) {
        // Order matters: reset clears the selection mode and old widths, widths are computed next,
        // and rows are divided last.
        reset()

        //初始化列宽
        prepareColumnWidth(data)

        fun setColumnHeader(cornerColumnCells: List<CellData>, columnHeaderCells: List<CellData>) {
            // Both headers get a pseudo-row with the id ID_COLUMN_HEAD and
            // RowData.ORIGIN_HEADER_PLACEHOLDER as origin data.
            binding.viewCornerHeader.setData(RowData("ID_COLUMN_HEAD", cornerColumnCells, RowData.ORIGIN_HEADER_PLACEHOLDER))
            binding.viewColumnHeader.setData(RowData("ID_COLUMN_HEAD", columnHeaderCells, RowData.ORIGIN_HEADER_PLACEHOLDER))
        }

        // For empty data both lists are cleared, and predefined column names are tried for the
        // headers. The view is hidden if there are none, and the return skips divideData.
        if (data.isEmpty()) //无数据时尝试显示空列头
        {
            rowHeaderAdapter.setData(mutableListOf<RowData>())
            contentAdapter.setData(mutableListOf<RowData>())
            initPreDefinedColumnHeader { cornerColumnCell, columnHeaderCell ->
                if (cornerColumnCell.isEmpty() && columnHeaderCell.isEmpty()) {
                    this@TableView.visibility = View.GONE
                } else {
                    setColumnHeader(cornerColumnCell, columnHeaderCell)
                }
            }
            return
        } else {
            this@TableView.visibility = View.VISIBLE
        }

        // divideData calls back synchronously, so the adapters and headers are set before setData
        // returns.
        divideData(data) { divided, columnCornerCells, columnHeadCells, dividedContentCells ->
            rowHeaderAdapter.setData(divided)
            contentAdapter.setData(dividedContentCells)
            setColumnHeader(columnCornerCells, columnHeadCells)
        }
    }

    /**拆分单元格 */
    private fun divideData(
        data: List<RowData>,
        onDivided: (
            divided: List<RowData>, cornerColumnCells: List<CellData>, columnHeadCells: List<CellData>, dividedContent: List<RowData>
        ) -> Unit
    ) {

        // Each input row becomes one header row and one content row with the same id, originData
        // and backgroundColor, so the adapters can match them by position or id.
        val divided: MutableList<RowData> = mutableListOf()
        val dividedContent: MutableList<RowData> = mutableListOf()

        val columnCornerCells: MutableList<CellData> = mutableListOf()
        val columnHeadCells: MutableList<CellData> = mutableListOf()

        data.forEachIndexed { index, rowData ->
            val head = mutableListOf<CellData>()
            val content = mutableListOf<CellData>()
            // With fixedColumnCount 2, cells [a, b, c, d] split into head [a, b] and content [c,
            // d].
            rowData.data.forEachIndexed { cellIndex, cellData ->
                val isCornerColumn = cellIndex < config.fixedColumnCount

                // Only the first row supplies header cells, and its own CellData objects are
                // reused for them. Empty input gives four empty lists.
                if (index == 0) {
                    if (isCornerColumn)
                        columnCornerCells.add(cellData)
                    else
                        columnHeadCells.add(cellData)
                }

                if (isCornerColumn) {
                    head.add(cellData)
                } else {
                    content.add(cellData)
                }
            }

            divided.add(
                RowData(rowData.id, head, rowData.originData, rowData.backgroundColor)
            )

            dividedContent.add(
                RowData(rowData.id, content, rowData.originData, rowData.backgroundColor)
            )
        }

        // The callback is called once, after every row has been split.
        onDivided.invoke(divided, columnCornerCells, columnHeadCells, dividedContent)
    }

    private fun prepareColumnWidth(data: List<RowData>) {
        // 1: 根据内容自适应宽度
        if (config.cellWidthMode == 1) {
            // Automatic width mode with no cells to measure falls back to the listener's widths
            // per column name, using 100.dp2px() for any name the listener gives no width.
            if (data.isEmpty() || data[0].data.isEmpty()) {
                //使用指定宽度
                val predefinedColumnHeaderData: Map<String, Int> = tableViewEventListener?.onFetchColumnWidth() ?: mapOf()
                tableViewEventListener?.onFetchColumnName()?.forEach {
                    config.columnWidth[it] = predefinedColumnHeaderData[it] ?: 100.dp2px()
                }
            } else {
                //根据最大内容测量宽度
                val columnContentMap: HashMap<String, String> = hashMapOf()
                // The paint uses the content text size, so measured widths match cell text.
                val paint = Paint()
                paint.textSize = config.contentTextSize

                // Checkbox space is either config.checkBoxSize when positive or the drawable's
                // intrinsic width (0 if the drawable is missing), plus checkBoxMarginText. It is
                // cached in checkboxSize and recomputed only while that is still 0.
                val checkBoxSpace: Int = {
                    if (checkboxSize == 0) {
                        checkboxSize = when {
                            config.checkBoxSize > 0 -> config.checkBoxSize
                            else -> {
                                ResourcesCompat.getDrawable(resources, config.checkBoxDrawableId, null)?.intrinsicWidth ?: 0
                            }
                        }
                        checkboxSize += config.checkBoxMarginText
                    }
                    checkboxSize
                }.invoke()

                // Safe to index because the check above rules out empty data and an empty first
                // row. This first column also takes the checkbox space.
                val firstColName: String = data[0].data[0].columnName

                val iconSpace: HashMap<String, Int> = hashMapOf()

                data.forEachIndexed { index, rowData ->
                    rowData.data.forEach { cellData ->
                        if (index == 0) {
                            // Seeding each column with its own name from row 0 makes the header
                            // text count toward the width.
                            columnContentMap[cellData.columnName] = cellData.columnName
                        }

                        // Icon space is added once per column when any of its cells has a null or
                        // non-zero iconResId.
                        if (cellData.iconResId == null || cellData.iconResId != 0) {
                            if (!iconSpace.containsKey(cellData.columnName)) {
                                iconSpace[cellData.columnName] = config.iconSize + config.iconMarginText
                            }

                        }

                        if (!columnContentMap.containsKey(cellData.columnName)) {
                            columnContentMap[cellData.columnName] = cellData.content ?: ""
                        } else {
                            // The longest string is picked by character count and ties keep the
                            // earlier one. Only that string is measured later, not every value.
                            if ((columnContentMap[cellData.columnName]?.length ?: 0) < (cellData.content?.length ?: 0)) {
                                columnContentMap[cellData.columnName] = cellData.content ?: ""
                            }
                        }
                    }
                }

                //增加多选配置的空间
                iconSpace[firstColName] = (iconSpace[firstColName] ?: 0) + checkBoxSpace

                // Width is measured text plus icon and checkbox space plus 12.dp2px() on each
                // side. For example, 80 px of text with no icons and 12.dp2px() of 36 gives 152.
                val widthMap: HashMap<String, Int> = hashMapOf()

                columnContentMap.forEach {
                    val measureWidth = paint.measureText(it.value).toInt()
                    widthMap[it.key] = measureWidth + (iconSpace[it.key] ?: 0) + 2 * 12.dp2px()
                }

                // putAll merges, so widths for columns missing from this data stay in the map.
                config.columnWidth.putAll(widthMap)
            }
        } else {
            //使用指定宽度
            tableViewEventListener?.onFetchColumnWidth()?.let {
                // In fixed-width mode the listener's map replaces the old widths completely. With
                // no listener, or a null result, the old widths stay.
                config.columnWidth.clear()
                config.columnWidth.putAll(it)
            }
        }

        //如果总宽度小于屏幕宽度则按比例放大
        val totalWidth = config.columnWidth.values.sum()
        if (totalWidth < ScreenUtils.getScreenWidth()) {
            // Widths are scaled up proportionally when their sum is below ScreenUtils.getScreenWidth(). Widths 100 and
            // 200 with ScreenUtils.getScreenWidth() of 600 give a factor of 2, so 200 and 400. Truncation by toInt() can
            // leave the sum a few pixels short.
            val scaleFactor = ScreenUtils.getScreenWidth().toDouble() / totalWidth
            // An empty map sums to 0 and gives an infinite factor, but the loop then has nothing
            // to change.
            for (columnWidth in config.columnWidth) {
                config.columnWidth[columnWidth.key] = (columnWidth.value * scaleFactor).toInt()
            }
        }
    }
    //endregion

    override fun onColumnHeaderDrag(columnName: String, columnWidth: Int) {
        // The drag value is passed on as the offset to add to the column's current width.
        adjustColumnWidth(columnName, columnWidth)
    }

    //region interface implement
    override fun onFetchContent(rawData: Any, columnName: String): String? {
        // Cell text comes from the listener using the row's originData and the column name, and is
        // null when no listener is set.
        return tableViewEventListener?.onFetchCellContent(rawData, columnName)
    }

    override fun onRowCheckChange(view: View, position: Int, isChecked: Boolean) {
        // The flag is stored in the row header data, and the item is notified with a PayloadCheck
        // payload before the listener hears of it.
        rowHeaderAdapter.data[position].isSelected = isChecked
        rowHeaderAdapter.notifyItemChanged(position, RowHeaderAdapter.PayloadCheck(isChecked))
        tableViewEventListener?.onItemCheckChange(position, rowHeaderAdapter.data[position], isChecked)
    }

    override fun onRowClick(view: View, position: Int) {
        // In multi-select mode a click toggles selection and reports the new state. Otherwise the
        // click is reported, and the background changes in both adapters only if the listener
        // agrees and config.onClickColor is set.
        if (config.selectMode) {   //多选模式下事件处理
            val isSelect = rowHeaderAdapter.toggleSelect(position)
            tableViewEventListener?.onItemCheckChange(position, rowHeaderAdapter.data[position], isSelect)
        } else {
            tableViewEventListener?.onItemClick(position, rowHeaderAdapter.data[position])
            if (tableViewEventListener?.isChangeColorWhenClickItem(position, rowHeaderAdapter.data[position]) == true && config.onClickColor != null) {
                rowHeaderAdapter.changeBackground(position)
                contentAdapter.changeBackground(position)
            }
        }
    }
    //endregion

    companion object {
        const val TAG = "TABLE_VIEW"

        /**
         * These bounds limit rvRowHeader resizing in adjustColumnWidth. They are computed once per
         * process, so maxWidth is the screen width at that moment.
         */
        val minWidth: Int = 30.dp2px() //最小宽度
        val maxWidth: Int = ScreenUtils.getScreenWidth()

    }

    private lateinit var rowHeaderLayoutManager: LinearLayoutManager
    private lateinit var contentLayoutManager: LinearLayoutManager
    /**
     * Property initializers run after super() and before a constructor body, so this exists by the
     * time init() calls initRecyclerView.
     */
    private val scrollSynchronizer: ScrollSynchronizer = ScrollSynchronizer(context)
    /**
     * Caches the checkbox space in pixels for prepareColumnWidth; 0 means not yet computed.
     */
    private var checkboxSize: Int = 0

}
