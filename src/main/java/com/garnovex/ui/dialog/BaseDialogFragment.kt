/*
 * Gives view-binding dialogs a window with no title bar, a white background, a size that
 * subclasses can override and a dismiss callback. onCreateView removes the title bar before the
 * parent builds the binding. onStart styles and sizes the window, and show commits the fragment
 * even after state is saved.
 */
package com.garnovex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils
import com.garnovex.ui.R

abstract class BaseDialogFragment<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {

    private var dismissListener: OnDismissListener? = null

    /**
     * Width in pixels, applied in onStart: 280dp becomes 840px at density 3.
     */
    open fun getWindowWidth(): Int = SizeUtils.dp2px(280f)

    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before the returned view becomes the dialog's content, because window features
        // can't be requested after content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateView, so this white drawable replaces the transparent one the parent
        // set there.
        dialog?.window?.setBackgroundDrawable(resources.getDrawable(R.drawable.sthlib_ui_dialog_bg_white))
        dialog?.window?.setLayout(getWindowWidth(), getWindowHeight())
    }

    /**
     * 设置dismiss监听器
     */
    fun setOnDismissListener(lis: OnDismissListener) {
        this.dismissListener = lis
    }

    /**
     * 重写show方法
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Three superclasses up is DialogFragment only when the runtime class extends
            // BaseDialogFragment directly. Otherwise the field lookup throws and the plain show in
            // the catch blocks is used.
            val dismissed = javaClass.superclass.superclass.superclass.getDeclaredField("mDismissed")
            val shownByMe = javaClass.superclass.superclass.superclass.getDeclaredField("mShownByMe")

            dismissed.isAccessible = true
            shownByMe.isAccessible = true
            dismissed.setBoolean(this, false)
            shownByMe.setBoolean(this, true)

            // Same flags and add as DialogFragment.show, but commitAllowingStateLoss avoids the
            // IllegalStateException a plain commit throws after onSaveInstanceState.
            val transaction = manager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()

        } catch (e: NoSuchFieldException) {
            super.show(manager, tag)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            super.show(manager, tag)
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            super.show(manager, tag)
            e.printStackTrace()
        }
    }

    interface OnDismissListener {
        /**
         * 当dialog消失的时候的回调
         */
        fun onDismiss()
    }
}
