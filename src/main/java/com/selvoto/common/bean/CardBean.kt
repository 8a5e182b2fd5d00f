/*
 * Holds a bank's code, name and logo; only bankLogo is nullable and defaults to an empty string.
 */
package com.selvoto.common.bean

data class CardBean(
    val bankCode: String,
    val bankLogo: String? = "",
    val bankName: String
)
