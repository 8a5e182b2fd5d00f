/*
 * Parcelable user profile record; @Parcelize generates its parcel writing and reading, so it can
 * travel between Android components, and every field must stay a type that can be parcelled.
 */
package com.selvoto.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Data1(
    val desc: String,
    val nickname: String,
    val avatar: String,
    val is_card_sign: Int,
    val user_id: Int,
    val is_attribute: Int,
    val is_vip: Boolean,
    val phone: String,
    val note: String,
    val vip_date: String,
    val price: String,
    val text: String,
    var isvisitor: Int,
    val time: Int
) : Parcelable
