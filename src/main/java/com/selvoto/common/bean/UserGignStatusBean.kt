package com.selvoto.common.bean

/**
 * status 1 means signed, 2 failed and 3 still pending.
 */
data class UserGignStatusBean(val status: Int)
