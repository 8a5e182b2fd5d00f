/*
 * Key names for the "user" MMKV store, reached through MkHelper. retentionConfKey is the only key
 * without a constant, and LOCATION is a constant with no accessor.
 */
package com.gcwl.common.utlis

/**
 * User values, in the MMKV store "user". Its key names also serve AppMkHelper: the OAID is
 * stored there under oaId, also read as getOaidKey() and userKey(). The token key is token, also
 * read as getTokenKey().
 */
object UserMKHelper : MkHelper("user") {
    val instance: UserMKHelper get() = this

    const val token = "token"
    const val oaId = "oaid"
    const val LOCATION = "location"

    fun getTokenKey() = token

    fun getOaidKey() = oaId

    fun userKey() = oaId

    fun retentionConfKey() = "retentionConf"
}
