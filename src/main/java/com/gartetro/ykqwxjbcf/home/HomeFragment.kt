/*
 * Builds the home screen from three parts: a rotating banner, a two-column grid of feature tiles,
 * and a two-column grid of video templates loaded through the view model. startOperate does its
 * work in a fixed order: it fills the banner lists, places the app name, fills the tile list,
 * wires both grids, sets up the banner and requests the videos. The order matters because the
 * adapters read those lists when they are handed over. The flag pair UserManager.isPrivacyAccepted
 * plus isFirstLaunch decides whether the five-entry banner and the face-swap tile appear, and the
 * click handlers test the same pair so each index opens the screen its title names. VIP state from
 * UserManager hides the pay entry and the tile badges.
 */
package com.gartetro.ykqwxjbcf.home

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.ext.dpToPx
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.setVisible
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.DeviceUtils
import com.selvoto.common.utils.UtilsApp
import com.selvoto.common.view.ActivityNavigator
import com.selvoto.common.view.HorizontalDividerItemDecoration
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.FragmentHomeBinding
import com.gartetro.ykqwxjbcf.dialog.OpenVipDialog
import com.gartetro.ykqwxjbcf.makevideo.MakeVideoActivity
import com.gartetro.ykqwxjbcf.pay.PayActivity
import com.gartetro.ykqwxjbcf.photograph.HairstyleEditingActivity
import com.gartetro.ykqwxjbcf.photograph.OldPhotoRestorationActivity
import com.gartetro.ykqwxjbcf.photograph.PortraitCharacteristicsActivity
import com.gartetro.ykqwxjbcf.photograph.PortraitPhotographyActivity
import com.gartetro.ykqwxjbcf.photograph.TimeTravelActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * One feature tile: id picks the destination in the tile click handler, while imageRes and
     * title are shown by homeTypeAdapter.
     */
    data class HomeData(val id: Int, val imageRes: Int, val title: String)

    /**
     * Filled by initHomeTypes and passed to homeTypeAdapter; each call of initHomeTypes appends
     * four entries.
     */
    private val homeDataList = mutableListOf<HomeData>()
    /**
     * Titles, subtitles and images are matched by index, so the three lists must have the same
     * length and order; startOperate replaces all three before initBanner reads them.
     */
    private var bannerTitles: List<String> = ArrayList()
    private var bannerSubtitles: List<String> = ArrayList()
    private var bannerImages: List<Int> = ArrayList()

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun startOperate() {
        // When both flags hold, the lists get five entries led by the photo-singing item;
        // otherwise that item is dropped and the other four keep their order, which shifts every
        // later index down by one.
        if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
            bannerTitles = listOf("照片唱歌", "一键换发型", "变老变年轻", "老照片修复", "人像写真")
            bannerSubtitles = listOf(
                "让单调的画面焕然一新",
                "让换发型如翻相册般轻松",
                "让您焕发青春的活力",
                "让老旧的照片栩栩如生",
                "轻松百变 一键换装"
            )
            bannerImages = listOf(R.mipmap.banner_img_3, R.mipmap.banner_img_5, R.mipmap.banner_img_2, R.mipmap.banner_img_1, R.mipmap.banner_img_4)

        } else {
            bannerTitles = listOf("一键换发型", "变老变年轻", "老照片修复", "人像写真")
            bannerSubtitles = listOf(
                "让换发型如翻相册般轻松",
                "让您焕发青春的活力",
                "让老旧的照片栩栩如生",
                "轻松百变 一键换装"
            )

            bannerImages = listOf(R.mipmap.banner_img_5, R.mipmap.banner_img_2, R.mipmap.banner_img_1, R.mipmap.banner_img_4)
        }

        // The banner lists must be set before initBanner, which passes bannerImages to its
        // adapter, and homeDataList must be filled before initRecyclerViews submits it.
        adjustAppNameMargin()
        initHomeTypes()  // 准备数据
        initRecyclerViews()
        initBanner()
        bindOpenVipClick()
        requestVideoList()
    }

    private fun requestVideoList() {
        // The "2" argument is passed through unchanged; results arrive through
        // viewModel.videoList, which observeViewModel observes.
        viewModel.getVideoList("2")
    }

    private fun adjustAppNameMargin() {
        // 找到变量
        val imageView = mBinding.appNameImage
        // The cast holds only while appNameImage sits directly inside a ConstraintLayout; any
        // other parent makes this line throw ClassCastException.
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams

        // 动态调整：状态栏高度 + dp_6
        var topMargin = DeviceUtils.getStatusBarHeight(requireActivity())
        // For example, a 72 px status bar plus a dp_6 that resolves to 18 px gives a 90 px top
        // margin, so the image sits just below the status bar.
        topMargin += resources.getDimensionPixelSize(com.selvoto.common.R.dimen.dp_6)

        // 设置新的 topMargin
        layoutParams.topMargin = topMargin

        // 应用布局参数
        imageView.layoutParams = layoutParams
    }

    private fun initHomeTypes() {
        homeDataList.add(HomeData(1, R.mipmap.home_type_1, "时光穿梭"))
        // The tile with id 2 depends on the same flag pair as the banner, and the click handler
        // checks the pair again so that id 2 opens the matching screen.
        if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
            homeDataList.add(HomeData(2, R.mipmap.home_type_2, "视频换脸"))
        } else {
            homeDataList.add(HomeData(2, R.mipmap.home_type_5, "人像写真"))
        }
        homeDataList.add(HomeData(3, R.mipmap.home_type_3, "老照片修复"))
        homeDataList.add(HomeData(4, R.mipmap.home_type_4, "人像特效"))
    }

    private fun initRecyclerViews() {
        // Two columns, so the four tiles form a two-by-two block.
        mBinding.listView.layoutManager = GridLayoutManager(requireActivity(), 2)
        mBinding.listView.adapter = homeTypeAdapter
        homeTypeAdapter.submitList(homeDataList) // 设置数据到适配器中

        homeTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = homeTypeAdapter.getItem(position)
            // Dispatch is on the item's id, not its position; a null item matches no branch and
            // the click is ignored.
            when (item?.id) {

                1    ->
                    startActivity(
                        Intent(this@HomeFragment.requireActivity(), TimeTravelActivity::class.java)
                    )

                // With both flags set, the face-swap tile switches MainActivity to tab 1 instead
                // of starting a screen; the cast throws if another activity hosts this fragment.
                2    ->
                    if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
                        (requireActivity() as MainActivity).selectTab(1)
                    } else {
                        ActivityNavigator.navigateTo(this@HomeFragment.requireContext(), PortraitPhotographyActivity::class.java)
                    }

                3    -> ActivityNavigator.navigateTo(this@HomeFragment.requireActivity(), OldPhotoRestorationActivity::class.java)
                4    -> ActivityNavigator.navigateTo(this@HomeFragment.requireActivity(), PortraitCharacteristicsActivity::class.java)
            }
        }


        mBinding.gridView.layoutManager = GridLayoutManager(requireActivity(), 2)
        mBinding.gridView.adapter = videoAdapter
        // 添加分隔线
        mBinding.gridView.addItemDecoration(HorizontalDividerItemDecoration(requireActivity(), dpToPx(requireActivity(), 7).toFloat()))
        // The tapped TemplateItem travels to MakeVideoActivity under the "item_key" extra, so the
        // receiving screen must read that same key.
        videoAdapter.setOnItemClickListener { adapter, view, position ->

            //跳转到制作视频页面
            val intent = Intent(requireActivity(), MakeVideoActivity::class.java)
            // TemplateItem has to be Serializable or Parcelable for this putExtra call to compile.
            intent.putExtra("item_key", videoAdapter.getItem(position))
            startActivity(intent)
        }
    }

    /**
     * Created as the fragment is constructed, so it already exists when startOperate runs even
     * though it is declared further down.
     */
    private val homeTypeAdapter = object :
        BaseQuickAdapter<HomeData, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: HomeData?
        ) {
            item?.let {
                // The badge is hidden on position 0 and, for VIP users, on every tile; because
                // onResume calls notifyDataSetChanged, a change in VIP state shows once the screen
                // resumes.
                holder.setVisible(R.id.imVip, position != 0) //只有第一个免费
                //vip用户不显示
                if (UserManager.isVip()) holder.setVisible(R.id.imVip, false)  //不可见
                (holder.getView(R.id.img) as ImageView).setImageResource(it.imageRes)
                holder.setText(R.id.tvTitle, it.title)
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_home_type, parent)
        }
    }

    /**
     * Its items come only from the videoList observer in observeViewModel.
     */
    private val videoAdapter = object : BaseQuickAdapter<TemplateItem, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TemplateItem?) {
            item?.let {
                val imageView = holder.getView(R.id.rImage) as ImageView
                // The image is loaded as given from it.img, with the request tied to the adapter's
                // context.
                Glide.with(context).load(it.img).into(imageView)
                // The label view is shown when video_type is true and hidden otherwise.
                holder.setVisible(R.id.imLabe, it.video_type)
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_video, parent)
        }
    }

    private fun initBanner() {
        val banner = mBinding.banner

        // 设置适配器和生命周期
        banner.setAdapter(object : BannerImageAdapter<Int>(bannerImages) {
            override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                // 使用 Glide 加载图片
                Glide.with(holder.itemView)
                    .load(data)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(30))) // 圆角处理，按照像素
                    .into(holder.imageView)
            }
        }).addBannerLifecycleObserver(viewLifecycleOwner)

        // 设置指示器（可选）
        mBinding.banner.setIndicator(RectangleIndicator(this@HomeFragment.requireContext()))

        // 设置滚动监听，更新标题和副标题
        mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // The modulo keeps the index inside the lists: with five titles, position 6 maps to 1,
            // the second title.
            override fun onPageSelected(position: Int) {
                // 获取当前选中的标题和副标题
                val currentIndex = position % bannerTitles.size
                mBinding.tv1Text.text = bannerTitles[currentIndex]
                // This uses the subtitle list's own size, which matches currentIndex only while
                // both lists have the same length.
                mBinding.tv2Text.text = bannerSubtitles[position % bannerSubtitles.size]
            }
        })

        // 设置点击事件
        banner.setOnBannerListener { data, position ->
            val currentPosition = position % bannerTitles.size // 取模，获取实际的数据索引
            // Between the two modes, each branch's meaning shifts by one. With both flags set,
            // index 0 is the photo-singing banner and switches to tab 1; otherwise index 0 is the
            // hairstyle banner. Index 4 exists only in the five-entry mode, so its missing else
            // path never matters.
            when (currentPosition) {
                0 -> {
                    if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
                        (requireActivity() as MainActivity).selectTab(1)
                    } else {
                        startActivity(Intent(this.requireActivity(), HairstyleEditingActivity::class.java))
                    }
                }
                1    -> {
                    if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
                        startActivity(Intent(this.requireActivity(), HairstyleEditingActivity::class.java))
                    } else {
                        ActivityNavigator.navigateTo(this@HomeFragment.requireContext(), TimeTravelActivity::class.java)
                    }
                }
                2    -> {
                    if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
                        startActivity(Intent(this.requireActivity(), TimeTravelActivity::class.java))
                    } else {
                        ActivityNavigator.navigateTo(this@HomeFragment.requireContext(), OldPhotoRestorationActivity::class.java)
                    }
                }
                3    -> {
                    if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
                        startActivity(Intent(this.requireActivity(), OldPhotoRestorationActivity::class.java))
                    } else {
                        ActivityNavigator.navigateTo(this@HomeFragment.requireActivity(), PortraitPhotographyActivity::class.java)
                    }
                }
                4    -> {
                    if (UserManager.isPrivacyAccepted && UserManager.isFirstLaunch) {
                        startActivity(Intent(this.requireActivity(), PortraitPhotographyActivity::class.java))
                    }
                }
            }
        }


        //白圈点要换色
        banner.setIndicatorSelectedColor(android.graphics.Color.parseColor("#A59BFF"))
        banner.setIndicatorNormalColor(android.graphics.Color.parseColor("#80ffffff"))
        // Indicator sizes are given in dp and converted; the selected dot is twice as wide as the
        // others.
        banner.setIndicatorNormalWidth(dpToPx(this@HomeFragment.requireContext(), 7))
        banner.setIndicatorSelectedWidth(dpToPx(this@HomeFragment.requireContext(), 14))
        banner.setIndicatorHeight(dpToPx(this@HomeFragment.requireContext(), 4))
        banner.setIndicatorRadius(dpToPx(this@HomeFragment.requireContext(), 1))
        val margin = IndicatorConfig.Margins()
        margin.bottomMargin = dpToPx(this@HomeFragment.requireContext(), 78)
        banner.setIndicatorMargins(margin)
    }

    /**
     * Runs on every return to the screen, so a VIP change made elsewhere shows up here without
     * rebuilding the fragment.
     */
    override fun onResume() {
        super.onResume()
        //vip用户不显示打开图标
        mBinding.openVipImage.setVisible(!UserManager.isVip())
        homeTypeAdapter.notifyDataSetChanged()
    }

    override fun clickListener() {

    }

    /**
     * Reads is_vip from currentUserInfo, and a null user counts as non-VIP. For a non-VIP it shows
     * OpenVipDialog, whose callback opens PayActivity, and returns false; callers should go on
     * only when it returns true.
     */
    private fun checkVipOrShowDialog(): Boolean {
        val user = UserManager.currentUserInfo
        val isVip = user?.is_vip ?: false
        return if (isVip) {
            true
        } else {
            val dialog = OpenVipDialog {
                // Both the dialog and the pay screen go through UtilsApp.getTopActivity() rather
                // than this fragment's own activity.
                UtilsApp.getTopActivity().startActivity(Intent(UtilsApp.getTopActivity(), PayActivity::class.java))
            }
            dialog.show(UtilsApp.getTopActivity().supportFragmentManager, "OpenVipDialog")
            false
        }
    }

    private fun bindOpenVipClick() {
        // Opens PayActivity directly, without the OpenVipDialog step that checkVipOrShowDialog
        // uses.
        mBinding.openVipImage.onClick {
            startActivity(Intent(requireActivity(), PayActivity::class.java))
        }
    }

    override fun observeViewModel() {
        // Observes with the fragment as owner, so updates stop once the fragment is destroyed;
        // each emission replaces the grid's contents with newList.portray.
        viewModel.videoList.observe(this) { newList ->
            videoAdapter.submitList(newList.portray)
        }
    }


}
