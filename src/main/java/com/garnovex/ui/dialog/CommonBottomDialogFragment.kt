/*
 * A bottom dialog built from a shared layout with a title slot and a body slot. onCreateView fills
 * the slots from titleViewSlot and contentViewSlot, and onViewCreated wires the close icon.
 * onResume stretches the window to full width at the bottom with a transparent background.
 * setTitle writes into the title layout once rootView exists.
 */
package com.garnovex.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.R

abstract class CommonBottomDialogFragment : DialogFragment() {

    protected lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.sthlib_ui_common_dialog_fragment_layout, container, false)

        rootView.findViewById<LinearLayout>(R.id.slotTitle)!!.let {
            it.removeAllViews()
            val slot = titleViewSlot()
            if (slot == null) {
                it.visibility = View.GONE
            } else {
                it.addView(inflater.inflate(slot, container, false))
            }
        }

        rootView.findViewById<LinearLayout>(R.id.slotBody)!!.let {
            it.removeAllViews()
            // The body fills the width. titleViewSlot is called again below, so overrides should
            // return the same value each time.
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //title 为空的时候不需要额外添加边距
            if (titleViewSlot() != null) {
                lp.setMargins(0, 0, 0, SizeUtils.dp2px(10f))
            }
            it.addView(inflater.inflate(contentViewSlot(), container, false), lp)
        }


        return rootView
    }

    /**
     * titleView 的布局文件，返回空则不显示标题栏
     */
    @LayoutRes
    open fun titleViewSlot(): Int? = R.layout.sthlib_ui_common_bottom_dialog_title_layout

    /**
     * 内容区域的布局
     */
    @LayoutRes
    abstract fun contentViewSlot(): Int

    @CallSuper
    override fun onResume() {
        super.onResume()
        // dialog and window are asserted non-null, so this works only when the fragment is shown
        // as a dialog.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        // Clears the decor's default padding so the content can reach the screen edges.
        dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If no ivClose exists in the inflated views, no close handler is set.
        view.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }

    }

    protected fun setTitle(title: String) {
        // Needs onCreateView to have run, or rootView throws. Does nothing when tvTitle is absent,
        // for example when the title slot is null.
        rootView.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = title
        }
    }

}
