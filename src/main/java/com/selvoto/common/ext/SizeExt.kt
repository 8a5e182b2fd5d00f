/*
 * dp conversions: the Float versions keep fractions for drawing, and the Int versions round to
 * whole pixels for layout sizes.
 */
package com.selvoto.common.ext

import android.content.Context
import android.view.View

/**
 * dp to px by the display density, unrounded.
 */
fun Context.dp2px(dp: Number): Float = dp.toFloat() * resources.displayMetrics.density

fun View.dp2px(dp: Number): Float = context.dp2px(dp)

/**
 * dp to px, rounded to the nearest pixel: 7 dp is 21 px at density 3.
 */
fun dpToPx(context: Context, dp: Int): Int = (context.dp2px(dp) + 0.5f).toInt()

fun Context.dp(dp: Int): Int = dpToPx(this, dp)
