/*
 * Shows a list whose adapter inflates item_video rows but binds no data to them, and wires the
 * next button to a handler. startOperate attaches the adapter with no items, and onNextClick has
 * an empty body, so tapping next changes nothing.
 */
package com.gartetro.ykqwxjbcf.guide

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.FragmentGuideEndBinding

class GuideEndFragment: BaseFragment<FragmentGuideEndBinding, BaseViewModel>() {

    var pageIndex : Int = 0

    private val videoAdapter: BaseQuickAdapter<String, QuickViewHolder> = object :
        BaseQuickAdapter<String, QuickViewHolder>() {
        // Every row uses the item_video layout, whatever its view type.
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_video, parent)
        }

        // Rows keep the layout's default content because no item data is applied to them.
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {

        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
    override fun startOperate() {
        // No items are submitted here, so the list stays empty until data is set on videoAdapter.
        mBinding.listView.adapter = videoAdapter
    }

    override fun clickListener() {
        // The click goes through onClick from the common ext package, which passes the tapped view
        // on to onNextClick.
        mBinding.nextText.onClick {
            //下一步
            onNextClick(it)
        }
    }

    override fun observeViewModel() {

    }

    private fun onNextClick(view: View) {
    }

}
