/*
 * Shows video categories as swipeable pages. On start it moves the title below the status bar and
 * asks the view model for category "1". Each list the view model posts rebuilds the pager with one
 * child page and one indicator title per category. The VIP button opens the pay screen.
 */
package com.gartetro.ykqwxjbcf.video

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.bean.Video
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.visible
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.DeviceUtils
import com.gartetro.ykqwxjbcf.databinding.FragmentVideoBinding
import com.gartetro.ykqwxjbcf.pay.PayActivity

/**
 * 视频模块
 */
class VideoFragment : BaseFragment<FragmentVideoBinding, VideoViewModel>() {

    /**
     * The fragment itself is the observer's owner, and every posted list rebuilds all pages from
     * scratch.
     */
    override fun observeViewModel() {
        viewModel.videoListLiveData.observe(this) { data ->
            data.videos.forEach {
                it.category.toString()
            }
            bindCategories(data.videos)
        }
    }

    /**
     * 将数据列表和标题列表绑定到 ViewPager2 和指示器中
     */
    fun bindCategories(videos: List<Video>) {
        val fragments = arrayListOf<VideoSonFragment>()
        val titles = arrayListOf<String>()
        // Both lists are filled in the same pass, so the title at each index labels the page at
        // that index.
        videos.forEachIndexed{ index, item ->
            fragments.add(VideoSonFragment(item.list))
            titles.add(item.category)
        }

        // Hands out the prebuilt pages by position, so the page count equals the number of
        // categories.
        mBinding.vp2.adapter = object : FragmentStateAdapter(this@VideoFragment) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Keeps every category page alive instead of recreating it on swipe. ViewPager2 takes no
        // limit below 1, which an empty category list would give.
        mBinding.vp2.offscreenPageLimit = titles.size.coerceAtLeast(1)
        mBinding.indicator.bind(mBinding.vp2, titles)
    }

    override fun getViewModelClass(): Class<VideoViewModel> {
        return VideoViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a VIP status gained on the pay screen hides the button when
        // the user comes back.
        mBinding.imOpenVip.visible(!UserManager.isVip())
    }

    override fun startOperate() {
        //头部距离顶部的距离
        val lp = mBinding.imTitle.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 72 px status bar plus a dimension that resolves to 18 px gives a 90 px
        // margin.
        lp.topMargin = DeviceUtils.getStatusBarHeight(requireActivity()) +
                resources.getDimensionPixelSize(com.selvoto.common.R.dimen.dp_6)
        // Setting the params back makes the view apply the changed margin.
        mBinding.imTitle.layoutParams = lp
        //获取列表
        viewModel.getVideoList("1")

        mBinding.imOpenVip.onClick { v ->
            openPayPage(v)
        }
    }

    override fun clickListener() {

    }

    private fun openPayPage(v: View) {
        startActivity(Intent(requireActivity(), PayActivity::class.java))
    }
}
