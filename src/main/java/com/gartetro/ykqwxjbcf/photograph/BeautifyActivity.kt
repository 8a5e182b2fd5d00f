/*
 * Sets up the beautify screen: the title and a sample picture, then a PhotoEffect with action 16,
 * play-list row 8 and the fixed type 1, which runs the whole upload-and-result flow.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityOldPhotoRestorationBinding

class BeautifyActivity : BaseMvvmActivity<ActivityOldPhotoRestorationBinding, PhotographViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.title.setTitle("智能变美")
        mBinding.imageView9.setImageResource(com.selvoto.common.R.mipmap.pic_znbm)
        PhotoEffect(this, viewModel, mBinding.include, mBinding.viewImageSuccess, "16", "智能变美", 8, "1")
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
