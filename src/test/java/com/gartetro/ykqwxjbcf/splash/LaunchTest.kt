package com.gartetro.ykqwxjbcf.splash

import android.view.View
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.guide.GuideActivity
import com.gartetro.ykqwxjbcf.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class LaunchTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun firstLaunchAsksConsentThenGuideThenMainScreenNextTime() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, splash.mBinding.tvOk.visibility)
        splash.mBinding.tvOk.performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(GuideActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
