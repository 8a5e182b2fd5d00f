/*
 * Holds a user's profile, token and VIP details; the status, id and purchase fields are mutable,
 * the rest fixed once built.
 */
package com.selvoto.common.bean

data class DuoduoUserInfoBean(
    val headImg: String,
    val mobile: String,
    val nickName: String,
    val token: String,
    val vipExpireTime: String,
    var vipStatus: Int,
    var userId: String,
    var uuid: String,
    var vipType: Int,
    var buyNum: Int,
    var days: Int
)
