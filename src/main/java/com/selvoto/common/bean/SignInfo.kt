package com.selvoto.common.bean

/**
 * The user's bank-card subscription; sign_id is what cancelSign takes.
 */
data class SignInfo(val sign_id: String, val bank_name: String, val card_no: String)
