/*
 * Runs each photo-effect screen from its row in the photo tab through to a finished result. It
 * then checks the result image, saving it to the gallery, sharing it through the WeChat SDK, the
 * completion dialog for users who are not VIP, storing results for VIP users, and the prompt when
 * leaving an unsaved result. setUp clears the user, resets StubBackend, grants the media and
 * camera permissions, and writes a 40x30 red JPEG under the path the image_picker preferences
 * hold. openFromPlayList builds each screen from the intent its row starts, and resultOf with
 * assertIsUploadedPhoto checks what the screen shows.
 */
package com.gartetro.ykqwxjbcf.photo

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.databinding.ItemPlayListBinding
import com.gartetro.ykqwxjbcf.dialog.VideoCompleteDialog
import com.gartetro.ykqwxjbcf.photograph.*
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper
import com.gartetro.ykqwxjbcf.view.ViewImageSuccess
import com.gartetro.ykqwxjbcf.waitUntil
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.magager.UserManager
import com.tencent.mm.opensdk.utils.ILog
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The photo-effect screens, each opened from its play-list row with a stored photo (a small JPEG
 * in the cache, kept as ImagePickerHelper keeps a picked one), run against the backend stand-in,
 * which answers with the uploaded photo.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserManager.clearUserInfo()
        // Cleared so a value left by an earlier test does not carry over.
        UserManager.isAdShown = false
        StubBackend.test("reset", JSONObject())
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        // A solid colour lets one pixel identify the photo after JPEG compression, and the 40x30
        // size lets the size check catch a scaled image or a different one.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(app.cacheDir, "images/photo.jpg").apply { parentFile!!.mkdirs() }
        // JPEG is lossy, which is why the pixel check uses bounds on the channels instead of exact
        // values.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // commit writes the path synchronously, so it is stored before any screen reads it.
        app.getSharedPreferences("image_picker", Context.MODE_PRIVATE).edit()
            .putString("image_path", file.absolutePath).commit()
    }

    /** Opens the play list (photo tab) and taps the row with this title; returns the screen it starts. */
    private fun <T : Activity> openFromPlayList(title: String, screen: Class<T>): ActivityController<T> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llPhoto).performClick()
        val list = main.portraitFragment.requireView().findViewById<RecyclerView>(R.id.rcvList)
        // Only rows near the visible area are bound, so each position is scrolled to and the
        // looper idled before its holder is read. firstNotNullOf throws when no row has the title.
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf {
            list.scrollToPosition(it)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            ItemPlayListBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView)
                .takeIf { row -> row.tvPlayTitle.text.toString() == title }
        }
        row.llPlayItem.performClick()
        // Robolectric does not start the activity itself. The intent is taken from the app's
        // queue, checked, and the screen is built from it.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup()
    }

    private fun resultOf(view: ViewImageSuccess): Bitmap {
        waitUntil { view.visibility == View.VISIBLE }
        // The result is read once the view turns visible, and its drawable is taken to be a
        // BitmapDrawable.
        return (view.viewBinding.imResult.drawable as BitmapDrawable).bitmap
    }

    /** The result is the stand-in's answer: the uploaded 40x30 red photo. */
    private fun assertIsUploadedPhoto(bitmap: Bitmap) {
        assertEquals(40, bitmap.width)
        assertEquals(30, bitmap.height)
        // Pixel (20, 15) is the centre of the 40x30 image: strong red with little green.
        assertTrue(Color.red(bitmap.getPixel(20, 15)) > 200 && Color.green(bitmap.getPixel(20, 15)) < 50)
    }

    /** Save writes a JPEG of the result into the gallery; share hands it to the WeChat SDK. */
    private fun assertSaveAndShare(view: ViewImageSuccess) {
        // The stream is registered for the URI of the first insert, so the bytes the save writes
        // land in gallery and can be decoded.
        val gallery = ByteArrayOutputStream()
        // The activity's resolver numbers its inserts from 1.
        shadowOf(app.contentResolver).registerOutputStream(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery
        )
        view.viewBinding.imSave.performClick()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // Decoding the saved bytes shows the result image itself was written, not just that the
        // toast appeared.
        assertIsUploadedPhoto(BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()))
        val sdkLog = mutableListOf<String>()
        // The SDK logs its calls, so capturing that log through setLogImpl is how the share's
        // sendReq becomes visible.
        WxLoginHelper.api.setLogImpl(object : ILog {
            override fun v(tag: String, msg: String) { sdkLog += msg }
            override fun d(tag: String, msg: String) { sdkLog += msg }
            override fun i(tag: String, msg: String) { sdkLog += msg }
            override fun w(tag: String, msg: String) { sdkLog += msg }
            override fun e(tag: String, msg: String) { sdkLog += msg }
        })
        view.viewBinding.llShare.performClick()
        // The captured log is the failure message, so a miss shows what the SDK did log.
        assertTrue(sdkLog.toString(), sdkLog.any { it.startsWith("sendReq") })
    }

    /**
     * Null when no dialog has the tag videoCompleteDialog.
     */
    private fun completionDialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag("videoCompleteDialog") as VideoCompleteDialog?

    private fun images() = StubBackend.test("state").getJSONObject("data").getJSONArray("images")

    /** Makes the logged-in user VIP on the stand-in, and the app learns it as it does after paying. */
    private fun becomeVip(viewModel: BaseViewModel) {
        // Sets VIP on the backend, then makes the view model fetch the payment-success config, the
        // path the app takes after paying, and waits until UserManager reports VIP.
        StubBackend.test("setvip", JSONObject().put("user_id", UserManager.getUserId()))
        viewModel.fetchPaymentSuccessConfig()
        waitUntil { UserManager.isVip() }
    }

    @Test
    fun timeTravelMakesTheChosenYearsFromTheStoredPhoto() {
        val activity = openFromPlayList("年龄变换", TimeTravelActivity::class.java).get()
        activity.mBinding.im70.performClick()
        assertEquals("70", activity.targetAge)
        activity.mBinding.include.makeItNow.performClick()
        val view = activity.mBinding.viewImageSuccess
        assertIsUploadedPhoto(resultOf(view))
        // A user who is not VIP gets the completion dialog after the result; saving and sharing
        // are checked with it open.
        waitUntil { completionDialog(activity)?.isAdded == true }
        assertSaveAndShare(view)
        assertEquals(2, activity.state)
    }

    @Test
    fun portraitPhotographySwapsTheFaceIntoAPickedTemplateImage() {
        val activity = openFromPlayList("人像写真", PortraitPhotographyActivity::class.java).get()
        val list = activity.mBinding.recyclerView
        // The template list loads asynchronously, so its first holder may be missing at first.
        waitUntil { list.adapter != null && list.findViewHolderForAdapterPosition(0) != null }
        // After the tap on row 0 the list holds four rows. Row 1 is then picked, which makes the
        // bar holding makeItNow visible.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(4, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(View.VISIBLE, activity.mBinding.include.root.visibility)
        activity.mBinding.include.makeItNow.performClick()
        val view = activity.mBinding.viewImageSuccess
        assertIsUploadedPhoto(resultOf(view))
        assertSaveAndShare(view)
    }

    @Test
    fun oldPhotoRestorationTakesAnAlbumPhotoWhenNoneIsStored() {
        // The file is kept before the preferences are cleared. With no stored photo the screen has
        // to ask for one, and the same file comes back as the album's answer.
        val photo = File(app.getSharedPreferences("image_picker", Context.MODE_PRIVATE).getString("image_path", "")!!)
        app.getSharedPreferences("image_picker", Context.MODE_PRIVATE).edit().clear().commit()
        val activity = openFromPlayList("老照片修复", OldPhotoRestorationActivity::class.java).get()
        activity.mBinding.include.makeItNow.performClick()
        // Idling lets UpdateImageDialog be added before the lookup by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("UpdateImageDialog")!!
        picker.requireView().findViewById<View>(R.id.tvOpenAlbum).performClick()
        val album = shadowOf(activity).peekNextStartedActivityForResult()
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.action)
        // receiveResult delivers RESULT_OK and the file URI to the activity, as if the album had
        // returned it.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val view = activity.mBinding.viewImageSuccess
        assertIsUploadedPhoto(resultOf(view))
        assertSaveAndShare(view)
    }

    @Test
    fun optionScreensOpenFromThePlayListAndOfferMakingOncePicked() {
        for ((title, screen) in listOf(
            "发型编辑" to HairstyleEditingActivity::class.java,
            "人像漫画风" to PortraitCaricatureActivity::class.java,
            "人像特效" to PortraitCharacteristicsActivity::class.java,
            "表情编辑" to EmojiEditingActivity::class.java
        )) {
            val activity = openFromPlayList(title, screen).get()
            val list = activity.findViewById<RecyclerView>(R.id.rcvList)
            val bar = activity.findViewById<View>(R.id.include)
            // The bar stays hidden until an option is picked. The title is the assertion message,
            // so a failure names the screen.
            assertNotEquals(title, View.VISIBLE, bar.visibility)
            // Idling lets the option list bind its rows, so the holder at position 1 exists.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals(title, View.VISIBLE, bar.visibility)
        }
        // The beautify screen has no option to pick, so makeItNow is pressed at once.
        val beautify = openFromPlayList("智能变美", BeautifyActivity::class.java).get()
        beautify.mBinding.include.makeItNow.performClick()
        assertIsUploadedPhoto(resultOf(beautify.mBinding.viewImageSuccess))
    }

    @Test
    fun vipResultsAreStoredAndOthersSeeTheCompletionDialogUntilTheyReturnAsVip() {
        val controller = openFromPlayList("老照片修复", OldPhotoRestorationActivity::class.java)
        val activity = controller.get()
        // The wait for a user id matters because becomeVip sets VIP for that id.
        activity.viewModel.loginAsVisitor("")
        waitUntil { UserManager.getUserId() != null }
        activity.mBinding.include.makeItNow.performClick()
        resultOf(activity.mBinding.viewImageSuccess)
        waitUntil { completionDialog(activity)?.isAdded == true }
        // While not VIP, the result is not stored on the backend and the completion dialog stays
        // up.
        assertEquals(0, images().length())
        becomeVip(activity.viewModel)
        // The resume after becoming VIP stores the waiting result and removes the dialog, and the
        // wait needs both.
        controller.pause().resume()
        waitUntil { images().length() == 1 && completionDialog(activity)?.isAdded != true }
        assertEquals("老照片修复", images().getJSONObject(0).getString("type"))

        val time = openFromPlayList("年龄变换", TimeTravelActivity::class.java).get()
        time.mBinding.include.makeItNow.performClick()
        resultOf(time.mBinding.viewImageSuccess)
        waitUntil { images().length() == 2 }
        // The type stored for this screen is not its row title, unlike the first screen, whose
        // type matches its title.
        assertEquals("时光穿梭", images().getJSONObject(1).getString("type"))
        // As a VIP user, the second screen never adds the completion dialog at all.
        assertNull(completionDialog(time))
    }

    @Test
    fun backWithAnUnsavedResultAsksFirstAndLeavesOnceSaved() {
        val activity = openFromPlayList("年龄变换", TimeTravelActivity::class.java).get()
        activity.mBinding.include.makeItNow.performClick()
        resultOf(activity.mBinding.viewImageSuccess)
        // Back with an unsaved result shows SaveTipsDialog and keeps the screen open.
        activity.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        val ask = activity.supportFragmentManager.findFragmentByTag("SaveTipsDialog")!!
        // tvEnd saves the image from the dialog, which the toast confirms, and the screen still
        // stays open.
        ask.requireView().findViewById<View>(R.id.tvEnd).performClick()
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Once the result is saved, back closes the screen without asking.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
