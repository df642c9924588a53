/*
 * A drop-down menu popup for an activity: setData stores the items and adds one centred 45dp row
 * per item, with a rounded background chosen by position. Showing anchors it below a view at the
 * end side and dims the activity window until dismissal. Clicking a row calls its callback with
 * its text and index, then dismisses the popup.
 */
package com.garnovex.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.R
import com.garnovex.ui.databinding.SthlibUiMoreMenuPopWindowBinding

class MoreMenuPopWindow @JvmOverloads constructor(val context: Activity, dp: Float? = null) : PopupWindow() {

    data class Item(
        val text: String,
        val onClick: (text: String, position: Int) -> Unit,
    )

    /**
     * Inflated with the activity's layout inflater service; its root becomes the popup content and
     * its container holds the rows.
     */
    private val binding: SthlibUiMoreMenuPopWindowBinding =
        SthlibUiMoreMenuPopWindowBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    private val data: MutableList<Item> = mutableListOf()

    init {
        contentView = binding.root
        /**
         * Width defaults to 110dp when no dp is given; height wraps the rows.
         */
        width = SizeUtils.dp2px(dp?:110F)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isTouchable = true
        /**
         * Together with the non-null background set below, outside-touchable and focusable let a
         * tap outside the popup dismiss it.
         */
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
        update()
        contentView.setFocusableInTouchMode(true)
        contentView.setFocusable(true)
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    fun setData(data: List<Item>): MoreMenuPopWindow {
        // The list is filled before rows are built, because addItem reads data.size to choose each
        // row's background.
        this.data.addAll(data)
        data.forEachIndexed { index, item ->
            addItem(item, index)
        }
        return this
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun addItem(item: Item, position: Int) {
        val tv = createItemView()
        tv.setOnClickListener {
            item.onClick(item.text, position)
            dismiss()
        }
        tv.background = context.resources.getDrawable(
            when {
                data.size == 1 && position == 0 -> R.drawable.sthlib_ui_bg_more_menu
                data.size > 1 && position == 0 -> R.drawable.sthlib_ui_bg_more_menu_top
                data.size > 1 && position == data.size - 1 -> R.drawable.sthlib_ui_bg_more_menu_bottom
                data.size > 1 && position in 1..(data.size - 1) -> R.drawable.sthlib_ui_bg_more_menu_mid
                else -> R.drawable.sthlib_ui_bg_more_menu
            }
        )
        tv.text = item.text

        binding.container.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(45f)))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createItemView(): TextView {
        val tv = TextView(context)
        tv.setTextColor(context.resources.getColor(R.color.sthlib_ui_btn_txt))
        tv.textSize = 14f
        tv.gravity = Gravity.CENTER
        return tv
    }

    /**
     * Dims the host window to 0.9 alpha and installs a dismiss listener that restores 1.0,
     * replacing any dismiss listener set earlier.
     */
    private fun setParentView() {
        val lp = context.window.attributes
        lp.alpha = 0.9f
        context.window.attributes = lp
        this.setOnDismissListener {
            val lp = context.window.attributes
            lp.alpha = 1f
            context.window.attributes = lp
        }
    }


    fun show(v: View?) {
        show(v, 0, 0)
    }

    fun show(v: View?, xOff: Int, yOff: Int) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        showAsDropDown(v, xOff, yOff, Gravity.END)
        setParentView()
    }

    /**
     * Any showAtLocation call becomes a drop-down below the parent view; gravity, x and y are
     * ignored.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        show(parent)
    }
}
