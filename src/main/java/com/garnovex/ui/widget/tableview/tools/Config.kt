/*
 * Holds the drawing and behaviour settings of a table view: frozen columns, column width mode,
 * icon and checkbox spacing, dividers, and the row heights, text sizes and colours of content,
 * column header and row header cells. Constructor defaults use dp2px and sp2px for sizes and fixed
 * colours. initAttr then overwrites every constructor property from a TypedArray of TableView
 * attributes. Each read falls back to the field's current value, so constructor values survive any
 * attribute the layout leaves out.
 */
package com.garnovex.ui.widget.tableview.tools

import android.content.res.TypedArray
import android.graphics.Color
import com.garnovex.ui.R

/**
 * As a data class, equals, hashCode, toString and copy use only the constructor properties.
 * selectMode and columnWidth in the body are left out, and copy starts them fresh as false and an
 * empty map.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class Config(
        /**
         * 固定的列数
         */
        var fixedColumnCount: Int = 1,
        /**
         * 可否拖动列宽
         */
        var dragChangeColumnWidth: Boolean = true,
        /**
         * 列的宽度模式
         */
        var cellWidthMode: Int = 0,
        var firstColumnLeftMargin: Int = dp2px(12),
        /**
         * 字段值是否居中显示
         */
        var firstColumnContentCenter: Boolean = false,
        /**
         * 前后图标与文字的间距
         */
        var iconMarginText: Int = dp2px(5),
        /**
         * 前后图标大小
         */
        var iconSize: Int = dp2px(22),



        var checkBoxDrawableId: Int = R.drawable.sthlib_ui_selector_ck_round_orange,
        var checkBoxSize: Int = 0,
        var checkBoxMarginText:Int = dp2px(12),



        var onClickColor:Int? = Color.parseColor("#fff09e"),
        /**
         * 分割线大小
         */
        var dividerWidth: Int = 1,
        /**
         * 分割线颜色
         */
        var dividerColor: Int = Color.parseColor("#e6e6e8"),
        /**
         * 是否显示表头分割线
         */
        var showDividerInColumnHeader: Boolean = false,
        /**
         * content 行高
         */
        var contentRowHeight: Int = dp2px(40),
        /**
         * content文字大小
         */
        var contentTextSize: Float = sp2px(14F),
        /**
         * content文字颜色
         */
        var contentTextColor: Int = Color.parseColor("#282828"),
        /**
         * columnHeader 高度
         */
        var columnHeaderRowHeight: Int = dp2px(40),
        /**
         * columnHeader 文字大小
         */
        var columnHeaderTextSize: Float = sp2px(14F),
        /**
         * columnHeader 文字颜色
         */
        var columnHeaderTextColor: Int = Color.parseColor("#282828"),
        /**
         * columnHeader 是否加粗显示
         */
        var columnHeaderBold: Boolean = false,
        /**
         * columnHeader 背景颜色
         */
        var columnHeaderBackgroundColor: Int = Color.parseColor("#e6e6e8"),
        /**
         * rowHeader 文字大小
         */
        var rowHeaderTextSize: Float = sp2px(14F),
        /**
         * rowHeader 文字颜色
         */
        var rowHeaderTextColor: Int = Color.parseColor("#282828"),
        /**
         * rowHeader 是否加粗显示
         */
        var rowHeaderBold: Boolean = false,
        /**
         * rowHeader 背景颜色
         */
        var rowHeaderBackgroundColor: Int = Color.GRAY,


        var bottomGap:Int = dp2px(10)
) {
    /**
     * Not set by initAttr and not a constructor parameter, so it starts false on every instance,
     * including copies.
     */
    var selectMode: Boolean = false

    /**
     * Column widths keyed by String, starting empty. Its contents are never compared by equals and
     * are not carried over by copy.
     */
    val columnWidth: MutableMap<String, Int> = HashMap(0)

    /**
     * Reads the TableView styleable attributes from t, one field at a time, with the field's
     * present value as the default. The caller still owns t, since it is not recycled here.
     */
    fun initAttr(t: TypedArray) {
        fixedColumnCount = t.getInt(R.styleable.TableView_fixedColumnCount, fixedColumnCount)
        dragChangeColumnWidth = t.getBoolean(R.styleable.TableView_dragChangeColumnWidth, dragChangeColumnWidth)
        cellWidthMode = t.getInt(R.styleable.TableView_cellWidthMode, cellWidthMode)
        // getDimensionPixelOffset truncates the dimension to whole pixels; the text sizes below
        // use getDimension to keep the fractional Float.
        firstColumnLeftMargin = t.getDimensionPixelOffset(R.styleable.TableView_firstColumnLeftMargin, firstColumnLeftMargin)
        firstColumnContentCenter = t.getBoolean(R.styleable.TableView_firstColumnContentCenter, firstColumnContentCenter)
        iconMarginText = t.getDimensionPixelOffset(R.styleable.TableView_iconMarginText, iconMarginText)
        iconSize = t.getDimensionPixelOffset(R.styleable.TableView_iconSize, iconSize)
        // Only the resource id is stored; the drawable itself is not loaded here.
        checkBoxDrawableId = t.getResourceId(R.styleable.TableView_checkBoxDrawable,checkBoxDrawableId)
        checkBoxSize = t.getDimensionPixelOffset(R.styleable.TableView_checkBoxSize,checkBoxSize)
        checkBoxMarginText = t.getDimensionPixelOffset(R.styleable.TableView_checkBoxMarginText,checkBoxMarginText)
        // onClickColor is nullable, but getColor needs a non-null Int default. The hasValue guard
        // leaves the current value, including null, untouched when the attribute is absent.
        if(t.hasValue(R.styleable.TableView_onClickColor)) {
            onClickColor =
                    t.getColor(R.styleable.TableView_onClickColor, 0)
        }
        // Stored as whole pixels, so a divider below one pixel becomes 0.
        dividerWidth = t.getDimensionPixelOffset(R.styleable.TableView_dividerWidth, dividerWidth)
        dividerColor = t.getColor(R.styleable.TableView_dividerColor, dividerColor)
        showDividerInColumnHeader = t.getBoolean(R.styleable.TableView_showDividerInColumnHeader, showDividerInColumnHeader)
        contentRowHeight = t.getDimensionPixelOffset(R.styleable.TableView_contentRowHeight, contentRowHeight)
        contentTextSize = t.getDimension(R.styleable.TableView_contentTextSize, contentTextSize)
        contentTextColor = t.getColor(R.styleable.TableView_contentTextColor, contentTextColor)
        columnHeaderRowHeight = t.getDimensionPixelOffset(R.styleable.TableView_columnHeaderRowHeight, columnHeaderRowHeight)
        columnHeaderTextSize = t.getDimension(R.styleable.TableView_columnHeaderTextSize, columnHeaderTextSize)
        columnHeaderTextColor = t.getColor(R.styleable.TableView_columnHeaderTextColor, columnHeaderTextColor)
        columnHeaderBold = t.getBoolean(R.styleable.TableView_columnHeaderBold, columnHeaderBold)
        columnHeaderBackgroundColor = t.getColor(R.styleable.TableView_columnHeaderBackgroundColor, columnHeaderBackgroundColor)
        rowHeaderTextSize = t.getDimension(R.styleable.TableView_rowHeaderTextSize, rowHeaderTextSize)
        rowHeaderTextColor = t.getColor(R.styleable.TableView_rowHeaderTextColor, rowHeaderTextColor)
        rowHeaderBold = t.getBoolean(R.styleable.TableView_rowHeaderBold, rowHeaderBold)
        rowHeaderBackgroundColor = t.getColor(R.styleable.TableView_rowHeaderBackgroundColor, rowHeaderBackgroundColor)
        // The attribute is named bottomGapHeight but fills bottomGap.
        bottomGap = t.getDimensionPixelOffset(R.styleable.TableView_bottomGapHeight,bottomGap)
    }

    /**
     * Allowed values for cellWidthMode. The constructor default 0 equals CELL_WIDTH_MODE_FIX, and
     * initAttr copies any other integer through without checking it against these.
     */
    companion object {
        /**
         * 列的宽度模式
         */
        const val CELL_WIDTH_MODE_FIX: Int = 0

        /**
         * 列的宽度模式
         */
        const val CELL_WIDTH_MODE_WRAP_CONTENT: Int = 1
    }

}
