/*
 * Reuses WXEntryActivity's intent handling and overrides only onResp, so only pay answers are
 * forwarded. Login answers that reach this activity are dropped.
 */
package com.gartetro.ykqwxjbcf.wxapi

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.gartetro.ykqwxjbcf.utils.WxPayHelper

/**
 * WeChat Pay starts this activity with the pay result, which goes to WxPayHelper; then the
 * activity closes.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayHelper.onPayResp(resp)
        }
        finish()
    }
}
