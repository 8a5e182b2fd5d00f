/*
 * Shows an error dialog whose title, button text and confirm listener can be set either before or
 * after its view exists. Each setter stores the value and also applies it to the binding if the
 * binding is already inflated. onCreateView applies whatever was stored, so values set before
 * showing still take effect. The close icon dismisses, while the confirm button runs only its
 * listener.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogPayErrorBinding

class PayErrorDialog : BaseDialogFragment() {
    private var binding: DialogPayErrorBinding? = null
    private var title: String? = null
    private var buttonText: String? = null
    private var buttonClickListener: View.OnClickListener? = null

    fun setButtonText(text: String) {
        this.buttonText = text

        binding?.btnConfirm?.text = text
    }

    fun setTitle(title: String) {
        this.title = title
        binding?.tvTitle?.text = title
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPayErrorBinding.inflate(inflater, container, false)

        title?.run {
            binding?.tvTitle?.text = this
        }

        buttonText?.run {
            binding?.btnConfirm?.text = this
        }

        buttonClickListener?.run {
            binding?.btnConfirm?.setOnClickListener(this)
        }

        binding?.ivClose?.onClick {
            dismissAllowingStateLoss()
        }

        // binding was assigned a few lines above, so it is non-null here.
        return binding!!.root
    }

    fun setOnButtonClickListener(listener: View.OnClickListener) {
        this.buttonClickListener = listener
        binding?.btnConfirm?.setOnClickListener(buttonClickListener)
    }
}
