/*
 * Shows a home-style grid of photo features and routes each tap to the matching screen or to a
 * bottom-navigation switch. The fragment builds the item list once in startOperate, and may drop
 * the first entry depending on two UserManager flags. It then hands the list to the nested
 * PlayAdapter and receives tapped adapter positions back through a callback. When the list was
 * trimmed, those positions are shifted back onto the full nine-entry index before dispatch. VIP
 * state is read from UserManager both for the "open VIP" button and for each card's badge.
 */
package com.gartetro.ykqwxjbcf.portrait

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.R
import com.selvoto.common.base.BaseFragment
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.hide
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.setVisible
import com.selvoto.common.ext.show
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.DeviceUtils
import com.selvoto.common.view.ActivityNavigator
import com.gartetro.ykqwxjbcf.databinding.FragmentPlayBinding
import com.gartetro.ykqwxjbcf.databinding.ItemPlayListBinding
import com.gartetro.ykqwxjbcf.pay.PayActivity
import com.gartetro.ykqwxjbcf.photograph.BeautifyActivity
import com.gartetro.ykqwxjbcf.photograph.EmojiEditingActivity
import com.gartetro.ykqwxjbcf.photograph.HairstyleEditingActivity
import com.gartetro.ykqwxjbcf.photograph.OldPhotoRestorationActivity
import com.gartetro.ykqwxjbcf.photograph.PortraitCaricatureActivity
import com.gartetro.ykqwxjbcf.photograph.PortraitCharacteristicsActivity
import com.gartetro.ykqwxjbcf.photograph.PortraitPhotographyActivity
import com.gartetro.ykqwxjbcf.photograph.TimeTravelActivity
import com.gartetro.ykqwxjbcf.video.PortraitViewModel

class PortraitFragment : BaseFragment<FragmentPlayBinding, PortraitViewModel>() {

    /**
     * Reloads the payment config and re-evaluates the "open VIP" button each time the fragment
     * returns to the foreground, so a purchase made in PayActivity hides the button on return.
     */
    override fun onResume() {
        super.onResume()

        viewModel.fetchPaymentSuccessConfig()

        mBinding.imOpenVip.setVisible(!(UserManager.isVip()))
    }

    override fun getViewModelClass() = PortraitViewModel::class.java

    override fun observeViewModel() {

    }

    override fun startOperate() {
        viewModel.fetchPaymentSuccessConfig()

        // Pushes the title below the status bar, so topMargin equals the status bar height plus
        // the dp_6 dimension.
        mBinding.imTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // 获取状态栏高度
            val statusBarheight = DeviceUtils.getStatusBarHeight(requireActivity())
            val margin = resources.getDimensionPixelSize(R.dimen.dp_6)
            topMargin = statusBarheight + margin
        }


        // Shows the first entry only when the privacy policy is accepted and this is the first
        // launch; otherwise the list starts at the second entry.
        val isVideoAttrOpen =
            UserManager.isPrivacyAccepted &&
                    UserManager.isFirstLaunch
        // Entry order here is the full index that the click `when` below switches on; reordering
        // entries requires reordering those branches too.
        val list = mutableListOf<PlayItem>(
            PlayItem(R.mipmap.banner1, "照片唱歌", showVipIcon = true),
            PlayItem(R.mipmap.banner2, "老照片修复", showVipIcon = true),
            PlayItem(R.mipmap.banner3, "年龄变换", showVipIcon = false),
            PlayItem(R.mipmap.banner4, "发型编辑", showFreeTag = true),
            PlayItem(R.mipmap.banner5, "人像写真", showFreeTag = true),
            PlayItem(R.mipmap.banner6, "人像漫画风", showVipIcon = false),
            PlayItem(R.mipmap.banner7, "人像特效", showVipIcon = true),
            PlayItem(R.mipmap.banner8, "表情编辑", showVipIcon = false),
            PlayItem(R.mipmap.banner9, "智能变美", showFreeTag = true)
        )

        // Dropping index 0 shifts every remaining card down by one adapter position.
        if (!isVideoAttrOpen) {
            list.removeAt(0)
        }
        val adapter = PlayAdapter(list)
        adapter.setOnItemClickListener {
            // The callback receives an adapter position. When the first entry was removed, adding
            // 1 maps it back to the full-list index, so tapping adapter position 0 reaches branch
            // 1, OldPhotoRestorationActivity.
            var position = it
            if (!isVideoAttrOpen) {
                position = it + 1

            }
            "当前选中位置是 $position"

            when (position) {
                // This entry opens no activity. It posts an event on the "main_event" bus, asking
                // the host to switch to bottom-navigation tab 1.
                0 -> LiveEventBus.get<Any>("main_event")
                    .post(MainEvent.HandleBottomNavigationClick(1))

                1 -> {
                    ActivityNavigator.navigate(
                        requireActivity(),
                        OldPhotoRestorationActivity::class.java
                    )
                }

                2 -> {
                    ActivityNavigator.navigate(
                        requireActivity(),
                        TimeTravelActivity::class.java
                    )
                }

                3 -> {
                    //发型编辑
                    ActivityNavigator.navigate(
                        requireActivity(),
                        HairstyleEditingActivity::class.java
                    )
                }

                4 -> {
                    //人像写真
                    ActivityNavigator
                        .navigate(requireActivity(), PortraitPhotographyActivity::class.java)
                }

                5 -> {
                    //人像漫画风
                    ActivityNavigator
                        .navigate(requireActivity(), PortraitCaricatureActivity::class.java)
                }

                6 -> {
                    //人像特效
                    ActivityNavigator
                        .navigate(requireActivity(), PortraitCharacteristicsActivity::class.java)
                }

                7 -> {
                    //表情编辑
                    ActivityNavigator
                        .navigate(requireActivity(), EmojiEditingActivity::class.java)
                }

                8 -> {
                    //智能变美
                    ActivityNavigator
                        .navigate(requireActivity(), BeautifyActivity::class.java)
                }
            }
        }
        mBinding.rcvList.adapter = adapter
    }

    /**
     * Opens PayActivity directly; when the user returns, onResume hides the button if the user is
     * now VIP.
     */
    override fun clickListener() {
        //跳转支付
        mBinding.imOpenVip.onClick {
            startActivity(Intent(requireActivity(), PayActivity::class.java))
        }
    }

    /**
     * Takes an adapter position, not the full-list index, so when the first entry is removed each
     * index is one lower than in the full list.
     */
    fun scrollToPosition(position: Int) {
        mBinding.rcvList.smoothScrollToPosition(position)
    }


    /**
     * Renders PlayItem cards and reports taps as adapter positions only; mapping a position to an
     * action is left to the caller.
     */
    class PlayAdapter(private val items: MutableList<PlayItem>) :
        RecyclerView.Adapter<PlayAdapter.ChooseViewHolder>() {


        /**
         * Only setOnItemClickListener can change this; passing null stops taps from being
         * reported.
         */
        var onItemClick: ((position: Int) -> Unit)? = null
            private set
        fun setOnItemClickListener(listener: ((position: Int) -> Unit)?) {
            this.onItemClick = listener
        }

        inner class ChooseViewHolder(val binding: ItemPlayListBinding) :
            RecyclerView.ViewHolder(binding.root)


        override fun onBindViewHolder(holder: ChooseViewHolder, position: Int) {
            val item = items[position]
            holder.binding.imPlayImage.setImageResource(item.imageResId)
            holder.binding.tvPlayTitle.text = item.title

            /**
             * The VIP badge needs both the item flag and a non-VIP user. UserManager is read at
             * bind time, so a card already on screen keeps its badge until it is rebound.
             */
            if (item.showVipIcon && !UserManager.isVip()) {
                holder.binding.imPlayVip.show()
            } else {
                holder.binding.imPlayVip.hide()
            }

            /**
             * The tag's label depends on UserManager.isAdShown at bind time. Items without the
             * flag hide the tag explicitly, so a recycled view does not keep a previous card's
             * tag.
             */
            if (item.showFreeTag) {
                holder.binding.freeForTheFirstTime.show()
                holder.binding.freeForTheFirstTime.text = if (UserManager.isAdShown) {
                    "免费制作"
                }else{
                    "热门推荐"
                }
            }else{
                holder.binding.freeForTheFirstTime.hide()
            }

            holder.binding.llPlayItem.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it stays correct after
                // moves. NO_POSITION means the holder currently has no position.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(holder.adapterPosition)
                }
            }


        }

        /**
         * attachToParent is false because RecyclerView attaches the item view itself; the parent
         * is still passed so the layout params are resolved.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ChooseViewHolder {
            return ChooseViewHolder(
                ItemPlayListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }


        /**
         * Size of the possibly trimmed list, which is eight or nine cards.
         */
        override fun getItemCount(): Int = items.size
    }


}
