/*
 * Exercises the shared request plumbing: the headers and HMAC signature that PublicInterceptor
 * adds, PayViewModel's launch helpers against StubBackend, and the preference keys that several
 * screens share. Each test starts with no user and a reset backend. The backend.key property is
 * cleared afterwards, so a test that changes it cannot leak into the next one. recordHeaders
 * captures the raw headers of one real HTTP request through a bare socket, so the signature can be
 * recomputed locally.
 */
package com.gartetro.ykqwxjbcf.base

import android.provider.Settings
import com.gartetro.ykqwxjbcf.AppRunner
import com.gartetro.ykqwxjbcf.StubBackend
import com.gartetro.ykqwxjbcf.pay.PayViewModel
import com.gartetro.ykqwxjbcf.waitUntil
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.selvoto.common.ext.isLoggedIn
import com.selvoto.common.ext.isUserLoggedIn
import com.selvoto.common.magager.UserManager
import com.selvoto.common.network.ApiService
import com.selvoto.common.network.PublicInterceptor
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.ServerSocket
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread

/** Request signing, the joined keys and the launch helpers, against the backend stand-in. */
@RunWith(AppRunner::class)
class SharedBaseTest {

    @Before
    fun reset() {
        UserManager.clearUserInfo()
        StubBackend.test("reset", JSONObject())
    }

    @After
    fun restoreKey() {
        System.clearProperty("backend.key")
    }

    @Test
    fun duoDuoRequestCarriesHeadersSignedOverStoredTokenAndBizContent() {
        // Stored as the splash (consent, OAID) and LoginViewModel (token) store them.
        AppMkHelper.put(AppMkHelper.hameUserAgreement, true)
        // The device header is expected to come from ANDROID_ID, so the test sets that to a known
        // value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        AppMkHelper.put(UserMKHelper.oaId, "oaid-1")
        UserMKHelper.instance.put(UserMKHelper.instance.getTokenKey(), "tk-1")
        // The biz content mixes a space, a non-ASCII name and the characters +, & and =. The
        // assertion below therefore only holds if the signature covers this string exactly as
        // passed.
        val bizContent = """{"name":"张 三","q":"a+b&c=d"}"""
        val headers = recordHeaders { url ->
            Retrofit.Builder().baseUrl(url)
                .client(OkHttpClient.Builder().addInterceptor(PublicInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiService::class.java).getVipList(bizContent)
        }
        assertEquals("M10001", headers["x-wlj-mer-no"])
        assertEquals("tk-1", headers["x-wlj-token"])
        assertEquals("device-1", headers["x-wlj-device"])
        assertEquals("oaid-1", headers["x-wlj-mer-oaid"])
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("local-stub-key".toByteArray(), "HmacSHA256")) }
        // The expected signature is HMAC-SHA256, as lowercase hex, over the x-wlj-mer-no value,
        // the token, the x-wlj-timestamp header that was sent and bizContent, joined in that
        // order. The 32-byte digest gives 64 hex characters.
        val expected = mac.doFinal(("M10001tk-1" + headers["x-wlj-timestamp"] + bizContent).toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, headers["x-wlj-sign"])
    }

    @Test
    fun requestWithoutFormBodyIsSentSignedOverAnEmptyBody() {
        val client = OkHttpClient.Builder().addInterceptor(PublicInterceptor()).build()
        // A GET carries no form body, yet the interceptor still signs it; a 64-character sign
        // header is the hex of a 32-byte HMAC.
        val response = client.newCall(Request.Builder().url(StubBackend.url + "test/state").build()).execute()
        assertEquals(200, response.code)
        assertEquals(64, response.request.header("x-wlj-sign")!!.length)
    }

    @Test
    fun duoDuoCallPassesTheStandInsSignatureCheckAndIsRefusedUnderAnotherKey() {
        val vm = PayViewModel()
        vm.getPayList()
        waitUntil { vm.ddVipList.value != null }
        assertTrue(vm.ddVipList.value!!.isNotEmpty())

        // With backend.key set to another value, the same call is refused. The failure then
        // appears in onBuyErrorLiveData, in the message LiveData and as a toast, with the same
        // text in the last two.
        System.setProperty("backend.key", "another-key")
        vm.getPayList()
        waitUntil { vm.onBuyErrorLiveData.value != null }
        assertEquals("签名错误", vm.messageLiveData().value)
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun launchHelpersDeliverSuccessAndRefusal() {
        val vm = PayViewModel()
        // safeLaunch(scope, ...) success: the visitor login keeps the user.
        vm.loginAsVisitor("oaid-2")
        waitUntil { vm.visitorLoginLiveData.value != null }
        assertEquals(vm.visitorLoginLiveData.value!!.id, UserManager.getUserId())

        // scope.safeLaunch(...) refused: an order without a user is toasted.
        UserManager.clearUserInfo()
        vm.createAliPayOrder("19", "c")
        waitUntil { vm.onBuyErrorLiveData.value != null }
        assertEquals("请先登录", vm.messageLiveData().value)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())

        // safeNewLaunch: success, then a refusal that reaches the message but no toast.
        vm.refreshUserGignStatus()
        waitUntil { vm.userGignStatus.value != null }
        assertEquals(4, vm.userGignStatus.value!!.status)
        // The toast count is taken before the call, so the later equality shows that
        // safeNewLaunch's failure path adds no toast.
        val toasts = ShadowToast.shownToastCount()
        // The feedback is sent as a JSON body with empty content so that the backend refuses it.
        // The error lambda passes the exception's message through unchanged.
        val emptyFeedback = JSONObject().put("content", "").toString().toRequestBody("application/json".toMediaType())
        vm.safeNewLaunch(vm.viewModelScope, { vm.retrofitManager.apiService().addFeedback(emptyFeedback) }, {}, { it.message })
        waitUntil { vm.messageLiveData().value == "请输入反馈内容" }
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun joinedKeysReadBackUnderEveryName() {
        // Each line writes through one helper or key name and reads back through another, with the
        // trailing comments naming the screen that uses each. Passing means the different names
        // reach the same stored entries.
        AppMkHelper.instance.put(AppMkHelper.instance.guideShownKey(), true) // GuideActivity
        assertTrue(AppMkHelper.getBoolean(AppMkHelper.isFirst, false)) // SplashActivity
        AppMkHelper.put(UserMKHelper.oaId, "oaid-3") // SplashActivity
        assertEquals("oaid-3", AppMkHelper.instance.getString(UserMKHelper.instance.getOaidKey())) // LoginViewModel
        assertEquals("oaid-3", AppMkHelper.instance.decodeString(UserMKHelper.instance.userKey())) // LoginActivity
        UserMKHelper.instance.encode("isLogin", true) // LoginActivity
        assertTrue(isLoggedIn() && isUserLoggedIn())
        UserMKHelper.instance.encode("isLogin", false) // UserInformationActivity
        assertFalse(isLoggedIn() || isUserLoggedIn())
    }

    /** Runs call against a one-shot local HTTP listener and returns the request's headers. */
    private fun recordHeaders(call: suspend (String) -> Any?): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        // Port 0 takes any free port, and the socket is bound to loopback with a backlog of 1. The
        // single accepted connection is the request under test.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val listener = thread {
                server.accept().use { socket ->
                    val input = socket.getInputStream().bufferedReader()
                    // The request line is dropped, and header lines are read up to the blank line.
                    // Each is split at its first colon, with the name lowercased and the value
                    // trimmed.
                    generateSequence { input.readLine() }.drop(1).takeWhile { it.isNotEmpty() }.forEach {
                        headers[it.substringBefore(':').lowercase()] = it.substringAfter(':').trim()
                    }
                    // The body is read by its Content-Length before the reply is sent. Counting
                    // chars as bytes holds only for an ASCII body, and getValue throws if the
                    // header is absent.
                    input.read(CharArray(headers.getValue("content-length").toInt())) // the form body is ASCII
                    val body = """{"code":200,"msg":"ok","data":[]}"""
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n" +
                        "Content-Length: ${body.length}\r\nConnection: close\r\n\r\n$body").toByteArray())
                }
            }
            // The call blocks the test thread while the listener thread serves it. The join
            // afterwards makes sure the headers map is fully written before it is returned.
            runBlocking { call("http://127.0.0.1:${server.localPort}/") }
            listener.join()
        }
        return headers
    }
}
