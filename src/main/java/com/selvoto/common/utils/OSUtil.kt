/*
 * Helpers for the app's version code and for text used in an HTTP header.
 */
package com.selvoto.common.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object OSUtil {

    /**
     * PackageInfoCompat gives the long version code on every API level, including the major part
     * on newer platforms.
     */
    fun getAppVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    /**
     * Keeps only printable ASCII, the characters a header value may carry.
     */
    fun handleUserAgent(userAgent: String): String = userAgent.filter { it in ' '..'~' }
}
