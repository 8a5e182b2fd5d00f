/*
 * Collects feedback text and a phone number and checks both on the device before handing them to
 * MineViewModel.addFeedBack. The screen learns the outcome through addFeedBackResult, then shows a
 * toast and closes. An input filter on the content box keeps surrogate and other-symbol characters
 * out.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.os.Bundle
import android.text.InputFilter
import com.hjq.toast.Toaster
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.ActivityFeedbackBinding
import com.gartetro.ykqwxjbcf.mine.MineViewModel

class FeedbackActivity : BaseMvvmActivity<ActivityFeedbackBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        setupSubmitButton()
        
        // 拒绝输入代理字符与符号类字符（如表情）
        mBinding.etContent.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                for (i in source.indices) {
                    val type = Character.getType(source[i])
                    if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                        // Rejects the whole inserted chunk, not just the bad character, so pasting
                        // "ok" followed by an emoji inserts nothing.
                        return@InputFilter ""
                    }
                }
                // Null tells the framework to keep the source text as typed.
                null
            }
        )
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    private fun setupSubmitButton() {
        mBinding.btnSubmit.onClick {
            val phone = mBinding.etPhone.text.toString().trim()
            val content = mBinding.etContent.text.toString().trim()

            // The checks run in order (content, phone presence, phone format), so only the first
            // failing rule is shown.
            if (content.isEmpty()) {
                Toaster.show("请输入反馈内容")
                return@onClick
            }
            if (phone.isEmpty()) {
                Toaster.show("请先输入手机号")
                return@onClick
            }
            // After trimming, the number must be exactly 11 digits starting with 1: "13800138000"
            // passes, but "+8613800138000" and "2380013800" fail.
            if (!phone.matches(Regex("^1\\d{10}$"))) {
                Toaster.show("手机号格式不正确")
                return@onClick
            }
            viewModel.addFeedBack(  phone,
                content )
        }
    }

    override fun observeViewModel() {
        // Any emission, whatever its value, is treated as success and closes the screen.
        viewModel.addFeedBackResult.observe(this ){
            Toaster.show("提交成功")
            finish()
        }
    }
}
