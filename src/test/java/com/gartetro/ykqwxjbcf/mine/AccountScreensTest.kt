/*
 * Robolectric tests walk the profile-tab screens reached from MainActivity (messages, feedback,
 * subscription details, account settings and account cancellation) and check them against
 * StubBackend. Each test starts from resetAll, usually signs in with signIn, opens the tab with
 * openProfileTab and follows rows with open. open asserts the started intent before building that
 * activity. Results are checked both on screen and in the backend's state arrays, which are read
 * through state and user.
 */
package com.gartetro.ykqwxjbcf.mine

import android.view.View
import android.widget.TextView
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.login.LoginActivity
import com.gartetro.ykqwxjbcf.mine.activity.AboutUsActivity
import com.gartetro.ykqwxjbcf.mine.activity.FeedbackActivity
import com.gartetro.ykqwxjbcf.mine.activity.MessagesActivity
import com.gartetro.ykqwxjbcf.mine.activity.SubscriptionDetailsActivity
import com.gartetro.ykqwxjbcf.mine.activity.UserInformationActivity
import com.gartetro.ykqwxjbcf.waitUntil
import com.selvoto.common.ext.isLoggedIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class AccountScreensTest {

    @Before
    fun setUp() = resetAll()

    /**
     * Returns one named array from the backend's state dump, such as users or feedback.
     */
    private fun state(name: String) = StubBackend.test("state").getJSONObject("data").getJSONArray(name)

    /**
     * find returns null when no user has this id, so a removed account can be checked against
     * null.
     */
    private fun user(id: String) = state("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.find { it.getString("id") == id }
    }

    @Test
    fun messagesListTheNotices() {
        val mine = openProfileTab().get().mineFragment
        val list = open(mine.mBinding.conMessageNotifications, MessagesActivity::class.java).mBinding.rcListOfBankCards
        // Waiting for position 1 ensures that at least two notices have been bound.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("系统通知", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2024-01-01", first.findViewById<TextView>(R.id.tvTime).text.toString())
    }

    @Test
    fun validFeedbackIsSubmittedAndTheScreenCloses() {
        val mine = openProfileTab().get().mineFragment
        val feedback = open(mine.mBinding.conFeedback, FeedbackActivity::class.java)
        feedback.mBinding.etContent.setText("希望多些特效")
        feedback.mBinding.etPhone.setText("13800000000")
        feedback.mBinding.btnSubmit.performClick()
        // Submission is asynchronous; the screen finishing marks success.
        waitUntil { feedback.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // The first stored entry must carry the same content and phone, showing that both fields
        // were sent.
        val stored = state("feedback").getJSONObject(0)
        assertEquals("希望多些特效", stored.getString("content"))
        assertEquals("13800000000", stored.getString("mobile"))
    }

    @Test
    fun feedbackNeedsContentAndAValidPhoneAndRefusesEmoji() {
        // Built directly, without signing in or passing through the profile tab.
        val b = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().mBinding
        // Blank content, an empty phone, an eleven-digit number not starting with 1 and a
        // ten-digit number are each refused with their own toast.
        val cases = listOf(
            "   " to "13800000000" to "请输入反馈内容", "内容" to "" to "请先输入手机号",
            "内容" to "23800000000" to "手机号格式不正确", "内容" to "1380000000" to "手机号格式不正确"
        )
        // a to b to c nests as Pair(Pair(a, b), c), so form holds content and phone and toast the
        // expected text.
        for ((form, toast) in cases) {
            b.etContent.setText(form.first)
            b.etPhone.setText(form.second)
            b.btnSubmit.performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // Text is appended one piece at a time so the input filter sees each emoji on its own.
        b.etContent.setText("好")
        b.etContent.text.append("😀")
        b.etContent.text.append("☺")
        b.etContent.text.append("看")
        // Both emoji are dropped and the two plain characters kept.
        assertEquals("好看", b.etContent.text.toString())
        // None of the refused submissions reached the backend.
        assertEquals(0, state("feedback").length())
    }

    @Test
    fun subscriptionDetailsShowTheSignInfoAndCancelIt() {
        // consent and a device id tie the visitor session to the phone login: both backends name one user
        com.gartetro.ykqwxjbcf.pay.resetAll()
        val uid = signIn()
        // the card channel's order for the auto-renewing plan, then its signing
        val pay = com.gartetro.ykqwxjbcf.pay.PayViewModel().apply { createPay(1, "baofu") }
        // The order must exist before setsign is called.
        waitUntil { pay.createPayData.value != null }
        // Status 1 records the user as signed; after cancellation the stored sign_status becomes
        // 4.
        StubBackend.test("setsign", JSONObject().put("user_id", uid).put("status", 1))
        val mine = openProfileTab().get().mineFragment
        val about = open(mine.mBinding.conAboutUs, AboutUsActivity::class.java)
        // The version text shows the about screen has loaded before its subscription row is used.
        waitUntil { about.mBinding.tvVersion.text.toString() == "V1.1.3" }
        val details = open(about.mBinding.conSubscriptionDetails, SubscriptionDetailsActivity::class.java)
        val b = details.mBinding
        waitUntil { b.conSelectedStatus.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.noSubscriptionsAtThisTime.visibility)
        assertEquals("连续包月", b.tvVipMember.text.toString())
        assertEquals("19元", b.tvMoney.text.toString())
        // The next charge is 30 days from today, in LocalDate's ISO form.
        assertEquals(java.time.LocalDate.now().plusDays(30).toString(), b.theTimingOfTheCharge.text.toString())
        assertEquals("已签约 银行卡", b.tvTip.text.toString())

        b.cancelYourSubscription.performClick()
        // Cancelling asks through CommonDialog, and confirmDialog presses its confirm button.
        confirmDialog(details)
        waitUntil { b.noSubscriptionsAtThisTime.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.conSelectedStatus.visibility)
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast())
        assertEquals(4, user(uid)!!.getInt("sign_status"))
    }

    @Test
    fun accountSettingsShowTheAccountAndSignOutReturnsTheCardToLoggedOut() {
        signIn()
        // Makes the user with this phone a VIP, so the card shows the VIP label.
        StubBackend.test("setvip", JSONObject().put("phone", PHONE).put("vip", true))
        val main = openProfileTab()
        val card = main.get().mineFragment.mBinding
        waitUntil { card.vipText.text.toString() == "尊贵特权VIP" }
        val settings = open(card.ivSetUp, UserInformationActivity::class.java)
        val b = settings.mBinding
        waitUntil { b.mobilePhoneNumber.text.toString() == PHONE }
        assertEquals("用户0000", b.tvName.text.toString())
        assertEquals("V1.1.3", b.versionNumber.text.toString())

        b.signOutOfYourAccount.performClick()
        waitUntil { settings.isFinishing }
        assertFalse(isLoggedIn())
        // Pausing and resuming MainActivity runs onResume again, which lets the card refresh to
        // the logged-out state.
        main.pause().resume()
        waitUntil { card.vipText.text.toString() == "开通VIP会员" }
        assertEquals(View.VISIBLE, card.activateItNow.visibility)
        // Once logged out, tapping the card must start LoginActivity.
        card.constraintLayout.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingTheAccountAfterConfirmationRemovesIt() {
        val uid = signIn()
        val mine = openProfileTab().get().mineFragment
        val settings = open(mine.mBinding.ivSetUp, UserInformationActivity::class.java)
        settings.mBinding.cancelYourAccount.performClick()
        confirmDialog(settings)
        waitUntil { settings.isFinishing }
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertFalse(isLoggedIn())
        // The backend no longer holds the user after cancellation.
        assertEquals(null, user(uid))
    }
}
