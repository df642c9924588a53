/*
 * Inflates the subclass's binding in onCreateView and returns its root as the dialog content,
 * clearing the window background to transparent.
 */
package com.garnovex.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    protected lateinit var binding: VB

    protected abstract fun initViewBinding(
            container: ViewGroup?,
            attachToParent: Boolean
    ): VB

    /**
     * 通过 onCreateView 里面调用 initViewBinding()
     */
    @CallSuper
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passed false because the dialog adds the returned root itself. binding stays unset, and
        // throws on access, until this runs.
        binding = initViewBinding(container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }
}
