/*
 * An edit text that selects all of its text whenever it gains focus, both through the
 * select-all-on-focus flag and by calling selectAll again after the base focus handling.
 */
package com.garnovex.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class AutoSelectAllEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    init {
        setSelectAllOnFocus(true)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && !text.isNullOrEmpty()) {
            this.selectAll()
        }
    }
}
