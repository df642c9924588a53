/*
 * Shows a message dialog with an optional title and a single button whose label and color come
 * from the caller. onCreateView calls initView, which fills the views and wires the button to run
 * the optional buttonClick and then dismiss the dialog.
 */
package com.garnovex.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.databinding.SthlibUiDialogSingleButtonTipDialogBinding

class SingleButtonTipsDialog(
    private val title: CharSequence?,
    private val message: CharSequence,
    private val buttonText: CharSequence,
    @ColorInt
    private val buttonColor: Int,
    private val buttonClick: (() -> Unit)? = null
): BaseDialogFragment<SthlibUiDialogSingleButtonTipDialogBinding>(){

    override fun getWindowWidth(): Int {
        // The width is fixed at 291dp, and the height wraps the content.
        return SizeUtils.dp2px(291f)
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

    private fun initView() {
        binding.txtCornerDialogButton.text = buttonText
        // buttonColor is a resolved color int, not a resource id, as its @ColorInt annotation
        // marks.
        binding.txtCornerDialogButton.setTextColor(buttonColor)
        if (title.isNullOrEmpty()) {
            binding.txtCornerDialogTitle.visibility = View.GONE
            // Without a title, the message gets 30dp of top padding instead of 15dp. The sides
            // stay at 20dp and the bottom at 25dp in both cases.
            binding.txtCornerDialogMessage.setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(30f), SizeUtils.dp2px(20f), SizeUtils.dp2px(25f))
        } else {
            binding.txtCornerDialogTitle.visibility = View.VISIBLE
            binding.txtCornerDialogTitle.text = title
            binding.txtCornerDialogMessage.setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(15f), SizeUtils.dp2px(20f), SizeUtils.dp2px(25f))
        }
        binding.txtCornerDialogMessage.text = message

        // A tap always dismisses the dialog, even when no callback was given.
        // dismissAllowingStateLoss lets the dismiss go through after the host's state has been
        // saved.
        binding.txtCornerDialogButton.setOnClickListener {
            buttonClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initViewBinding(container: ViewGroup?, attachToParent: Boolean): SthlibUiDialogSingleButtonTipDialogBinding {
        return SthlibUiDialogSingleButtonTipDialogBinding.inflate(
            LayoutInflater.from(context),
            container,
            attachToParent
        )
    }
}
