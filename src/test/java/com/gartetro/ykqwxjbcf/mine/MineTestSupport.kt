/*
 * Shared helpers for the mine tests. resetAll clears the backend and the held user, and signIn
 * logs in through LoginViewModel. openProfileTab brings up MainActivity on its profile tab, and
 * open and confirmDialog follow a click to the next activity or dialog. They rely on waitUntil to
 * let asynchronous requests finish. They also rely on the shadow application's queue of started
 * intents, which openProfileTab drains so that a later open reads only its own intent.
 */
package com.gartetro.ykqwxjbcf.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.home.LoginViewModel
import com.gartetro.ykqwxjbcf.waitUntil
import com.gcwl.common.utlis.UserMKHelper
import com.selvoto.common.magager.DictionaryManager
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Fresh stand-in and no user held. */
fun resetAll() {
    StubBackend.test("reset", JSONObject())
    UserManager.clearUserInfo()
}

/**
 * Phone used by signIn and by tests that address this user in the backend by phone.
 */
const val PHONE = "13900000000"

/**
 * Signs in as the app does: the visitor session of the launch, then the SMS login and the
 * logged-in flag. Returns the session's user id.
 */
fun signIn(): String {
    val login = LoginViewModel()
    // The visitor session comes first; its user id must be in UserManager before the SMS steps.
    login.loginAsVisitor("")
    waitUntil { UserManager.getUserId() != null }
    login.getCode(PHONE)
    waitUntil { login.codeResult.value != null }
    // The SMS code is read back from the backend by phone.
    login.login(PHONE, StubBackend.test("smscode?phone=$PHONE").getJSONObject("data").getString("code"))
    waitUntil { login.loginResult.value != null }
    // The logged-in flag is written directly under the key isLogin once the login result has
    // arrived.
    UserMKHelper.instance.encode("isLogin", true)
    // !! fails the test if the session left no user id.
    return UserManager.getUserId()!!
}

/** The main screen with its profile tab selected, once the dictionary has arrived. */
fun openProfileTab(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val main = controller.get()
    // The tab shows the hotline from this dictionary entry, so it must be loaded before tests read
    // the tab.
    waitUntil { DictionaryManager.getEntries("customer_service_hotline")?.isNotEmpty() == true }
    main.mBinding.llMine.performClick()
    waitUntil { main.mineFragment.isResumed }
    // Pops every intent queued so far, so the next nextStartedActivity read belongs to the test's
    // own click.
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    return controller
}

/** Clicks the view and starts the activity it asked for, which must be of class cls. */
fun <T : Activity> open(view: View, cls: Class<T>): T {
    view.performClick()
    // A null intent fails at the !! below, and a wrong class fails the assertion.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Presses a button (by id) of the confirmation dialog the activity shows; returns the dialog's text. */
fun confirmDialog(activity: FragmentActivity, buttonId: Int = R.id.tvConfirm): String {
    // Waits until the CommonDialog fragment has been created and has a view.
    waitUntil { activity.supportFragmentManager.findFragmentByTag("CommonDialog")?.view != null }
    val view = activity.supportFragmentManager.findFragmentByTag("CommonDialog")!!.requireView()
    // The text is read before the click, because the button may dismiss the dialog.
    val text = view.findViewById<TextView>(R.id.tvContent).text.toString()
    view.findViewById<View>(buttonId).performClick()
    return text
}
