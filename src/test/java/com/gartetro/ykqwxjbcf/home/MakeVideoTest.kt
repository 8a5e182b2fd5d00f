/*
 * Runs MakeVideoActivity end to end against StubBackend. A video template makes a face movie whose
 * status is polled up to 100, and an image template swaps the face onto a picked photo. The tests
 * follow labels, selection, saving, sharing, leaving with an unsaved result, and picking from the
 * album or the camera. A real photo is written to the cache with its path stored in the
 * image_picker preferences, and permissions are granted only where a test needs them.
 */
package com.gartetro.ykqwxjbcf.home

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.dialog.SaveTipsDialog
import com.gartetro.ykqwxjbcf.makevideo.MakeVideoActivity
import com.gartetro.ykqwxjbcf.utils.ImageUtils
import com.gartetro.ykqwxjbcf.utils.getImagePath
import com.gartetro.ykqwxjbcf.resetSession
import com.gartetro.ykqwxjbcf.waitUntil
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The make-video screen: face movie from a video template, face swap onto an image template. */
@RunWith(AppRunner::class)
@Config(qualifiers = "h1600dp")
class MakeVideoTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val app get() = shadowOf(context)

    @Before
    fun setUp() {
        resetSession(privacyAccepted = true, firstLaunch = true)
        // FileProvider keeps its paths in a static cache; each Robolectric test has another data dir.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** A small real photo in the cache, stored as the picked photo the way ImagePickerHelper keeps it. */
    private fun storePhoto(): String {
        val file = File(context.cacheDir, "images/face.jpg").apply { parentFile!!.mkdirs() }
        // A 64 by 64 bitmap filled with one colour and compressed as JPEG at quality 90 gives the
        // face calls a real image file.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // commit writes synchronously, so the path is stored before the activity reads it.
        context.getSharedPreferences("image_picker", 0).edit().putString("image_path", file.absolutePath).commit()
        return file.absolutePath
    }

    /**
     * Grants the older storage permissions as well as READ_MEDIA_IMAGES and CAMERA, so the check
     * passes whichever set the code asks for.
     */
    private fun grant() = app.grantPermissions(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
    )

    /** Opens the home tab's template grid and taps the template at this position. */
    private fun openFromHome(position: Int): MakeVideoActivity {
        val grid = Robolectric.buildActivity(MainActivity::class.java).setup().get().homeFragment.mBinding.gridView
        waitUntil { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The grid click only records an intent, so that intent is popped and used to build the
        // screen directly.
        val intent = app.nextStartedActivity
        return Robolectric.buildActivity(MakeVideoActivity::class.java, intent).setup().get()
    }

    private fun RecyclerView.holder(i: Int): View {
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun MakeVideoActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    /**
     * Reads the images list from the backend's recorded state, fetched fresh on every call.
     */
    private fun images() = StubBackend.test("state").getJSONObject("data").getJSONArray("images")

    @Test
    fun videoTemplateMakesFaceMovieThenSavesAndShares() {
        storePhoto()
        grant()
        val activity = openFromHome(0)
        // Position 0 of the home grid is a video template. Making must show UpdateIngDialog and
        // then the result, with a URL ending in .mp4 under /files/video/.
        assertTrue(activity.isVideo)
        activity.mBinding.tvMake.performClick()
        waitUntil { activity.dialog("UpdateIngDialog") != null }
        waitUntil { activity.mBinding.groupPortrait.visibility == View.VISIBLE }
        assertTrue(activity.videoUrl, activity.videoUrl.endsWith(".mp4") && activity.videoUrl.contains("/files/video/"))
        waitUntil { activity.dialog("videoCompleteDialog") != null }
        activity.mBinding.llShare.performClick()
        activity.mBinding.imSave.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "视频保存成功" }
        // Saving a video toasts, and saveStatus becomes 2, the same value the save-tips confirm
        // gives below.
        assertEquals(2, activity.saveStatus)
    }

    @Test
    fun imageTemplateSwapsFaceAndStoresItForVip() {
        storePhoto()
        grant()
        val activity = openFromHome(1)
        assertFalse(activity.isVideo)
        // A visitor login yields a user id, and StubBackend marks that id as VIP.
        // fetchPaymentSuccessConfig then updates local state until isVip holds.
        activity.viewModel.loginAsVisitor("")
        waitUntil { UserManager.getUserId() != null }
        StubBackend.test("setvip", JSONObject().put("user_id", UserManager.getUserId()))
        activity.viewModel.fetchPaymentSuccessConfig()
        waitUntil { UserManager.isVip() }
        // Picking the third template and making swaps the face. The result image is then set, and
        // the backend stores exactly one image record of the shown type.
        activity.mBinding.rcvList.holder(2).performClick()
        activity.mBinding.tvMake.performClick()
        waitUntil { activity.mBinding.groupPortrait.visibility == View.VISIBLE }
        assertNotNull(activity.mBinding.imPortrait.drawable)
        waitUntil { images().length() == 1 }
        assertEquals("写真", images().getJSONObject(0).getString("type"))
        activity.mBinding.llShare.performClick()
        activity.mBinding.imSave.performClick()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // Saving an image toasts at once, and no completion dialog is shown for it.
        assertNull(activity.dialog("videoCompleteDialog"))
    }

    private fun template(video: Boolean, vararg links: String): MakeVideoActivity {
        val base = StubBackend.url + "files/"
        // Positional arguments set the cover image, the link list under StubBackend's files path
        // and, last, the video flag; the remaining values are fixed.
        val item = TemplateItem(0, "", false, null, "", "", 2, 9, base + "img/t.png", 9, links.map { base + it }, null, "", "", 1,
            "t", "", video)
        val intent = Intent(context, MakeVideoActivity::class.java).putExtra("item_key", item)
        return Robolectric.buildActivity(MakeVideoActivity::class.java, intent).setup().get()
    }

    /**
     * The label is the tvLabs text when visible and an empty string when hidden, so hidden and
     * blank compare the same.
     */
    private fun MakeVideoActivity.label(i: Int) = mBinding.rcvList.holder(i).findViewById<TextView>(R.id.tvLabs)
        .let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /**
     * Gives the indexes, among the first three rows, whose selection tick is visible.
     */
    private fun MakeVideoActivity.ticked() = (0 until 3).filter {
        mBinding.rcvList.holder(it).findViewById<View>(R.id.imSelect).visibility == View.VISIBLE
    }

    @Test
    fun templateLabelsFollowTheAdFlagAndHideOnceOneIsPicked() {
        UserManager.isAdShown = true
        val shown = template(false, "img/a.png", "img/b.png", "img/c.png")
        // With an ad shown, the first two rows carry labels and the third none; without one, only
        // the first row is labelled.
        assertEquals(listOf("免费制作", "热门写真", ""), (0 until 3).map { shown.label(it) })
        UserManager.isAdShown = false
        val plain = template(false, "img/a.png", "img/b.png", "img/c.png")
        assertEquals(listOf("热门写真", "", ""), (0 until 3).map { plain.label(it) })
        assertEquals(emptyList<Int>(), plain.ticked())
        plain.mBinding.tvMake.performClick()
        // Nothing is ticked yet, so Make must not open the photo dialog.
        assertNull(plain.dialog("UpdateImageDialog"))
        plain.mBinding.rcvList.holder(1).performClick()
        // Picking row 1 ticks only that row, hides every label and shows the button bar.
        waitUntil { plain.ticked() == listOf(1) }
        assertEquals(listOf("", "", ""), (0 until 3).map { plain.label(it) })
        assertEquals(View.VISIBLE, plain.mBinding.llBtn.visibility)
    }

    @Test
    fun faceMoviePollsStatusUntilOneHundredThenStops() {
        storePhoto()
        grant()
        val activity = template(true, "video/v1.mp4")
        val seen = mutableListOf<Pair<Int, Int>>() // progress, and whether Back then asks to save
        activity.viewModel.faceMovieStatusLiveData().observeForever { seen.add(it.progress to activity.saveStatus) }
        activity.mBinding.tvMake.performClick()
        // Progress steps through 25, 50, 75 and 100, and saveStatus turns to 1 only with the 100
        // update.
        waitUntil { seen.lastOrNull()?.first == 100 }
        var steps = 0
        waitUntil { ++steps > 100 } // 5 s more on the clock: no further poll
        assertEquals(listOf(25 to 0, 50 to 0, 75 to 0, 100 to 1), seen)
        assertEquals(activity.videoUrl, activity.viewModel.faceMovieStatusLiveData().value!!.video_url)
    }

    @Test
    fun unsavedResultAsksBeforeLeavingAndSavedOneLeaves() {
        storePhoto()
        grant()
        val activity = template(false, "img/a.png", "img/b.png")
        // With nothing made, Back finishes the screen at once.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val other = template(false, "img/a.png", "img/b.png")
        other.mBinding.rcvList.holder(0).performClick()
        other.mBinding.tvMake.performClick()
        waitUntil { other.saveStatus == 1 }
        waitUntil { other.dialog("videoCompleteDialog") != null }
        // With no VIP set, the result is not stored on the backend, and the completion dialog's
        // open button leads to PayActivity.
        assertEquals(0, images().length())
        (other.dialog("videoCompleteDialog") as androidx.fragment.app.DialogFragment).view!!.findViewById<View>(R.id.tvOpen).performClick()
        assertEquals(com.gartetro.ykqwxjbcf.pay.PayActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // one Back press (down and up) on the completion dialog asks once; another key asks nothing
        val complete = (other.dialog("videoCompleteDialog") as androidx.fragment.app.DialogFragment).requireDialog()
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) {
            // Both key actions are sent for Back and for volume-up. Only Back counts, and its
            // down/up pair must open exactly one SaveTipsDialog.
            complete.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
            complete.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_VOLUME_UP))
        }
        waitUntil { other.dialog("SaveTipsDialog") != null }
        assertEquals(1, other.supportFragmentManager.fragments.count { it is SaveTipsDialog })
        (other.dialog("SaveTipsDialog") as SaveTipsDialog).view!!.findViewById<View>(R.id.tvEnd).performClick()
        // Confirming on tvEnd sets saveStatus to 2, after which delete finishes the screen.
        assertEquals(2, other.saveStatus)
        other.mBinding.imDel.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun withoutPermissionAsksFirstThenAnotherAlbumPhotoIsSwapped() {
        val photo = File(storePhoto())
        val activity = template(false, "img/a.png")
        activity.mBinding.rcvList.holder(0).performClick()
        // Without permissions, tapping the image first opens PermissionDialog; after granting, the
        // same tap opens the photo-source dialog.
        activity.mBinding.calImage.performClick()
        waitUntil { activity.dialog("PermissionDialog") != null }
        grant()
        activity.mBinding.calImage.performClick()
        waitUntil { activity.dialog("UpdateImageDialog")?.view != null }
        activity.dialog("UpdateImageDialog")!!.view!!.findViewById<View>(R.id.tvOpenAlbum).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The album result returns a file Uri of the test photo. An image template uses it for a
        // face swap, and no face movie status appears.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        waitUntil { activity.mBinding.groupPortrait.visibility == View.VISIBLE }
        assertNotNull(activity.viewModel.faceSwapLiveData.value)
        assertNull(activity.viewModel.faceMovieStatusLiveData().value)
    }

    @Test
    fun cameraPhotoGoesToTheFaceMovieAndIsKept() {
        grant()
        val activity = template(true, "video/v1.mp4")
        activity.mBinding.tvMake.performClick()
        waitUntil { activity.dialog("UpdateImageDialog")?.view != null }
        activity.dialog("UpdateImageDialog")!!.view!!.findViewById<View>(R.id.tvOpenCamera).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val output = request.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The camera's EXTRA_OUTPUT Uri names a file under the cache, so the photo bytes are
        // written there, with the /cache/ prefix mapped onto cacheDir. The stored picker path is
        // then cleared, so only the camera file can be used.
        File(context.cacheDir, output.path!!.removePrefix("/cache/")).writeBytes(File(storePhoto()).readBytes())
        context.getSharedPreferences("image_picker", 0).edit().clear().commit()
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent())
        waitUntil { activity.viewModel.faceMovieStatusLiveData().value?.progress == 100 }
        // The camera photo must be kept as a real JPEG or PNG at the stored image path.
        assertTrue(ImageUtils.isJpegOrPngFile(getImagePath()))
    }
}
