package com.selvoto.common.bean

/**
 * The retention offer together with the user's profile and VIP state.
 */
data class RetentionConfBean(val data: Data1)
