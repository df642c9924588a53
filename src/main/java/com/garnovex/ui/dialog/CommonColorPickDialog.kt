/*
 * A color picker dialog that shows a title, can start at initColor and reports the chosen color
 * through onConfirm. The binding is filled in init right after the parent onCreateView builds it,
 * and each button runs its callback before dismissing.
 */
package com.garnovex.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.databinding.SthlibUiDialogColorPickBinding

class CommonColorPickDialog(
    private val title: String,
    private val initColor : Int? = null,
    private val onCancel: (() -> Unit)? = null,
    private val onConfirm: ((Int) -> Unit)
) : BaseDialogFragment<SthlibUiDialogColorPickBinding>() {

    // The framework needs this to recreate a shown dialog after a rotation or a process restore.
    // The title and callbacks are lost then, so onCreate closes the recreated dialog.
    constructor() : this("", onConfirm = {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private fun init() {
        binding.tvTitle.text = title
        binding.colorPicker.addValueBar(binding.valuebar)
        binding.colorPicker.setShowOldCenterColor(false)
        // With a null initColor the picker keeps its own starting color.
        initColor?.let {
            binding.colorPicker.color = it
        }

        binding.tvCancel.setOnClickListener {
            onCancel?.invoke()
            // Dismissing with state loss allowed lets the buttons close the dialog even after
            // state is saved.
            dismissAllowingStateLoss()
        }

        binding.tvEnter.setOnClickListener {
            onConfirm.invoke(binding.colorPicker.color)
            dismissAllowingStateLoss()
        }

    }

    /**
     * Leaves 30dp on each side: a 1080px screen at density 3 gives 1080 - 90*2 = 900px.
     */
    override fun getWindowWidth(): Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30F) * 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // init needs binding, which the parent assigns inside this super call.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            init()
        }
    }

    override fun initViewBinding(
        container: ViewGroup?,
        attachToParent: Boolean
    ): SthlibUiDialogColorPickBinding = SthlibUiDialogColorPickBinding.inflate(layoutInflater, container, attachToParent)
}
