/*
 * Shows a message dialog with an optional title and confirm and cancel buttons, built on
 * BaseDialogFragment with a view binding. The constructors and setters fill private fields.
 * onCreateView then calls initView, which copies those fields into the inflated views and wires
 * both buttons. onViewCreated afterwards notifies the optional init listener. Each button runs its
 * callback and then dismisses the dialog.
 */
package com.garnovex.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.databinding.SthlibUiDialogCommonTipBinding

class CommonTipsDialog(
    private val title: CharSequence?,
    private val message: CharSequence,
    private val confirmClick: () -> Unit,
    private val cancelClick: (() -> Unit)? = null
): BaseDialogFragment<SthlibUiDialogCommonTipBinding>() {

    /**
     * 对话框宽度，小于等于 0 时使用默认宽度
     */
    private var dialogWidth = 0

    /**
     * 文本显示对齐方式，默认为 [Gravity.CENTER]
     */
    private var textGravity = Gravity.CENTER

    /**
     * Custom button labels; while they stay null, the labels already set in the layout are kept.
     */
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null

    /**
     * Holds a single listener; a later call to setInitCompleteListener replaces the earlier one.
     */
    private var initListener: IInitCompleteListener? = null

    override fun getWindowWidth(): Int {
        // A width of 0 or below, such as the 0 left by the primary constructor, falls back to
        // 291dp.
        return if (dialogWidth <= 0) SizeUtils.dp2px(291f) else dialogWidth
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has already called initView, so the listener sees views
        // that are already filled in.
        initListener?.onInitComplete()
    }

    private fun initView() {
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
        if (confirmText != null) {
            binding.txtCornerDialogConfirm.text = confirmText
        }

        if (cancelText != null) {
            binding.txtCornerDialogCancel.text = cancelText
        }
        binding.txtCornerDialogMessage.text = message
        // The callback runs before the dismiss. dismissAllowingStateLoss lets the dismiss go
        // through even after the host's state has been saved.
        binding.txtCornerDialogConfirm.setOnClickListener {
            confirmClick()
            dismissAllowingStateLoss()
        }

        binding.txtCornerDialogCancel.setOnClickListener {
            cancelClick?.invoke()
            dismissAllowingStateLoss()
        }
        // Lets a message taller than the view scroll inside the TextView.
        binding.txtCornerDialogMessage.movementMethod = ScrollingMovementMethod.getInstance()

        binding.txtCornerDialogMessage.gravity = textGravity
    }

    /**
     * 设定显示文本的对齐方式，默认是居中
     */
    fun setContentGravity(gravity: Int) {
        textGravity = gravity
        // Once the dialog is visible, the new gravity is applied to the view at once; otherwise
        // initView applies the stored value when it builds the view.
        if (isVisible) {
            binding.txtCornerDialogMessage.gravity = textGravity
        }
    }

    /**
     * 设置监听当初始化完布局以及[onViewCreated]触发时
     */
    fun setInitCompleteListener(listener: IInitCompleteListener) {
        initListener = listener
    }


    override fun initViewBinding(container: ViewGroup?, attachToParent: Boolean): SthlibUiDialogCommonTipBinding {
        return SthlibUiDialogCommonTipBinding.inflate(
            LayoutInflater.from(context),
            container,
            attachToParent
        )
    }

    constructor(
        dialogWidth: Int,
        title: CharSequence?,
        message: CharSequence,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): this(title, message, confirmClick, cancelClick ) {
        // This runs after the primary constructor has finished, so it overrides the default width
        // of 0.
        this.dialogWidth = dialogWidth
    }

    constructor(
        title: CharSequence?,
        message: CharSequence,
        confirmText: CharSequence,
        cancelText: CharSequence,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): this(title, message, confirmClick, cancelClick ) {
        // toString keeps only the plain characters, so any span styling on the passed labels is
        // dropped.
        this.confirmText = confirmText.toString()
        this.cancelText = cancelText.toString()
    }

    constructor(
        dialogWidth: Int,
        title: CharSequence?,
        message: CharSequence,
        confirmText: CharSequence,
        cancelText: CharSequence,
        confirmClick: () -> Unit,
        cancelClick: (() -> Unit)? = null
    ): this(title, message, confirmClick, cancelClick ) {
        this.confirmText = confirmText.toString()
        this.cancelText = cancelText.toString()
        this.dialogWidth = dialogWidth
    }

    interface IInitCompleteListener {
        fun onInitComplete()
    }
}
