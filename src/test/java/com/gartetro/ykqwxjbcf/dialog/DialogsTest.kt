/*
 * Opens the app's dialogs over an AboutUsActivity and checks two behaviours. Recreating the
 * activity must remove every open dialog instead of restoring it, and the completion and offer
 * dialogs must show the values passed in. resetAll runs before each test, and none is a do-nothing
 * callback for the dialogs that need one.
 */
package com.gartetro.ykqwxjbcf.dialog

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.mine.activity.AboutUsActivity
import com.gartetro.ykqwxjbcf.mine.resetAll
import com.gartetro.ykqwxjbcf.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppRunner::class)
class DialogsTest {

    @Before
    fun setUp() = resetAll()

    private val none = object : PrivacyPolicyDialogCallback {
        override fun onStart() {}
        override fun onDismiss() {}
    }

    @Test
    fun dialogsOpenWhenTheScreenIsRecreatedCloseInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        BindCardDialog(true, { _, _, _ -> }).show(fm, "bind")
        AgreementDialog(false).show(fm, "agreement")
        CustomerDialog({}).show(fm, "customer")
        SaveTipsDialog {}.show(fm, "save")
        UpdateImageDialog.showDialog(activity) {}
        CommonDialog.show(fm, content = "确定删除吗？", onConfirm = {})
        PayDialog(0).show(fm, "pay")
        OpenVipDialog {}.show(fm, "vip")
        LoginTipsDialog.show(activity, none)
        PermissionDialog(none).show(fm, "permission")
        PrivacyDialog.show(activity, none)
        UpdateVersionDialog.show(activity, "说明", null, "V9.9.9", false)
        // Twelve dialogs are shown, so the wait requires twelve fragments, each with its view
        // inflated, before the activity is recreated.
        waitUntil { fm.fragments.size == 12 && fm.fragments.all { it.view != null } }
        controller.recreate()
        val again = controller.get().supportFragmentManager
        // After recreate, the new activity's fragment manager must hold no DialogFragment at all.
        waitUntil { again.fragments.none { it is DialogFragment } }
    }

    @Test
    fun completionTitleAndOfferCountdownAreTheGivenOnes() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val complete = VideoCompleteDialog.show(activity, "写真已完成")
        waitUntil { complete.view != null }
        assertEquals("写真已完成", complete.requireView().findViewById<TextView>(R.id.tv1).text.toString())

        // An offer of 5000 ms starts at 00:00:05 and counts down. Once the last seconds digit
        // reads 3, the other five digits must still read 0, and the wait for !isAdded shows the
        // dialog closes by itself.
        val offer = BenefitDialog.newInstance(5000L)
        offer.show(activity.supportFragmentManager, "offer")
        waitUntil { offer.view?.findViewById<TextView>(R.id.tvSecond2)?.text.toString() == "3" }
        val shown = listOf(R.id.tvHour1, R.id.tvHour2, R.id.tvMinute1, R.id.tvMinute2, R.id.tvSecond1)
            .joinToString("") { offer.requireView().findViewById<TextView>(it).text }
        assertEquals("00000", shown)
        waitUntil { !offer.isAdded }
    }
}
