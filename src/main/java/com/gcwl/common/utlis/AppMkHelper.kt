/*
 * Key names for values in the default MMKV store, read and written through MkHelper. instance
 * returns the object itself. SplashViewModel reads isFirst and hameUserAgreement at launch.
 */
package com.gcwl.common.utlis

/**
 * App-wide values, in MMKV's default store. The guide flag is one key, read as isFirst and as
 * guideShownKey().
 */
object AppMkHelper : MkHelper(null) {
    val instance: AppMkHelper get() = this

    const val humeInfo = "humeInfo"
    const val hameUserAgreement = "hameUserAgreement"
    // Device identifiers (PublicInterceptor) go out once the privacy prompt is accepted; nothing
    // else sets this flag.
    const val deviceFlag = hameUserAgreement
    const val isFirst = "isFirst"

    fun guideShownKey() = isFirst
}
