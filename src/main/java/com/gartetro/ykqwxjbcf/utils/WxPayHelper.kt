/*
 * A single callback slot. A screen sets it before paying, onPayResp reports each answer to
 * whatever callback is set at that moment, and release empties the slot.
 */
package com.gartetro.ykqwxjbcf.utils

import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * Hands WeChat Pay's answer, which arrives through wxapi.WXPayEntryActivity, to the screen that
 * set the callback. The answer only says what the client saw; the order is confirmed with the
 * backend.
 */
object WxPayHelper {

    enum class PayStatus { SUCCESS, FAIL, CANCEL }

    interface WxPayCallback {
        fun onPayResult(status: PayStatus)
    }

    /**
     * The callback stays set after a result, so later answers reach it until release or another
     * setCallback.
     */
    private var callback: WxPayCallback? = null

    fun setCallback(callback: WxPayCallback) {
        this.callback = callback
    }

    fun release() {
        callback = null
    }

    fun onPayResp(resp: BaseResp) {
        // Every code other than OK and user cancel, including codes not listed, counts as FAIL.
        val status = when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> PayStatus.SUCCESS
            BaseResp.ErrCode.ERR_USER_CANCEL -> PayStatus.CANCEL
            else -> PayStatus.FAIL
        }
        callback?.onPayResult(status)
    }
}
