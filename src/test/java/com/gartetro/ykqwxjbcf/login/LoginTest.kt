/*
 * Robolectric tests drive the phone-number and WeChat login screens against StubBackend, which is
 * reset before each test and then queried for the codes it issued and the users it holds. Phone
 * tests build LoginActivity, fill its fields through mBinding and click. They then use waitUntil
 * to let asynchronous work settle before checking the started activity, toasts, the logged-in flag
 * and the stored token. WeChat tests build WxLoginActivity and deliver the SendAuth.Resp through
 * WXEntryActivity, so the answer arrives by the SDK's entry point. The @Before reset must run
 * first, because every test expects an empty backend and no held user.
 */
package com.gartetro.ykqwxjbcf.login

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.dialog.LoginTipsDialog
import com.gartetro.ykqwxjbcf.guide.GuideActivity
import com.gartetro.ykqwxjbcf.waitUntil
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import com.gartetro.ykqwxjbcf.wxapi.WXEntryActivity
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.event.MainEvent
import com.selvoto.common.ext.isLoggedIn
import com.selvoto.common.magager.UserManager
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AppRunner::class)
class LoginTest {

    /**
     * Eleven digits; the guard and countdown tests use its ten-digit prefix as a number that is
     * one digit short.
     */
    private val phone = "13800138000"
    /**
     * A getter, so each use reads the current application's shadow; nextStartedActivity pops the
     * queued intent, while peekNextStartedActivity leaves it in the queue.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun reset() {
        // Clears the backend so that codes and users from an earlier test cannot leak in.
        StubBackend.test("reset", JSONObject())
        // Drops any user a previous test signed in, so isLoggedIn starts out false.
        UserManager.clearUserInfo()
        // Fixes the ANDROID_ID in Settings.Secure, so every test sees the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /**
     * setup() takes the activity through create, start and resume, so the binding is ready for
     * clicks when this returns.
     */
    private fun phoneLogin() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Types the number, taps "send code" and returns the code the stand-in sent. */
    private fun requestCode(activity: LoginActivity): String {
        activity.mBinding.etPhone.setText(phone)
        activity.mBinding.tvGetCode.performClick()
        // The disabled button shows that the countdown has started, so the send request was made
        // before the issued code is read back.
        waitUntil { !activity.mBinding.tvGetCode.isEnabled }
        // Reads the code issued for this number through the backend's test query, keyed by phone.
        return StubBackend.test("smscode?phone=$phone").getJSONObject("data").getString("code")
    }

    /** The stand-in's user whose field key has value. */
    private fun user(key: String, value: String): JSONObject {
        val users = StubBackend.test("state").getJSONObject("data").getJSONArray("users")
        // first throws when no user matches, which fails the calling test instead of returning
        // null.
        return (0 until users.length()).map { users.getJSONObject(it) }.first { it.optString(key) == value }
    }

    /**
     * Null until the tips dialog has been added under this tag, hence the nullable cast.
     */
    private fun loginDialog(activity: LoginActivity) =
        activity.supportFragmentManager.findFragmentByTag("LoginTipsDialog") as LoginTipsDialog?

    @Test
    fun phoneLoginWithIssuedCodeStoresTokenAndOpensGuide() {
        val activity = phoneLogin()
        val code = requestCode(activity)
        activity.mBinding.etCode.setText(code)
        // Ticks the agreement box; the guard test shows that without it the login click opens the
        // tips dialog instead.
        activity.mBinding.imSelect.performClick()
        activity.mBinding.tvLogin.performClick()
        // Login is asynchronous, so wait until an intent is queued; peek leaves it for the
        // assertion that follows.
        waitUntil { app.peekNextStartedActivity() != null }
        // This test never sets the guide flag; the guard test sets it and expects MainActivity
        // instead of GuideActivity.
        assertEquals(GuideActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(isLoggedIn())
        // The stored token must equal the one the backend holds for the user with this phone.
        assertEquals(user("phone", phone).getString("token"), UserMKHelper.decodeString(UserMKHelper.getTokenKey()))
        // The test does not end until visitorLoginLiveData has also been given a value.
        waitUntil { activity.viewModel.visitorLoginLiveData.value != null }
    }

    @Test
    fun wrongSmsCodeFailsWithBackendMessage() {
        val activity = phoneLogin()
        val code = requestCode(activity)
        // Adds one to the last digit modulo 10, so a code ending in 7 ends in 8 and one ending in
        // 9 ends in 0; the length is kept and the code is surely wrong.
        activity.mBinding.etCode.setText(code.dropLast(1) + ((code.last() - '0' + 1) % 10))
        activity.mBinding.imSelect.performClick()
        activity.mBinding.tvLogin.performClick()
        // The backend's error text must show up unchanged as the toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(isLoggedIn())
        // Null means no activity was started.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun guardsShortNumberShortCodeAndUntickedAgreement() {
        val activity = phoneLogin()
        // One digit short, so the send-code click must be refused.
        activity.mBinding.etPhone.setText("1380013800")
        activity.mBinding.tvGetCode.performClick()
        // After a second of main-looper time, an enabled button shows that no countdown began.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.mBinding.tvGetCode.isEnabled)
        activity.mBinding.etCode.setText("1234")
        activity.mBinding.tvLogin.performClick()
        // A four-digit code with a short phone still gets the incomplete-information toast.
        assertEquals("请完善登录信息", ShadowToast.getTextOfLatestToast())

        val code = requestCode(activity)
        activity.mBinding.etCode.setText("123")
        // Clears the toast record, so the next assertion can pass only on a freshly shown toast
        // and not on the earlier one.
        ShadowToast.reset()
        activity.mBinding.tvLogin.performClick()
        // A three-digit code is refused even though the phone is now valid.
        assertEquals("请完善登录信息", ShadowToast.getTextOfLatestToast())

        activity.mBinding.etCode.setText(code)
        activity.mBinding.tvLogin.performClick()
        // Right code, but the agreement box is still unticked, so the click opens LoginTipsDialog
        // instead of logging in.
        waitUntil { loginDialog(activity)?.isResumed == true }
        loginDialog(activity)!!.requireView().findViewById<View>(R.id.tvCancel).performClick()
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
        // Cancel dismisses the dialog without logging in or starting a screen.
        assertFalse(isLoggedIn())
        assertNull(app.nextStartedActivity)

        // With the guide flag set, a successful login must lead to MainActivity rather than
        // GuideActivity.
        AppMkHelper.put(AppMkHelper.guideShownKey(), true)
        activity.mBinding.tvLogin.performClick()
        waitUntil { loginDialog(activity)?.isResumed == true }
        // Agreeing in the dialog carries the same login on, with no second tap on the login
        // button.
        loginDialog(activity)!!.requireView().findViewById<View>(R.id.btn_agree).performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(isLoggedIn())
    }

    @Test
    fun countdownLocksButtonForSixtySecondsAndSurvivesAnEditedNumber() {
        val activity = phoneLogin()
        requestCode(activity)
        val button = activity.mBinding.tvGetCode
        // The countdown starts at 60 and the label shows whole seconds left.
        assertEquals("60s后重新发送", button.text.toString())
        // 30 seconds of main-looper time leave 30 on the label.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(30))
        assertEquals("30s后重新发送", button.text.toString())
        assertFalse(button.isEnabled)
        // Shortening the number during the countdown must not re-enable the button early.
        activity.mBinding.etPhone.setText(phone.dropLast(1))
        // 30 + 31 = 61 seconds passes the 60-second mark, so the label returns to its idle text
        // even with the short number.
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(31))
        assertEquals("发送验证码", button.text.toString())
        activity.mBinding.etPhone.setText(phone)
        // Restoring a full number after the countdown enables the button, and a new click starts
        // again at 60.
        assertTrue(button.isEnabled)
        button.performClick()
        waitUntil { button.text.toString() == "60s后重新发送" }
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        val activity = phoneLogin()
        val text = activity.mBinding.tvAgreement.text as Spanned
        // Clicks every ClickableSpan in the order it appears in the text; each click queues one
        // intent.
        text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
            .forEach { it.onClick(activity.mBinding.tvAgreement) }
        // Pops exactly two intents and keys them by title, so the checks do not depend on link
        // order.
        val pages = listOf(app.nextStartedActivity, app.nextStartedActivity).associate {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            it.getStringExtra(WebViewActivity.EXTRA_TITLE) to it.getStringExtra(WebViewActivity.EXTRA_URL)!!
        }
        assertEquals(setOf("用户协议", "隐私政策"), pages.keys)
        // The privacy page is matched only by its path suffix, while the agreement page must sit
        // exactly under StubBackend.url.
        assertTrue(pages["隐私政策"]!!.endsWith("h5/privacy.html"))
        assertEquals(StubBackend.url + "h5/agreement.html", pages["用户协议"])
    }

    /** Plays WeChat: starts the SDK entry activity with WeChat's answer to the login request. */
    private fun wechatAnswers(resp: SendAuth.Resp) {
        val bundle = Bundle()
        // SendAuth.Resp writes its fields into the bundle, which becomes the intent's extras.
        resp.toBundle(bundle)
        // The extras give the message content, SDK version and sending package, and the checksum
        // extra is filled from those same three values.
        val content = "weixin://sendresp"
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, "com.tencent.mm"))
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // The entry activity must finish once it has handled the response.
        assertTrue(entry.isFinishing)
    }

    /**
     * extras are copied onto the launch intent, so a test can pass flags such as isPay.
     */
    private fun wxLogin(extras: Intent = Intent()): WxLoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WxLoginActivity::class.java).putExtras(extras)
        return Robolectric.buildActivity(WxLoginActivity::class.java, intent).setup().get()
    }

    @Test
    fun wechatLoginWithDeliveredCodeLogsInAndCloses() {
        val activity = wxLogin()
        // Ticks the agreement first, so the login click goes straight to the WeChat request.
        activity.mBinding.imSelect.performClick()
        activity.mBinding.llLogin.performClick()
        // The code "wx-tester" must resolve to the backend user whose wx field is "tester", as the
        // id check below confirms.
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-tester" })
        // Both are needed: the screen has closed and the user info has been stored.
        waitUntil { activity.isFinishing && UserManager.getUserInfo() != null }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertEquals(user("wx", "tester").getString("id"), UserManager.getUserId())
    }

    @Test
    fun wechatLoginFromPayPostsPayEvent() {
        // Observes pay_event before the activity exists, so the event posted at login is captured.
        var event: Any? = null
        LiveEventBus.get<Any>("pay_event").observeForever { event = it }
        // isPay marks a login started from payment, which must post MainEvent.PayEvent(true).
        val activity = wxLogin(Intent().putExtra("isPay", true))
        activity.mBinding.imSelect.performClick()
        activity.mBinding.llLogin.performClick()
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-payer" })
        waitUntil { activity.isFinishing }
        assertEquals(MainEvent.PayEvent(true), event)
    }

    @Test
    fun wechatAnswersAndAgreementDialog() {
        val activity = wxLogin()
        // The agreement is not ticked, so the login click opens LoginTipsDialog.
        activity.mBinding.llLogin.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("LoginTipsDialog")?.isResumed == true }
        (activity.supportFragmentManager.findFragmentByTag("LoginTipsDialog") as LoginTipsDialog)
            .requireView().findViewById<View>(R.id.btn_agree).performClick()
        shadowOf(activity.mainLooper).idleFor(Duration.ofSeconds(1))
        // Agreeing sets agreed but neither closes the screen nor logs in.
        assertTrue(activity.agreed)
        assertFalse(activity.isFinishing)

        activity.mBinding.llLogin.performClick()
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // A cancelled response only shows a toast, and the screen accepts another login click.
        assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast())
        activity.mBinding.llLogin.performClick()
        // A denied response shows errStr after a fixed prefix.
        wechatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED; errStr = "拒绝授权" })
        assertEquals("登录失败：拒绝授权", ShadowToast.getTextOfLatestToast())

        // tvOpen switches to the phone login screen.
        activity.mBinding.tvOpen.performClick()
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
