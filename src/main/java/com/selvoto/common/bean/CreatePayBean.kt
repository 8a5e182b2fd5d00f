/*
 * Holds the result of creating a payment: order id, payment address, address type and channel;
 * only channel can be changed after construction.
 */
package com.selvoto.common.bean

data class CreatePayBean(
    val orderId: Int,// 订单Id
    val payUrl: String,// 支付地址
    val payUrlType: Int,
    var channel :String //渠道
)
