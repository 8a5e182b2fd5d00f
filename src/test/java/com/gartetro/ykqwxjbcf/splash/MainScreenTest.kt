/*
 * Drives MainActivity under Robolectric: its bottom tabs, its event-bus commands, the dictionary
 * and retention-offer loads at start-up, and the version-update dialog. Every test resets the
 * session with no privacy and no first launch, and empties DictionaryManager, so loads are
 * observed from empty. Most screens are built directly through main. The update test builds its
 * screen from the intent the splash starts, after storing consent and the isFirst flag. Results
 * that arrive later are awaited through waitUntil, sometimes with the main looper idled inside the
 * condition.
 */
package com.gartetro.ykqwxjbcf.splash

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.databinding.DialogUpdateVersionBinding
import com.gartetro.ykqwxjbcf.dialog.UpdateVersionDialog
import com.gartetro.ykqwxjbcf.photograph.PortraitPhotographyActivity
import com.gartetro.ykqwxjbcf.resetSession
import com.gartetro.ykqwxjbcf.waitUntil
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.bean.VersionUpdateBean
import com.selvoto.common.event.MainEvent
import com.selvoto.common.magager.DictionaryManager
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(AppRunner::class)
class MainScreenTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun reset() {
        resetSession(privacyAccepted = false, firstLaunch = false)
        // Cleared so the dictionary test counts entries from zero and not from an earlier test's
        // load.
        DictionaryManager.clear()
    }

    /**
     * Returns the controller, not the activity, so a test can pause and resume it; with a null
     * intent, Robolectric supplies a default one.
     */
    private fun main(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /** Launches from the splash with consent given and the guide shown; returns its intent. */
    private fun launchToMain(): Intent {
        AppMkHelper.put(AppMkHelper.hameUserAgreement, true)
        AppMkHelper.put(AppMkHelper.isFirst, true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity.also {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
        }
    }

    @Test
    fun everyTabOpensWithItsIconAndLabelColour() {
        // Both flags are set here. The next test leaves both false, and there the second tab
        // starts PortraitPhotographyActivity instead of switching pages.
        UserManager.isPrivacyAccepted = true
        UserManager.isFirstLaunch = true
        val main = main().get()
        val b = main.mBinding
        val tabs = listOf(b.llHome to b.tvHome, b.llVideo to b.tvVideo, b.llPhoto to b.tvPhoto, b.llMine to b.tvMine)
        val pages = listOf(main.homeFragment, main.videoFragment, main.portraitFragment, main.mineFragment)
        // Tabs are clicked from last to first, so every click moves the pager away from its
        // current page, which is 0 at the start.
        for (index in 3 downTo 0) {
            tabs[index].first.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(index, b.viewPager.currentItem)
            assertTrue(pages[index].isResumed)
            // All four labels are checked after every click, so a colour left over from an earlier
            // tab also fails the test.
            tabs.forEachIndexed { i, tab ->
                assertEquals(Color.parseColor(if (i == index) "#A59BFF" else "#EAEAEA"), tab.second.currentTextColor)
            }
        }
    }

    @Test
    fun videoTabAfterTheFirstLaunchOpensPortraitScreen() {
        val main = main().get()
        assertEquals("美图", main.mBinding.tvVideo.text.toString())
        assertEquals("玩法", main.mBinding.tvPhoto.text.toString())
        // The click only records a start and leaves the pager on page 0.
        main.mBinding.llVideo.performClick()
        assertEquals(PortraitPhotographyActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(0, main.mBinding.viewPager.currentItem)
    }

    @Test
    fun mainEventSwitchesTabAndGoesToPlayItem() {
        val main = main().get()
        // Index 3 selects the fourth page; the bus delivers later, so the page change is waited
        // for.
        LiveEventBus.get<Any>("main_event").post(MainEvent.HandleBottomNavigationClick(3))
        waitUntil { main.mBinding.viewPager.currentItem == 3 }
        val list = main.portraitFragment.mBinding.rcvList.layoutManager!!
        val last = main.portraitFragment.mBinding.rcvList.adapter!!.itemCount - 1
        // The last row is not laid out before the event, so the wait below shows that the list
        // scrolled to it.
        assertNull(list.findViewByPosition(last))
        LiveEventBus.get<Any>("main_event").post(MainEvent.GoToPlayItemEvent(last))
        // Page 2 is portraitFragment's page, the same list that is read above.
        waitUntil { main.mBinding.viewPager.currentItem == 2 && list.findViewByPosition(last) != null }
    }

    @Test
    fun dictionaryLoadsAndRetentionOfferIsKeptOnEveryResume() {
        val controller = main()
        // The expected entries come from the stub server's dictionary file, read relative to the
        // test's working directory.
        val expected = JSONObject(File("stubs/server/data/dictionary.json").readText()).getJSONArray("dictionary")
        waitUntil { DictionaryManager.getAllEntries().size == expected.length() }
        assertEquals(expected.getJSONObject(0).getString("value"),
            DictionaryManager.getFirstEntry(DictionaryManager.customerServiceHotline)!!.value)
        val key = UserMKHelper.retentionConfKey()
        // The key is removed, then the screen is paused and resumed; the value coming back shows
        // that each resume stores the offer again, not only creation.
        waitUntil { UserMKHelper.getString(key).isNotEmpty() }
        UserMKHelper.remove(key)
        controller.pause().resume()
        waitUntil { UserMKHelper.getString(key).isNotEmpty() }
    }

    @Test
    fun newerVersionOnBackendShowsForcedUpdateDialogThatDownloads() {
        // Seeds the stub backend's catalog with a version entry whose version 1.2.0 is newer than
        // currVersion 1.1.3, with status 1 and model 1.
        StubBackend.test("catalog", JSONObject().put("name", "version").put("value", JSONObject()
            .put("status", 1).put("version", "1.2.0").put("currVersion", "1.1.3").put("model", 1)
            .put("remark", "新版本说明").put("downloadUrl", "{base}files/app-update.apk").put("qq", "")))
        // Built from the intent the splash started, after the catalog entry above is in place.
        val main = main(launchToMain()).get()
        lateinit var dialog: UpdateVersionDialog
        // The dialog appears only after the version answer arrives, so each round idles the
        // looper, looks up the tag and keeps the dialog once it is found.
        waitUntil {
            ShadowLooper.idleMainLooper()
            (main.supportFragmentManager.findFragmentByTag("UpdateVersionDialog") as? UpdateVersionDialog)
                ?.also { dialog = it } != null
        }
        val binding = DialogUpdateVersionBinding.bind(dialog.requireView())
        assertEquals("新版本说明", binding.contentText.text.toString())
        assertEquals("V1.2.0", binding.versionText.text.toString())
        // Not cancelable and with no close image, the dialog can only be left through confirm.
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, binding.shutDownImage.visibility)
        binding.confirmText.performClick()
        // The wait needs both a full progress bar and a recorded start; that start is the
        // ACTION_VIEW intent checked next.
        waitUntil { binding.progressBar.progress == 100 && app.peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
    }

    @Test
    fun versionStatusZeroShowsNoDialogAndTakesBackPrivacy() {
        UserManager.isPrivacyAccepted = true
        UserManager.isFirstLaunch = true
        // Status 0 with version 9.0.0 shows no dialog despite the higher number, and creating the
        // screen turns isPrivacyAccepted off.
        UserManager.versionUpdateInfo = VersionUpdateBean(0, "9.0.0", "1.1.3", "", "", 0, "")
        val main = main().get()
        assertFalse(UserManager.isPrivacyAccepted)
        assertEquals("美图", main.mBinding.tvVideo.text.toString())
        // A fixed pause and an idle give a late dialog time to appear before its absence is
        // checked.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertNull(main.supportFragmentManager.findFragmentByTag("UpdateVersionDialog"))
    }
}
