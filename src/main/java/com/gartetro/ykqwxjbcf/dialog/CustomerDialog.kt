/*
 * Shows a centered dialog with close, call and get-in-touch buttons. Each button runs its
 * callback, if it has one, and then closes the dialog with dismissAllowingStateLoss. The buttons
 * are wired when onCreateView inflates the binding, and the window is styled in onStart. Callers
 * can update two time labels through setTimeText and setSecondTimeText. Those calls are ignored
 * until the binding exists, so text set before the view is created is dropped and has to be set
 * again later.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.setOnClick
import com.gartetro.ykqwxjbcf.databinding.DialogCustomerBinding

/**
 * The call button always passes callback an empty string.
 */
class CustomerDialog(
    private val callback: ((String) -> Unit) = {},
    private val onGoGetInTouch: (() -> Unit)? = null
) : BaseDialogFragment() {

    private lateinit var binding: DialogCustomerBinding

    /**
     * 响应关闭按钮点击事件的处理方法
     * @param view 被点击的视图对象
     */
    private fun onCloseClick(view: View) {
        // dismissAllowingStateLoss does not throw if the host's state has already been saved,
        // which dismiss would.
        dismissAllowingStateLoss()
    }

    /**
     * 响应拨打按钮点击事件的处理方法
     * @param view 被点击的视图对象
     */
    private fun onCallClick(view: View) {
        callback("")
        dismissAllowingStateLoss()
    }

    /**
     * 响应联系按钮点击事件的处理方法
     * @param view 被点击的视图对象
     */
    private fun onGoGetInTouchClick(view: View) {
        // When onGoGetInTouch is null the dialog still closes without doing anything else.
        onGoGetInTouch?.invoke()
        dismissAllowingStateLoss()
    }

    // The caller can call this repeatedly, for example to drive a countdown. Each call replaces
    // the previous text.
    fun setTimeText(time:String)
    {
        // 视图尚未创建时忽略
        if (::binding.isInitialized) {
            binding.tvTime.text = time
        }
    }

    // This uses the same guard as setTimeText, so calls made before onCreateView do nothing.
    fun setSecondTimeText(time: String) {
        if (::binding.isInitialized) {
            binding.tvSecondTime.text = time
        }
    }
    /**
     * 创建Fragment视图的回调方法
     * @param inflater LayoutInflater实例，用于加载XML布局
     * @param container 父布局容器视图
     * @param savedInstanceState 保存的实例状态数据
     * @return 创建好的视图对象
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)

        // 创建LayoutInflater实例
        val inflater = LayoutInflater.from(requireActivity())
        // 使用ViewBinding加载布局文件
        binding = DialogCustomerBinding.inflate(inflater, null, false)

        // 为关闭按钮设置点击监听器
        binding.imClone.setOnClick { onCloseClick(it) }

        binding.tvCall.setOnClick { onCallClick(it) }

        binding.tvGoGetInTouch.setOnClick { onGoGetInTouchClick(it) }

        // 返回根视图，结束方法执行
        return binding.root
    }

    /**
     * Fragment启动时的回调方法
     * 用于配置CustomerDialog的窗口样式
     */
    override fun onStart() {
        super.onStart()

        // 设置Dialog窗口样式
        dialog?.window?.let {
            // 设置窗口动画为无动画效果
            it.attributes.windowAnimations = 0
            // 设置窗口位置为屏幕居中
            it.attributes.gravity = Gravity.CENTER
            // 设置窗口宽度为屏幕宽度，高度为内容自适应
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The transparent background removes the default dialog frame, so only the layout's
            // own background shows.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
