/*
 * Shows a privacy-consent dialog. It fills three message views with styled text, where two phrases
 * are emphasized and two bracketed titles open web pages, and it reports the user's choice through
 * PrivacyPolicyDialogCallback. show() creates the fragment with the callback and hands it to the
 * activity's fragment manager. onCreateView then builds the content, and onStart sizes the window.
 * Agree maps to the callback's onStart, and decline and the close icon both map to onDismiss. None
 * of these handlers dismisses the dialog itself.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import com.selvoto.common.Constants
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.DialogPrivacyBinding
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

/**
 * The callback is nullable, and every click handler calls it with a safe call, so a dialog built
 * without a callback ignores button presses.
 */
class PrivacyDialog(private val callback: PrivacyPolicyDialogCallback? = null) : BaseDialogFragment() {

    private lateinit var binding: DialogPrivacyBinding

    companion object {
        fun show(
            context: Context,
            callback: PrivacyPolicyDialogCallback,
        ): PrivacyDialog {
            val dialog =
                PrivacyDialog(callback)
            // The cast throws ClassCastException when the context is not an AppCompatActivity.
            // "PrivacyPolicy" is the tag under which the fragment manager records the dialog.
            dialog.show((context as AppCompatActivity).supportFragmentManager, "PrivacyPolicy")
            return dialog
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreate(savedInstanceState)
        val lf = LayoutInflater.from(requireActivity())
        // The binding is kept in the lateinit field, so it must be assigned here before
        // styleMessages and the click wiring read its views.
        binding = DialogPrivacyBinding.inflate(lf, null, false)

        // Apply styling to message fields
        styleMessages(binding.tvMsg1, binding.tvMsg2, binding.tvMsg3)

        // Button click handlers
        binding.btnAgree.onClick { onAgreeClick(it) }
        // Decline and close both call onDismiss, so the callback cannot tell these two actions
        // apart.
        binding.btnDecline.onClick { onDeclineClick(it) }
        binding.ivClose.onClick { onCloseClick(it) }

        return binding.root
    }

    /**
     * Builds each message as a SpannableString, finds the target phrase with indexOf and covers
     * that range with spans. The first two messages get bold and dark color, and the third gets
     * two clickable links.
     */
    private fun styleMessages(tvMsg1: TextView, tvMsg2: TextView, tvMsg3: TextView) {
        // Message 1
        val spannableMessage1 =
            SpannableString("1.为了防止您的账号被盗，我们可能会收集或使用您的硬件设备信息。")
        val boldText1 = "收集或使用您的硬件设备信息"
        // Worked example: the phrase begins after 18 characters and is 13 long, so the spans cover
        // the range 18 to 31. The final full stop at index 31 keeps its default style.
        val startIndex1 = spannableMessage1.indexOf(boldText1)
        // indexOf returns -1 when the phrase is absent, and in that case the message is shown
        // without any spans.
        if (startIndex1 != -1) {
            spannableMessage1.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex1,
                startIndex1 + boldText1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This span covers the same range as the bold span, so the two stack and give bold
            // text in a dark color.
            spannableMessage1.setSpan(
                ForegroundColorSpan("#FF212121".toColorInt()),
                startIndex1,
                startIndex1 + boldText1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvMsg1.text = spannableMessage1

        // Message 2
        val spannableMessage2 = SpannableString("2.未经您同意，我们不会向任何第三方提供您的信息。")
        val boldText2 = "我们不会向任何第三方提供您的信息"
        val startIndex2 = spannableMessage2.indexOf(boldText2)
        if (startIndex2 != -1) {
            spannableMessage2.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex2,
                startIndex2 + boldText2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableMessage2.setSpan(
                ForegroundColorSpan("#FF212121".toColorInt()),
                startIndex2,
                startIndex2 + boldText2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvMsg2.text = spannableMessage2

        // Message 3
        val spannableMessage3 =
            SpannableString("更多详细信息，请您点击查看《用户协议》和《隐私政策》")
        // Opens WebViewActivity with the user agreement URL from Constants and its title.
        // requireContext throws if the fragment is detached when the link is tapped.
        val userAgreementClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    requireContext(),
                    Constants.userAgreementUrl(),
                    "用户协议"
                )
            }

            // Replaces the default link look with a fixed blue and no underline. It runs each time
            // the span is drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = "#1868E3".toColorInt()
                ds.isUnderlineText = false
            }
        }

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    requireContext(),
                    Constants.privacyPolicyUrl(),
                    "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = "#1868E3".toColorInt()
                ds.isUnderlineText = false
            }
        }

        // Apply the clickable spans to the correct positions in the text
        val userAgreementStart = spannableMessage3.indexOf("《用户协议》")
        // Worked example: the first bracketed title starts at 13 and ends at 19. The second starts
        // at 20 and ends at 26, which is the end of the string.
        val privacyStart = spannableMessage3.indexOf("《隐私政策》")

        // The span end is exclusive, so adding the title length to the start index covers both
        // brackets.
        spannableMessage3.setSpan(
            userAgreementClick,
            userAgreementStart,
            userAgreementStart + "《用户协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableMessage3.setSpan(
            privacyClick,
            privacyStart,
            privacyStart + "《隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvMsg3.text = spannableMessage3
        // Without LinkMovementMethod, the TextView does not pass touches to ClickableSpan, and the
        // links would not respond.
        tvMsg3.movementMethod = LinkMovementMethod.getInstance()
        tvMsg3.highlightColor = Color.TRANSPARENT // To prevent color change on clicking.
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        with(window) {
            // The window exists only after the dialog is created, so layout is set here. No
            // animation, centered, full width. A transparent drawable makes the frame transparent, so
            // only the layout's own background shows.
            this?.attributes?.windowAnimations = 0
            this?.attributes?.gravity = Gravity.CENTER
            this?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        }
    }

    /**
     * This calls the callback's own onStart, not the fragment lifecycle method of the same name.
     */
    private fun onAgreeClick(view: View) {
        callback?.onStart()
    }

    private fun onDeclineClick(view: View) {
        callback?.onDismiss()
    }

    private fun onCloseClick(view: View) {
        callback?.onDismiss()
    }

}
