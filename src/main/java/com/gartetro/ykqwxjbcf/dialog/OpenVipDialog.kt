package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogOpenVipBinding

/**
 * Asks a non-VIP user to open VIP. The open button runs onOpen and closes the dialog; the close
 * icon only closes it.
 */
class OpenVipDialog(private val onOpen: () -> Unit = {}) : BaseDialogFragment() {

    private lateinit var binding: DialogOpenVipBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogOpenVipBinding.inflate(inflater, container, false)
        binding.tvOpen.onClick {
            onOpen()
            dismissAllowingStateLoss()
        }
        binding.ivClose.onClick {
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
