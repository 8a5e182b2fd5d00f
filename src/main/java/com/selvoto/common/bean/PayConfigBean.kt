/*
 * Read-only data class of five non-null values, compared by value rather than identity.
 */
package com.selvoto.common.bean

data class PayConfigBean(val channel: String, val id: Int, val method: Int, val name: String, val type: Int)
