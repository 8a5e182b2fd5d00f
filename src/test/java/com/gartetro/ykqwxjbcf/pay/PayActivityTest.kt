/*
 * Tests the VIP pay screen: opening it from the profile tab, choosing a plan, the agreement text
 * and its links, and where the next button leads for a logged-out user, an unticked agreement, the
 * card channel and other channels. It also covers the retention offer on back and WeChat's pay
 * answer. open() goes through vipFromProfileTab, so the dictionary entries behind the agreement
 * text are loaded, and it waits for the three plans. shown() finds dialogs by fragment tag, and
 * started() takes each intent the screen launches in order.
 */
package com.gartetro.ykqwxjbcf.pay

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.dialog.AgreementDialog
import com.gartetro.ykqwxjbcf.dialog.BenefitDialog
import com.gartetro.ykqwxjbcf.dialog.BindCardDialog
import com.gartetro.ykqwxjbcf.dialog.PayDialog
import com.gartetro.ykqwxjbcf.login.LoginActivity
import com.gartetro.ykqwxjbcf.waitUntil
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import com.selvoto.common.bean.DdVipListBean
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class PayActivityTest {

    /**
     * resetAll leaves the user logged out. Tests that need a user call logIn themselves.
     */
    @Before
    fun setUp() = resetAll()

    private fun open(): ActivityController<PayActivity> {
        val pay = Robolectric.buildActivity(PayActivity::class.java, vipFromProfileTab()).setup()
        // After a reset the backend returns three plans, and the first one starts out selected.
        waitUntil { pay.get().mBinding.listView.adapter!!.itemCount == 3 }
        return pay
    }

    @Suppress("UNCHECKED_CAST")
    private val PayActivity.plans get() = (mBinding.listView.adapter as BaseQuickAdapter<DdVipListBean, *>).items

    /**
     * Returns the text under each ClickableSpan, in span order, so the links can be compared entry
     * by entry.
     */
    private fun PayActivity.spans(): List<String> {
        val text = mBinding.msgText.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun vipButtonOpensPlansAndLoggedOutNextGoesToLogin() {
        val pay = open().get()
        assertEquals(listOf(true, false, false), pay.plans.map { it.select })
        // While logged out, the next button starts the login screen, with isPay set to true,
        // instead of any pay dialog.
        pay.mBinding.nextText.performClick()
        val intent = started()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isPay", false))
    }

    @Test
    fun planTapSelectsItAloneAndAgreementTextHasOneLinkPerEntry() {
        val pay = open().get()
        // type 0 (auto-renewal) plan: the auto entries, then the renewal sentence without a link
        assertEquals("我已阅读并同意《会员服务协议》《自动续费服务协议》 到期自动续费19元/月，可随时取消",
            pay.mBinding.msgText.text.toString())
        assertEquals(listOf("《会员服务协议》", "《自动续费服务协议》"), pay.spans())
        // Tapping row 1 clears the other select flags and rebuilds the agreement text for the
        // second plan. That text has no renewal sentence, and its second link is a different one.
        pay.mBinding.listView.clickItem(1)
        assertEquals(listOf(false, true, false), pay.plans.map { it.select })
        assertEquals("我已阅读并同意《会员服务协议》《隐私政策》", pay.mBinding.msgText.text.toString())
        assertEquals(listOf("《会员服务协议》", "《隐私政策》"), pay.spans())
        val text = pay.mBinding.msgText.text as Spanned
        // Calling the span's onClick works as a tap: it opens WebViewActivity with the privacy
        // page on the StubBackend host, and the link text becomes the title.
        text.getSpans(0, text.length, ClickableSpan::class.java)[1].onClick(pay.mBinding.msgText)
        val page = started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(StubBackend.url + "h5/privacy.html", page.getStringExtra(WebViewActivity.EXTRA_URL))
        assertEquals("《隐私政策》", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
        // selectImage toggles agreementChecked. later() has to run between the two taps, because a
        // second click inside the 500 ms singleClick guard is dropped.
        pay.mBinding.selectImage.performClick()
        assertTrue(pay.agreementChecked)
        later()
        pay.mBinding.selectImage.performClick()
        assertFalse(pay.agreementChecked)
    }

    /** Unticked: the agreement dialog; ticked: the pay dialog; the card channel: an unpaid order and the bind-card dialog. */
    @Test
    fun cardChannelMakesUnpaidOrderThenBindCardDialogOpensBankList() {
        logIn()
        val pay = open().get()
        // With the agreement unticked, the first press only shows AgreementDialog. Its confirm
        // button ticks the box, so a second press opens PayDialog.
        pay.mBinding.nextText.performClick()
        val agreement = pay.shown<AgreementDialog>("AgreementDialog")
        agreement.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(pay.agreementChecked)
        // Without idling past the click guard, the second press would be dropped.
        later()
        pay.mBinding.nextText.performClick()
        val dialog = pay.shown<PayDialog>("PayDialog")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rcvList)
        waitUntil { list.adapter!!.itemCount == 3 }
        dialog.requireView().findViewById<View>(R.id.tvOpenPay).performClick()
        val bind = pay.shown<BindCardDialog>("BindCardDialog")
        // The order exists on the backend before any card details are entered. It is unpaid and
        // carries the channel of the default pay method.
        val order = StubBackend.test("state").getJSONObject("data").getJSONArray("orders").getJSONObject(0)
        assertEquals(false, order.getBoolean("paid"))
        assertEquals("baofu", order.getString("channel"))
        val view = bind.requireView()
        assertTrue(view.findViewById<android.widget.TextView>(R.id.tvXy).text.startsWith("《会员服务协议》《自动续费服务协议》"))
        // Next checks the form one field at a time: with the name empty it toasts for the name,
        // and once name and id are filled it toasts for the phone. Each miss stops the press.
        view.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        view.findViewById<android.widget.EditText>(R.id.edName).setText("张三")
        view.findViewById<android.widget.EditText>(R.id.edId).setText("110101199001011234")
        view.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        view.findViewById<android.widget.EditText>(R.id.edPhoto).setText("13800000001")
        view.findViewById<View>(R.id.tvNext).performClick()
        // With every field filled, the bank list starts with the channel and the entered details
        // as extras, the same extras banks() in BankCardSignTest uses.
        val banks = started()
        assertEquals(SelectABankCardActivity::class.java.name, banks.component!!.className)
        assertEquals("baofu", banks.getStringExtra("channel"))
        assertEquals("110101199001011234", banks.getStringExtra("idCard"))
    }

    /** Another channel opens the pay address; coming back, the unpaid order keeps the screen, a paid one closes it. */
    @Test
    fun otherChannelOpensPayAddressAndOnlyAPaidOrderCloses() {
        logIn()
        val controller = open()
        val pay = controller.get()
        // Ticking the box directly skips the agreement dialog, so the first press opens PayDialog.
        pay.mBinding.selectImage.performClick()
        pay.mBinding.nextText.performClick()
        val dialog = pay.shown<PayDialog>("PayDialog")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rcvList)
        // Row 1 is a method other than the card. Paying with it opens an ACTION_VIEW intent whose
        // address carries the order id.
        list.clickItem(1)
        dialog.requireView().findViewById<View>(R.id.tvOpenPay).performClick()
        val browser = started()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.contains("h5/pay.html?orderId=${pay.orderId}"))
        // This resume comes back without paying. The order is still unpaid on the backend, so the
        // screen stays open and the user is not VIP.
        controller.pause().resume()
        shadowIdle()
        assertFalse(pay.isFinishing)
        assertFalse(UserManager.isVip())
        // Once the order is marked paid on the backend, the next resume finds it and closes the
        // screen with a toast.
        StubBackend.test("setvip", JSONObject().put("order_id", pay.orderId))
        controller.pause().resume()
        waitUntil { pay.isFinishing }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backShowsRetentionOfferWithCountdownOrClosesWithoutOne() {
        val pay = open().get()
        // Back does not close the screen at first; it shows BenefitDialog with the offer's amount.
        pay.onBackPressed()
        val benefit = pay.shown<BenefitDialog>("BenefitDialog")
        val view = benefit.requireView()
        assertEquals("¥9.9", view.findViewById<android.widget.TextView>(R.id.tvMoney).text.toString())
        // The minutes are split over two digit views and read together. They go from 29 to 28 when
        // the main looper's clock moves one minute, so the countdown runs on looper time.
        fun minutes() = listOf(R.id.tvMinute1, R.id.tvMinute2).joinToString("") { view.findViewById<android.widget.TextView>(it).text }
        assertEquals("29", minutes())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1))
        assertEquals("28", minutes())
        assertEquals("残忍离开", view.findViewById<android.widget.TextView>(R.id.tvFq).text.toString())
        val claim = view.findViewById<android.widget.TextView>(R.id.tvBtn)
        assertEquals("立即领取", claim.text.toString())
        // Claiming the offer only dismisses it, and the pay screen stays open.
        claim.performClick()
        waitUntil { pay.supportFragmentManager.findFragmentByTag("BenefitDialog") == null }
        assertFalse(pay.isFinishing)
        // Once the retention catalog entry has empty text, there is no offer. A newly opened
        // screen reads this and closes on back straight away.
        StubBackend.test("catalog", JSONObject().put("name", "retention").put("value", JSONObject().put("text", "")))
        val other = open().get()
        other.onBackPressed()
        waitUntil { other.isFinishing }
    }

    /** WeChat's answer through its pay entry activity: success is only a claim, checked with the backend. */
    @Test
    fun wechatPayAnswerReachesPayScreenAndUnconfirmedSuccessKeepsItOpen() {
        val pay = open().get()
        // Each answer goes through a new WXPayEntryActivity, which hands the result on and
        // finishes itself.
        fun answer(code: Int) {
            val entry = Robolectric.buildActivity(com.gartetro.ykqwxjbcf.wxapi.WXPayEntryActivity::class.java).setup().get()
            entry.onResp(com.tencent.mm.opensdk.modelpay.PayResp().apply { errCode = code })
            assertTrue(entry.isFinishing)
        }
        answer(com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        answer(com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        // No order was paid on the backend, so even this success answer leaves the screen open and
        // the user not VIP.
        answer(com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK)
        shadowIdle()
        assertFalse(pay.isFinishing)
        assertFalse(UserManager.isVip())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> PayActivity.shown(tag: String): T {
        waitUntil { supportFragmentManager.findFragmentByTag(tag) != null }
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * Runs twenty rounds of 600 ms looper idling, each with 20 ms of real sleep, so background
     * answers can arrive and post their results. Only then do assertions that something did not
     * happen mean anything.
     */
    private fun shadowIdle() = repeat(20) { later() ; Thread.sleep(20) }
}
