/*
 * Sets up the expression-editing screen as a PhotoEffect with action 15 and play-list row 8 but no
 * fixed type. Its four options carry the types 1 to 4, and picking one sets type and brings up the
 * make-it-now bar.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import com.selvoto.common.R
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityEditImageBinding

class EmojiEditingActivity : BaseMvvmActivity<ActivityEditImageBinding, PhotographViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setTitle("表情编辑")
        PhotoEffect(this, viewModel, mBinding.include, mBinding.viewImageSuccess, "15", "表情编辑", 8)
            .showOptions(
                mBinding.recyclerView, listOf(
                    EffectOption("露齿笑", R.mipmap.bq_lxx, "1"),
                    EffectOption("微笑", R.mipmap.bq_wx, "2"),
                    EffectOption("无语", R.mipmap.bq_wy, "3"),
                    EffectOption("噘嘴", R.mipmap.bq_zzx, "4")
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
