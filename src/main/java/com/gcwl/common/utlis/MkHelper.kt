/*
 * Every access fetches the MMKV instance again through kv, so MMKV.initialize must already have
 * run, as BaseApplication.onCreate does.
 */
package com.gcwl.common.utlis

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * Key-value access to one MMKV store (the default store when storeId is null). Values other than
 * String and Boolean are kept as Gson JSON; a null value removes the key. String reads give "" for
 * a missing key. Callers use two names for reads: getString/decodeString, getBoolean/decodeBool.
 */
open class MkHelper(private val storeId: String?) {

    private val kv: MMKV get() = if (storeId == null) MMKV.defaultMMKV() else MMKV.mmkvWithID(storeId)

    fun put(key: String, value: Any?) {
        // For example, put("n", 5) stores the JSON text "5" as a string, so getString("n") later
        // gives "5". put("n", null) removes the key.
        when (value) {
            null -> kv.removeValueForKey(key)
            is String -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            else -> kv.encode(key, Gson().toJson(value))
        }
    }

    /**
     * Stores a Boolean natively, the same way put does for a Boolean value.
     */
    fun encode(key: String, value: Boolean) = kv.encode(key, value)

    fun remove(key: String) = kv.removeValueForKey(key)

    fun decodeString(key: String): String = kv.decodeString(key, "") ?: ""

    fun getString(key: String): String = decodeString(key)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = decodeBool(key, defaultValue)
}
