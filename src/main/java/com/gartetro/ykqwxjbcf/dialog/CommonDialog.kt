package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.selvoto.common.base.BaseDialogFragment
import com.gartetro.ykqwxjbcf.databinding.DialogCommonBinding

/**
 * 通用对话框Fragment，支持标题、内容和操作按钮的配置
 * 提供静态show方法便于调用，采用ViewBinding方式管理布局
 *
 * @property title 对话框标题，传空字符串则隐藏标题
 * @property content 对话框内容文本
 * @property cancelText 取消按钮文本，默认为"取消"
 * @property confirmText 确认按钮文本，默认为"确定"
 * @property onCancel 取消按钮点击回调
 * @property onConfirm 确认按钮点击回调
 */
class CommonDialog : BaseDialogFragment() {
    // ViewBinding对象，用于访问布局中的控件
    private lateinit var binding: DialogCommonBinding

    // 对话框参数变量
    private var title: String = ""
    /**
     * These fields are set by show() before the dialog is shown and are read in onViewCreated.
     */
    private var content: String = ""
    private var cancelText: String = ""
    private var confirmText: String = ""
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null

    /**
     * 单例对象，提供便捷的对话框显示方法
     */
    companion object {
        /**
         * 创建并显示通用对话框
         * @param fragmentManager Fragment管理器，用于管理对话框生命周期
         * @param title 标题文本，默认为空字符串
         * @param content 内容文本
         * @param cancelText 取消按钮文本，默认为"取消"
         * @param confirmText 确认按钮文本，默认为"确定"
         * @param onCancel 取消回调函数
         * @param onConfirm 确认回调函数
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String = "",
            content: String,
            cancelText: String = "取消",
            confirmText: String = "确定",
            onCancel: (() -> Unit)? = null,
            onConfirm: (() -> Unit)? = null
        ) {
            // 创建对话框实例
            val dialog = CommonDialog()

            // 设置对话框参数
            dialog.apply {
                // Assigned before dialog.show, so the values are already in place when the view is
                // created.
                this.title = title
                this.content = content
                this.cancelText = cancelText
                this.confirmText = confirmText
                this.onCancel = onCancel
                this.onConfirm = onConfirm
            }

            // 显示对话框
            dialog.show(fragmentManager, "CommonDialog")
        }
    }

    /**
     * 响应取消按钮点击事件的私有方法
     * @param view 发生点击事件的视图
     */
    private fun onCancelClick(view: View) {
        // The dialog is dismissed whether or not a cancel callback was given; the callback runs
        // first.
        onCancel?.invoke()
        dismiss()
    }

    /**
     * 响应确认按钮点击事件的私有方法
     * @param view 发生点击事件的视图
     */
    private fun onConfirmClick(view: View) {
        // The dialog is dismissed whether or not a confirm callback was given; the callback runs
        // first.
        onConfirm?.invoke()
        dismiss()
    }

    /**
     * 创建对话框视图，使用ViewBinding方式
     * @param inflater LayoutInflater实例
     * @param container 父容器
     * @param savedInstanceState 保存的状态
     * @return 创建好的根视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCommonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Window attributes are set in onStart, when the dialog window exists.
     */
    override fun onStart() {
        super.onStart()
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
    }

    /**
     * 设置视图交互逻辑，在视图创建后调用
     * @param view 创建好的视图
     * @param savedInstanceState 保存的状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 根据是否有标题控制标题的显示
        if (title.isEmpty()) {
            // An empty title hides the title view instead of leaving a blank line.
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }

        // 设置内容和按钮文本
        binding.tvContent.text = content
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText

        // 设置按钮点击事件
        binding.tvCancel.setOnClickListener { view -> onCancelClick(view) }
        binding.tvConfirm.setOnClickListener { view -> onConfirmClick(view) }
    }
}
