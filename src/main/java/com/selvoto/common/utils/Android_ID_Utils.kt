/*
 * Reads the device identifier from the system's secure settings.
 */
package com.selvoto.common.utils

import android.content.Context
import android.provider.Settings

object Android_ID_Utils {

    /**
     * The device's ANDROID_ID, or "" when the system has none.
     */
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
