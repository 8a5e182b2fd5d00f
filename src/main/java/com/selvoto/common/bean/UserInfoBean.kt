package com.selvoto.common.bean

/**
 * Login answer of the api/huanyanbao backend (visitor, phone and WeChat login): the user itself,
 * as UserManager keeps it.
 */
typealias UserInfoBean = UserInfo
