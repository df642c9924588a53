/*
 * Draws solid dividers lineWidth pixels thick between RecyclerView items in the given colour.
 * getItemOffsets reserves that space below each item for a vertical list or to its right
 * otherwise, and onDraw paints rectangles into it, clipped to the padding when the list clips to
 * padding. Drawing is skipped while the list has no layout manager.
 */
package com.garnovex.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

/**
 * Any orientation other than VERTICAL_LIST is spaced and drawn as a horizontal list; color is
 * applied to the fill paint.
 */
open class SimpleItemDecoration(
    val context: Context,
    val orientation: Int = VERTICAL_LIST,
    private val lineWidth: Int,
    color: Int
) : RecyclerView.ItemDecoration() {
    companion object {
        const val HORIZONTAL_LIST = 0
        const val VERTICAL_LIST = 1
        private const val TAG = "DividerItem"
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch rect reused across children to receive each one's decorated bounds.
     */
    private val mBounds: Rect = Rect()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    /**
     * 绘制水平的分割线
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        // With clipToPadding, lines span only the padded area and the canvas is clipped so
        // dividers of partly scrolled items do not draw over padding; otherwise they span the full
        // height.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
            // The line sits flush with the child's right decorated edge and follows its
            // translation: right 300, translationX 4.6 and lineWidth 2 give left 303 and right
            // 305.
            val right = mBounds.right + child.translationX.roundToInt()
            val left = right - lineWidth
            val rect = Rect(left, top, right, bottom)
            canvas.drawRect(rect, paint)
        }
        canvas.restore()
    }

    /**
     * 绘制竖直方向的分割线
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        // Stops before the last attached child, so no line is drawn under the last visible item;
        // with one or no children nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            val top = bottom - lineWidth

            val rect = Rect(left, top, right, bottom)
            canvas.drawRect(rect, paint)
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        if (orientation == VERTICAL_LIST) {
            outRect.bottom = lineWidth
        } else {
            outRect.right = lineWidth
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }
}
