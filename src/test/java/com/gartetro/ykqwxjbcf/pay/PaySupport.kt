/*
 * Shared steps for the pay and web-page tests: clearing app and backend state, taking started
 * intents, clicking list rows, idling past the click guard, reaching the pay screen from the main
 * screen, and logging in through the phone screen. resetAll is meant to run first in every test.
 * logIn and vipFromProfileTab drain or take the intents they cause, so a later started() sees only
 * new ones.
 */
package com.gartetro.ykqwxjbcf.pay

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.gartetro.ykqwxjbcf.MainActivity
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.login.LoginActivity
import com.gartetro.ykqwxjbcf.waitUntil
import com.selvoto.common.ext.isUserLoggedIn
import com.selvoto.common.magager.DictionaryManager
import com.selvoto.common.magager.UserManager
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The shadow of the application, whose queue of started activities every helper here reads.
 */
val app get() = shadowOf(RuntimeEnvironment.getApplication())

/** Forgets the stand-in's and the app's state and any activity started before; the user has accepted the agreement at launch. */
fun resetAll() {
    com.gcwl.common.utlis.AppMkHelper.put(com.gcwl.common.utlis.AppMkHelper.hameUserAgreement, true)
    // a device has an id, which ties its visitor to the phone login (Robolectric has none)
    android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
        android.provider.Settings.Secure.ANDROID_ID, "pay-test-device")
    StubBackend.test("reset", JSONObject())
    UserManager.clearUserInfo()
    DictionaryManager.clear()
    // Drains the queue of started activities. The loop body is empty because each
    // nextStartedActivity call removes one intent.
    while (app.nextStartedActivity != null) Unit
}

/** The next started activity's intent, once one has been started. */
fun started(): Intent {
    // Peeking waits without removing anything, and nextStartedActivity then removes the intent, so
    // each intent is returned once.
    waitUntil { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}

fun RecyclerView.clickItem(position: Int) {
    // Rows are bound on a later layout pass, so the holder can be null right after the list
    // changes.
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Lets the 500 ms guard of singleClick pass. */
fun later() = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

/** The main screen, its dictionary loaded, then the profile tab's VIP button: the pay screen's intent. */
fun vipFromProfileTab(): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The pay screen builds its agreement text from the payment_agreement entries, so they must be
    // loaded before the VIP button is pressed.
    waitUntil { DictionaryManager.getEntries("payment_agreement") != null }
    main.mBinding.llMine.performClick()
    main.mineFragment.mBinding.activateItNow.performClick()
    return started()
}

/** Logs in with the phone login screen and the code the stand-in sent. */
fun logIn(phone: String = "13800000001") {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.mBinding.etPhone.setText(phone)
    login.mBinding.tvGetCode.performClick()
    // Polls StubBackend for the code it recorded for this phone. The data stays null until the
    // login screen's request has reached the backend.
    waitUntil { !StubBackend.test("smscode?phone=$phone").isNull("data") }
    login.mBinding.etCode.setText(StubBackend.test("smscode?phone=$phone").getJSONObject("data").getString("code"))
    login.mBinding.imSelect.performClick()
    login.mBinding.tvLogin.performClick()
    // The wait needs both conditions, because tests that come after read getUserId.
    waitUntil { isUserLoggedIn() && UserManager.getUserId() != null }
    // Drops whatever screens the login started, so a test's next started() sees its own intents.
    while (app.nextStartedActivity != null) Unit
}
