package com.selvoto.common.bean

/**
 * formStr is the HTML of the bank's signing form.
 */
data class BaoFuIndexBean(val formStr: String)
