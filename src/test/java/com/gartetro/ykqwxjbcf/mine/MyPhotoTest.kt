/*
 * Robolectric tests for MyPhotoActivity's list of stored images cover listing, opening, saving,
 * deleting, paging and multi-selection. Each test starts from a reset backend with a signed-in
 * user. It then stores images through PhotographViewModel.saveUserData one at a time, waiting
 * after each until the backend's images array grows, so the counts are exact. Assertions read list
 * items through item and marked, which need the view holder at that position to be bound.
 */
package com.gartetro.ykqwxjbcf.mine

import android.os.Looper
import android.view.View
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.mine.activity.MyPhotoActivity
import com.gartetro.ykqwxjbcf.photograph.PhotographViewModel
import com.gartetro.ykqwxjbcf.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class MyPhotoTest {

    @Before
    fun setUp() {
        resetAll()
        signIn()
    }

    /**
     * Number of entries in the backend's images array.
     */
    private fun storedCount() = StubBackend.test("state").getJSONObject("data").getJSONArray("images").length()

    /** Stores results as an effect screen does (saveUserData), one after another. */
    private fun storePhotos(n: Int) {
        val effect = PhotographViewModel()
        for (i in 1..n) {
            // Each image gets its own file name under StubBackend.url, so the entries differ.
            effect.saveUserData(StubBackend.url + "files/img/result$i.png", "写真", "1")
            // Waiting for count i keeps the saves in order and one at a time.
            waitUntil { storedCount() == i }
        }
    }

    /**
     * !! fails if the item at i has not been laid out yet.
     */
    private fun MyPhotoActivity.item(i: Int) = mBinding.rcvLise.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * An item is marked when its selection icon is visible.
     */
    private fun MyPhotoActivity.marked(i: Int) = item(i).findViewById<View>(R.id.imSelect).visibility == View.VISIBLE

    @Test
    fun storedPhotoIsListedOpenedSavedAndDeleted() {
        storePhotos(1)
        val mine = openProfileTab().get().mineFragment
        val photos = open(mine.mBinding.conMyPhoto, MyPhotoActivity::class.java)
        val b = photos.mBinding
        waitUntil { b.rcvLise.findViewHolderForAdapterPosition(0) != null }
        // The empty-state view stays hidden while the list has an item.
        assertEquals(View.GONE, b.include.root.visibility)

        photos.item(0).performClick()
        val result = b.viewImageSuccess.viewBinding
        // Outside selection mode, a click opens the full-size view.
        assertEquals(View.VISIBLE, b.viewImageSuccess.visibility)
        // Save is pressed only once the image has loaded and its listener is attached.
        waitUntil { result.imResult.drawable != null && result.imSave.hasOnClickListeners() }
        result.imSave.performClick()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // Saving inserts one row through the content resolver, as recorded by its shadow.
        assertEquals(1, shadowOf(photos.contentResolver).insertStatements.size)
        result.llShare.performClick()
        result.imDel.performClick()
        // imDel closes the full-size view, while removing an image from the list goes through
        // long-press, delete and confirmation.
        assertEquals(View.GONE, b.viewImageSuccess.visibility)

        photos.item(0).performLongClick()
        b.delete.performClick()
        confirmDialog(photos)
        // The empty view coming back shows that the list is empty.
        waitUntil { b.include.root.visibility == View.VISIBLE }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, storedCount())
    }

    @Test
    fun pagesAreAppendedAndRefreshStartsOver() {
        // Eleven images with a first page of 10: load-more adds the eleventh, and a refresh starts
        // over at 10.
        storePhotos(11)
        val b = Robolectric.buildActivity(MyPhotoActivity::class.java).setup().get().mBinding
        waitUntil { b.rcvLise.adapter!!.itemCount == 10 }
        b.refresh.autoLoadMore()
        // State None means the load-more has finished, not only that the item arrived.
        waitUntil { b.rcvLise.adapter!!.itemCount == 11 && b.refresh.state == RefreshState.None }
        b.refresh.autoRefresh()
        waitUntil { b.rcvLise.adapter!!.itemCount == 10 }
    }

    @Test
    fun selectionRulesAndCancelledDeleteKeepThePhotos() {
        storePhotos(2)
        val photos = Robolectric.buildActivity(MyPhotoActivity::class.java).setup().get()
        val b = photos.mBinding
        waitUntil { b.rcvLise.findViewHolderForAdapterPosition(1) != null }
        val looper = shadowOf(Looper.getMainLooper())

        // A long press enters selection mode, shows the button bar and marks only that item.
        photos.item(0).performLongClick()
        looper.idle()
        assertEquals(View.VISIBLE, b.llButton.visibility)
        assertEquals(listOf(true, false), listOf(photos.marked(0), photos.marked(1)))
        assertEquals("全选", b.selectAll.text.toString())
        // In selection mode a click toggles the item instead of opening it; with both marked, the
        // label switches to deselect-all.
        photos.item(1).performClick()
        assertEquals(View.GONE, b.viewImageSuccess.visibility)
        assertEquals("取消全选", b.selectAll.text.toString())
        // Unmarking the first item leaves only the second marked and the label back at select-all.
        photos.item(0).performClick()
        looper.idle()
        assertEquals(listOf(false, true), listOf(photos.marked(0), photos.marked(1)))
        assertEquals("全选", b.selectAll.text.toString())

        // The select-all button alternates between marking and clearing every item.
        b.selectAll.performClick()
        assertEquals("取消全选", b.selectAll.text.toString())
        b.selectAll.performClick()
        looper.idle()
        assertEquals(listOf(false, false), listOf(photos.marked(0), photos.marked(1)))
        b.delete.performClick()
        // Delete with nothing marked only shows a toast.
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast())

        b.selectAll.performClick()
        b.delete.performClick()
        // The dialog text carries the selected count, 2 here; cancelling keeps both images stored.
        assertEquals("确定删除选中的2张图片吗？", confirmDialog(photos, R.id.tvCancel))
        looper.idle()
        assertEquals(2, storedCount())
        // Back leaves selection mode: the bar hides and a click opens the full-size view again.
        photos.onBackPressed()
        looper.idle()
        assertEquals(View.GONE, b.llButton.visibility)
        photos.item(0).performClick()
        assertEquals(View.VISIBLE, b.viewImageSuccess.visibility)
    }
}
