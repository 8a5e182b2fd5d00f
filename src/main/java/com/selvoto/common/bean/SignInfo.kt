package com.selvoto.common.bean

/**
 * The user's bank-card subscription; sign_id is what cancelSign takes. plan_name and amount are the
 * signed plan's, next_charge_date (yyyy-MM-dd) the day it is next charged.
 */
data class SignInfo(
    val sign_id: String,
    val bank_name: String,
    val plan_name: String,
    val amount: Int,
    val next_charge_date: String
)
