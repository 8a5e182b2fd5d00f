/*
 * A screen built the same way as PortraitCaricatureActivity, with its own title and four options.
 * initView passes everything to PhotoEffect. observeViewModel stays empty, so nothing is observed
 * here.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import com.selvoto.common.R
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityEditImageBinding

class PortraitCharacteristicsActivity : BaseMvvmActivity<ActivityEditImageBinding, PhotographViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setTitle("人像特效")
        // The title text passed here matches the title bar's text. The option codes "1" to "4"
        // follow the order of the list.
        PhotoEffect(this, viewModel, mBinding.include, mBinding.viewImageSuccess, "13", "人像特效", 7)
            .showOptions(
                mBinding.recyclerView, listOf(
                    EffectOption("恶魔", R.mipmap.rx_em, "1"),
                    EffectOption("天使", R.mipmap.rx_ts, "2"),
                    EffectOption("复古", R.mipmap.rx_fg, "3"),
                    EffectOption("萌萌", R.mipmap.rx_mm, "4")
                )
            )
    }

    override fun observeViewModel() {
    }

    override fun getViewModelClass(): Class<PhotographViewModel> {
        return PhotographViewModel::class.java
    }
}
