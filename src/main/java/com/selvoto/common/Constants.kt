/*
 * Every getter reads the system properties again on each call, so a property set at run time takes
 * effect on the next read.
 */
package com.selvoto.common

/**
 * Backend addresses and the signing key are settings: JVM system properties "backend.url" and
 * "backend.key", with the stub backend on this machine as the default. BASE_URL must end with "/".
 */
object Constants {
    val BASE_URL: String get() = System.getProperty("backend.url") ?: "http://127.0.0.1:8787/"
    /**
     * DUODUO_URL is BASE_URL with "duoduo/" appended, which is why BASE_URL needs its trailing
     * slash.
     */
    val DUODUO_URL: String get() = BASE_URL + "duoduo/"
    val SIGN_KEY: String get() = System.getProperty("backend.key") ?: "local-stub-key"
    const val DuoDuoMerNo = "M10001"

    // The privacy-policy page.
    fun privacyPolicyUrl(): String = BASE_URL + "h5/privacy.html"

    // The user-agreement page.
    fun userAgreementUrl(): String = BASE_URL + "h5/agreement.html"
}
