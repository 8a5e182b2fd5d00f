/*
 * onCreate stores the instance first, so MMKV, Toaster and anything they trigger can already call
 * getContext.
 */
package com.selvoto.common

import android.app.Application
import android.content.Context
import com.hjq.toast.Toaster
import com.selvoto.common.utils.UtilsApp
import com.tencent.mmkv.MMKV

/**
 * The app's Application. MMKV and Toaster are ready once onCreate has run, and UtilsApp sees every
 * activity from then on.
 */
class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        MMKV.initialize(this)
        Toaster.init(this)
        registerActivityLifecycleCallbacks(UtilsApp)
    }

    companion object {
        /**
         * All four accessors return this field. Reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sInstance: BaseApplication

        fun instance(): BaseApplication = sInstance

        fun getContext(): Context = sInstance

        fun app(): BaseApplication = sInstance

        val app: BaseApplication get() = sInstance
    }
}
