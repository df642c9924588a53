/*
 * Layout helpers for resizing views and converting dp or sp to pixels. The size setters write
 * through MarginLayoutParams and return the size they applied, or null when nothing changed or the
 * value is out of range.
 */
package com.garnovex.ui.widget.tableview.tools

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * View 拓展
 */

fun View.changeWidth(diff: Int, maxWidth: Int = Int.MAX_VALUE, minWidth: Int = Int.MIN_VALUE): Int? {
    // The cast throws if the params are not MarginLayoutParams; null params give null.
    val params = layoutParams as ViewGroup.MarginLayoutParams?
    params?.run {
        // Starts from the laid-out width, not params.width; for example, width 100 with diff -20
        // and minWidth 50 gives 80.
        val correctWidth = this@changeWidth.width + diff
        // A zero diff returns null even when the width is in range.
        if (0 != diff && correctWidth >= minWidth && correctWidth <= maxWidth) {
            width = correctWidth
            // Assigning layoutParams again makes the view lay out anew.
            this@changeWidth.layoutParams = this
            return width
        }
    }
    return null
}

fun View.setNewWidth(width: Int, maxWidth: Int = Int.MAX_VALUE, minWidth: Int = Int.MIN_VALUE): Int? {
    val params = layoutParams as ViewGroup.MarginLayoutParams?
    params?.run {
        // Compares with the laid-out width, so a view not yet laid out (width 0) asked for 0
        // returns null.
        if (this@setNewWidth.width == width) return null
        val correctWidth = width
        if (correctWidth >= minWidth && correctWidth <= maxWidth) {
            this.width = correctWidth
            this@setNewWidth.layoutParams = this
            return this.width
        }
    }
    return null
}

fun View.setNewHeight(height: Int, maxHeight: Int = Int.MAX_VALUE, minHeight: Int = Int.MIN_VALUE): Int? {
    val params = layoutParams as ViewGroup.MarginLayoutParams?
    params?.run {
        if (this@setNewHeight.height == height) return null
        val correctHeight = height
        if (correctHeight >= minHeight && correctHeight <= maxHeight) {
            this.height = correctHeight
            this@setNewHeight.layoutParams = this
            return this.height
        }
    }
    return null
}


/**
 * Uses the system display density; the float result keeps the +0.5 offset without rounding.
 */
fun dp2px(dp: Float): Float {
    val scale: Float = Resources.getSystem().displayMetrics.density
    return (dp * scale + 0.5f)
}

fun sp2px(sp: Float): Float {
    // scaledDensity includes the user's font scale.
    val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
    return (sp * scale + 0.5f)
}

fun dp2px(dp: Int): Int {
    val scale: Float = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncating rounds to nearest; for example, 10 dp at density 2.75 gives
    // 27.5 + 0.5 = 28.
    return (dp * scale + 0.5f).toInt()
}

/**
 * JvmName keeps this from clashing on the JVM with dp2px(Int), which has the same static
 * signature.
 */
@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

fun sp2px(sp: Int): Int {
    val scale: Float = Resources.getSystem().displayMetrics.scaledDensity
    return (sp * scale + 0.5f).toInt()
}
