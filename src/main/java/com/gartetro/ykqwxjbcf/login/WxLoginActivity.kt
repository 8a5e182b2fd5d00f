/*
 * Runs a login screen built on WxLoginHelper, which can also be opened from a payment flow through
 * the isPay extra. Once agreement is ticked, tapping the login row asks WxLoginHelper for a code
 * and hands it to LoginViewModel.wxLogin. wxLoginResult then either posts a pay event or calls
 * loginAsVisitor, and in both cases closes the screen. Without agreement, LoginTipsDialog is shown
 * instead. Another link opens the phone-number LoginActivity.
 */
package com.gartetro.ykqwxjbcf.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.setOnClick
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivityWxLoginBinding
import com.gartetro.ykqwxjbcf.dialog.LoginTipsDialog
import com.gartetro.ykqwxjbcf.dialog.PrivacyPolicyDialogCallback
import com.gartetro.ykqwxjbcf.home.LoginViewModel
import com.gartetro.ykqwxjbcf.utils.WXLoginCallback
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

class WxLoginActivity : BaseMvvmActivity<ActivityWxLoginBinding, LoginViewModel>() {

    var agreed = false
    /**
     * Read once from the isPay extra in initView; in observeViewModel it decides whether success
     * goes to the pay event bus or to loginAsVisitor.
     */
    var fromPay = false
    override fun initView(savedInstanceState: Bundle?) {
        fromPay = intent.getBooleanExtra("isPay", false)
        setupAgreementSpans()
        mBinding.imBack.setOnClick {
            finish()
        }
        mBinding.imSelect.setOnClick {
            agreed = !agreed
            updateAgreeIcon()
        }
        mBinding.tvOpen.setOnClick {
            // This screen is not finished here, so backing out of the phone login returns to it.
            startActivity(Intent(this, LoginActivity::class.java))
        }
        mBinding.llLogin.setOnClick {
            if (agreed){
                // Only onSuccess reaches the view model, while errors and cancellation just show a
                // short toast.
                WxLoginHelper.login(object : WXLoginCallback {
                    override fun onSuccess(code: String) {
                        // The dialog opened here is dismissed in observeViewModel only on the path
                        // where fromPay is false.
                        showDialog()
                        viewModel.wxLogin(code)
                    }
                    override fun onError(error: String) {
                        Toast.makeText(this@WxLoginActivity, "登录失败：$error", Toast.LENGTH_SHORT).show()
                    }
                    override fun onCancel() {
                        Toast.makeText(this@WxLoginActivity, "用户取消登录", Toast.LENGTH_SHORT).show()
                    }
                })
            }
            else{
                LoginTipsDialog.show(this@WxLoginActivity, object : PrivacyPolicyDialogCallback {
                    // Confirming only ticks the agreement, and the user must tap the login row
                    // again to start login.
                    override fun onStart() {
                        agreed = true
                        updateAgreeIcon()
                    }
                    override fun onDismiss() {}
                })
            }

        }

    }

    fun setupAgreementSpans() {
        val source = mBinding.tvAgreement.text
        val spannable = SpannableString(source)

        // Both titles must be present in the layout text; indexOf gives -1 for a missing one, and
        // setSpan rejects that range.
        val userAgrStart = source.indexOf("《用户协议》")
        val privacyStart = source.indexOf("《隐私政策》")

        val userAgrSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@WxLoginActivity, Constants.userAgreementUrl(), "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                // The superclass sets the default link colour and underline, which the next two
                // lines override.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@WxLoginActivity, R.color.app_text_color)
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@WxLoginActivity, Constants.privacyPolicyUrl(), "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@WxLoginActivity, R.color.app_text_color)
                ds.isUnderlineText = false
            }
        }

        // each title, brackets included, is six characters long
        spannable.setSpan(userAgrSpan, userAgrStart, userAgrStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacySpan, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvAgreement.text = spannable
        // LinkMovementMethod is what lets the spans receive clicks; the transparent highlight
        // hides the tap flash.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.highlightColor = android.graphics.Color.TRANSPARENT
    }

    override fun getViewModelClass(): Class<LoginViewModel> =
        LoginViewModel::class.java

    fun updateAgreeIcon() {
        mBinding.imSelect.setImageResource(
            if (agreed) R.mipmap.icon_select else R.mipmap.icon_unselect
        )
    }

    override fun observeViewModel() {
        viewModel.wxLoginResult.observe(this) {
            if (fromPay){
                // Posts on the pay_event channel with fromPay, which is true in this branch.
                LiveEventBus.get<Any>("pay_event").post(MainEvent.PayEvent(fromPay))
            }
            else{
                dismissDialog()
                // Passes the value stored in AppMkHelper under the user key, as the phone login
                // screen does.
                viewModel.loginAsVisitor(AppMkHelper.instance.decodeString(UserMKHelper.instance.userKey()))
            }
            Toaster.show("登录成功")
            // Both branches close this screen after the toast.
            finish()
        }
    }
}
