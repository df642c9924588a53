package com.garnovex.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A check box that can externally change the checked state silently without triggering any state change listener.
 */
class SilentCheckBox : AppCompatCheckBox {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /** Set the [checked] state with a [silent] indicator telling whether the change should be silent.
     */
    fun setChecked(checked: Boolean, silent: Boolean) {
        // For a silent change the listener is detached around super.setChecked so no callback
        // fires, then the kept copy is reattached.
        if (silent) {
            super.setOnCheckedChangeListener(null)
        }
        super.setChecked(checked)
        if (silent) {
            super.setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    /**
     * The listener is kept, null included, for setChecked to reattach after a silent change.
     */
    override fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(onCheckedChangeListener)
        this.onCheckedChangeListener = onCheckedChangeListener
    }
}
