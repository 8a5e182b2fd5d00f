/*
 * Shows the About screen. On start it asks the shared MineViewModel to check the version, and the
 * observer writes the reported current version into the version label. Tapping the subscription
 * row opens SubscriptionDetailsActivity.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.content.Intent
import android.os.Bundle
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.databinding.ActivityAboutUsBinding
import com.gartetro.ykqwxjbcf.mine.MineViewModel

class AboutUsActivity : BaseMvvmActivity<ActivityAboutUsBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.checkVersion()
        setupSubscriptionClick()
    }
    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }


    private fun setupSubscriptionClick() {
        mBinding.conSubscriptionDetails.onClick {
            // 跳转到订阅详情页面
            startActivity(Intent(this@AboutUsActivity, SubscriptionDetailsActivity::class.java))
        }
    }

    override fun observeViewModel() {
        viewModel.versionUpdate.observe(this){
            // A null emission leaves the label as it was; a currVersion of 1.2.0 is shown as
            // "V1.2.0".
            it?.let { mBinding.tvVersion.text = "V${it.currVersion}" }
        }
    }
}
