/*
 * Base for screens that pair a view binding with a view model. onCreate finds the binding class by
 * reflection on the subclass's type arguments, inflates it, takes the activity-scoped view model
 * and then runs the subclass hooks. One ProgressDialog field backs both showDialog and
 * dismissDialog, so at most one loading dialog is open per activity.
 */
package com.selvoto.common.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * onCreate inflates VB through its static inflate(LayoutInflater), shows it, builds the view model
 * of getViewModelClass() and then calls initView, startOperate, clickListener and
 * observeViewModel in that order.
 */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mBinding: VB
    lateinit var viewModel: VM

    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initView(savedInstanceState: Bundle?)

    open fun startOperate() {}

    open fun clickListener() {}

    abstract fun observeViewModel()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the binding's generated static inflate method; invoke gets null as the receiver
        // because that method is static.
        mBinding = bindingClass(this, BaseMvvmActivity::class.java)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
        // ViewModelProvider(this) keeps the view model across configuration changes, so after
        // rotation viewModel is the same instance.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        // The hooks run only after mBinding and viewModel are set, since they read both.
        initView(savedInstanceState)
        startOperate()
        clickListener()
        observeViewModel()
    }

    /**
     * Shows a non-cancelable loading dialog with text, replacing one already shown.
     */
    @Suppress("DEPRECATION")
    fun showDialog(text: String = "") {
        dismissDialog()
        loadingDialog = ProgressDialog.show(this, null, text, true, false)
    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}

/**
 * The binding class that obj's subclass of base gives as its first type argument.
 */
internal fun bindingClass(obj: Any, base: Class<*>): Class<*> {
    var cls: Class<*> = obj.javaClass
    while (cls.superclass != base) cls = cls.superclass
    // This works only when that direct subclass names a concrete class for VB; a type variable
    // there fails the cast to Class.
    return (cls.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
}
