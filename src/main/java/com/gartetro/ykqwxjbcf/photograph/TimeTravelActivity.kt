/*
 * Lets the user pick a target age of 5 or 70, upload a photo and get back a result image they can
 * save or share. Taps go through onMakeItNowClick, startUpload or onCalImageClick to the view
 * model's uploadImage with the chosen targetAge. observeViewModel then takes the result, closes
 * the progress dialog and shows the result view. It either shows the ad dialog to non-VIP users or
 * records the result through saveUserData. The state field decides whether back and delete ask to
 * save first, and onResume finishes the ad path once the user is VIP.
 */
package com.gartetro.ykqwxjbcf.photograph

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.FaceswapaiBean
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.hide
import com.selvoto.common.ext.loadImage
import com.selvoto.common.ext.setOnClick
import com.selvoto.common.ext.show
import com.selvoto.common.magager.UserManager
import com.gartetro.ykqwxjbcf.databinding.ActivityTimeTravelBinding
import com.gartetro.ykqwxjbcf.dialog.SaveTipsDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateImageDialog
import com.gartetro.ykqwxjbcf.dialog.UpdateIngDialog
import com.gartetro.ykqwxjbcf.dialog.VideoCompleteDialog
import com.gartetro.ykqwxjbcf.ext.checkAndRequestPermissions
import com.gartetro.ykqwxjbcf.utils.ImageUtils
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper
import com.gartetro.ykqwxjbcf.utils.getImagePath
import java.io.File

class TimeTravelActivity : BaseMvvmActivity<ActivityTimeTravelBinding, PhotographViewModel>() {
    // 1 = result shown but not saved yet, 2 = result saved
    var state = 0
    override fun initView(savedInstanceState: Bundle?) {
        initClicks()
        imagePath = getImagePath()
        // The earlier photo is previewed, and made tappable, only when the path is non-empty and
        // the file still exists.
        if (!TextUtils.isEmpty(imagePath) && ImageUtils.isFileExist(imagePath)) {
            mBinding.include.calImage.show()
            mBinding.include.rimg.loadImage(imagePath)
            mBinding.include.calImage.setOnClick {
                onCalImageClick(it)
            }
        }

    }

    override fun observeViewModel() {
        // A buy error closes the progress dialog so the screen is not left blocked by it.
        viewModel.onBuyErrorLiveData.observe(this, {
            onBuyErrorDismiss(it)
        })

        viewModel.getResultLiveData().observe(this) { it: FaceswapaiBean ->
            state = 1
            getActivityBinding().viewImageSuccess.viewBinding.imDel.setOnClick {
                if (state == 1) {
                    showSaveDialog()
                } else {
                    finish()
                }
            }
            updateIngDialog.dismissProgress()

            getActivityBinding().viewImageSuccess.show()
            imageUrl = it.image
            // VIP users, and non-VIP users for whom isAdShown is true, have the result recorded at
            // once. Anyone else gets the ad dialog, and the recording is left to onResume.
            if (!UserManager.isVip()) {
                if (!UserManager.isAdShown) {
                    getActivityBinding().viewContent.post {
                        videoCompleteDialog.show(supportFragmentManager, "videoCompleteDialog")
                    }
                } else {
                    getActivityViewModel().saveUserData(imageUrl, "时光穿梭", "2")
                }
            } else {
                getActivityViewModel().saveUserData(imageUrl, "时光穿梭", "2")

            }

            // May be null. Share then sends nothing, and save reports a failure and leaves the
            // state unsaved.
            val bitmap = ImageUtils.decodeBitmap(it.image)
            getActivityBinding().viewImageSuccess.viewBinding.imResult.setImageBitmap(bitmap)
            getActivityBinding().viewImageSuccess.viewBinding.imSave.setOnClick {
                // state moves to 2 only when saveResultToGallery returns true, so a failed save
                // keeps the save prompt on back and delete.
                if (ImageUtils.saveResultToGallery(this, bitmap)) state = 2
            }
            getActivityBinding().viewImageSuccess.viewBinding.llShare.setOnClick {
                bitmap?.let { shared -> WxLoginHelper.shareImage(shared) }
            }
        }
    }

    fun initClicks() {
        mBinding.im5.setOnClick {
            onSelect5Click(it)
        }

        mBinding.im70.setOnClick {
            onSelect70Click(it)
        }
        mBinding.include.makeItNow.setOnClick {
            onMakeItNowClick(it)
        }
    }

    var updateIngDialog = UpdateIngDialog()

    var imagePath = ""
    var videoCompleteDialog = VideoCompleteDialog()
    fun onMakeItNowClick(view: View) {

        // If the permission check returns false, this tap does nothing and the user must tap
        // again.
        if (checkAndRequestPermissions() && !TextUtils.isEmpty(
                targetAge
            )
        ) {
            // With a stored image path the file is uploaded directly. Otherwise UpdateImageDialog
            // supplies a path through its callback, and that file is uploaded instead.
            if (!TextUtils.isEmpty(imagePath)) {

                getActivityBinding().viewContent.post {
                    startUpload()
                }
            } else {
                UpdateImageDialog.showDialog(this) {
                    getActivityBinding().viewContent.post {
                        // A new dialog is made per upload so that dismissProgress() and onBuyErrorDismiss
                        // act on the one currently shown. The time-based tag keeps each show
                        // distinct.
                        updateIngDialog = UpdateIngDialog()
                        updateIngDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
                        getActivityViewModel().uploadImage(
                            File(it),
                            targetAge, "10"
                        )
                    }
                }
            }

        }
    }

    /**
     * Runs the same steps as the dialog branch in onMakeItNowClick, but on imagePath. The same
     * "10" is passed as the third argument in every upload call.
     */
    private fun startUpload() {
        updateIngDialog = UpdateIngDialog()
        updateIngDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
        getActivityViewModel().uploadImage(File(imagePath), targetAge, "10")
    }

    /**
     * Uploads the newly picked file at once, without changing imagePath or the preview image.
     */
    fun onCalImageClick(view: View) {
        UpdateImageDialog.showDialog(this) {

            getActivityBinding().viewContent.post {
                updateIngDialog = UpdateIngDialog()
                updateIngDialog.show(supportFragmentManager, System.currentTimeMillis().toString())
                getActivityViewModel().uploadImage(File(it), targetAge, "10")
            }

        }
    }

    fun onBuyErrorDismiss(any: Any?) {
        updateIngDialog.dismissAllowingStateLoss()
    }

    /**
     * This class only ever assigns "5" or "70", so the empty check in onMakeItNowClick passes for
     * either choice.
     */
    var targetAge = "5"

    /**
     * Each selector shows its own marker and hides the other, so exactly one age appears chosen.
     */
    fun onSelect5Click(view: View) {
        targetAge = "5"
        mBinding.imSelect5.show()
        mBinding.imSelect70.hide()
    }

    fun onSelect70Click(view: View) {
        targetAge = "70"
        mBinding.imSelect5.hide()
        mBinding.imSelect70.show()
    }

    var imageUrl = ""
    override fun getViewModelClass(): Class<PhotographViewModel> =
        PhotographViewModel::class.java

    /**
     * While a result is shown but not saved, back opens the save prompt instead of leaving.
     */
    override fun onBackPressed() {
        if (state == 1) {
            showSaveDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showSaveDialog() {
        // Choice 0 finishes without saving. Choice 1 decodes imageUrl again and saves, staying on
        // the screen. Any other value does nothing.
        SaveTipsDialog {
            when (it) {
                0 -> {
                    finish()
                }
                1 -> {
                    val bitmap = ImageUtils.decodeBitmap(imageUrl)
                    if (ImageUtils.saveResultToGallery(this@TimeTravelActivity, bitmap)) state = 2
                }
            }
        }.show(supportFragmentManager, "SaveTipsDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fires on every destroy, however the screen was closed, including when no result was
        // produced.
        LiveEventBus.get<Any>("main_event")
            .post(MainEvent.GoToPlayItemEvent(3))
    }

    override fun onResume() {
        super.onResume()
        // Acts only when the result view is visible, the ad dialog is still attached and the user
        // is now VIP. Only then is the ad dialog closed and the result recorded.
        if (getActivityBinding().viewImageSuccess.visibility == View.VISIBLE){
            if (videoCompleteDialog.isAdded && UserManager.isVip()){
                videoCompleteDialog.dismissAllowingStateLoss()
                state = 1
                getActivityViewModel().saveUserData(imageUrl, "时光穿梭", "2")
            }
        }
    }


    fun getActivityBinding() = mBinding
    fun getActivityViewModel() = viewModel

}
