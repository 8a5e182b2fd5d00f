/*
 * WxLoginHelper calls these methods. onSuccess receives "" when the answer carries no code.
 */
package com.gartetro.ykqwxjbcf.utils

/**
 * WeChat's answer to a login request: the authorization code, an error text, or a cancel.
 */
interface WXLoginCallback {
    fun onSuccess(code: String)
    fun onError(error: String)
    fun onCancel()
}
