package com.gartetro.ykqwxjbcf.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.selvoto.common.base.BaseDialogFragment
import com.gartetro.ykqwxjbcf.databinding.DialogUpdateIngBinding

/**
 * Waiting dialog shown while the backend works on a photo. The progress only advances with time
 * and stops short of 100%; the caller closes the dialog with dismissProgress when the result
 * arrives. An empty message keeps the layout's own tip text.
 */
class UpdateIngDialog(private val message: String = "") : BaseDialogFragment() {

    private lateinit var binding: DialogUpdateIngBinding
    private var animator: ValueAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogUpdateIngBinding.inflate(inflater, container, false)
        isCancelable = false
        if (!TextUtils.isEmpty(message)) {
            binding.tvTip.text = message
        }
        animator = ValueAnimator.ofFloat(0f, 99f).apply {
            duration = 20000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                binding.progressView.progress = progress
                binding.tvProgress.text = "${progress.toInt()}%"
            }
            start()
        }
        return binding.root
    }

    /**
     * Closes the dialog; does nothing when it was never shown.
     */
    fun dismissProgress() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        animator?.cancel()
        super.onDestroyView()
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
