package com.selvoto.common.bean

/**
 * An Alipay order: order_num confirms it later, pay_url is where it is paid.
 */
data class PayBean(val order_num: String, val pay_url: String)
