/*
 * Robolectric tests for the profile tab inside MainActivity. They check which screen each row
 * starts, the card when logged out and logged in, the handling of sign status and version checks,
 * and the customer-service dialog's buttons. Tests start from resetAll, reach the tab through
 * openProfileTab and read intents from the shadow application, whose nextStartedActivity pops one
 * at a time. Backend state is changed with StubBackend test calls (setvip, setsign, catalog)
 * before the tab is opened or reopened.
 */
package com.gartetro.ykqwxjbcf.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.dialog.CustomerDialog
import com.gartetro.ykqwxjbcf.login.LoginActivity
import com.gartetro.ykqwxjbcf.mine.activity.AboutUsActivity
import com.gartetro.ykqwxjbcf.mine.activity.FeedbackActivity
import com.gartetro.ykqwxjbcf.mine.activity.MessagesActivity
import com.gartetro.ykqwxjbcf.mine.activity.MyPhotoActivity
import com.gartetro.ykqwxjbcf.mine.activity.UserInformationActivity
import com.gartetro.ykqwxjbcf.pay.PayActivity
import com.gartetro.ykqwxjbcf.waitUntil
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppRunner::class)
class ProfileTabTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() = resetAll()

    @Test
    fun loggedOutTabShowsDotAndHotlineAndEachRowOpensItsScreen() {
        val b = openProfileTab().get().mineFragment.mBinding
        // The dot showing means the tab's requests have answered while logged out.
        waitUntil { b.ivMessageRotundity.visibility == View.VISIBLE }
        // The hotline comes from the dictionary entry that openProfileTab waits for.
        assertEquals("4000000000", b.mobilePhoneNumber.text.toString())
        assertEquals("开通VIP会员", b.vipText.text.toString())
        // Each row is paired with the activity its click must start, all tried while logged out.
        val rows = listOf(
            b.constraintLayout to LoginActivity::class.java, b.conMyPhoto to MyPhotoActivity::class.java,
            b.conAboutUs to AboutUsActivity::class.java, b.conFeedback to FeedbackActivity::class.java,
            b.ivSetUp to UserInformationActivity::class.java, b.conUserAgreement to WebViewActivity::class.java,
            b.conPrivacyPolicy to WebViewActivity::class.java, b.activateItNow to PayActivity::class.java,
            b.conMessageNotifications to MessagesActivity::class.java
        )
        for ((row, screen) in rows) {
            row.performClick()
            // Popping each intent keeps a later row's check from reading an earlier one.
            val intent = app.nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // Only the user-agreement row also has its URL checked.
            if (row == b.conUserAgreement) assertEquals(StubBackend.url + "h5/agreement.html", intent.getStringExtra(WebViewActivity.EXTRA_URL))
        }
        b.conContactCustomerService.performClick()
        val dial = app.nextStartedActivity
        // Customer service dials the hotline through ACTION_DIAL with a tel: URI.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }

    @Test
    fun loggedInCardShowsRetentionDataAndVipState() {
        val uid = signIn()
        StubBackend.test("setvip", JSONObject().put("phone", PHONE).put("vip", true))
        val b = openProfileTab().get().mineFragment.mBinding
        // The name is checked once it is non-empty, and the VIP label confirms that setvip took
        // effect.
        waitUntil { b.vipText.text.toString() == "尊贵特权VIP" && b.tvName.text.isNotEmpty() }
        // The name and ID lines are both built from the visitor session's user id.
        assertEquals("游客$uid", b.tvName.text.toString())
        assertEquals("ID $uid", b.tvContent.text.toString())
        assertEquals(View.GONE, b.activateItNow.visibility)
        b.constraintLayout.performClick()
        // When logged in, tapping the card starts nothing.
        assertEquals(null, app.nextStartedActivity)
    }

    @Test
    fun signStatusShowsPaymentFailureOrRefreshesTheRetentionData() {
        val uid = signIn()
        // Status 2 makes the tab show payErrorDialog and leaves isCardSigned false.
        StubBackend.test("setsign", JSONObject().put("user_id", uid).put("status", 2))
        val main = openProfileTab().get()
        waitUntil { main.supportFragmentManager.findFragmentByTag("payErrorDialog") != null }
        assertTrue(!UserManager.isCardSigned())

        // Status 1 is set next, and the tab is left and reopened, which must refresh the sign
        // state to signed.
        StubBackend.test("setsign", JSONObject().put("user_id", uid).put("status", 1))
        main.mBinding.llHome.performClick()
        waitUntil { !main.mineFragment.isResumed }
        // A second of idle time lets the switch to the home tab settle before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.mBinding.llMine.performClick()
        waitUntil { UserManager.isCardSigned() }
    }

    @Test
    fun versionCheckWithoutDataLeavesTabAboutUsAndPayScreenAsTheyAre() {
        // The version catalog entry is JSON null; each of the three screens must still post an
        // answer to versionUpdate.
        StubBackend.test("catalog", JSONObject().put("name", "version").put("value", JSONObject.NULL))
        val b = openProfileTab().get().mineFragment
        val about = open(b.mBinding.conAboutUs, AboutUsActivity::class.java)
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        for (answer in listOf(b.viewModel.versionUpdate, about.viewModel.versionUpdate, pay.viewModel.versionUpdate)) {
            var answered = false
            // observeForever delivers an already-set value at once, so the wait passes whether the
            // answer came before or after observing.
            answer.observeForever { answered = true }
            waitUntil { answered }
        }
    }

    @Test
    fun customerDialogOpensAndItsButtonsWork() {
        val main = openProfileTab().get()
        val pressed = mutableListOf<String>()
        // A fresh dialog for each button: call and contact run their callbacks, while imClone only
        // closes.
        for (button in listOf(R.id.tvCall, R.id.tvGoGetInTouch, R.id.imClone)) {
            val dialog = CustomerDialog({ pressed += "call" }, { pressed += "contact" })
            dialog.show(main.supportFragmentManager, "customer")
            waitUntil { dialog.view != null && dialog.dialog!!.isShowing }
            dialog.requireView().findViewById<View>(button).performClick()
            // Every button must dismiss the dialog, which removes the fragment under its tag.
            waitUntil { main.supportFragmentManager.findFragmentByTag("customer") == null }
        }
        // imClone calls neither callback, so only two entries are recorded.
        assertEquals(listOf("call", "contact"), pressed)
    }
}
