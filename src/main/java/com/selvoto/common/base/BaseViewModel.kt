/*
 * Shared base for view models. It holds the network client and scope, runs every request in a
 * coroutine that sorts the response into success or failure, and carries the LiveData that screens
 * observe for messages, errors, visitor login, retention and payment state. All three launch
 * helpers go through request, and every problem ends in fail, so messages, toasts and
 * onBuyErrorLiveData are handled in one place. Values are set with postValue, so fail may run on
 * whatever dispatcher the scope uses. loginAsVisitor, postRetentionConf and
 * fetchPaymentSuccessConfig are ready-made calls that subclasses inherit.
 */
package com.selvoto.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.toast.Toaster
import com.selvoto.common.BaseApplication
import com.selvoto.common.bean.DuoDuoGSBaseResponse
import com.selvoto.common.bean.GSBaseResponse
import com.selvoto.common.bean.RetentionConfBean
import com.selvoto.common.bean.UserInfoBean
import com.selvoto.common.magager.UserManager
import com.selvoto.common.network.RetrofitManager
import com.selvoto.common.utils.Android_ID_Utils
import com.selvoto.common.utils.GetChannelUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/**
 * Requests run through the launch helpers: block makes the call; a response with code 200 goes to
 * success; anything else (an exception, no response, another code) goes to error, whose returned
 * text is posted to messageLiveData() and toasted when not empty, and onBuyErrorLiveData is posted
 * so screens can close their progress dialogs. safeLaunch and safeNewLaunch take api/huanyanbao
 * responses, ddsafeLaunch DuoDuo ones; safeNewLaunch does not toast. Each helper is called either
 * as helper(scope, block, success, error) or as scope.helper(block = , success = , error = ).
 */
open class BaseViewModel : ViewModel() {

    // @JvmField leaves the JVM getter names free for getRetrofitManager() and getViewModelScope(),
    // the other names callers use.
    @JvmField
    val retrofitManager = RetrofitManager

    /**
     * This is an alias of the lifecycle library's viewModelScope, which is cancelled when the view
     * model is cleared, so requests launched on it stop with the screen.
     */
    @JvmField
    val viewModelScope: CoroutineScope = lifecycleViewModelScope

    fun getRetrofitManager() = retrofitManager

    fun getViewModelScope() = viewModelScope

    /**
     * It is posted with the Throwable of every failure, whether or not error returned any text.
     */
    val onBuyErrorLiveData = MutableLiveData<Any>()

    /**
     * It stays private and is reachable only through messageLiveData(); it is set only by fail.
     */
    private val message = MutableLiveData<String>()

    fun messageLiveData(): MutableLiveData<String> = message

    val visitorLoginLiveData = MutableLiveData<UserInfoBean?>()

    /**
     * Gets null when the request fails or brings no data, so an observer waiting on it (PayActivity's
     * Back) always hears back.
     */
    val retentionLiveData = MutableLiveData<RetentionConfBean?>()

    val paymentSuccessConfigLiveData = MutableLiveData<RetentionConfBean>()

    /**
     * The three public helpers differ only in the envelope type they accept and in whether fail
     * toasts.
     */
    fun <T> safeLaunch(
        scope: CoroutineScope,
        block: suspend () -> GSBaseResponse<T>?,
        success: (GSBaseResponse<T>) -> Unit,
        error: (Throwable) -> String?
    ) = request(scope, block, { it.code == 200 }, { it?.msg }, success, error, true)

    /**
     * JvmName is needed because, after erasure, this extension and the four-argument safeLaunch
     * would have the same JVM signature.
     */
    @JvmName("safeLaunchIn")
    fun <T> CoroutineScope.safeLaunch(
        block: suspend () -> GSBaseResponse<T>?,
        success: (GSBaseResponse<T>) -> Unit,
        error: (Throwable) -> String?
    ) = safeLaunch(this, block, success, error)

    fun <T> safeNewLaunch(
        scope: CoroutineScope,
        block: suspend () -> GSBaseResponse<T>?,
        success: (GSBaseResponse<T>) -> Unit,
        error: (Throwable) -> String?
    ) = request(scope, block, { it.code == 200 }, { it?.msg }, success, error, false)

    /**
     * This is renamed for the same erasure clash with the four-argument safeNewLaunch.
     */
    @JvmName("safeNewLaunchIn")
    fun <T> CoroutineScope.safeNewLaunch(
        block: suspend () -> GSBaseResponse<T>?,
        success: (GSBaseResponse<T>) -> Unit,
        error: (Throwable) -> String?
    ) = safeNewLaunch(this, block, success, error)

    fun <T> ddsafeLaunch(
        scope: CoroutineScope,
        block: suspend () -> DuoDuoGSBaseResponse<T>?,
        success: (DuoDuoGSBaseResponse<T>) -> Unit,
        error: (Throwable) -> String?
    ) = request(scope, block, { it.code == 200 }, { it?.msg }, success, error, true)

    /**
     * This is renamed for the same erasure clash with the four-argument ddsafeLaunch.
     */
    @JvmName("ddsafeLaunchIn")
    fun <T> CoroutineScope.ddsafeLaunch(
        block: suspend () -> DuoDuoGSBaseResponse<T>?,
        success: (DuoDuoGSBaseResponse<T>) -> Unit,
        error: (Throwable) -> String?
    ) = ddsafeLaunch(this, block, success, error)

    /**
     * It is generic over the envelope type R, so both response classes share one path. isOk
     * decides what counts as success, and failText picks the text wrapped in the exception that
     * error receives.
     */
    private fun <R> request(
        scope: CoroutineScope,
        block: suspend () -> R?,
        isOk: (R) -> Boolean,
        failText: (R?) -> String?,
        success: (R) -> Unit,
        error: (Throwable) -> String?,
        toast: Boolean
    ) {
        scope.launch {
            val response = try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Network and parsing exceptions go straight to fail; return@launch skips the
                // response check below.
                fail(e, error, toast)
                return@launch
            }
            if (response != null && isOk(response)) {
                success(response)
            } else {
                // Example: a response with code 500 and msg "busy" reaches error as
                // IllegalStateException("busy"). A null response, or one with a null msg, gives
                // "empty response".
                fail(IllegalStateException(failText(response) ?: "empty response"), error, toast)
            }
        }
    }

    private fun fail(e: Throwable, error: (Throwable) -> String?, toast: Boolean) {
        // error runs first, so it can post its own LiveData before the message, as
        // postRetentionConf does. A null or empty return suppresses both the message and the
        // toast.
        val text = error(e)
        if (!text.isNullOrEmpty()) {
            message.postValue(text)
            if (toast) Toaster.show(text)
        }
        // This is posted for every failure, even a silent one, so screens waiting on it can always
        // close their dialogs.
        onBuyErrorLiveData.postValue(e)
    }

    /**
     * Builds a JSON object from the pairs; on a duplicate key, mapOf keeps the last value.
     */
    private fun jsonBody(vararg pairs: Pair<String, Any?>): RequestBody =
        JSONObject(mapOf(*pairs)).toString().toRequestBody("application/json;charset=UTF-8".toMediaType())

    /**
     * Logs in as a visitor by device id and OAID, keeps the user in UserManager and posts the
     * answer to visitorLoginLiveData.
     */
    fun loginAsVisitor(oaid: String?) {
        safeLaunch(viewModelScope, {
            val context = BaseApplication.getContext()
            retrofitManager.apiService().visitorLogin(
                jsonBody(
                    "androdid" to Android_ID_Utils.getAndroidId(context),
                    "oaid" to (oaid ?: ""),
                    "channel" to GetChannelUtils.getChannel(),
                    "packageName" to context.packageName,
                    "sign" to System.currentTimeMillis().toString()
                )
            )
        }, {
            // Only non-null data is saved, but null is still posted, so observers must handle a
            // null user.
            it.data?.let { user -> UserManager.saveUserInfo(user) }
            visitorLoginLiveData.postValue(it.data)
        }, {
            it.message
        })
    }

    /**
     * Both postRetentionConf and fetchPaymentSuccessConfig use this call; a missing user id is
     * sent as an empty string.
     */
    private suspend fun retentionConf() = retrofitManager.apiService()
        .getRetentionConf(jsonBody("user_id" to (UserManager.getUserId() ?: "")))

    fun postRetentionConf() {
        safeLaunch(viewModelScope, { retentionConf() }, {
            retentionLiveData.postValue(it.data)
        }, {
            // This post happens inside error, before the text is returned, so it also covers the
            // exception and non-200 paths.
            retentionLiveData.postValue(null)
            it.message
        })
    }

    /**
     * Asks the server for the user's state after a payment. Only when it reports the user as VIP
     * is UserManager marked VIP and paymentSuccessConfigLiveData posted; otherwise nothing
     * happens, quietly, since screens call this on every resume.
     */
    fun fetchPaymentSuccessConfig() {
        safeNewLaunch(viewModelScope, { retentionConf() }, {
            val conf = it.data
            // The VIP flag sits in the nested data of the envelope's payload; null at either level
            // counts as not VIP.
            if (conf?.data?.is_vip == true) {
                UserManager.setVip(true)
                paymentSuccessConfigLiveData.postValue(conf)
            }
        }, {
            // Returning null keeps fail from posting a message or showing a toast, though
            // onBuyErrorLiveData is still posted.
            null
        })
    }
}
