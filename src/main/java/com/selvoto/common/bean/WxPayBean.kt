package com.selvoto.common.bean

/**
 * A WeChat pay order: orderNum confirms it later, the rest goes into the SDK's PayReq.
 */
data class WxPayBean(
    val orderNum: String,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
)
