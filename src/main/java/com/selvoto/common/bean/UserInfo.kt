package com.selvoto.common.bean

/**
 * The api/huanyanbao user. is_vip and is_card_sign are var, so UserManager can update them in
 * place; only is_card_sign 1 counts as signed.
 */
data class UserInfo(
    val id: String?,
    var is_vip: Boolean,
    var is_card_sign: Int
)
