/*
 * Drives the bank list that the pay flow's bind-card step opens, and checks how the sign status
 * that StubBackend reports decides what the screen does. setUp resets all state and then logs in,
 * so every test has a known user id for sign() to write into the backend. banks() builds the
 * screen with the extras the bind-card dialog passes and waits for its six banks. Each test then
 * sets a status with sign() and pauses and resumes the controller, because the screen asks for the
 * status again on resume.
 */
package com.gartetro.ykqwxjbcf.pay

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.dialog.PayErrorDialog
import com.gartetro.ykqwxjbcf.waitUntil
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class BankCardSignTest {

    @Before
    fun setUp() {
        // Reset has to come first: it clears the user and the backend, so running it after logIn
        // would undo the login.
        resetAll()
        logIn()
    }

    /** The bank list as the bind-card dialog of the pay screen opens it, its banks loaded. */
    private fun banks(): ActivityController<SelectABankCardActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectABankCardActivity::class.java)
            .putExtra("name", "张三").putExtra("idCard", "110101199001011234")
            .putExtra("code", "13800000001").putExtra("channel", "baofu")
        val controller = Robolectric.buildActivity(SelectABankCardActivity::class.java, intent).setup()
        // The banks load asynchronously. Six is the full list StubBackend returns, and the search
        // test counts its filtered rows against it.
        waitUntil { controller.get().mBinding.rcListOfBankCards.adapter!!.itemCount == 6 }
        return controller
    }

    /**
     * Sets the sign status on the backend for the logged-in user. Going by the tests' own names, 1
     * means signed, 2 means failed and 3 means pending.
     */
    private fun sign(status: Int) =
        StubBackend.test("setsign", JSONObject().put("user_id", UserManager.getUserId()).put("status", status))

    /**
     * Returns null while no fragment has the tag payErrorDialog. Otherwise it collects every
     * TextView text in the dialog's view, depth first, joined with "|", so a test can look for a
     * message without knowing the layout.
     */
    private fun SelectABankCardActivity.failure(): String? {
        val dialog = supportFragmentManager.findFragmentByTag("payErrorDialog") ?: return null
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(dialog.requireView()).joinToString("|")
    }

    @Test
    fun searchFiltersBanksCheckAppliesBindingAndSignedClosesPayScreens() {
        val controller = banks()
        val activity = controller.get()
        val list = activity.mBinding.rcListOfBankCards
        // The search box filters as its text changes: this query leaves four of the six rows, a
        // blank query brings back all six, and a narrower query leaves one.
        activity.mBinding.searchForABank.setText("中国")
        assertEquals(4, list.adapter!!.itemCount)
        activity.mBinding.searchForABank.setText(" ")
        assertEquals(6, list.adapter!!.itemCount)
        activity.mBinding.searchForABank.setText("招商")
        assertEquals(1, list.adapter!!.itemCount)
        // The filtered row is laid out on a later pass, so its view holder can still be null right
        // after the count changes.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.selectABankCard).performClick()
        val page = started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL)!!.contains("h5/sign.html"))
        sign(1)
        // Pausing and resuming acts as the return from the signing page, and the resume makes the
        // screen check the status.
        controller.pause().resume()
        waitUntil { activity.isFinishing }
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast())
    }

    /** Failed shows the failure dialog at once; pending is asked again (three times) before it fails. */
    @Test
    fun failedShowsFailureAndPendingIsRetriedBeforeFailing() {
        val controller = banks()
        val activity = controller.get()
        sign(2)
        controller.pause().resume()
        waitUntil { activity.failure() != null }
        assertTrue(activity.failure()!!.contains("支付失败"))
        (activity.supportFragmentManager.findFragmentByTag("payErrorDialog") as PayErrorDialog).dismissAllowingStateLoss()
        waitUntil { activity.failure() == null }

        sign(3)
        controller.pause().resume()
        // a retry that finds the signing done closes the screen
        later()
        sign(1)
        waitUntil { activity.isFinishing }

        // This is a fresh screen whose status stays pending. Once the retries run out, the failure
        // dialog shows and the screen stays open.
        val again = banks()
        sign(3)
        again.pause().resume()
        waitUntil { again.get().failure() != null }
        assertTrue(again.get().failure()!!.contains("签约失败"))
        assertFalse(again.get().isFinishing)
    }
}
