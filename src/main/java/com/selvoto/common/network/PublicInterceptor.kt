/*
 * An OkHttp interceptor that adds the same x-wlj-* header set, including a signature, to every
 * request that passes through it. It first pulls the bizContent value out of a form body if one is
 * present. It then reads the token, takes one timestamp and gathers app and device values. Finally
 * it signs the merchant number, token, timestamp and bizContent concatenated in that order, and
 * forwards a rebuilt request. The server can only check the signature against headers that carry
 * exactly the signed token and timestamp, which is why each is read once and reused.
 */
package com.selvoto.common.network

import android.webkit.WebSettings
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.selvoto.common.BaseApplication
import com.selvoto.common.Constants
import com.selvoto.common.utils.Android_ID_Utils
import com.selvoto.common.utils.AppInstanceUtils
import com.selvoto.common.utils.GetChannelUtils
import com.selvoto.common.utils.OSUtil
import com.selvoto.common.utils.UtilsApp
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder

class PublicInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        var body = ""

        // Only form bodies carry the bizContent that goes into the signature
        val isMultispart: Boolean = chain.request().body is MultipartBody
        // A multipart, other non-form or absent body (a GET) adds nothing to the signed string, so
        // body stays "".
        if (!isMultispart && chain.request().body is FormBody) {
            val formBody: FormBody = chain.request().body as FormBody
            for (i in 0 until formBody.size) {
                // The value is decoded so the signed text is the raw bizContent rather than its
                // percent-encoded form; if bizContent appears more than once, the last one wins.
                val value = URLDecoder.decode(formBody.encodedValue(i));
                if (formBody.encodedName(i) == "bizContent") {
                    body = value
                }
            }
        }

        val headers = HashMap<String, String>()
        val token = UserMKHelper.decodeString(UserMKHelper.token)
        // Read once so that the x-wlj-timestamp header and the signed string hold the same value.
        val currentTimeMillis = System.currentTimeMillis().toString()

        headers["x-wlj-mer-no"] = Constants.DuoDuoMerNo
        headers["x-wlj-timestamp"] = currentTimeMillis
        headers["x-wlj-package-code"] = GetChannelUtils.getChannel()

        // Device identifiers are only sent when the device flag is set
        if (AppMkHelper.getBoolean(AppMkHelper.deviceFlag, false)) {
            headers["x-wlj-device"] = Android_ID_Utils.getAndroidId(BaseApplication.sInstance)
            headers["x-wlj-mer-oaid"] = AppMkHelper.decodeString(UserMKHelper.oaId)
        }

        headers["x-wlj-package-name"] = BaseApplication.sInstance.packageName
        headers["x-wlj-version"] = UtilsApp.getVersionName()
        headers["x-wlj-version-code"] =
            OSUtil.getAppVersionCode(BaseApplication.sInstance).toString()

        // URL-encoded so that characters which are not allowed in header values are escaped.
        headers["x-wlj-position"] = URLEncoder.encode(
            UserMKHelper.decodeString(UserMKHelper.LOCATION)
        )

        // 放入 token 头
        headers["x-wlj-token"] = token

        // 签名值
        headers["x-wlj-sign"] =
            HmacSha256Util.sign(Constants.DuoDuoMerNo + token + currentTimeMillis + body)

        headers["x-wlj-ua"] = OSUtil.handleUserAgent(
            URLEncoder.encode(
                WebSettings.getDefaultUserAgent(AppInstanceUtils), "UTF-8"
            )
        )

        // addHeader appends rather than replaces, so a header with the same name already on the
        // original request is sent twice.
        for (key in headers.keys) {
            val value = headers[key]
            if (value != null) {
                builder.addHeader(key, value).build()
            }
        }
        return chain.proceed(builder.build())

    }
}
