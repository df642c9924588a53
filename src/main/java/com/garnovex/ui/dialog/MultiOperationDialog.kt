/*
 * Shows a list of action rows with an optional title and a cancel button at the bottom. initView,
 * called from onCreateView, turns each Item into a centered TextView row inside the item
 * container. Tapping a row runs that Item's callback and dismisses the dialog. The cancel button
 * runs the optional cancelClick instead.
 */
package com.garnovex.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.R
import com.garnovex.ui.databinding.SthlibUiDialogMultiOperationDialogBinding

class MultiOperationDialog(
    private val title: String? = null,
    private val operations: List<Item>,
    private val cancelClick: (() -> Unit)? = null
): BaseDialogFragment<SthlibUiDialogMultiOperationDialogBinding>() {

    private fun createItem(item: Item): TextView {
        return TextView(context).apply {
            text = item.text
            setTextColor(item.color)
            textSize = 14f
            gravity = Gravity.CENTER
            background = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.sthlib_ui_btn_simple_dlg, null)
        }
    }

    private fun initView() {
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.visibility = View.GONE
            // With no title, the divider under the title is hidden too, so no line remains above
            // the first row.
            binding.dividerTitle.visibility = View.GONE
        }
        operations.forEachIndexed { index, item ->
            val operation = createItem(item)
            operation.setOnClickListener {
                item.clickListener()
                dismissAllowingStateLoss()
            }
            // Each row is full width and 55dp tall.
            binding.llItemContainer.addView(
                operation,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(55f)))

            // 不是最后一个元素
            if (index != operations.size - 1) {
                // A 1px divider goes between rows but not after the last one. For example, three
                // items give five children: row, divider, row, divider, row.
                binding.llItemContainer.addView(
                    View(context).apply {
                        setBackgroundColor(context.resources.getColor(R.color.sthlib_ui_default_divier))
                    },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                )
            }
        }

        binding.txtCornerDialogCancel.setOnClickListener {
            cancelClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun getWindowWidth(): Int {
        // Leaves a 60dp margin on each side of the app screen width. At density 3 on a 1080px
        // screen, that is 1080 - 180 * 2 = 720px.
        return ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60f) * 2
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initView()

        return view
    }

    override fun initViewBinding(container: ViewGroup?, attachToParent: Boolean): SthlibUiDialogMultiOperationDialogBinding {
        return SthlibUiDialogMultiOperationDialogBinding.inflate(
            LayoutInflater.from(context),
            container,
            attachToParent
        )
    }

    /**
     * Plain holder for one row: its label, a color int passed to setTextColor, and the callback
     * run when the row is tapped.
     */
    class Item(
        val text: String,
        val color: Int,
        val clickListener: () -> Unit) {

    }

}
