/*
 * A popup window whose subclass supplies a view binding, built in the constructor. The attribute
 * constructors chain to the four-argument one, which also makes binding.root the content view. The
 * content-view constructors chain to the five-argument one, which builds the binding but keeps the
 * content view it was given, which may be null.
 */
package com.garnovex.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import com.garnovex.ui.R

abstract class BaseViewBindingPopupWindow<VB : ViewBinding> : PopupWindow{

    protected lateinit var binding: VB

    protected abstract fun initViewBinding(layoutInflater: LayoutInflater): VB

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,
            R.attr.popupWindowStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs,
            defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context, attrs, defStyleAttr, defStyleRes) {
        val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Called while this constructor runs, before subclass property initializers, so
        // initViewBinding must not read subclass fields.
        binding = initViewBinding(layoutInflater)
        contentView = binding.root
    }

    constructor(context: Context, contentView: View?) : this(context, contentView, 0, 0)

    constructor(context: Context, width: Int, height: Int) : this(context, null as View?, width,
            height)

    constructor(context: Context, contentView: View?, width: Int, height: Int) : this(context,
            contentView, width, height, false)

    constructor(context: Context, contentView: View?, width: Int, height: Int, focusable: Boolean) : super(
            contentView, width, height, focusable) {
        val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding is built but not shown, and contentView stays whatever was passed to super.
        binding = initViewBinding(layoutInflater)
    }


}
