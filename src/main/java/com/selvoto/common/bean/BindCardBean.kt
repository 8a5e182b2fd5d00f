/*
 * Immutable value of five required, non-null string fields.
 */
package com.selvoto.common.bean

data class BindCardBean(
    val send_time: String,
    val token: String,
    val txn_type: String,
    val url: String,
    val version: String
)
