/*
 * Keeps the current user's info and a few session flags in memory for the life of the process;
 * nothing here is persisted. The flag properties and the two nullable properties simply read and
 * write private fields. saveUserInfo, currentUserInfo, getUserInfo and clearUserInfo all share the
 * same userInfo field. The VIP and card-sign checks and setters act on that stored object, so
 * checks return false and setters do nothing until a UserInfo has been stored.
 */
package com.selvoto.common.magager

import com.selvoto.common.bean.UserInfo
import com.selvoto.common.bean.VersionUpdateBean

object UserManager {
    val instance: UserManager get() = this

    private var firstLaunch = false
    private var adShown = false
    private var privacyAccepted = false
    private var userInfo: UserInfo? = null
    private var versionUpdate: VersionUpdateBean? = null

    private var guestMode = false

    var isFirstLaunch: Boolean
        get() = firstLaunch
        set(value) {
            firstLaunch = value
        }

    var isAdShown: Boolean
        get() = adShown
        set(value) {
            adShown = value
        }

    var isPrivacyAccepted: Boolean
        get() = privacyAccepted
        set(value) {
            privacyAccepted = value
        }

    var isGuestMode: Boolean
        get() = guestMode
        set(value) {
            guestMode = value
        }

    var currentUserInfo: UserInfo?
        get() = userInfo
        set(value) {
            userInfo = value
        }

    var versionUpdateInfo: VersionUpdateBean?
        get() = versionUpdate
        set(value) {
            versionUpdate = value
        }

    fun hasUserId(): Boolean {
        // False when no user is stored, or when the id is null or empty.
        return userInfo?.id?.isNotEmpty() == true
    }


    fun isCardSigned(): Boolean {
        // Counts as signed only when is_card_sign is exactly 1; any other code means not signed.
        return userInfo != null && userInfo!!.is_card_sign == 1
    }

    fun isVip(): Boolean {
        return userInfo != null && userInfo!!.is_vip == true
    }

    fun setVip(isVip: Boolean) {
        // Changes the stored UserInfo in place, so every holder of that same object sees the new
        // value.
        userInfo?.is_vip = isVip
    }

    fun setCardSign(isSigned: Int) {
        userInfo?.is_card_sign = isSigned
    }

    fun clearUserInfo() {
        userInfo = null
    }

    fun saveUserInfo(info: UserInfo) {
        userInfo = info
    }

    fun getUserInfo(): UserInfo? {
        return userInfo
    }

    fun getUserId(): String? {
        return userInfo?.id
    }


}
