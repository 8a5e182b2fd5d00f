/*
 * Shows a bottom-anchored agreement sheet built from dictionary entries. On view creation it
 * configures the window, then turns the entries into one line of text: a fixed prefix followed by
 * each entry's value, each value as its own tappable link. Tapping a link opens WebViewActivity
 * with that entry's description and value. The confirm button runs the caller's onNextClick
 * callback and then closes the sheet.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.magager.DictionaryManager
import com.gartetro.ykqwxjbcf.databinding.DialogAgreementBinding
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

/**
 * All callbacks are optional, and isRenew picks which dictionary group supplies the links.
 */
class AgreementDialog(
    val isRenew: Boolean = false,
    private val onNextClick: (() -> Unit)? = null,
    private val onProtocol1Click: (() -> Unit)? = null,
    private val onProtocol2Click: (() -> Unit)? = null,
    private val onProtocol3Click: (() -> Unit)? = null,
    private val onProtocol4Click: (() -> Unit)? = null
) : BaseDialogFragment() {

    private lateinit var binding: DialogAgreementBinding

    /**
     * The callback runs before dismiss, so the caller acts while the dialog is still attached.
     */
    private fun onConfirmClick(v: View) {
        onNextClick?.invoke()
        dismiss()
    }


    private fun setAgreementText() {
        // isRenew picks the "payment_agreement_auto" entries instead of "payment_agreement".
        val pairs =
            if (!isRenew) DictionaryManager.getEntries("payment_agreement") else DictionaryManager.getEntries(
                "payment_agreement_auto"
            )
        // With no entries the text view keeps its layout text and gets no links.
        if (pairs.isNullOrEmpty()) return

        // The prefix carries no span, so link offsets start right after its 7 characters.
        val prefix = "我已阅读并同意"
        val protocolText = pairs.joinToString(separator = "") { it.value }
        val full = prefix + protocolText

        val spannable = SpannableString(full)
        val clickableColor = Color.parseColor("#A59BFF")
        // Walks the joined text in entry order, for example with values of length 4 and 6 the
        // spans cover 7–11 and 11–17.
        var start = prefix.length


        pairs.forEach { pair ->
            val end = start + pair.value.length
            // Each span captures its own entry, so a tap opens the page for that entry only.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        binding.tvXy.context,
                        pair.description,
                        pair.value
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = clickableColor
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
        }

        binding.tvXy.text = spannable
        // Without this movement method ClickableSpan taps are not delivered.
        binding.tvXy.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight, so a tapped span shows no press background.
        binding.tvXy.highlightColor = Color.TRANSPARENT
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogAgreementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the bottom gravity, full width and clear background come
        // back after recreation.
        dialog?.window?.apply {
            attributes.windowAnimations = 0
            attributes.gravity = Gravity.BOTTOM
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Needs binding, which onCreateView has already set by this point.
        setAgreementText()
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    }
}
