package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogLoginTipsBinding

/**
 * Asks the user to accept the user agreement and privacy policy before logging in. Agree calls
 * callback.onStart, cancel calls callback.onDismiss; either closes the dialog.
 */
class LoginTipsDialog(private val callback: PrivacyPolicyDialogCallback? = null) : BaseDialogFragment() {

    private lateinit var binding: DialogLoginTipsBinding

    companion object {
        fun show(activity: FragmentActivity, callback: PrivacyPolicyDialogCallback): LoginTipsDialog {
            val dialog = LoginTipsDialog(callback)
            dialog.show(activity.supportFragmentManager, "LoginTipsDialog")
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogLoginTipsBinding.inflate(inflater, container, false)
        binding.btnAgree.onClick {
            callback?.onStart()
            dismissAllowingStateLoss()
        }
        binding.tvCancel.onClick {
            callback?.onDismiss()
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes.windowAnimations = 0
            window.attributes.gravity = Gravity.CENTER
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
