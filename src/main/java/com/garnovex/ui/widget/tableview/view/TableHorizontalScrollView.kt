/*
 * Horizontal scroll view that takes over a touch gesture only when the finger has moved farther
 * sideways than vertically, leaving mostly vertical drags to its children.
 */
package com.garnovex.ui.widget.tableview.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

class TableHorizontalScrollView : HorizontalScrollView {

  constructor(context: Context) : super(context)

  private var lastY: Float = 0f
  private var lastX: Float = 0f

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    var result: Boolean = super.onInterceptTouchEvent(ev)
    ev?.let {
      when (ev.action) {
        MotionEvent.ACTION_DOWN ->  {
          lastX = ev.x
          lastY = ev.y
        }

        MotionEvent.ACTION_MOVE -> {
          // Measured from the down point, not from the previous move, and it replaces the
          // superclass result: 30 px across and 10 px down intercepts.
          result = abs(ev.x - lastX) > abs(ev.y - lastY)
        }
      }
    }
    return result
  }

  constructor(context: Context, attr: AttributeSet) : super(context, attr)
}
