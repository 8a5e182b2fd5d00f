/*
 * The fields are mutable with defaults, so a missing "code" stays 0 and request treats it as a
 * failure.
 */
package com.selvoto.common.bean

/**
 * Envelope of the api/huanyanbao calls. code 200 means success; data stays null when the JSON
 * "data" key is missing or null, so callers must check.
 */
class GSBaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
