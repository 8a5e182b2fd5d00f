package com.selvoto.common.bean

/**
 * Answer to a WeChat pay confirmation.
 */
data class WxPaySuccessBean(val status: Int)
