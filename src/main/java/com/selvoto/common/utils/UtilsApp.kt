/*
 * Tracks activities through lifecycle callbacks, so code without a UI can reach the top activity,
 * finish activities by class or name, and read the version name. Only the created and destroyed
 * callbacks change the list; the other callbacks are empty.
 */
package com.selvoto.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.selvoto.common.BaseApplication

/**
 * Keeps the live activities in creation order; BaseApplication registers it. versionName and
 * topActivity are also reachable as getVersionName() and getTopActivity().
 */
object UtilsApp : Application.ActivityLifecycleCallbacks {

    /**
     * Activities stay here until onActivityDestroyed, so finishing one removes it only once the
     * system destroys it.
     */
    private val activities = mutableListOf<Activity>()

    val versionName: String
        /**
         * JvmName keeps this getter from having the same JVM signature as getVersionName() below.
         */
        @JvmName("versionName") get() {
            val app = BaseApplication.sInstance
            return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        }

    fun getVersionName(): String = versionName

    /**
     * The most recently created activity still alive. Throws when there is none.
     */
    val topActivity: FragmentActivity
        /**
         * last() throws NoSuchElementException on an empty list, and the cast throws when the top
         * activity is not a FragmentActivity.
         */
        @JvmName("topActivity") get() = activities.last() as FragmentActivity

    fun getTopActivity(): FragmentActivity = topActivity

    fun closeActivity(cls: Class<*>) {
        // The class must match exactly, so subclasses of cls stay open; filter makes a copy before
        // any finish call.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    /**
     * Finishes every activity whose simple class name is not name.
     */
    fun finishToMain(name: String) {
        // Example: finishToMain("MainActivity") finishes everything else and keeps every instance
        // of MainActivity.
        activities.filter { it.javaClass.simpleName != name }.forEach { it.finish() }
    }

    /**
     * Runs the top activity's own Back handling.
     */
    @Suppress("DEPRECATION")
    fun back() {
        // Like topActivity, this throws when no activity is alive.
        topActivity.onBackPressed()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
