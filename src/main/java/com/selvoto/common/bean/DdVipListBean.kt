/*
 * One VIP list entry; select is its only mutable field, so a list can mark the chosen entry in
 * place without copying it.
 */
package com.selvoto.common.bean

data class DdVipListBean(
    val amount: Int,
    val content1: String,
    val content2: String,
    val tagContent: String,
    val days: Int,
    val id: Int,
    val recommend: String,
    val title: String,
    val type: Int,
    var select:Boolean
)
