/*
 * Holds one payment option as an immutable value, with prices such as money and sign_price kept as
 * strings, counts and flags as Int, and is_free as Boolean.
 */
package com.selvoto.common.bean

/**
 * Every property is non-null and has no default, so each construction must supply all of them.
 */
data class BfPay(
    val code: String,
    val datatype: Int,
    val delstr: String,
    val desc: String,
    val desc_c: String,
    val dollar_money: String,
    val fdiscount: Int,
    val fen: Int,
    val free_button_describe: String,
    val is_free: Boolean,
    val marktitle: String,
    val money: String,
    val note: String,
    val note_c: String,
    val note_image: String,
    val note_unit: String,
    val notice_ext: String,
    val num: Int,
    val payway: String,
    val product_id: String,
    val selected: Int,
    val sign_price: String,
    val timing: Int,
    val version: String,
    val wanliu_btn: String,
    val wanliu_price: String
)
