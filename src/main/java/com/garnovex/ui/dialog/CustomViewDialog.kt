/*
 * Shows a dialog that places a view supplied by the caller between an optional title and confirm
 * and cancel buttons, at a fixed width of 291dp. onCreateView calls initView, which puts the view
 * into the content container and wires the buttons. Each button runs its callback and then
 * dismisses the dialog.
 */
package com.garnovex.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.databinding.SthlibUiDialogCustomViewBinding

class CustomViewDialog(
    private val title: CharSequence?,
    private val view: View,
    private val confirmClick: () -> Unit,
    private val cancelClick: (() -> Unit)? = null
): BaseDialogFragment<SthlibUiDialogCustomViewBinding>() {

    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null

    override fun getWindowWidth(): Int {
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
        if (title.isNullOrEmpty()) {
            binding.txtCornerDialogTitle.visibility = View.GONE
        } else {
            binding.txtCornerDialogTitle.visibility = View.VISIBLE
            binding.txtCornerDialogTitle.text = title
        }
        // The container is emptied and the view is detached from any former parent first, because
        // Android refuses to add a view that still has a parent. This matters when the same view
        // instance is shown again.
        binding.layDialogCustomContent.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        binding.layDialogCustomContent.addView(view)

        // The labels stay as they are in the layout unless the secondary constructor supplied
        // them.
        if (confirmText != null) {
            binding.txtCornerDialogConfirm.text = confirmText
        }

        if (cancelText != null) {
            binding.txtCornerDialogCancel.text = cancelText
        }
        binding.txtCornerDialogConfirm.setOnClickListener {
            confirmClick()
            dismissAllowingStateLoss()
        }

        binding.txtCornerDialogCancel.setOnClickListener {
            // The cancel callback is optional; the dialog is dismissed either way.
            cancelClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initViewBinding(container: ViewGroup?, attachToParent: Boolean): SthlibUiDialogCustomViewBinding {
        return SthlibUiDialogCustomViewBinding.inflate(
            LayoutInflater.from(context),
            container,
            attachToParent
        )
    }

    constructor(
        title: CharSequence?,
        view: View,
        confirmText: CharSequence,
        cancelText: CharSequence,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): this(title, view, confirmClick, cancelClick ) {
        // toString stores plain text, so any spans on the passed labels are dropped.
        this.confirmText = confirmText.toString()
        this.cancelText = cancelText.toString()
    }
}
