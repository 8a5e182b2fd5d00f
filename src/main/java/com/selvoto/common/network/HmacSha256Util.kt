/*
 * Keyed HMAC-SHA256 signing of strings, returned as hex text.
 */
package com.selvoto.common.network

import com.selvoto.common.Constants
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSha256Util {

    /**
     * Lowercase hex of HMAC-SHA256 over the UTF-8 bytes of s, keyed with Constants.SIGN_KEY.
     */
    fun sign(s: String): String {
        // A new Mac is made on each call, so concurrent callers share no state.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(Constants.SIGN_KEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        // %02x pads each byte to two digits, so the 32-byte digest always gives 64 characters.
        return mac.doFinal(s.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
