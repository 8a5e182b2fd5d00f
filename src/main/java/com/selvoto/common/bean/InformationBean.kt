package com.selvoto.common.bean

/**
 * One notice of the message list.
 */
data class InformationBean(val project: String, val msg: String, val createDay: String)
