/*
 * Runs the app's start-up from SplashActivity, through the consent panel and the guide pager, to
 * MainActivity under Robolectric with the app's own runner. Every test starts from resetSession
 * with privacy not accepted and first launch off. It then seeds or reads the stored consent flag
 * through AppMkHelper and the session flags on UserManager. Screens that the code under test
 * starts are only recorded: nextStarted pops the recorded intent, and a test that goes further
 * builds the next activity from that intent by hand. Consent links are checked by firing their
 * clickable spans and reading WebViewActivity's extras.
 */
package com.gartetro.ykqwxjbcf.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.guide.GuideActivity
import com.gartetro.ykqwxjbcf.guide.GuideFragment
import com.gartetro.ykqwxjbcf.resetSession
import com.gartetro.ykqwxjbcf.waitUntil
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import com.gcwl.common.utlis.AppMkHelper
import com.selvoto.common.Constants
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
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class LaunchTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun reset() {
        resetSession(privacyAccepted = false, firstLaunch = false)
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * The check is handed to waitUntil rather than asserted at once, because the start may follow
     * work done after the first frame. The intent is then popped, so the next call sees the start
     * after it.
     */
    private fun nextStarted(): Intent {
        waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun firstLaunchConsentOkLogsInAsVisitorAndOpensGuide() {
        val splash = launch()
        // With no stored consent, the consent group is visible and nothing is started until a
        // button is clicked.
        assertEquals(View.VISIBLE, splash.mBinding.group.visibility)
        splash.mBinding.tvOk.performClick()
        assertEquals(GuideActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(AppMkHelper.getBoolean(AppMkHelper.hameUserAgreement, false))
        // The expected visitor id is data.users[0].id from the JSON that StubBackend.test("state")
        // returns.
        val user = StubBackend.test("state").getJSONObject("data").getJSONArray("users").getJSONObject(0)
        assertEquals(user.get("id").toString(), UserManager.getUserId())
        // Accepting consent sets both session flags, along with the stored agreement checked
        // above.
        assertTrue(UserManager.isPrivacyAccepted && UserManager.isFirstLaunch)
    }

    @Test
    fun guidePagesLeadToMainAndNextLaunchGoesStraightToMain() {
        // With consent already stored, the consent group stays hidden and the splash goes on to
        // the guide without a click.
        AppMkHelper.put(AppMkHelper.hameUserAgreement, true)
        val splash = launch()
        assertEquals(View.GONE, splash.mBinding.group.visibility)
        val toGuide = nextStarted()
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, toGuide).setup().get()
        val pager = guide.mBinding.viewPager
        // Four pages here, with consent stored; the test below builds the guide with no stored
        // consent and gets three.
        assertEquals(4, pager.adapter!!.itemCount)
        for (page in 0 until 4) {
            // The looper is idled so the page change from the previous click has settled before
            // currentItem is read.
            ShadowLooper.idleMainLooper()
            assertEquals(page, pager.currentItem)
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id,
            // which is the position unless getItemId is overridden.
            val fragment = guide.supportFragmentManager.findFragmentByTag("f$page") as GuideFragment
            assertEquals(page == 0, fragment.mBinding.videoView.visibility == View.VISIBLE)
            if (page == 0) assertEquals(Constants.BASE_URL + "files/video/guide.mp4", shadowOf(fragment.mBinding.videoView).videoURIString)
            fragment.mBinding.nextText.performClick()
        }
        // The last page's click opens MainActivity and finishes the guide.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(guide.isFinishing)

        launch()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(UserManager.isFirstLaunch)
    }

    @Test
    fun guideWithoutConsentHasThreePagesAndIgnoresBack() {
        // The guide is built without an intent, with isFirstLaunch set and no stored consent.
        UserManager.isFirstLaunch = true
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        assertEquals(3, guide.mBinding.viewPager.adapter!!.itemCount)
        // onBackPressed is called directly; the only check is that the activity does not start
        // finishing.
        guide.onBackPressed()
        assertFalse(guide.isFinishing)
    }

    @Test
    fun noClosesWithoutStoringConsent() {
        val splash = launch()
        // Declining finishes the splash, stores no consent and starts nothing.
        splash.mBinding.tvNo.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AppMkHelper.getBoolean(AppMkHelper.hameUserAgreement, false))
        // nextStartedActivity gives null when no start was recorded.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun noNetworkShowsOnlyTheToast() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null active network, the splash shows only the toast. The consent group stays
        // hidden even though no consent is stored, so the network check comes before the consent
        // panel.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = launch()
        // The looper is idled so any posted toast is shown before the latest toast's text is read.
        ShadowLooper.idleMainLooper()
        assertEquals("请检查网络连接状态", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, splash.mBinding.group.visibility)
        assertNull(app.nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun consentLinksOpenTheirPages() {
        val text = launch().mBinding.tvPrivacy
        val spans = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Exactly two links: the privacy policy and the user agreement.
        assertEquals(2, spans.size)
        spans.forEach { it.onClick(text) }
        // Both intents are popped and keyed by their title extra, so the order of the spans does
        // not matter.
        val titles = listOf(app.nextStartedActivity, app.nextStartedActivity).map {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            it.getStringExtra(WebViewActivity.EXTRA_TITLE) to it.getStringExtra(WebViewActivity.EXTRA_URL)
        }.toMap()
        assertEquals(Constants.privacyPolicyUrl(), titles["隐私政策"])
        assertEquals(StubBackend.url + "h5/agreement.html", titles["用户协议"])
    }
}
