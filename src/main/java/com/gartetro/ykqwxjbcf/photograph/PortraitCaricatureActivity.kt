/*
 * A screen that offers four photo effects. initView sets the title bar text and hands the
 * activity, its view model and its bound views to PhotoEffect, together with the options that
 * PhotoEffect shows in recyclerView. The same title text is used in both places. observeViewModel
 * is empty, so the screen observes nothing itself.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import com.selvoto.common.R
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityEditImageBinding

class PortraitCaricatureActivity : BaseMvvmActivity<ActivityEditImageBinding, PhotographViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setTitle("人像漫画风")
        // Each option pairs a label with a mipmap image and a code string, and the codes run from
        // "1" to "4" in list order.
        PhotoEffect(this, viewModel, mBinding.include, mBinding.viewImageSuccess, "14", "人像漫画风", 6)
            .showOptions(
                mBinding.recyclerView, listOf(
                    EffectOption("日漫", R.mipmap.rx_rm, "1"),
                    EffectOption("卡通", R.mipmap.rx_kt, "2"),
                    EffectOption("皮克斯", R.mipmap.rx_pks, "3"),
                    EffectOption("国潮", R.mipmap.rx_gc, "4")
                )
            )
    }

    override fun observeViewModel() {
    }

    override fun getViewModelClass(): Class<PhotographViewModel> {
        return PhotographViewModel::class.java
    }
}
