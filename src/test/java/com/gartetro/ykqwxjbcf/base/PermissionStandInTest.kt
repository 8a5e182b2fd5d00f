/*
 * Drives checkAndRequestPermissions on a FeedbackActivity through its permission dialog twice. The
 * first time nothing is granted, and the test expects a toast and the app-details settings screen.
 * The second time every permission that was requested is granted first, and the dialog is expected
 * to be gone. Each system request is only recorded by the shadow activity, so its answer is built
 * here and fed back through onRequestPermissionsResult.
 */
package com.gartetro.ykqwxjbcf.base

import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.ext.checkAndRequestPermissions
import com.gartetro.ykqwxjbcf.mine.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The permission stand-in as the photo screens use it (checkAndRequestPermissions). */
@RunWith(AppRunner::class)
class PermissionStandInTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun permissionRequestCallsBackDeniedThenGrantedThroughTheActivity() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // False means not every permission was held, and that also puts the dialog up. Idling the
        // looper lets the fragment transaction commit before the tag lookup.
        assertFalse(activity.checkAndRequestPermissions())
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("PermissionDialog") as DialogFragment

        fun askAndAnswer() {
            dialog.requireView().findViewById<View>(R.id.tvOpen).performClick()
            ShadowLooper.idleMainLooper()
            val asked = shadowOf(activity).lastRequestedPermission
            // Each requested permission is answered with what checkSelfPermission reports now, so
            // the outcome follows whatever the shadow application has granted so far.
            val results = asked.requestedPermissions.map { activity.checkSelfPermission(it) }.toIntArray()
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
            ShadowLooper.idleMainLooper()
        }
        askAndAnswer()
        // Denied: a toast and the app's settings page.
        assertEquals("请授权访问存储权限", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        shadowOf(app).grantPermissions(*asked)
        askAndAnswer()
        // All granted: the dialog closes.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PermissionDialog"))
    }
}
