package com.selvoto.common.bean

/**
 * One bank of the api/huanyanbao card list, named as in CardBean.
 */
data class ListOfBankBean(val bankCode: String, val bankName: String)
