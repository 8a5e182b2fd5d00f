/*
 * login stores the caller's callback and sends an auth request. WXEntryActivity later passes
 * WeChat's answer to onAuthResp, which takes the stored callback, clears it and maps the error
 * code to one of the three callback methods. shareVideo and shareImage build a media message with
 * a scaled thumbnail and send it to a chat through send. Every request goes through the one lazily
 * created api.
 */
package com.gartetro.ykqwxjbcf.utils

import android.graphics.Bitmap
import com.selvoto.common.BaseApplication
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat login and sharing through the WeChat open SDK. WeChat answers a login through
 * wxapi.WXEntryActivity, which hands the answer to onAuthResp.
 */
object WxLoginHelper {

    /**
     * The WeChat open platform app id: the "wx.appid" system property, else a placeholder.
     */
    private val appId: String = System.getProperty("wx.appid") ?: "YOUR_WX_APP_ID"

    /**
     * Created on first use with the application context, and registerApp runs once before any
     * request goes out. WXEntryActivity uses the same instance to read WeChat's intents.
     */
    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(BaseApplication.getContext(), appId).apply { registerApp(appId) }
    }

    /**
     * The callback of the login under way; it gets WeChat's one answer.
     */
    private var loginCallback: WXLoginCallback? = null

    fun login(callback: WXLoginCallback) {
        // A second login before the first answer replaces the callback, so only the newer caller
        // hears the answer.
        loginCallback = callback
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // state carries the send time in milliseconds, so each request gets its own value.
        req.state = "login_${System.currentTimeMillis()}"
        // The callback stays set when WeChat could not be reached, so an answer that still comes
        // through the entry activity is delivered.
        if (!api.sendReq(req)) {
            callback.onError("请先安装微信")
        }
    }

    fun onAuthResp(resp: SendAuth.Resp) {
        // An answer that arrives with no login under way, or a second answer, is dropped.
        val callback = loginCallback ?: return
        // The slot is cleared before the callback runs, so the callback can start a new login.
        loginCallback = null
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> callback.onSuccess(resp.code ?: "")
            BaseResp.ErrCode.ERR_USER_CANCEL -> callback.onCancel()
            else -> callback.onError(resp.errStr ?: "错误码 ${resp.errCode}")
        }
    }

    fun shareVideo(url: String, title: String, description: String, thumb: Bitmap?) {
        val video = WXVideoObject()
        video.videoUrl = url
        val message = WXMediaMessage(video)
        message.title = title
        message.description = description
        thumb?.let { message.setThumbImage(thumbnail(it)) }
        send(message, "video")
    }

    fun shareImage(bitmap: Bitmap) {
        val message = WXMediaMessage(WXImageObject(bitmap))
        message.setThumbImage(thumbnail(bitmap))
        send(message, "img")
    }

    private fun send(message: WXMediaMessage, type: String) {
        val req = SendMessageToWX.Req()
        // transaction is the type followed by the send time in milliseconds, for example "img"
        // plus that number.
        req.transaction = type + System.currentTimeMillis()
        req.message = message
        // WXSceneSession sends the message to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    /**
     * WeChat refuses thumbnails over 64 KB, so the thumbnail is kept within 150 px.
     */
    private fun thumbnail(bitmap: Bitmap): Bitmap {
        // A 600 x 300 bitmap gives scale 0.25 and a 150 x 75 thumbnail. A 100 x 80 bitmap gives
        // scale 1.5 and is used as it is.
        val scale = 150f / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1f) return bitmap
        // coerceAtLeast(1) stops a very thin bitmap from scaling to zero. For example, 3000 x 10
        // becomes 150 x 1 rather than 150 x 0, which createScaledBitmap would reject.
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
    }
}
