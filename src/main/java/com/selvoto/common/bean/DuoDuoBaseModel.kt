/*
 * Mutable fields with defaults; a missing code stays 0, which is not success.
 */
package com.selvoto.common.bean

/**
 * Status part of every DuoDuo response. code 200 means success.
 */
open class DuoDuoBaseModel {
    var code: Int = 0
    var msg: String? = null
}
