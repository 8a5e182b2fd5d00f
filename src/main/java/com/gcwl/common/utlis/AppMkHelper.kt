package com.gcwl.common.utlis

/**
 * App-wide values, in MMKV's default store. The guide flag is one key, read as isFirst and as
 * guideShownKey().
 */
object AppMkHelper : MkHelper(null) {
    val instance: AppMkHelper get() = this

    const val humeInfo = "humeInfo"
    const val hameUserAgreement = "hameUserAgreement"
    const val deviceFlag = "deviceFlag"
    const val isFirst = "isFirst"

    fun guideShownKey() = isFirst
}
