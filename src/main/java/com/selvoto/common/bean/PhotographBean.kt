package com.selvoto.common.bean

/**
 * One stored result of My photos; id is what deleteImage takes.
 */
data class PhotographBean(val id: String, val image: String, val type: String)
