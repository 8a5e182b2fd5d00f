/*
 * Looks up the platform's status bar height resource by name at runtime.
 */
package com.selvoto.common.utils

import android.content.Context

object DeviceUtils {

    /**
     * The status bar height in px from the system dimension, or 0 when the system has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists, hence the id > 0 check.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
