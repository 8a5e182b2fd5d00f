/*
 * Holds dictionary entries in process memory, grouped by their dictType, and names the type keys
 * that callers use to look them up. addEntry appends each entry to the list for its type and
 * creates that list on first use. Entries of one type therefore keep the order they were added,
 * and duplicates are kept. getFirstEntry returns the earliest entry of a type, getEntries returns
 * that type's live list, removeEntries drops one type and clear drops every type. Nothing here
 * loads or saves entries; the map lasts as long as the object.
 */
package com.selvoto.common.magager

import com.selvoto.common.bean.DictionaryEntry

object DictionaryManager {
    /**
     * Returns the object itself, so Java-style callers reach the same singleton.
     */
    val instance: DictionaryManager get() = this
    /**
     * Each constant is a dictType key passed to getFirstEntry or getEntries, and it only finds
     * entries whose dictType matches it exactly.
     */
    const val homePageRechargeDoc = "home_page_recharge_doc"
    const val homePageNotRechargeDoc = "home_page_not_recharge_doc"
    const val addCardDownDoc = "add_card_down_doc"
    const val welfareCenterLink = "welfare_center_link"

    const val registerNotRechargedFirstActivityDoc = "register_not_recharged_first_activity_doc"
    const val registerNotRechargedSecondActivityDoc = "register_not_recharged_second_activity_doc"
    const val registerNotRechargedThirdActivityDoc = "register_not_recharged_third_activity_doc"

    const val vipQuestion1 = "vip_question_1"
    const val vipAnswer1 = "vip_answer_1"
    const val vipQuestion2 = "vip_question_2"
    const val vipAnswer2 = "vip_answer_2"

    const val customerServiceHotline = "customer_service_hotline"
    const val paymentAgreement = "payment_agreement"
    const val paymentAgreementAuto = "payment_agreement_auto"

    const val loginMsg = "login_msg"
    const val rechargeChannelCode = "recharge_channel_code"
    const val withdrawChannelCode = "withdraw_channel_code"
    const val unRechargeDoc10 = "un_recharge_doc_10"
    const val unRechargeDoc20 = "un_recharge_doc_20"
    const val unRechargeDoc30 = "un_recharge_doc_30"
    const val unRechargeDoc40 = "un_recharge_doc_40"
    const val unRechargePopTimeSecond = "un_recharge_pop_time_second"

    const val closedDocCad = "closed_doc_cad"
    const val closedDocXag = "closed_doc_xag"
    const val closedDocXpt = "closed_doc_xpt"

    const val squareProductImg = "square_product_img"

    const val addCardNotNameDoc = "add_card_not_name_doc"
    const val addCardNotBindDoc = "add_card_not_bind_doc"
    const val addCardNotSupportDoc = "add_card_not_support_doc"
    const val addCardNewCardDoc = "add_card_new_card_doc"

    const val myCardNotUseDoc = "my_card_not_use_doc"


    const val reminderForWithdrawals = "reminder_for_withdrawals"
    const val unionpayCardPaymentHeaderCopywriting = "unionpay_card_payment_header_copywriting"
    const val unionpayCardPaymentTips = "unionpay_card_payment_tips"
    const val rechargePageDoc = "recharge_page_doc"
    const val mallName = "mall_name"
    const val homePageNotLoginDoc = "home_page_not_login_doc"


    /**
     * Keys are dictType values, and each list holds that type's entries in the order they were
     * added; mutableMapOf also keeps types in first-added order.
     */
    private val entriesByType: MutableMap<String, MutableList<DictionaryEntry>> = mutableMapOf()

    fun addEntry(entry: DictionaryEntry) {
        // An existing type gets the entry appended, and a new type gets a one-element list; for
        // example, adding A and then B with type "mall_name" stores [A, B].
        if (entriesByType.containsKey(entry.dictType)) {
            entriesByType[entry.dictType]?.add(entry)
        } else {
            entriesByType[entry.dictType] = mutableListOf(entry)
        }
    }

    fun getFirstEntry(dictType: String): DictionaryEntry? {
        // Null when the type was never added or has been removed, and also when a caller emptied
        // the list returned by getEntries.
        return entriesByType[dictType]?.firstOrNull()
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in later
     * lookups and in getAllEntries.
     */
    fun getEntries(dictType: String): MutableList<DictionaryEntry>? {
        return entriesByType[dictType]
    }

    fun removeEntries(dictType: String): Boolean {
        // True only when the type had a list to remove.
        return entriesByType.remove(dictType) != null
    }

    fun clear() {
        entriesByType.clear()
    }

    fun getAllEntries(): List<DictionaryEntry> {
        // Builds a new flat list, with types in first-added order and each type's entries in
        // insertion order.
        return entriesByType.values.flatten()
    }
}
