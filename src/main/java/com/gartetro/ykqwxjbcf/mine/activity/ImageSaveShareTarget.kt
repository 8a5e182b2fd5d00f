/*
 * Glide target used by MyPhotoActivity. When the bitmap finishes loading, it is shown in the
 * success view, and the save and share buttons are bound to that same bitmap. Each later load
 * rebinds both handlers to the newest image.
 */
package com.gartetro.ykqwxjbcf.mine.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.Toaster
import com.selvoto.common.ext.onClick
import com.gartetro.ykqwxjbcf.utils.ImageUtils
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper

/**
 * 图片加载完成后显示图片，并绑定保存与分享按钮。
 */
class ImageSaveShareTarget(private val activity: MyPhotoActivity) : CustomTarget<Bitmap>() {
  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    activity.mBinding.viewImageSuccess.viewBinding.imResult.setImageBitmap(resource)

    val savePhotoButton = activity.mBinding.viewImageSuccess.viewBinding.imSave
    savePhotoButton.onClick {
      // The toast is shown before saveBitmapToGallery is called, so it appears whatever that call
      // does.
      Toaster.show("图片已保存到相册")
      ImageUtils.saveBitmapToGallery(activity, resource)
    }

    val shareButton = activity.mBinding.viewImageSuccess.viewBinding.llShare
    shareButton.onClick {
      WxLoginHelper.shareImage(resource)
    }
  }

  override fun onLoadCleared(placeholder: Drawable?) {
    // 不做额外处理
  }
}
