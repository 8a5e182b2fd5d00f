/*
 * Lets the user pick a portrait template, then one of its images, and sends a face photo with that
 * image to the view model's face-swap call, then shows, saves or shares the result. Templates
 * arrive through templateLiveData into EditChooseAdapter. Clicking a template replaces the grid's
 * adapter with templateImageAdapter, filled from imageList, and picking an image there sets
 * selectedImage and reveals the make-it-now panel. The make-it-now click needs a non-empty
 * selectedImage and granted permissions, then uploads either the stored imagePath or a path picked
 * in UpdateImageDialog while a fresh UpdateIngDialog is shown. faceSwapLiveData delivers the
 * result, which status and resultImage record.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.dpToPx
import com.selvoto.common.ext.loadImage
import com.selvoto.common.ext.loadImageUrl
import com.selvoto.common.ext.onClick
import com.selvoto.common.ext.visible
import com.selvoto.common.magager.UserManager
import com.selvoto.common.view.CustomGridSpacingItemDecoration
import com.selvoto.common.view.HorizontalDividerItemDecoration
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivityEditImageBinding
import com.gartetro.ykqwxjbcf.databinding.ItemEditChooseBinding
import com.gartetro.ykqwxjbcf.dialog.UpdateImageDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateIngDialog
import com.gartetro.ykqwxjbcf.dialog.VideoCompleteDialog
import com.gartetro.ykqwxjbcf.ext.checkAndRequestPermissions
import com.gartetro.ykqwxjbcf.home.MakeVideoViewModel
import com.gartetro.ykqwxjbcf.makevideo.MakeVideoActivity
import com.gartetro.ykqwxjbcf.utils.ImageUtils
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper
import com.gartetro.ykqwxjbcf.utils.getImagePath

class PortraitPhotographyActivity : BaseMvvmActivity<ActivityEditImageBinding, MakeVideoViewModel>() {

    var status = 0

    /**
     * URL of the picked template image; while it is empty, the make-it-now click only shows a
     * toast and returns.
     */
    var selectedImage = ""
    var loadingDialog = UpdateIngDialog()
    /**
     * Read once in initView from getImagePath; when non-empty, the make-it-now click uploads this
     * path directly instead of opening the picker dialog.
     */
    private var imagePath = ""
    var completeDialog = VideoCompleteDialog()
    var resultImage = ""
    /**
     * Backs templateImageAdapter; each template click appends that template's links here before
     * the list is submitted.
     */
    val imageList = mutableListOf<MakeVideoActivity.ImageBean>()
    /**
     * Index of the picked image in templateImageAdapter, or -1 while none is picked; the adapter's
     * bind reads it to choose between badges and the check mark.
     */
    var selectedPosition = -1
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setTitle("人像写真")
        bindMakeItNow()
        val spacingDp = 10
        // Converts dp to pixels by screen density, e.g. at density 3.0 the gaps are 30 px
        // horizontal and 15 px vertical.
        val spacingPx = (spacingDp * resources.displayMetrics.density).toInt()
        val spacingPxVertical = (5 * resources.displayMetrics.density).toInt()
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        mBinding.recyclerView.addItemDecoration(CustomGridSpacingItemDecoration(2,spacingPx,spacingPxVertical))
        viewModel.loadTemplates()
        imagePath = getImagePath()

        // The preview, and tapping it to choose another photo, is only set up for a non-empty JPEG
        // or PNG path; otherwise the picker is reached only through the make-it-now click.
        if (!TextUtils.isEmpty(imagePath) && ImageUtils.isJpegOrPngFile(imagePath)) {
            // 直接使用本地图片
            mBinding.include.calImage.visible()
            mBinding.include.rimg.loadImage(imagePath)
            mBinding.include.calImage.onClick {
                openImagePicker(it)
            }
        }
    }

    override fun observeViewModel() {
        viewModel.templateLiveData.observe(this) { list ->
            val adapter = EditChooseAdapter(list)
            // Picking a template swaps the grid over to that template's images in templateImageAdapter.
            adapter.onItemClickListener = { item ->
                mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
                mBinding.recyclerView.adapter = templateImageAdapter
                val spacing = dpToPx(this, 7)
                mBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration(this, spacing))
                val adShown = UserManager.isAdShown
                item.link.forEachIndexed { index, url ->
                    val imageBean = when {
                        // Badge rules by position: with isAdShown the first image is marked free
                        // and the second hot; without it only the first is marked hot, e.g. three
                        // links without ads give hot, plain, plain.
                        adShown && index == 0 -> {
                            MakeVideoActivity.ImageBean(imageUrl = url, free = true)
                        }

                        adShown && index == 1 -> {
                            MakeVideoActivity.ImageBean(imageUrl = url, hot = true)
                        }

                        !adShown && index == 0 -> {
                            MakeVideoActivity.ImageBean(imageUrl = url, hot = true)
                        }

                        else -> {
                            MakeVideoActivity.ImageBean(imageUrl = url)
                        }
                    }

                    imageList.add(imageBean)
                }
                templateImageAdapter.submitList(imageList)
                templateImageAdapter.setOnItemClickListener { adapter, view, position ->
                    selectedPosition = position
                    // The URL is taken from the clicked item, so a later make-it-now click swaps
                    // against this image.
                    selectedImage = templateImageAdapter.getItem(position)!!.imageUrl
                    // A full rebind is needed because a first selection changes every row: badges
                    // disappear and only the selected row shows the check mark.
                    templateImageAdapter.notifyDataSetChanged()
                    mBinding.include.root.visible()
                }
            }
            mBinding.recyclerView.adapter = adapter
        }
        // A failed purchase closes the loading dialog; allowing state loss lets this run even
        // after the activity's state has been saved.
        viewModel.onBuyErrorLiveData.observe(this) {
            loadingDialog.dismissAllowingStateLoss()
        }
        // Each result sets status to 1, makes the close button finish the activity, and fills the
        // success view.
        viewModel.faceSwapLiveData.observe(this) { bean ->
            status = 1
            mBinding.viewImageSuccess.viewBinding.imDel.onClick {
                finish()
            }
            loadingDialog.dismissProgress()
            resultImage = bean.image
            mBinding.viewImageSuccess.visible()
            // Non-VIP users without isAdShown see completeDialog instead of an immediate save; the
            // save for them happens in onResume once they have become VIP.
            if (!UserManager.isVip()) {
                if (!UserManager.isAdShown) {
                    // Posting defers showing the dialog until the title bar's message queue runs,
                    // after the current observer callback.
                    mBinding.titleBar.post { completeDialog.show(supportFragmentManager, "videoCompleteDialog") }
                } else {
                    viewModel.saveUserData(resultImage,"人像写真","1")
                }
            }else{
                viewModel.saveUserData(resultImage,"人像写真","1")
            }
            // The decoded bitmap may be null, which is why the share click runs only when it
            // exists.
            val bitmap = ImageUtils.decodeBitmap(bean.image)
            mBinding.viewImageSuccess.viewBinding.imResult.setImageBitmap(bitmap)
            mBinding.viewImageSuccess.viewBinding.imSave.onClick {
                // status is 0 before a result, 1 once a result is shown, and 2 after a save. A
                // result that could not be decoded or written is reported and stays unsaved.
                if (ImageUtils.saveResultToGallery(this, bitmap)) status = 2
            }
            mBinding.viewImageSuccess.viewBinding.llShare.onClick {
                bitmap?.run {
                    WxLoginHelper.shareImage(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every destruction of this screen posts GoToPlayItemEvent(5) on the "main_event" bus.
        LiveEventBus.get<Any>("main_event").post(MainEvent.GoToPlayItemEvent(5))
    }

    override fun onResume() {
        super.onResume()
        // Catches the return from completeDialog: if the result is visible, the dialog is still
        // attached and the user is now VIP, the dialog closes and the result is saved.
        if (mBinding.viewImageSuccess.visibility == View.VISIBLE && completeDialog.isAdded && UserManager.isVip()) {
            completeDialog.dismissAllowingStateLoss()
            status = 1
            viewModel.saveUserData(resultImage,"人像写真","1")
        }
    }


    override fun getViewModelClass(): Class<MakeVideoViewModel> {
        return MakeVideoViewModel::class.java
    }

    private fun bindMakeItNow() {
        mBinding.include.makeItNow.onClick {
            onMakeItNowClick(it)
        }
    }

    private fun onMakeItNowClick(view: View) {
        // A template image must be picked first; the upload step below always sends selectedImage
        // with the face photo.
        if (TextUtils.isEmpty(selectedImage)) {
            Toaster.show("请选择模版")
            return
        }

        if (checkAndRequestPermissions()) {
            // 权限已授予
            if (!TextUtils.isEmpty(imagePath)) {
                // The upload is posted so the dialog is shown from the message queue rather than
                // inside the click handler.
                mBinding.titleBar.post {
                    startLoadingAndUpload()
                }
            } else {
                UpdateImageDialog.showDialog(this) { path ->
                    mBinding.titleBar.post {
                        uploadSelectedImage(path)
                    }
                }
            }
        }
    }

    private fun openImagePicker(view: View) {
        // 检查并请求权限
        if (checkAndRequestPermissions()) {
            // 权限已授予，选择图片
            UpdateImageDialog.showDialog(this) { path ->
                mBinding.titleBar.post {
                    uploadSelectedImage(path)
                }
            }
        }
    }

    private fun startLoadingAndUpload() {
        // A new dialog is created for each upload and shown under a time-based tag, so
        // loadingDialog always refers to the latest one when the error or result observers close
        // it.
        loadingDialog = UpdateIngDialog()
        loadingDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
        viewModel.makeFaceSwap(this, imagePath, selectedImage)
    }

    private fun uploadSelectedImage(path: String) {
        loadingDialog = UpdateIngDialog()
        loadingDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
        viewModel.makeFaceSwap(this, path, selectedImage)
    }

    /**
     * Single-selection grid of templates that highlights the picked one and hands it to
     * onItemClickListener.
     */
    class EditChooseAdapter(
        templates: List<TemplateItem>
    ) :
        RecyclerView.Adapter<EditChooseAdapter.ChooseViewHolder>() {

        var onItemClickListener: ((TemplateItem) -> Unit)? = null
        private val items = templates
        /**
         * Own selection index, separate from the activity's selectedPosition; -1 means no template
         * is highlighted yet.
         */
        private var selectedPosition = -1

        inner class ChooseViewHolder(val binding: ItemEditChooseBinding) :
            RecyclerView.ViewHolder(binding.root)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseViewHolder {
            return ChooseViewHolder(ItemEditChooseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }

        override fun onBindViewHolder(holder: ChooseViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val item = items[position]
            holder.binding.rImg.loadImage(item.img)



            if (position == selectedPosition) {
                holder.binding.flSelect.setBackgroundResource(com.selvoto.common.R.mipmap.img_yxz)
            } else {
                holder.binding.flSelect.background = null
            }

            holder.binding.root.setOnClickListener {
                // The holder's current position is read at click time because the bound position
                // can be stale after changes.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = adapterPosition
                    // Rebinding both the old and new rows moves the highlight without redrawing
                    // the whole list.
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    onItemClickListener?.invoke(item)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }


    /**
     * Grid of the chosen template's images, drawing each row from item_make_view and reading the
     * activity's selectedPosition.
     */
    private val templateImageAdapter = object : BaseQuickAdapter<MakeVideoActivity.ImageBean, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MakeVideoActivity.ImageBean?) {
            item?.apply {
                val image = holder.getView<ImageView>(R.id.rImg)
                image.loadImageUrl(imageUrl)
                // Before any pick, rows show a free or hot label and no check mark; after a pick,
                // all labels are hidden and only the selected row shows the check mark.
                if (selectedPosition == -1) {
                    holder.setVisible(R.id.imSelect, false)

                    if (item.free) {
                        holder.setText(R.id.tvLabs, "免费制作")
                        holder.setVisible(R.id.tvLabs, true)
                    } else if (item.hot) {
                        holder.setText(R.id.tvLabs, "热门写真")
                        holder.setVisible(R.id.tvLabs, true)
                    } else {
                        holder.setVisible(R.id.tvLabs, false)
                    }

                } else {
                    holder.setVisible(R.id.tvLabs, false)
                    holder.setVisible(R.id.imSelect, position == selectedPosition)
                }
            }
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_make_view, parent)
        }
    }

}
