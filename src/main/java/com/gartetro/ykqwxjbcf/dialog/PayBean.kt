package com.gartetro.ykqwxjbcf.dialog

/**
 * One row of PayDialog, built from a PayConfigBean: the fields keep PayConfigBean's names and
 * types, and the chosen row hands (type, channel) to PayDialog's callback.
 */
data class PayBean(
    val name: String,
    val method: Int,
    val type: Int,
    val channel: String,
    var isSelected: Boolean
)
