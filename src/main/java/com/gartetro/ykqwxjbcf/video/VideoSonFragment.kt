/*
 * Shows one category's templates in a two-column grid and opens the make-video screen for the
 * tapped one. The items travel in the fragment arguments and are read back through itemList when
 * the grid is set up. Each cell loads its image with Glide and shows a label for items flagged by
 * video_type, but never for VIP users.
 */
package com.gartetro.ykqwxjbcf.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.ext.dp
import com.selvoto.common.magager.UserManager
import com.selvoto.common.view.HorizontalDividerItemDecoration
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.FragmentVideoSonBinding
import com.gartetro.ykqwxjbcf.makevideo.MakeVideoActivity

/**
 * 视频的子模块
 */
class VideoSonFragment() : BaseFragment<FragmentVideoSonBinding, VideoViewModel>() {

    // Kept in the arguments, so a page that the system re-creates shows the same items.
    constructor(itemList: List<TemplateItem>) : this() {
        // putParcelableArrayList takes an ArrayList, so the items are copied into one.
        arguments = Bundle().apply { putParcelableArrayList("item_list", ArrayList(itemList)) }
    }

    /**
     * Read from the arguments on each access; a page made with the no-argument constructor gets an
     * empty list.
     */
    val itemList: List<TemplateItem> get() = arguments?.getParcelableArrayList<TemplateItem>("item_list") ?: emptyList()

    private val videoAdapter = object : BaseQuickAdapter<TemplateItem, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_video_2, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TemplateItem?) {
            item?.run {
                Glide.with(requireActivity())
                    .asBitmap()
                    .load(img)
                    .into(holder.getView<ImageView>(R.id.rImage))
                // Set on every bind because holders are reused, so a recycled cell never keeps
                // another item's label state.
                holder.setVisible(R.id.imLabe, video_type)

                // Runs after the type check, so VIP status wins over video_type.
                if (UserManager.isVip()) {
                    holder.setVisible(R.id.imLabe, false)
                }
            }


        }

    }

    override fun getViewModelClass(): Class<VideoViewModel> {
        return VideoViewModel::class.java
    }

    override fun observeViewModel() {

    }

    override fun startOperate() {
        // Two columns, so items fill left then right, row by row.
        mBinding.rcvList.layoutManager = GridLayoutManager(requireActivity(), 2)
        mBinding.rcvList.adapter = videoAdapter
        mBinding.rcvList.addItemDecoration(
            HorizontalDividerItemDecoration(
                requireActivity(),
                requireActivity().dp(7)
            )
        )
        videoAdapter.setOnItemClickListener { clickedAdapter, _, position ->
            openMakeVideo(clickedAdapter, position)
        }
        videoAdapter.submitList(itemList)
    }

    override fun clickListener() {

    }

    private fun openMakeVideo(quickAdapter: BaseQuickAdapter<*, *>, position: Int) {
        startActivity(
            Intent(requireActivity(), MakeVideoActivity::class.java).apply {
                // The tapped item goes along as a Parcelable extra under item_key.
                putExtra("item_key", videoAdapter.getItem(position))
            }
        )
    }
}
