package com.selvoto.common.bean

/**
 * isRemind is true while there are unread messages.
 */
data class MessagesBean(val isRemind: Boolean)
