/*
 * Each intent, whether at creation or on reuse, goes to the shared WxLoginHelper.api, which calls
 * onReq or onResp back on this activity. Every path ends in finish. Answers other than logins are
 * read and dropped.
 */
package com.gartetro.ykqwxjbcf.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.gartetro.ykqwxjbcf.utils.WxLoginHelper

/**
 * WeChat starts this activity with its answer to a login or share. A login answer goes to
 * WxLoginHelper; then the activity closes.
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest answer.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // false means the intent held nothing the api could read, so the activity closes without
        // any callback.
        if (!WxLoginHelper.api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            WxLoginHelper.onAuthResp(resp)
        }
        finish()
    }
}
