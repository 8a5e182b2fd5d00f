/*
 * Reads the build's channel name from the application's manifest meta-data.
 */
package com.selvoto.common.utils

import android.content.pm.PackageManager
import com.selvoto.common.BaseApplication

object GetChannelUtils {

    /**
     * The channel the app was packaged for: the manifest meta-data UMENG_CHANNEL, or "default".
     */
    fun getChannel(): String {
        val app = BaseApplication.sInstance
        // GET_META_DATA must be passed; without it metaData is null and the result is always
        // "default".
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // metaData is also null when the manifest declares no meta-data at all.
        return info.metaData?.getString("UMENG_CHANNEL") ?: "default"
    }
}
