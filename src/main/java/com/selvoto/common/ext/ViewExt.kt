/*
 * Short visibility and click helpers for View. The alias names call the same few bodies, so a
 * change to one body changes every alias that uses it.
 */
package com.selvoto.common.ext

import android.os.SystemClock
import android.view.View
import com.selvoto.common.R

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * false hides the view with GONE.
 */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.setVisible(show: Boolean) = visible(show)

fun View.show() = visible()

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() = gone()

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.setOnClick(action: (View) -> Unit) = onClick(action)

/**
 * Ignores a click that comes within 500 ms of the last one this view let through; the time is kept
 * in the view's tag R.id.last_click_time.
 */
fun View.singleClick(action: (View) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // as? Long yields null for a missing tag or one of another type, and either counts as no
        // earlier click.
        val last = getTag(R.id.last_click_time) as? Long
        // Example: clicks at 1000 ms and 1400 ms run only the first; a click at 1500 ms runs,
        // because 500 ms have passed.
        if (last == null || now - last >= 500) {
            // The time is stored only when the action runs, so ignored clicks do not extend the
            // wait.
            setTag(R.id.last_click_time, now)
            action(it)
        }
    }
}

fun View.setOnSingleClickListener(action: (View) -> Unit) = singleClick(action)
