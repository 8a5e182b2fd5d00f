/*
 * Asks the Umeng SDK for the device OAID asynchronously, keeps it, and passes a normalised copy to
 * the caller's callback.
 */
package com.selvoto.umeng

import android.app.Application
import android.text.TextUtils

import com.umeng.commonsdk.UMConfigure

class UmengClient {
    private var oaid: String = ""

    val Oaid:String
        get() = if (TextUtils.isEmpty(oaid) || oaid.equals("null")) {
            ""
        } else{
            oaid
        }

    // 从友盟获取 OAID 并回调
    fun fetchOaid(application: Application?, doSuccess: (String) -> Unit) {
        UMConfigure.getOaid(application) { s ->
            onOaidReceived(doSuccess, s)
        }
    }

    private fun onOaidReceived(doSuccess: (String) -> Unit, s: String?) {
        // String templating turns null into "null", which the Oaid getter maps back to an empty
        // string.
        oaid = "$s"
        "um_oaid=" + oaid
        doSuccess(Oaid)
    }
}
