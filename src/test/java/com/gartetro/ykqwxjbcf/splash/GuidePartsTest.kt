/*
 * Drives three UI pieces directly inside a bare AppCompatActivity built by Robolectric: the
 * guide's end page, the privacy dialog and the common confirm dialog. Each test takes a fresh
 * host, adds or shows the piece, then binds the generated view binding to the piece's root view so
 * it can click the real buttons. The dialog tests idle the main looper after showing, so any
 * posted fragment transaction has run before requireView is called. They then read the activities
 * recorded as started on the application shadow to check where the links lead.
 */
package com.gartetro.ykqwxjbcf.splash

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.databinding.DialogCommonBinding
import com.gartetro.ykqwxjbcf.databinding.DialogPrivacyBinding
import com.gartetro.ykqwxjbcf.dialog.CommonDialog
import com.gartetro.ykqwxjbcf.dialog.PrivacyDialog
import com.gartetro.ykqwxjbcf.dialog.PrivacyPolicyDialogCallback
import com.gartetro.ykqwxjbcf.guide.GuideEndFragment
import com.gartetro.ykqwxjbcf.webview.WebViewActivity
import com.selvoto.common.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The guide's end page and the two dialogs nothing in the launch opens, as a caller uses them. */
@RunWith(AppRunner::class)
class GuidePartsTest {

    /**
     * This is a getter, not a stored value: every read builds a new activity and runs it through
     * create, start and resume, so each test reads it once into a local.
     */
    private val host get() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun guideEndPageOpens() {
        val activity = host
        val page = GuideEndFragment()
        // commitNow adds the page synchronously, so its view and binding already exist on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertNotNull(page.mBinding.listView.adapter)
        // Only the page still being resumed after the click is checked, so the click neither
        // removes it nor fails.
        page.mBinding.nextText.performClick()
        assertTrue(page.isResumed)
    }

    @Test
    fun privacyDialogReportsAgreeDeclineCloseAndOpensLinks() {
        val activity = host
        val heard = mutableListOf<String>()
        val dialog = PrivacyDialog.show(activity, object : PrivacyPolicyDialogCallback {
            override fun onStart() { heard += "agree" }
            override fun onDismiss() { heard += "dismiss" }
        })
        ShadowLooper.idleMainLooper()
        val b = DialogPrivacyBinding.bind(dialog.requireView())
        b.btnAgree.performClick()
        b.btnDecline.performClick()
        b.ivClose.performClick()
        // One agree and two dismisses, in click order: decline and the close icon both end in
        // onDismiss.
        assertEquals(listOf("agree", "dismiss", "dismiss"), heard)
        val text = b.tvMsg3.text as Spanned
        // Every clickable span in the third message is fired, and the check below expects exactly
        // two started pages.
        text.getSpans(0, text.length, ClickableSpan::class.java).forEach { it.onClick(b.tvMsg3) }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity pops one recorded intent per call; comparing as sets leaves the
        // order of the two links free.
        val urls = List(2) { app.nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL) }
        assertEquals(setOf(Constants.privacyPolicyUrl(), Constants.BASE_URL + "h5/agreement.html"), urls.toSet())
    }

    @Test
    fun commonDialogShowsItsTextsAndRunsTheChosenAction() {
        val activity = host
        var confirmed = 0
        // Only content and onConfirm are passed, so the hidden title and the cancel label checked
        // below are the dialog's defaults.
        CommonDialog.show(activity.supportFragmentManager, content = "确定删除吗？", onConfirm = { confirmed++ })
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        val b = DialogCommonBinding.bind(dialog.requireView())
        assertEquals(View.GONE, b.tvTitle.visibility)
        assertEquals("确定删除吗？", b.tvContent.text.toString())
        assertEquals("取消", b.tvCancel.text.toString())
        b.tvConfirm.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        // After the confirm click and an idle looper, no fragment has the tag any more, so
        // confirming also dismisses the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CommonDialog"))
    }
}
