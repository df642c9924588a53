/*
 * Shows a fixed-width dialog with an optional title and one input field, and hands the field's
 * text to a confirm callback. Settings come from one of three constructors or the two setters.
 * They are stored in nullable fields or -1 sentinels. initView copies only the ones that were
 * given onto the view, right after the base class inflates it in onCreateView. onResume then
 * focuses the field and asks for the soft keyboard. Both buttons run their callback first and then
 * dismiss the dialog.
 */
package com.garnovex.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.databinding.SthlibUiDialogCommonEditBinding
import com.garnovex.ui.unitsystem.units.TextDataType

/**
 * Description: 通用输入类对话框
 */

class CommonEditInputDialog(
    private val title: CharSequence?,
    private val confirmClick: (String) -> Unit,
    private val cancelClick: (() -> Unit)? = null
) : BaseDialogFragment<SthlibUiDialogCommonEditBinding>() {

    /**
     * These nullable settings are filled only by the secondary constructors, and initView skips
     * each one that is left null.
     */
    private var defaultValue: String? = null

    private var hintString: String? = null

    private var confirmText: CharSequence? = null

    private var cancelText: CharSequence? = null

    private var inputType: Int? = null

    /**
     * Also decides whether the field shows a unit: null means TextDataType.Normal with no unit.
     */
    private var dataType: TextDataType? = null

    // -1 means "keep the default"
    private var hintColor = -1

    private var editTextGravity = -1

    constructor(
        title: CharSequence?,
        defaultValue: String?,
        hintString: String?,
        dataType: TextDataType?,
        confirmText: CharSequence,
        cancelText: CharSequence,
        confirmClick: (String) -> Unit,
        cancelClick: (() -> Unit)? = null
    ) : this(title, confirmClick, cancelClick) {
        this.defaultValue = defaultValue
        this.hintString = hintString
        this.dataType = dataType
        this.confirmText = confirmText
        this.cancelText = cancelText

    }

    constructor(
        title: CharSequence?,
        inputType: Int,
        confirmClick: (String) -> Unit,
        cancelClick: (() -> Unit)?
    ) : this(title, confirmClick, cancelClick) {
        this.inputType = inputType
    }

    /**
     * The value is read only in initView, so this must be called before the view is created to
     * have any effect.
     */
    fun setHintColor(hintColor: Int) {
        this.hintColor = hintColor
    }

    /**
     * Same timing rule as setHintColor: calls made after the view is built are not applied.
     */
    fun setEditTextGravity(editTextGravity: Int) {
        this.editTextGravity = editTextGravity
    }

    override fun getWindowWidth(): Int {
        // Fixed 291dp, for example 873px on a density-3 screen; the height below wraps the
        // content.
        return SizeUtils.dp2px(291f)
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initViewBinding(container: ViewGroup?, attachToParent: Boolean) =
        SthlibUiDialogCommonEditBinding.inflate(LayoutInflater.from(context), container, attachToParent)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            initView()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            edtCornerDialogMessage.editText.requestFocus()
            // inputManager is null when the fragment has no context, and the ?. call below then
            // skips the keyboard request.
            val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            edtCornerDialogMessage.editText.postDelayed({
                inputManager?.showSoftInput(edtCornerDialogMessage.editText, 0)
            }, 200L)
        }
    }

    private fun initView() {
        binding.apply {
            // inputType is set only by the four-argument constructor, so it is skipped for the
            // other two.
            inputType?.apply {
                edtCornerDialogMessage.setInputType(this)
            }
            // Without a title, the field gets a 30dp top margin instead of 15dp; the side and
            // bottom margins stay at 20dp and 15dp either way.
            if (title.isNullOrEmpty()) {
                txtCornerDialogTitle.visibility = View.GONE
                (edtCornerDialogMessage.layoutParams as LinearLayout.LayoutParams).setMargins(
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(30f),
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(15f)
                )
            } else {
                txtCornerDialogTitle.visibility = View.VISIBLE
                txtCornerDialogTitle.text = title
                (edtCornerDialogMessage.layoutParams as LinearLayout.LayoutParams).setMargins(
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(15f),
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(15f)
                )
            }
            confirmText?.apply {
                txtCornerDialogConfirm.text = this
            }

            cancelText?.apply {
                txtCornerDialogCancel.text = this
            }


            // dataType is a mutable property, so Kotlin can't smart-cast it after the null check,
            // hence the !! in the else branch.
            if (dataType == null) {
                edtCornerDialogMessage.setShowUnit(false)
                edtCornerDialogMessage.setTextDataType(TextDataType.Normal)

            } else {
                edtCornerDialogMessage.setShowUnit(true)
                edtCornerDialogMessage.setTextDataType(dataType!!)

            }

            defaultValue?.run {
                edtCornerDialogMessage.setValue(this)
            }

            hintString?.run {
                edtCornerDialogMessage.setHint(this)
            }

            // Both checks use the -1 sentinel, so gravity and hint color are pushed only when
            // their setters ran before the view was built.
            if (editTextGravity != -1) {
                edtCornerDialogMessage.setEditTextGravity(editTextGravity)
            }

            if (hintColor != -1) {
                edtCornerDialogMessage.editText.setHintTextColor(hintColor)

            }


            // The text is read at click time, and the callback runs before
            // dismissAllowingStateLoss, which also dismisses after the host has saved its state.
            txtCornerDialogConfirm.setOnClickListener {
                confirmClick.invoke(edtCornerDialogMessage.valueStr())
                dismissAllowingStateLoss()
            }
            // cancelClick is optional; the dialog is dismissed even when it is null.
            txtCornerDialogCancel.setOnClickListener {
                cancelClick?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
