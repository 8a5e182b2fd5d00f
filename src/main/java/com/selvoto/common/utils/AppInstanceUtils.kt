package com.selvoto.common.utils

import android.content.Context
import com.selvoto.common.BaseApplication

/**
 * The application as a Context, for calls that take any Context.
 */
val AppInstanceUtils: Context get() = BaseApplication.sInstance
