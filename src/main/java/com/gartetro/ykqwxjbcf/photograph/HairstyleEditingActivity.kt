/*
 * Sets up the hairstyle-editing screen as a PhotoEffect with action 12 and play-list row 4 but no
 * fixed type. Its six options carry the types 1 to 6, and picking one sets type and brings up the
 * make-it-now bar.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import com.selvoto.common.R
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityEditImageBinding

class HairstyleEditingActivity : BaseMvvmActivity<ActivityEditImageBinding, PhotographViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setTitle("发型编辑")
        PhotoEffect(this, viewModel, mBinding.include, mBinding.viewImageSuccess, "12", "发型编辑", 4)
            .showOptions(
                mBinding.recyclerView, listOf(
                    EffectOption("侧分", R.mipmap.fx_cf, "1"),
                    EffectOption("卷发", R.mipmap.fx_jf, "2"),
                    EffectOption("金发", R.mipmap.fx_jinfa, "3"),
                    EffectOption("刘海", R.mipmap.fx_lh, "4"),
                    EffectOption("头发增多", R.mipmap.fx_tfzd, "5"),
                    EffectOption("中分", R.mipmap.fx_zf, "6")
                )
            )
    }

    /**
     * Left empty because PhotoEffect registers its own observers.
     */
    override fun observeViewModel() {
    }

    override fun getViewModelClass(): Class<PhotographViewModel> {
        return PhotographViewModel::class.java
    }
}
