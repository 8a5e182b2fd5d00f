/*
 * Shows a centered, timed offer dialog. Callers chain setResId, setRetentionConf and
 * setOnBenefitClickListener before showing it, because onCreateView reads those fields once. On
 * view creation it fills the texts from the retention config, strikes through the note, paints the
 * price with a gradient and starts a countdown. The countdown splits the time left into two-digit
 * hour, minute and second boxes and dismisses the dialog when it ends. The close and action
 * buttons both cancel the timer and dismiss. The benefit button only calls the listener and leaves
 * the dialog open.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.bean.RetentionConfBean
import com.selvoto.common.ext.setOnClick
import com.gartetro.ykqwxjbcf.databinding.DialogBenefitBinding
import java.util.concurrent.TimeUnit

class BenefitDialog() : BaseDialogFragment() {

    private lateinit var binding: DialogBenefitBinding
    /**
     * Held so onDestroyView can cancel it. Otherwise ticks would keep writing into a detached
     * binding.
     */
    private var countDownTimer: CountDownTimer? = null

    private var listener: OnBenefitClickListener? = null
    private var retentionConf: RetentionConfBean? = null

    /**
     * Null means the layout's own background is kept.
     */
    private var resId: Int? = null


    fun interface OnBenefitClickListener {
        fun onClick()
    }

    /**
     * Does not dismiss. Closing is left to the listener or the other buttons.
     */
    private fun onBenefitButtonClick(view: View) {
        listener?.onClick()
    }

    /**
     * The direct onDestroyView call cancels the timer at once. The lifecycle's later call then
     * finds it null.
     */
    private fun onCloseClick(view: View) {
        onDestroyView()
        this.dismissAllowingStateLoss()
    }


    private fun onActionClick(view: View) {
        onDestroyView()
        this.dismissAllowingStateLoss()
    }


    /**
     * The gradient runs from x 0 to the measured text width, so it must run after the price text
     * is set. If the text changes later, the colours no longer line up with the glyphs.
     */
    fun applyPriceGradient() {
        val price = binding.tvPrice.text.toString()
        val textWidth = binding.tvPrice.paint.measureText(price)
        val textShader = LinearGradient(
            0f, 0f, textWidth, 0f,
            intArrayOf(
                Color.parseColor("#FF7640"),  // 起始颜色
                Color.parseColor("#EC15FF")  // 结束颜色
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.tvPrice.paint.shader = textShader
        binding.tvPrice.invalidate()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogBenefitBinding.inflate(inflater, container, false)
        // Strike-through goes on the note text, the one shown beside the price.
        binding.tvNote.setPaintFlags(binding.tvNote.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        resId?.let {
            binding.ivBackground.setBackgroundResource(it)
        }
        // Starts before the texts are filled, but it reads only arguments and retentionConf, both
        // already set.
        startCountdown()
        binding.tvFq.setOnClick { onBenefitButtonClick(it) }
        binding.imClone.setOnClick { onCloseClick(it) }
        binding.tvBtn.setOnClick { onActionClick(it) }
        retentionConf?.let {
            // Empty or null text and note hide their views instead of leaving blank space.
            binding.tvText.isVisible = !it.data.text.isNullOrEmpty()
            binding.tvText.text = it.data.text
            binding.tvNote.text = it.data.note
            binding.tvPrice.text = it.data.price
            binding.tvBtn.text = it.data.desc
            binding.tvNote.isVisible = !it.data.note.isNullOrEmpty()
        }
        // Called even without a config, in which case it measures the layout's default price text.
        applyPriceGradient()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Window attributes are set here instead of at creation, so they apply each time the dialog
     * starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.windowAnimations = 0
            attributes.gravity = Gravity.CENTER
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


    /**
     * Returns this so the setters chain.
     */
    fun setOnBenefitClickListener(listener: OnBenefitClickListener): BenefitDialog {
        this.listener = listener
        return this
    }

    fun setResId(resId: Int): BenefitDialog {
        this.resId = resId
        return this
    }

    fun setRetentionConf(bean: RetentionConfBean): BenefitDialog {
        this.retentionConf = bean
        return this
    }


    private fun startCountdown() {
        // The duration given to newInstance comes first. Otherwise the config's time, in seconds,
        // is used; with no config the default is 3600 s = 3,600,000 ms, one hour. It ticks every
        // 1000 ms.
        val millis = arguments?.getLong(ARG_COUNTDOWN_MILLIS)
            ?: ((retentionConf?.data?.time?.toLong() ?: 3600L) * 1000L)
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 3,725,000 ms gives h=1, m=2, s=5, shown as 0|1, 0|2, 0|5. Hours are
                // not reduced modulo 24, and from 100 hours up only the first two digits are
                // shown.
                val h = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val m = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val s = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

                binding.tvHour1.text = String.format("%02d", h)[0].toString()
                binding.tvHour2.text = String.format("%02d", h)[1].toString()

                binding.tvMinute1.text = String.format("%02d", m)[0].toString()
                binding.tvMinute2.text = String.format("%02d", m)[1].toString()

                binding.tvSecond1.text = String.format("%02d", s)[0].toString()
                binding.tvSecond2.text = String.format("%02d", s)[1].toString()
            }

            // Uses the state-loss variant so that finishing after state is saved still closes the
            // dialog.
            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.start()
    }

    companion object {

        const val ARG_COUNTDOWN_MILLIS = "countdown_millis"

        /**
         * The default is 10 × 60 × 60 × 1000 = 36,000,000 ms, ten hours. This overrides the config
         * time, because startCountdown reads the argument first.
         */
        fun newInstance(countdownMillis: Long = 10 * 60 * 60 * 1000L): BenefitDialog {
            return BenefitDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_COUNTDOWN_MILLIS, countdownMillis)
                }
            }
        }
    }
}
