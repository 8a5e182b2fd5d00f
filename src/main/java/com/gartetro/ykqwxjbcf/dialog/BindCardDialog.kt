/*
 * Collects a name, ID card number and phone number in a dialog pinned to the bottom of the screen,
 * and shows an agreement notice whose agreement names are tappable links. The layout is inflated
 * in onCreateView and stored in binding. onViewCreated then styles the window, builds the notice
 * and wires the submit button, so binding must already exist for both steps. isRenew selects which
 * dictionary list supplies the agreement names. Each name opens WebViewActivity for its own entry.
 * Submitting checks that all three fields are filled in, hands them to onNextClick and closes the
 * dialog.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.magager.DictionaryManager
import com.gartetro.ykqwxjbcf.databinding.DialogBindCardBinding
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

class BindCardDialog(
    val isRenew: Boolean = false,
    private val onNextClick: ((String, String, String) -> Unit)? = null,
    private val onProtocol1Click: (() -> Unit)? = null,
    private val onProtocol2Click: (() -> Unit)? = null,
    private val onProtocol3Click: (() -> Unit)? = null
) : BaseDialogFragment() {

    // ViewBinding对象，用于访问布局中的所有控件，无需findViewById
    private lateinit var binding: DialogBindCardBinding

    // 校验输入并提交姓名、身份证号和手机号
    private fun handleSubmit(view: View) {
        // Each field is trimmed first, so input of only spaces counts as empty; a name of "  "
        // shows the name prompt.
        val name = binding.etName.text.toString().trim()
        val idCard = binding.etIdCard.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()

        // The checks run in the order name, ID card, phone, and only the first empty field shows a
        // toast. The dialog stays open so the user can correct it.
        when {
            name.isEmpty() -> Toast.makeText(requireContext(), "请输入姓名", Toast.LENGTH_SHORT).show()
            idCard.isEmpty() -> Toast.makeText(requireContext(), "请输入身份证号", Toast.LENGTH_SHORT).show()
            phone.isEmpty() -> Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show()
            else -> {
                // The callback gets the trimmed values in the order name, ID card, phone. The
                // dialog closes only after all three are non-empty.
                onNextClick?.invoke(name, idCard, phone)
                dismiss()
            }
        }
    }

    private fun setClickableText(isRenew: Boolean)
    {
        // isRenew true (the auto-renewing plan) reads "payment_agreement_auto"; false reads "payment_agreement".
        var entries = if (!isRenew)
        {
            DictionaryManager.instance.getEntries("payment_agreement")
        } else
        {
            DictionaryManager.instance.getEntries("payment_agreement_auto")
        }
        // With a null or empty list the text view keeps whatever its layout sets, and no links are
        // added.
        if (entries.isNullOrEmpty()) {
            return
        }

        // Entry values are joined with no separator and the fixed notice is added at the end, so
        // the offsets worked out below line up with the start of this string.
        val noticeAllText = entries.joinToString("") { it.value } + "为了保障您的权益，请您在点击按钮之前，务必审慎阅读、充分理解各协议内容。"
        // 使用SpannableString来设置可点击文本
        val spannableString = SpannableString(noticeAllText)
        val clickColor = Color.parseColor("#A59BFF")
        // 为每个协议名称设置点击事件
        var from = 0
        // from keeps a running offset. With values of length 6 and 8, the spans cover [0,6) and
        // [6,14), and the appended notice stays plain text.
        entries.forEach {
            val end = from + it.value.length
            val clickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Each span captures its own entry, so tapping a name opens the page for that
                    // entry only.
                    WebViewActivity.start(binding.tvXy.context, it.description,it.value)
                }
                override fun updateDrawState(ds: android.text.TextPaint) {
                    // This overrides the theme's link color so every agreement name is drawn in
                    // clickColor.
                    ds.color = clickColor
                    ds.isUnderlineText = false // 设置为false取消下划线
                }
            }
            spannableString.setSpan(clickSpan, from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = end
        }
        // 将SpannableString设置给TextView
        binding.tvXy.text = spannableString
        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive taps.
        binding.tvXy.movementMethod = android.text.method.LinkMovementMethod.getInstance() // 使链接可点击
        binding.tvXy.highlightColor = Color.TRANSPARENT // 取消点击时的背景高亮
    }

    /**
     * 创建并初始化Dialog的视图
     * @param inflater LayoutInflater用于加载布局
     * @param container 父容器
     * @param savedInstanceState 保存的Fragment状态
     * @return 返回Dialog的根视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用ViewBinding加载布局，自动生成的binding类提供对控件的引用
        binding = DialogBindCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * 视图创建完成后的初始化操作
     * @param view 创建好的视图
     * @param savedInstanceState 保存的Fragment状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置Dialog窗口样式
        dialog?.window?.let { window ->
            window.attributes.windowAnimations = 0  // 无动画效果

            window.attributes.gravity = Gravity.BOTTOM  // Dialog位于窗口底部

            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,  // 宽度铺满
                WindowManager.LayoutParams.WRAP_CONTENT  // 高度自适应
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  // 透明背景
        }

        // This runs after onCreateView has set binding, because setClickableText writes to
        // binding.tvXy.
        setClickableText(isRenew)

        // 提交按钮点击事件
        binding.btnNext.setOnClickListener { view -> handleSubmit(view) }
    }

}
