/*
 * Turns a template into a personalized result: a video template plays its first link and is sent
 * to the face-movie job, while a picture template fills a two-column picker and sends the chosen
 * picture to face swap. The user's photo comes from getImagePath() or, when that is empty, from
 * UpdateImageDialog. The view model then drives the screen through LiveData, opening the progress
 * dialogs and delivering the finished video URL or image. saveStatus is shared by the result
 * handlers, the save paths, back, close and onResume, and it decides whether leaving the screen
 * asks to save first.
 */
package com.gartetro.ykqwxjbcf.makevideo

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.ext.dp2px
import com.selvoto.common.ext.gone
import com.selvoto.common.ext.invisible
import com.selvoto.common.ext.loadImage
import com.selvoto.common.ext.loadLocalImage
import com.selvoto.common.ext.setOnClick
import com.selvoto.common.ext.visible
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.DeviceUtils
import com.selvoto.common.view.HorizontalDividerItemDecoration
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivityMakeVideoBinding
import com.gartetro.ykqwxjbcf.dialog.SaveTipsDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateImageDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateIngDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateVideoIngDialog
import com.gartetro.ykqwxjbcf.dialog.VideoCompleteDialog
import com.gartetro.ykqwxjbcf.ext.checkAndRequestPermissions
import com.gartetro.ykqwxjbcf.home.MakeVideoViewModel
import com.gartetro.ykqwxjbcf.utils.ImageUtils
import com.gartetro.ykqwxjbcf.utils.VideoUtils
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper
import com.gartetro.ykqwxjbcf.utils.getImagePath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Expects a TemplateItem under "item_key"; without one, a toast is shown and neither the video nor
 * the picker is set up.
 */
class MakeVideoActivity : BaseMvvmActivity<ActivityMakeVideoBinding, MakeVideoViewModel>() {
    /**
     * Read once in initView from UserManager.instance.isAdShown, not from isVip(); only the picker
     * labels depend on it.
     */
    private var isVip = false

    /**
     * True for a video template; in every start path it picks face movie over face swap, and on
     * save it picks video saving over image saving.
     */
    var isVideo = false
    var saveStatus = 0 // 0 无结果  1 未保存  2 已保存
    /**
     * Starts as the template's video link and is overwritten by the finished video URL, which
     * saveVideo and sharing then use.
     */
    var videoUrl = ""
    /**
     * The image value from faceSwapLiveData, kept so the save prompt and onResume can reuse it
     * after the handler returns.
     */
    var resultImage = ""
    /**
     * A single instance reused by both result handlers; onResume checks isAdded on it to tell
     * whether it is still open.
     */
    var videoCompleteDialog = VideoCompleteDialog("视频已完成")

    override fun getViewModelClass(): Class<MakeVideoViewModel> {
        return MakeVideoViewModel::class.java
    }

    /**
     * Built once from the template links; the adapter is given this same list.
     */
    val imageList = mutableListOf<ImageBean>()
    private var imagePath = ""
    /**
     * Index into imageAdapter of the chosen picture, or -1 before any tap; while it is -1, tvMake
     * does nothing for picture templates.
     */
    var selectedPosition = -1
    override fun initView(savedInstanceState: Bundle?) {
        isVip =
            UserManager.instance.isAdShown

        val item = intent.getParcelableExtra<TemplateItem>("item_key")
        item?.let { it ->
            if (it.video_type) {
                isVideo = true
                mBinding.cardView.visible()
                // Only the first link is used; an empty list leaves videoUrl empty.
                if (it.link.size > 0) {
                    mBinding.video.setVideoUri(Uri.parse(it.link[0]))
                    videoUrl = it.link[0]
                }

                mBinding.title.setTitle("照片唱歌")
                mBinding.llBtn.visible()
            } else {
                // isVip 时第一张免费、第二张热门，否则第一张热门，其余普通
                mBinding.cardView.gone()
                for ((index, url) in it.link.withIndex()) {
                    when {
                        isVip && index == 0 -> {
                            imageList.add(ImageBean(url, true, false))
                        }
                        isVip && index == 1 -> {
                            imageList.add(ImageBean(url, false, true))
                        }

                        !isVip && index == 0 -> {
                            imageList.add(ImageBean(url, false, true))
                        }
                        else -> {
                            imageList.add(ImageBean(url, false, false))
                        }
                    }
                }
                // Two columns with a 7 dp divider between items.
                mBinding.rcvList.setLayoutManager(GridLayoutManager(this, 2))
                mBinding.rcvList.adapter = imageAdapter
                mBinding.rcvList.addItemDecoration(HorizontalDividerItemDecoration(this, dp2px(7)))
                imageAdapter.submitList(imageList)
            }

        } ?: run {
            Toaster.show("请传入内容")
        }
        // Supplies a previously stored photo; when it is empty, makeVideo asks for one instead.
        imagePath = getImagePath()
        if (!TextUtils.isEmpty(imagePath) && ImageUtils.isFileExist(
                imagePath
            )
        ) {
            // Lets the user pick a different photo: the picked path goes straight to a new job
            // without updating imagePath, so the next tap on tvMake still uses the stored photo.
            mBinding.run {
                calImage.visible()
                rimg.loadLocalImage(imagePath)
                calImage.setOnClick {
                    if (checkAndRequestPermissions()) {
                        UpdateImageDialog.showDialog(this@MakeVideoActivity) { path ->
                            if (isVideo) {
                                viewModel.makeFaceMovie(
                                    videoUrl,
                                    listOf(
                                        File(path)
                                    )
                                )
                            } else {
                                // Uses the picker selection; if getItem gives no item for the
                                // current position, no swap is started.
                                val imageBean = imageAdapter.getItem(selectedPosition)
                                imageBean?.imageUrl?.let {
                                    viewModel.makeFaceSwap(
                                        this@MakeVideoActivity,
                                        path,
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }
        mBinding.run {
            imDel.apply {
                // Sets the top margin to the status bar height plus the dp_7 dimension, so the
                // close button clears the status bar.
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin =
                    DeviceUtils.getStatusBarHeight(this@MakeVideoActivity) +
                            this@MakeVideoActivity.resources.getDimensionPixelSize(com.selvoto.common.R.dimen.dp_7)
                setLayoutParams(layoutParams)
            }
            // Only an unsaved result (status 1) asks before leaving; with no result or a saved
            // one, the screen closes at once.
            imDel.setOnClick {
                Log.d("MakeVideoActivity", "isSave = $saveStatus")
                if (saveStatus == 1) {
                    showSaveDialog()
                } else {
                    finish()
                }
            }

            tvMake.setOnClick {
                if (checkAndRequestPermissions()) {
                    if (isVideo) {
                        makeVideo()
                    } else {
                        if (selectedPosition != -1) {
                            makeVideo()
                        }
                    }
                }
            }

        }

        // Every row is redrawn because a selection changes all of them: labels disappear
        // everywhere and only the tapped row shows the check mark. Showing llBtn reveals the make
        // button.
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            imageAdapter.notifyDataSetChanged()
            mBinding.llBtn.visible()
        }
        // For a video template, this sets calImage's click listener again and replaces the one
        // above; the new listener posts the job to the title view's queue instead of starting it
        // inside the dialog callback.
        if (isVideo && !TextUtils.isEmpty(imagePath) && ImageUtils.isFileExist(
                imagePath
            )
        ) {
            mBinding.run {
                calImage.visible()
                rimg.loadLocalImage(imagePath)
                calImage.setOnClick {
                    if (checkAndRequestPermissions()) {
                        UpdateImageDialog.showDialog(this@MakeVideoActivity) { path ->
                            title.post {
                                viewModel.makeFaceMovie(
                                    videoUrl,
                                    listOf(
                                        File(path)
                                    )
                                )
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * Binds each ImageBean to item_make_view; the label and check mark depend on the activity's
     * selectedPosition, so a change there needs a rebind.
     */
    private val imageAdapter =
        object : BaseQuickAdapter<ImageBean, QuickViewHolder>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_make_view, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ImageBean?) {
                item?.let { image ->
                    holder.getView<ImageView>(R.id.rImg).loadImage(image.imageUrl)
                    // Before any selection, free wins over hot when both are set; after a
                    // selection, labels stay hidden on every row.
                    if (selectedPosition == -1) {
                        holder.setVisible(R.id.imSelect, false)
                        if (image.free) {
                            holder.setText(R.id.tvLabs, "免费制作")
                            holder.setVisible(R.id.tvLabs, true)
                        } else if (image.hot) {
                            holder.setText(R.id.tvLabs, "热门写真")
                            holder.setVisible(R.id.tvLabs, true)
                        } else {
                            holder.setVisible(R.id.tvLabs, false)
                        }

                    } else {
                        holder.setVisible(R.id.tvLabs, false)
                        if (selectedPosition == position) {
                            holder.setVisible(R.id.imSelect, true)
                        } else {
                            holder.setVisible(R.id.imSelect, false)
                        }
                    }

                }
            }
        }


    /**
     * free and hot only pick the label text; nothing else here reads them.
     */
    data class ImageBean(
        var imageUrl: String,
        var free: Boolean = false,
        var hot: Boolean = false
    )

    override fun observeViewModel() {
        viewModel.run {
            // Closes whichever progress dialog is up; each dismiss has its own try, so an error
            // from the first still lets the second close.
            onBuyErrorLiveData.observe(this@MakeVideoActivity) {
                try {
                    videoIngDialog.dismissAllowingStateLoss()
                } catch (_: Exception) {
                }
                try {
                    updateIngDialog.dismissAllowingStateLoss()
                } catch (_: Exception) {
                }
            }
            messageLiveData().observe(this@MakeVideoActivity) {
            }
            faceMovieStatusLiveData().observe(this@MakeVideoActivity) {
                // Progress 100 is the finished state: polling stops, the result counts as unsaved
                // (so back and close prompt to save it), and the save, share and preview controls
                // are wired to the returned video_url.
                if (it.progress == 100) {
                    saveStatus = 1
                    stopPolling()
                    videoIngDialog.finishProgress()
                    videoUrl = it.video_url
                    mBinding.video.setVideoUri(
                        Uri.parse(videoUrl)
                    )
                    mBinding.groupPortrait.visible()
                    mBinding.imSave.setOnClick {
                        saveVideo()
                    }
                    mBinding.vBack.setOnClickListener {

                    }
                    mBinding.llShare.setOnClick {
                        // The first frame is read from the remote video off the main thread.
                        lifecycleScope.launch {
                            val frame = withContext(Dispatchers.IO) { extractFrame(videoUrl) }
                            WxLoginHelper.shareVideo(videoUrl, "照片唱歌", "悦酷趣味相机", frame)
                        }
                    }
                    // The completion dialog is shown only to users who are neither VIP nor flagged
                    // isAdShown; unlike the picture path, no saveUserData call is made for a
                    // video.
                    if (!UserManager.instance.isVip() && !UserManager.instance.isAdShown) {
                        mBinding.title.post {
                            videoCompleteDialog.show(supportFragmentManager, "videoCompleteDialog")
                        }
                    }
                }

            }
            // post runs the show on a later main-thread pass instead of inside the observer
            // callback.
            showVideoProgressLiveData().observe(this@MakeVideoActivity) {
                mBinding.video.post {
                    showVideoIngDialog()
                }
            }
            showMakingLiveData().observe(this@MakeVideoActivity) {
                mBinding.video.post {
                    val message = if (isVideo) {
                        "视频正在合成中，\n请稍后..."
                    } else {
                        "写真正在合成中，\n请稍后..."
                    }
                    // A new dialog replaces the field each time a job starts, so faceSwapLiveData
                    // and the error observer act on the latest one.
                    updateIngDialog = UpdateIngDialog(message)
                    updateIngDialog.show(supportFragmentManager, "")
                }
            }

            faceSwapLiveData.observe(this@MakeVideoActivity) {

                // The result is marked unsaved first, so back and close prompt even if the decode
                // below yields no bitmap.
                saveStatus = 1
                updateIngDialog.dismissProgress()
                mBinding.groupPortrait.visible()
                mBinding.title.gone()
                mBinding.rcvList.gone()
                resultImage = it.image
                // The decoded bitmap is captured by the save and share listeners below; a later
                // result replaces those listeners with its own bitmap.
                val bitmap = ImageUtils.decodeBitmap(it.image)
                mBinding.imPortrait.setImageBitmap(bitmap)
                mBinding.calView.invisible()
                mBinding.imSave.setOnClick {
                    // Marking the image saved stops back and close from prompting again; only an
                    // image that was written counts.
                    if (ImageUtils.saveResultToGallery(this@MakeVideoActivity, bitmap)) saveStatus = 2
                }
                mBinding.vBack.setOnClickListener {

                }
                mBinding.llShare.setOnClick {
                    bitmap?.let {
                        WxLoginHelper.shareImage(it)
                    }
                }
                // VIP users and users with isAdShown set have the result stored through
                // saveUserData at once; the rest see the completion dialog instead, and onResume
                // stores the result later if they have become VIP.
                if (UserManager.instance.isVip()) {
                    viewModel.saveUserData(it.image, "写真", "1")
                } else if (!UserManager.instance.isAdShown) {
                    mBinding.title.post {
                        videoCompleteDialog.show(supportFragmentManager, "videoCompleteDialog")
                    }
                } else {
                    viewModel.saveUserData(it.image, "写真", "1")
                }
            }
        }
    }


    /**
     * Starts the job for the current template with the stored photo, or asks for a photo when none
     * is stored; for a picture template, the picker selection supplies the target image.
     */
    private fun makeVideo() {
        if (!TextUtils.isEmpty(imagePath)) {

            if (isVideo) {
                viewModel.makeFaceMovie(videoUrl, listOf(File(imagePath)))
            } else {
                val imageBean = imageAdapter.getItem(selectedPosition)
                imageBean?.imageUrl?.let {
                    viewModel.makeFaceSwap(
                        this@MakeVideoActivity,
                        imagePath,
                        it
                    )
                }
            }
        } else {
            UpdateImageDialog.showDialog(this@MakeVideoActivity) { path ->
                if (isVideo) {
                    viewModel.makeFaceMovie(
                        videoUrl,
                        listOf(
                            File(path)
                        )
                    )
                } else {
                    val imageBean = imageAdapter.getItem(selectedPosition)
                    imageBean?.imageUrl?.let {
                        viewModel.makeFaceSwap(
                            this@MakeVideoActivity,
                            path,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaced by showMakingLiveData each time a job starts; this instance only keeps the field
     * non-null before then.
     */
    var updateIngDialog = UpdateIngDialog()
    /**
     * Runs the download in lifecycleScope, bracketed by showDialog and dismissDialog. saveStatus
     * becomes 2 as soon as the download returns a file, before the gallery write.
     */
    private fun saveVideo() {
        showDialog("保存中...")
        lifecycleScope.launch() {
            val file = VideoUtils.downloadVideo(this@MakeVideoActivity, videoUrl)
            if (file != null) {
                saveStatus = 2
                VideoUtils.saveVideoToGallery(this@MakeVideoActivity, file)
                Toast.makeText(this@MakeVideoActivity, "视频保存成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@MakeVideoActivity, "视频下载失败", Toast.LENGTH_SHORT).show()
            }
            dismissDialog()

        }

    }

    /**
     * One instance for the whole screen; finishProgress is called on it when the video reaches
     * progress 100.
     */
    var videoIngDialog = UpdateVideoIngDialog()


    /**
     * Same rule as the close button: only status 1 asks first.
     */
    override fun onBackPressed() {
        if (saveStatus == 1) {
            showSaveDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Choice 0 leaves without saving; choice 1 saves and stays on the screen; any other value does
     * nothing.
     */
    private fun showSaveDialog() {
        SaveTipsDialog {
            when (it) {
                0 -> {
                    finish()
                }

                1 -> {
                    if (isVideo) {
                        saveVideo()
                    } else {
                        // Decodes resultImage again, because the bitmap from faceSwapLiveData is
                        // held only by its listeners.
                        val bitmap = ImageUtils.decodeBitmap(resultImage)
                        if (ImageUtils.saveResultToGallery(this@MakeVideoActivity, bitmap)) saveStatus = 2
                    }

                }
            }
        }.show(supportFragmentManager, "SaveTipsDialog")
    }


    /**
     * Handles the return to this screen while a result is shown: if the completion dialog is still
     * added and the user is now VIP, the dialog is dismissed, the result stays unsaved, and a
     * picture result is stored with saveUserData.
     */
    override fun onResume() {
        super.onResume()
        if (mBinding.groupPortrait.visibility == View.VISIBLE) {
            if (videoCompleteDialog.isAdded) {
                if (UserManager.instance.isVip()) {
                    videoCompleteDialog.dismissAllowingStateLoss()
                    saveStatus = 1
                    if (!isVideo) {
                        viewModel.saveUserData(resultImage, "写真", "1")
                    }
                }
            }
        }
    }

    private fun showVideoIngDialog() {
        videoIngDialog.show(supportFragmentManager, "UpdateIngDialog")
    }

    /**
     * Returns the frame used for sharing, or null when the source cannot be opened or yields no
     * frame. It is called on Dispatchers.IO because a remote source is read over the network.
     */
    fun extractFrame(videoUrl: String): Bitmap? {
        var bitmap: Bitmap? = null

        val retriever = MediaMetadataRetriever()
        try {
            // Strings starting with http go through the overload that takes headers, with an empty
            // map; any other string is treated as a local path.
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, HashMap())
            } else {
                retriever.setDataSource(videoUrl)
            }

            // OPTION_CLOSEST_SYNC returns the sync frame nearest the requested time rather than
            // decoding an exact frame.
            bitmap = retriever.getFrameAtTime(
                0, // 单位：微秒 (0表示第一帧)
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Released whether or not the source could be read.
            retriever.release()
        }

        return bitmap
    }
}
