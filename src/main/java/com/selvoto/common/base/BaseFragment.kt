/*
 * Subclasses supply the binding type, the view model class and three hooks, while the base handles
 * inflation and call order. mBinding and viewModel are lateinit, so reading them before
 * onCreateView or onViewCreated throws.
 */
package com.selvoto.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * onCreateView inflates VB through its static inflate(LayoutInflater, ViewGroup, boolean);
 * onViewCreated builds the fragment's view model of getViewModelClass() and then calls
 * startOperate, clickListener and observeViewModel in that order.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var mBinding: VB
    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    abstract fun startOperate()

    open fun clickListener() {}

    abstract fun observeViewModel()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate is static, hence the null receiver. false leaves attaching the view to the
        // fragment manager.
        mBinding = bindingClass(this, BaseFragment::class.java)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but not the fragment itself. It is created before the hooks so
        // that they can use it.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        startOperate()
        clickListener()
        observeViewModel()
    }
}
