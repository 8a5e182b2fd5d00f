/*
 * Runs the onboarding pager. It picks three or four GuideFragment pages, hands them to a
 * ViewPager2 that only moves by code, and advances one page each time a page's next button calls
 * back. After the last page it stores the guide-shown flag, opens MainActivity and finishes. Back
 * presses do nothing while it is showing.
 */
package com.gartetro.ykqwxjbcf.guide

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gcwl.common.utlis.AppMkHelper
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.magager.UserManager
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.databinding.ActivityGuideBinding

class GuideActivity : BaseMvvmActivity<ActivityGuideBinding, BaseViewModel>() ,GuideFragment.OnGuideNextClickListener{

    /**
     * Assigned in initView before the adapter is set; the adapter and onGuideNextClick both index
     * into it.
     */
    private lateinit var fragments: List<Fragment>
    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun initView(savedInstanceState: Bundle?) {

        // Both flags true gives four pages led by the type-4 video page; any other combination
        // drops it. For example, privacy accepted but not a first launch shows types 3, 1, 2.
        if (UserManager.instance.isPrivacyAccepted && UserManager.instance.isFirstLaunch){
            fragments = listOf(
                GuideFragment.newInstance(4),
                GuideFragment.newInstance(3),
                GuideFragment.newInstance(1),
                GuideFragment.newInstance(2)
            )
        }else{
            fragments = listOf(
                GuideFragment.newInstance(3),
                GuideFragment.newInstance(1),
                GuideFragment.newInstance(2)
            )
        }


        mBinding.viewPager.apply {
            // createFragment hands back the prebuilt instances rather than new ones, so each
            // position always maps to the same fragment object.
            adapter = object : FragmentStateAdapter(this@GuideActivity) {
                override fun getItemCount() = fragments.size
                override fun createFragment(position: Int) = fragments[position]
            }
            // 禁用用户滑动，只能通过点击按钮切换
            isUserInputEnabled = false
        }
    }

    override fun observeViewModel() {}

    override fun onGuideNextClick(type: Int) {
        // 回调携带了 type，但当前实现直接按当前页跳转
        val current = mBinding.viewPager.currentItem
        // Example with three pages: at item 1 the check 1 < 2 passes and the pager scrolls to item
        // 2; at item 2 the check 2 < 2 fails and the guide ends.
        if (current < fragments.size - 1) {
            mBinding.viewPager.setCurrentItem(mBinding.viewPager.currentItem + 1, true)
        } else {
            // 完成引导，跳转主界面
            AppMkHelper.instance.put(AppMkHelper.instance.guideShownKey(), true)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }
}
