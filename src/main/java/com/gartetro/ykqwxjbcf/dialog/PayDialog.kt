/*
 * Shows a bottom-docked list of payment options that PayViewModel loads for payType, and hands the
 * chosen option to payCallback. onCreateView inflates the layout, attaches the adapter, asks the
 * view model to load configs and observes payConfigList. Each emitted list becomes PayBean rows,
 * with the first row marked selected. Tapping a row makes it the only selected row. The open
 * button passes that row's type and channel to the callback and dismisses. onStart later sizes and
 * places the window.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.selvoto.common.base.BaseDialogFragment
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.DialogPayBinding
import com.gartetro.ykqwxjbcf.pay.PayViewModel

/**
 * payType is read once, in onCreateView, so it must be set before the dialog's view is created.
 */
class PayDialog(var payType: Int = 0) : BaseDialogFragment() {

    lateinit var viewModel: PayViewModel

    /**
     * Gets the selected item's type and channel. If it is null, pressing the open button still
     * closes the dialog.
     */
    var payCallback: ((Int, String) -> (Unit))? = null

    /**
     * Each row shows the name, a selected or unselected icon from isSelected, and a logo chosen by
     * type; types outside 0 to 2 leave the logo ImageView untouched.
     */
    private val selectPayAdapter = object : BaseQuickAdapter<PayBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_select_pay, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PayBean?) {
            // A null item binds nothing and leaves the row's views as they were.
            item ?: return
            val imLogo: ImageView = holder.itemView.findViewById(R.id.imLogo)
            val tvName: TextView = holder.itemView.findViewById(R.id.tvName)
            val imSelect: ImageView = holder.itemView.findViewById(R.id.imSelect)

            imSelect.setImageResource(if (item.isSelected) R.mipmap.icon_select else R.mipmap.icon_unselect_new)
            tvName.text = item.name
            when (item.type) {
                0 -> imLogo.setImageResource(R.mipmap.icon_zfb)
                1 -> imLogo.setImageResource(R.mipmap.icon_wx)
                2 -> imLogo.setImageResource(R.mipmap.icon_yl)
                else -> {}
            }
        }
    }

    private lateinit var binding: DialogPayBinding

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog is created, so layout and gravity are set here in
        // onStart rather than in onCreateView.
        dialog?.window?.let {
            it.setWindowAnimations(com.selvoto.common.R.style.DialogStyle)
            val params: WindowManager.LayoutParams = it.attributes
            params.windowAnimations = 0
            params.gravity = Gravity.BOTTOM
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)

        //获取界面布局的视图binding
        val inflater = LayoutInflater.from(requireActivity())
        binding = DialogPayBinding.inflate(inflater, null, false)

        binding.rvPay.adapter = selectPayAdapter

        // Passing this scopes the view model to the dialog fragment, so it is kept across
        // configuration changes while the dialog lives.
        viewModel = ViewModelProvider(this)[PayViewModel::class.java]

        viewModel.loadPayConfigs(payType)

        viewModel.payConfigList.observe(this) {
            // An empty config list closes the dialog without showing any options.
            if (it.isEmpty()) {
                dismissAllowingStateLoss()
                return@observe
            }
            // Only types 0, 1 and 2 become rows, and a row starts selected only if its config is
            // at index 0. For example, types [2, 0] give two rows with the type 2 row selected. If
            // the first config has type 5, it is skipped and no row starts selected.
            it.forEachIndexed { index, payConfig ->
                when (payConfig.type) {
                    0 -> {
                        selectPayAdapter.add(
                            PayBean(
                                payConfig.name, payConfig.method, payConfig.type, payConfig.channel, index == 0
                            )
                        )
                    }

                    1 -> {
                        selectPayAdapter.add(
                            PayBean(
                                payConfig.name, payConfig.method, payConfig.type, payConfig.channel, index == 0
                            )
                        )
                    }

                    2 -> {
                        selectPayAdapter.add(
                            PayBean(
                                payConfig.name, payConfig.method, payConfig.type, payConfig.channel, index == 0
                            )
                        )
                    }
                }

            }
        }

        // For example, tapping position 2 sets isSelected true only on item 2 and false on all
        // others. The full refresh rebinds every row so the icons follow.
        selectPayAdapter.setOnItemClickListener { _, _, position ->
            selectPayAdapter.items.forEachIndexed { index, payItemBean ->
                payItemBean.isSelected = index == position
            }
            selectPayAdapter.notifyDataSetChanged()
        }
        binding.tvOpenPay.onClick {
            val selectEntity = selectPayAdapter.items.find { it.isSelected }
            // With no row selected, the click is ignored and the dialog stays open.
            selectEntity ?: return@onClick
            payCallback?.invoke(selectEntity.type, selectEntity.channel)
            dismiss()
        }

        return binding.root
    }

}
