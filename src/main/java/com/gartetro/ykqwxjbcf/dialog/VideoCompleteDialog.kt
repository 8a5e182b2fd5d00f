/*
 * Shows a completion dialog that cannot be cancelled, with text taken from the title given to show
 * or later replaced by showCompletedText. Tapping openText starts PayActivity from the current top
 * activity. The Back key is intercepted at the dialog level and routed to UtilsApp.back, so it
 * does not close the dialog.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.setOnClick
import com.selvoto.common.utils.UtilsApp
import com.gartetro.ykqwxjbcf.databinding.DialogVideoCompleteBinding
import com.gartetro.ykqwxjbcf.pay.PayActivity

class VideoCompleteDialog(var title: String = "") : BaseDialogFragment() {
    private lateinit var binding: DialogVideoCompleteBinding

    companion object {
        fun show(activity: FragmentActivity, title: String?): VideoCompleteDialog {
            // A null title becomes empty, which leaves the layout's default text in place.
            val dialog = VideoCompleteDialog(title ?: "")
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
        binding = DialogVideoCompleteBinding.inflate(inflater, null, false)
        // Set together with the key listener in onCreateDialog, so neither Back nor outside taps
        // dismiss the dialog.
        isCancelable = false
        if (!TextUtils.isEmpty(title)) {
            binding.tv1Text.text = title
        }
        // The intent is built and started from UtilsApp.topActivity, not from this fragment's own
        // activity.
        binding.openText.setOnClick {
            UtilsApp.topActivity.startActivity(
                Intent(
                    UtilsApp.topActivity, PayActivity::class.java
                )
            )
        }
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // 使对话框宽度匹配父布局（即屏幕宽度），高度自适应
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.attributes.windowAnimations = 0
                window.attributes.gravity = Gravity.CENTER
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the press and the release of Back are consumed, so the dialog's own cancel handling
        // never receives Back.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the back key. Other key codes return false and are passed on.
        // The save prompt opens once per Back press, on its release.
        dialog.setOnKeyListener { _: DialogInterface, i: Int, event: KeyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) UtilsApp.back()
            // 返回 true 表示拦截返回键
            i == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    /**
     * Only valid after onCreateView has assigned binding; calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun showCompletedText() {
        binding.tv1Text.text = "视频已完成"
    }
}
