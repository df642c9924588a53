/*
 * Gives fragments a view binding: onCreateView asks the subclass's initViewBinding for the
 * binding, stores it in binding and returns its root as the fragment's view.
 */
package com.garnovex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : CustomFragment() {
    /**
     * Reading binding before onCreateView has run throws, because this lateinit property is
     * assigned only there.
     */
    protected lateinit var binding:VB

    /**
     * Overrides must call super, or binding is never assigned.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = initViewBinding(container, false)
        return binding.root
    }

    protected abstract fun initViewBinding(container: ViewGroup?, attachToParent: Boolean): VB


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
