/*
 * The nested data classes mirror the JSON: data, then kefu, then four contact strings.
 */
package com.selvoto.common.bean

/**
 * Pay configuration; callers read only the customer-service contacts under data.kefu.
 */
data class PayList(val data: PayListData)

data class PayListData(val kefu: Kefu)

data class Kefu(
    val online_url: String,
    val online_time: String,
    val phone_num: String,
    val phone_time: String
)
