/*
 * Shows a full-width progress dialog for video composition that Back and outside taps cannot
 * close, with a percentage driven purely by elapsed time. Creating the view starts a 30-second
 * CountDownTimer whose ticks update both the label and the progress bar. finishProgress cuts the
 * countdown short by jumping to 100% and dismissing shortly after. The timer writes into the
 * binding, which is why the two share a lifetime.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.selvoto.common.base.BaseDialogFragment
import com.gartetro.ykqwxjbcf.databinding.DialogUpdateIngBinding

class UpdateVideoIngDialog : BaseDialogFragment() {
    private lateinit var binding: DialogUpdateIngBinding
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * Creates and shows the dialog under the tag UpdateIngDialog and returns it so the caller
         * can later call finishProgress on it.
         */
        fun show(activity: FragmentActivity): UpdateVideoIngDialog {
            val dialog = UpdateVideoIngDialog()
            dialog.show(activity.supportFragmentManager, "UpdateIngDialog")
            return dialog
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(requireActivity())
        binding = DialogUpdateIngBinding.inflate(inflater, null, false)
        binding.tvTip.text = "视频正在合成中，\n请稍后..."
        // With this fixed 30000 ms budget the bar reaches 100% after 30 seconds even if
        // finishProgress is never called, and the dialog then stays open.
        startCountdown(30000)
        return binding.root
    }

    /**
     * 开始倒计时动画
     */
    @SuppressLint("SetTextI18n")
    fun startCountdown(totalDuration: Long) {
        // 先取消之前的计时器
        timer?.cancel()

        // Ticks every 100 ms; at 9000 ms elapsed of 30000, millisUntilFinished is 21000, so
        // progress is 9000/30000 = 0.3, the label reads 30% and the bar gets 30f.
        timer = object : CountDownTimer(totalDuration, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算进度百分比
                val progress = (totalDuration - millisUntilFinished).toFloat() / totalDuration
                val progressPercent = (progress * 100).toInt()

                // 更新UI
                binding.tvProgress.text = "$progressPercent%"
                binding.progressView.progress = progress * 100
            }

            override fun onFinish() {
                // 确保显示100%
                binding.tvProgress.text = "100%"
                binding.progressView.progress = 100f
            }
        }
        timer?.start()
    }

    /**
     * 手动结束进度
     */
    fun finishProgress() {
        try {
            timer?.cancel()
            binding.tvProgress.text = "100%"
            binding.progressView.progress = 100f
            // 延迟关闭对话框
            binding.progressView.postDelayed({
                dismissAllowingStateLoss()
            }, 500)
        }catch (e:Exception){}
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The timer writes to the binding, so it stops with the view.
        timer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // 使对话框宽度匹配父布局（即屏幕宽度），高度自适应
        dialog?.let { dialog ->
            dialog.setCancelable(false)
            // Closing is left to finishProgress.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.let { window ->
                window.attributes.windowAnimations = 0
                window.attributes.gravity = Gravity.CENTER
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
            }
        }
    }
}
