/*
 * Starts activities by their class, optionally passing a bundle of extras.
 */
package com.selvoto.common.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityNavigator {

    /**
     * Starts cls, with bundle as its extras when given.
     */
    fun navigate(context: Context, cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, cls)
        // A null bundle leaves the intent with no extras.
        bundle?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }

    fun navigateTo(context: Context, cls: Class<*>) = navigate(context, cls)
}
