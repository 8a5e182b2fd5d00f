/*
 * Hosts a four-page bottom-navigation screen: initView builds the home, video, portrait and mine
 * fragments once, hands them to a ViewPager2 with swiping off, and routes every tab change through
 * selectTab, which repaints icons and label colors before jumping the pager. Whether privacy is
 * accepted and this is the first launch sets the second and third labels and decides whether the
 * second tab switches page or opens PortraitPhotographyActivity. A background coroutine compares
 * version strings to show an update dialog, and "main_event" bus events switch tabs or scroll the
 * portrait page.
 */
package com.gartetro.ykqwxjbcf

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gcwl.common.utlis.UserMKHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.setOnSingleClickListener
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.UtilsApp
import com.selvoto.common.view.ActivityNavigator
import com.gartetro.ykqwxjbcf.databinding.ActivityMainBinding
import com.gartetro.ykqwxjbcf.dialog.UpdateVersionDialog
import com.gartetro.ykqwxjbcf.home.HomeFragment
import com.gartetro.ykqwxjbcf.mine.MineFragment
import com.gartetro.ykqwxjbcf.photograph.PortraitPhotographyActivity
import com.gartetro.ykqwxjbcf.portrait.PortraitFragment
import com.gartetro.ykqwxjbcf.video.VideoFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * These are set in initView and reused by the pager adapter, so reading one before initView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var homeFragment: HomeFragment
    lateinit var videoFragment: VideoFragment
    lateinit var portraitFragment: PortraitFragment
    lateinit var mineFragment: MineFragment


    // 导航栏图标和文字的 View
    private val imageViewList: List<ImageView> by lazy {
        // List order must match the pager page order and the index cases in getSelectedIcon and
        // getNormalIcon, since selectTab uses one index for all of them.
        listOf(mBinding.ivHome, mBinding.ivVideo, mBinding.ivPhoto, mBinding.ivMine)
    }

    private val textViewList: List<TextView> by lazy {
        listOf(mBinding.tvHome, mBinding.tvVideo, mBinding.tvPhoto, mBinding.tvMine)
    }

    // 点击照片的事件
    fun onPhotoClick(v: View) {
        selectTab(2)
    }

    fun onMineClick(v: View) {
        selectTab(3)
    }

    /**
     * Reached through the "main_event" observer set up in initView, and event types not matched
     * here are ignored.
     */
    fun onMainEvent(event: MainEvent) {
        when (event) {
            is MainEvent.HandleBottomNavigationClick -> {
                selectTab(event.index)
            }

            is MainEvent.GoToPlayItemEvent -> {
                event.position.toString()
                // Posting on a view with a 50 ms delay runs the jump on the main thread after the
                // current work, which selects tab 2 and then scrolls the portrait page.
                mBinding.ivHome.postDelayed({
                    seekToPlayItem(event)
                }, 50)
            }

            else -> {
            }
        }
    }

    fun seekToPlayItem(event: MainEvent) {
        selectTab(2)
        // The cast throws ClassCastException for any other event type, so only a GoToPlayItemEvent
        // may be passed.
        portraitFragment.scrollToPosition((event as MainEvent.GoToPlayItemEvent).position)
    }

    // 点击首页的事件
    fun onHomeClick(v: View) {
        selectTab(0)
    }

    // 点击视频的事件
    fun onVideoClick(v: View) {
        // This is the same condition as the index-1 icon choice and the relabelling in initView;
        // when it fails, tab 1 is never shown and the tap opens PortraitPhotographyActivity
        // instead.
        if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
            selectTab(1)
        } else {
            ActivityNavigator.navigateTo(this, PortraitPhotographyActivity::class.java)
        }
    }

    /**
     * 更新导航栏图标
     */
    fun updateNavIcon(index: Int, isSelected: Boolean) {
        // 根据索引设置对应的图标
        val imageView = imageViewList[index]
        val iconRes = if (isSelected) {
            getSelectedIcon(index)  // 高亮图标
        } else {
            getNormalIcon(index)  // 默认图标
        }
        imageView.setImageResource(iconRes)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.loadDictionary()
        homeFragment = HomeFragment()
        videoFragment = VideoFragment()
        portraitFragment = PortraitFragment()
        mineFragment = MineFragment()

        val versionBean = UserManager.versionUpdateInfo
        if (versionBean != null) {
            // A status of 0 sets privacy to unaccepted, which makes the check below true, so the
            // labels become "美图" and "玩法" and the video tab opens PortraitPhotographyActivity.
            if (versionBean.status == 0) {
                UserManager.isPrivacyAccepted = false
            }
        }

        if (!UserManager.isPrivacyAccepted || !UserManager.isFirstLaunch) {
            mBinding.tvVideo.text = "美图"
            mBinding.tvPhoto.text = "玩法"
            mBinding.ivVideo.setImageResource(R.mipmap.nav_icon_mt_nor)
        }

        val fragments = listOf(
            homeFragment,
            videoFragment,
            portraitFragment,
            mineFragment
        )

        // createFragment hands back the prebuilt instances rather than new ones, so the fragment
        // fields stay the pages actually shown.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // 禁用自动滑动切换
        mBinding.viewPager.isUserInputEnabled = false
        // With four pages, a limit of 3 keeps all of them attached, so switching tabs does not
        // destroy and recreate the fragments.
        mBinding.viewPager.offscreenPageLimit = 3

        // 默认选中首页
        updateNavIcon(0, true)

        mBinding.llHome.setOnSingleClickListener { v ->
            onHomeClick(v)
        }
        mBinding.llVideo.setOnSingleClickListener { v ->
            onVideoClick(v)
        }
        mBinding.llPhoto.setOnSingleClickListener { v ->
            onPhotoClick(v)
        }
        mBinding.llMine.setOnSingleClickListener { v ->
            onMineClick(v)
        }


        // 获取版本更新信息
        CoroutineScope(Dispatchers.Default).launch {
            // This runs on Dispatchers.Default, and a missing update record or a status of 0 ends
            // the check without a dialog.
            val beanInfo = UserManager.versionUpdateInfo
            // 检查版本更新
            if (beanInfo == null) {
                return@launch
            }

            if (beanInfo.status == 0) {
                return@launch
            }
            val versionCodeInt = Integer.parseInt(beanInfo.currVersion.replace(".", ""))
            mineFragment.cardSigned = true
            "initView: " + beanInfo.version + "-----" + UtilsApp.versionName
            // Versions are compared by deleting the dots and parsing the digits as one integer,
            // e.g. "1.0.2" gives 102 and "1.0.1" gives 101, and since 102 > 101 the dialog is
            // shown.
            try {
                // 版本号大于当前版本号时弹出更新弹窗
                if (Integer.parseInt(beanInfo.version.replace(".", "")) >
                    Integer.parseInt(beanInfo.currVersion.replace(".", ""))
                ) {
                    // The last argument is true only when model equals 1.
                    UpdateVersionDialog.show(
                        this@MainActivity,
                        beanInfo.remark,
                        beanInfo.downloadUrl,
                        "V" + beanInfo.version,
                        beanInfo.model == 1,
                    )
                }
            } catch (e: Exception) {
                "版本报错: $e"
            }
        }

        // 监听主页事件
        LiveEventBus.get("main_event", MainEvent::class.java).observe(this) {
            onMainEvent(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume; the response comes back through retentionLiveData, which
        // observeViewModel stores with UserMKHelper.
        viewModel.postRetentionConf()
    }


    /**
     * 获取高亮图标（选中状态）
     */
    private fun getSelectedIcon(index: Int): Int {
        // Index 1 uses the same privacy and first-launch condition as onVideoClick, so the icon
        // matches what that tab does.
        return when (index) {
            0 -> R.mipmap.nav_icon_home_sel // 首页选中图标
            1 -> if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) R.mipmap.nav_icon_computer_sel else R.mipmap.nav_icon_mt_sel// 视频选中图标
            2 -> R.mipmap.nav_icon_collect_sel // 照片选中图标
            3 -> R.mipmap.nav_icon_mine_sel // 我的选中图标
            else -> throw IllegalArgumentException("Invalid index")
        }
    }

    /**
     * 获取默认图标
     */
    private fun getNormalIcon(index: Int): Int {
        return when (index) {
            0 -> R.mipmap.nav_icon_home_nor // 首页默认图标
            1 -> if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) R.mipmap.nav_icon_computer_nor else R.mipmap.nav_icon_mt_nor // 视频默认图标
            2 -> R.mipmap.nav_icon_collect_nor // 照片默认图标
            3 -> R.mipmap.nav_icon_mine_nor // 我的默认图标
            else -> throw IllegalArgumentException("Invalid index")
        }
    }

    /**
     * 选择底部导航栏
     */
    fun selectTab(viewIndex: Int) {
        // E.g. selectTab(2) gives index 2 its selected icon and #A59BFF text and the other three
        // their normal icons and #EAEAEA, then jumps the pager to page 2 without animation.
        imageViewList.forEachIndexed { index, imageView ->
            updateNavIcon(index, index == viewIndex)
            textViewList[index].setTextColor(if (viewIndex == index) Color.parseColor("#A59BFF") else Color.parseColor("#EAEAEA"))
        }
        mBinding.viewPager.setCurrentItem(viewIndex, false)
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun observeViewModel() {
        // Each response overwrites the value stored under retentionConfKey.
        viewModel.retentionLiveData.observe(this) { response ->
            UserMKHelper.put(UserMKHelper.retentionConfKey(), response)
        }
    }
}
