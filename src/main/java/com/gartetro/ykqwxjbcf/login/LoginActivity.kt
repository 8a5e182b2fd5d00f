/*
 * Runs the phone-number login screen, where the user enters an 11-digit number, requests a code,
 * types it in and taps login, with an icon toggle recording agreement to the user agreement and
 * privacy policy. Taps reach LoginViewModel through getCode and login. Its codeResult starts a
 * 60-second resend countdown. Its loginResult stores the logged-in flag, calls loginAsVisitor and
 * opens the next screen. When agreement is not ticked, LoginTipsDialog sits between the login tap
 * and the login call.
 */
package com.gartetro.ykqwxjbcf.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.ext.setOnClick
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivityLoginBinding
import com.gartetro.ykqwxjbcf.dialog.LoginTipsDialog
import com.gartetro.ykqwxjbcf.dialog.PrivacyPolicyDialogCallback
import com.gartetro.ykqwxjbcf.guide.GuideActivity
import com.gartetro.ykqwxjbcf.home.LoginViewModel
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

class LoginActivity : BaseMvvmActivity<ActivityLoginBinding,LoginViewModel>() {

    /**
     * Toggled by the imSelect icon and read only when login is tapped; updateAgreeIcon must run
     * after each change so the icon matches it.
     */
    var agreed = false
    private var countDownTimer: CountDownTimer? = null
    private var codeSending = false

    /**
     * Runs when the view model reports a code was sent. It disables the button and cancels any
     * earlier timer, so two timers never write the label at once, then starts one ticking each
     * second for 60 seconds.
     */
    fun startCountDown() {
        codeSending = true
        mBinding.tvGetCode.isEnabled = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 42,700 ms left shows as 42s.
                val seconds = millisUntilFinished / 1000
                mBinding.tvGetCode.text = "${seconds}s后重新发送"
            }
            override fun onFinish() {
                codeSending = false
                mBinding.tvGetCode.text = "发送验证码"
                mBinding.tvGetCode.isEnabled = true
            }
        }.start()
    }
    override fun initView(savedInstanceState: Bundle?) {
        setupAgreementSpans()
        mBinding.imBack.setOnClick { finish() }
        mBinding.tvGetCode.setOnClick {
            val phone = mBinding.etPhone.text.toString()
            // Numbers of any other length are ignored without feedback, and the countdown starts
            // only from codeResult, not here.
            if (phone.length == 11) {
                viewModel.getCode(phone)
            }
        }
        mBinding.imSelect.setOnClick {
            agreed = !agreed
            updateAgreeIcon()
        }
        mBinding.tvLogin.setOnClick {
            val phone = mBinding.etPhone.text.toString()
            val code = mBinding.etCode.text.toString()
            // Needs exactly 11 phone characters and a code of at least 4; anything else only shows
            // a toast.
            if (phone.length==11&&code.length>3) {
                if (agreed){
                    viewModel.login(phone,code)
                }
                else{
                    // Confirming in the dialog logs in straight away with the captured phone and
                    // code, but leaves agreed and the icon unchanged.
                    LoginTipsDialog.show(this@LoginActivity, object : PrivacyPolicyDialogCallback {
                        override fun onStart() {
                            viewModel.login(phone,code)
                        }
                        override fun onDismiss() {}
                    })
                }
            }
            else{
                Toaster.show("请完善登录信息")
            }
        }

    }

    override fun observeViewModel() {
        viewModel.codeResult.observe(this) {
            startCountDown()
        }
        viewModel.loginResult.observe(this) {
            UserMKHelper.instance.encode("isLogin",true)
            // Passes the value stored in AppMkHelper under the user key.
            viewModel.loginAsVisitor(AppMkHelper.instance.decodeString(UserMKHelper.instance.userKey()))
            navigateAfterLogin()
        }
        viewModel.userLoginResult.observe(this) {
        }
    }

    fun navigateAfterLogin() {
        // A missing guide-shown flag reads as false, so GuideActivity opens until that flag is
        // set, and MainActivity after.
        if (!AppMkHelper.instance.decodeBool(AppMkHelper.instance.guideShownKey(), false)) {
            startActivity(Intent(this, GuideActivity::class.java))
        } else {
            // 启动主界面
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    fun setupAgreementSpans() {
        val source = mBinding.tvAgreement.text
        val spannable = SpannableString(source)

        // The layout text must contain both titles; indexOf gives -1 when one is absent, and
        // setSpan rejects a range starting there.
        val userAgrStart = source.indexOf("《用户协议》")
        val privacyStart = source.indexOf("《隐私政策》")

        val userAgrSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@LoginActivity, Constants.userAgreementUrl(), "用户协议")
            }

            override fun updateDrawState(ds: TextPaint) {
                // The superclass applies the default link colour and underline, and the next two
                // lines replace them with the app text colour and no underline.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.app_text_color)
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@LoginActivity, Constants.privacyPolicyUrl(), "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.app_text_color)
                ds.isUnderlineText = false
            }
        }

        // each title, brackets included, is six characters long
        spannable.setSpan(userAgrSpan, userAgrStart, userAgrStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(privacySpan, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvAgreement.text = spannable
        // Without LinkMovementMethod the spans are drawn but never receive clicks; the transparent
        // highlight hides the tap flash.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.highlightColor = android.graphics.Color.TRANSPARENT
    }



    override fun onDestroy() {
        super.onDestroy()
        // The countdown writes to this screen's views, so it ends with the screen.
        countDownTimer?.cancel()
    }

    override fun getViewModelClass(): Class<LoginViewModel> =
        LoginViewModel::class.java

    fun updateAgreeIcon() {
        mBinding.imSelect.setImageResource(
            if (agreed) R.mipmap.icon_select else R.mipmap.icon_unselect
        )
    }

}
