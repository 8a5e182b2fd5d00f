/*
 * Shows a full-screen dialog with a transparent window background whose two buttons report to a
 * PrivacyPolicyDialogCallback. The open button only calls onStart and leaves the dialog showing.
 * The no button calls onDismiss and then dismisses. With the default null callback, the open
 * button does nothing and the no button only closes the dialog.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogPermissionBinding

class PermissionDialog(val callback: PrivacyPolicyDialogCallback? = null) : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            val params: WindowManager.LayoutParams = it.attributes
            params.windowAnimations = 0
            params.gravity = Gravity.CENTER
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The transparent background lets the full-screen layout draw its own backdrop and
            // content.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private lateinit var binding: DialogPermissionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)

        //获取界面布局的视图binding
        val inflater = LayoutInflater.from(requireActivity())
        binding = DialogPermissionBinding.inflate(inflater, null, false)

        binding.tvOpen.onClick {
            callback?.onStart()
        }
        binding.tvNo.onClick {
            callback?.onDismiss()
            dismissAllowingStateLoss()
        }

        return binding.root
    }

}
