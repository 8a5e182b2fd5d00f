/*
 * Reads a stored flag; the false default means signed out until a login stores it.
 */
package com.selvoto.common.ext

import com.gcwl.common.utlis.UserMKHelper

/**
 * True once a login has stored "isLogin" in UserMKHelper.
 */
fun isLoggedIn(): Boolean = UserMKHelper.decodeBool("isLogin", false)

fun isUserLoggedIn(): Boolean = isLoggedIn()
