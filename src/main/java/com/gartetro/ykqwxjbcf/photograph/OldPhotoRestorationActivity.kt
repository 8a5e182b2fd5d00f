/*
 * Sets up old-photo restoration as a PhotoEffect with action 11, play-list row 2 and the fixed
 * type 1; the layout's own title and picture are left unchanged.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import com.selvoto.common.base.BaseMvvmActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityOldPhotoRestorationBinding

class OldPhotoRestorationActivity : BaseMvvmActivity<ActivityOldPhotoRestorationBinding, PhotographViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        PhotoEffect(this, viewModel, mBinding.include, mBinding.viewImageSuccess, "11", "老照片修复", 2, "1")
    }

    override fun observeViewModel() {
    }

    override fun getViewModelClass(): Class<PhotographViewModel> {
        return PhotographViewModel::class.java
    }
}
