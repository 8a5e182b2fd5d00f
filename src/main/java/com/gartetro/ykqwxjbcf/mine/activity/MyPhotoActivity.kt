/*
 * Lists the user's stored result photos in a three-column grid, paged through MineViewModel ten at
 * a time with pull-to-refresh and load-more. page records which page the next reply belongs to, so
 * the list observer knows whether to replace or append, and a failed load steps it back. Selection
 * mode is the selecting flag plus selectedIds, which the adapter reads at bind time, so every
 * change to them is followed by a notify and a label update. Deletion goes through a confirmation
 * dialog, and a delete reply leaves selection mode and reloads from page 1.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.PhotographBean
import com.selvoto.common.ext.gone
import com.selvoto.common.ext.loadImageUrl
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.visible
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivityMyPhotoBinding
import com.gartetro.ykqwxjbcf.dialog.CommonDialog
import com.gartetro.ykqwxjbcf.mine.MineViewModel

/**
 * My photos: the stored results, paged. A tap opens one in the result view with save and share;
 * a long press starts selecting, and the selected photos are deleted after a confirmation.
 */
class MyPhotoActivity : BaseMvvmActivity<ActivityMyPhotoBinding, MineViewModel>() {

    /**
     * Rows per request; a reply shorter than this marks the end of the list.
     */
    private val pageSize = 10
    private var page = 1
    private var selecting = false
    /**
     * Ids of the photos picked for deletion; a tap removes before it adds, so each id is held at
     * most once.
     */
    private val selectedIds = ArrayList<String>()

    // One target, so Glide drops the load of a photo opened before.
    private val imageTarget by lazy { ImageSaveShareTarget(this) }

    private val photoAdapter = object : BaseQuickAdapter<PhotographBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_photograph, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PhotographBean?) {
            item ?: return
            holder.getView<ImageView>(R.id.rImg).loadImageUrl(item.image)
            // The check mark needs both selection mode and a picked id, so clearing either hides
            // it on the next bind.
            holder.setVisible(R.id.imSelect, selecting && selectedIds.contains(item.id))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rcvLise.layoutManager = GridLayoutManager(this, 3)
        mBinding.rcvLise.adapter = photoAdapter
        mBinding.refresh.setOnRefreshListener {
            refresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            // Advanced before the request so the reply is appended as the next page; the error
            // observer steps it back.
            page++
            viewModel.loadImageList(page.toString(), pageSize.toString(), "")
        }
        refresh()
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun clickListener() {
        photoAdapter.setOnItemClickListener { _, _, position ->
            val item = photoAdapter.getItem(position) ?: return@setOnItemClickListener
            if (selecting) {
                // remove returns false when the id was not picked, so one tap toggles it: picked
                // ids are dropped, others are added.
                if (!selectedIds.remove(item.id)) {
                    selectedIds.add(item.id)
                }
                photoAdapter.notifyItemChanged(position)
                updateSelectAllText()
            } else {
                openPhoto(item)
            }
        }
        photoAdapter.setOnItemLongClickListener { _, _, position ->
            val item = photoAdapter.getItem(position)
            // The long-pressed photo becomes the first pick; a long press while already selecting
            // changes nothing.
            if (!selecting && item != null) {
                selectedIds.add(item.id)
                setSelecting(true)
            }
            // Returning true consumes the long press so it is not also handled as a tap.
            true
        }
        mBinding.selectAll.onClick {
            // Compares counts only: with 10 photos shown and 10 picked, the tap clears every pick;
            // otherwise every shown photo is picked.
            val allSelected = selectedIds.size == photoAdapter.items.size
            selectedIds.clear()
            if (!allSelected) {
                photoAdapter.items.forEach { selectedIds.add(it.id) }
            }
            photoAdapter.notifyDataSetChanged()
            updateSelectAllText()
        }
        mBinding.delete.onClick {
            if (selectedIds.isEmpty()) {
                Toaster.show("请选择要删除的图片")
                return@onClick
            }
            CommonDialog.show(
                supportFragmentManager,
                content = "确定删除选中的${selectedIds.size}张图片吗？",
                onCancel = NoOpAction,
                onConfirm = SelectedPhotosAction(this, ArrayList(selectedIds))
            )
        }
        // Closing the result view returns to the list.
        mBinding.viewImageSuccess.viewBinding.imDel.onClick {
            mBinding.viewImageSuccess.gone()
        }
    }

    override fun observeViewModel() {
        viewModel.photographList.observe(this) { list ->
            if (page == 1) {
                photoAdapter.submitList(list)
                mBinding.refresh.finishRefresh()
            } else {
                photoAdapter.addAll(list)
                mBinding.refresh.finishLoadMore()
            }
            // Example: a page of 7 against a size of 10 stops further load-more; a full page of 10
            // allows another.
            mBinding.refresh.setNoMoreData(list.size < pageSize)
            // The empty placeholder follows the whole adapter, not just the latest page.
            mBinding.include.root.visibility =
                if (photoAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.onBuyErrorLiveData.observe(this) {
            // A failed page is asked for again on the next load.
            if (page > 1) {
                page--
            }
            mBinding.refresh.finishRefresh(false)
            mBinding.refresh.finishLoadMore(false)
        }
        viewModel.deleteImageResult.observe(this) {
            Toaster.show("删除成功")
            setSelecting(false)
            // Reloading from page 1 replaces the list, so the deleted photos leave the grid.
            refresh()
        }
    }

    private fun refresh() {
        page = 1
        viewModel.loadImageList(page.toString(), pageSize.toString(), "")
    }

    private fun openPhoto(item: PhotographBean) {
        // Save and share stay idle until this photo has loaded.
        mBinding.viewImageSuccess.viewBinding.imResult.setImageDrawable(null)
        mBinding.viewImageSuccess.viewBinding.imSave.setOnClickListener(null)
        mBinding.viewImageSuccess.viewBinding.llShare.setOnClickListener(null)
        mBinding.viewImageSuccess.visible()
        Glide.with(this).asBitmap().load(item.image).into(imageTarget)
    }

    private fun setSelecting(on: Boolean) {
        selecting = on
        if (!on) {
            // Leaving selection drops all picks, so re-entering starts from none.
            selectedIds.clear()
        }
        mBinding.llButton.visibility = if (on) View.VISIBLE else View.GONE
        photoAdapter.notifyDataSetChanged()
        updateSelectAllText()
    }

    private fun updateSelectAllText() {
        // The isNotEmpty check keeps an empty grid with nothing picked from reading as all picked,
        // since 0 equals 0.
        val allSelected = selectedIds.isNotEmpty() && selectedIds.size == photoAdapter.items.size
        mBinding.selectAll.text = if (allSelected) "取消全选" else "全选"
    }

    override fun onBackPressed() {
        // Back closes the open photo first, then leaves selection mode, and only then closes the
        // screen.
        if (mBinding.viewImageSuccess.visibility == View.VISIBLE) {
            mBinding.viewImageSuccess.gone()
        } else if (selecting) {
            setSelecting(false)
        } else {
            super.onBackPressed()
        }
    }
}
