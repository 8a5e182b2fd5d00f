package com.gartetro.ykqwxjbcf.mine.activity

/**
 * 将选中的图片 id 交给 [MyPhotoActivity] 的 ViewModel 处理。
 */
class SelectedPhotosAction(
    private val activity: MyPhotoActivity,
    private val selectedIds: ArrayList<String>
) : () -> Unit {
  override fun invoke() {
    // Deletes the ids captured at construction when invoked later as a plain callback.
    activity.viewModel.deleteImages(selectedIds)
  }
}
