/*
 * Runs four login-related network calls and reports each outcome through its own LiveData: an SMS
 * code request and SMS login on the second API service, then phone login and wx_code login on the
 * main API service. The two main-service logins build a JSONObject with device identifiers, oaid
 * and package name, and send it as a JSON RequestBody. Only the SMS login stores a token, and it
 * does so before publishing its result.
 */
package com.gartetro.ykqwxjbcf.home

import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.selvoto.common.BaseApplication
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.bean.DuoduoUserInfoBean
import com.selvoto.common.bean.UserInfoBean
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.Android_ID_Utils
import com.selvoto.common.utils.GetChannelUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {
    //request code
    val codeResult = MutableLiveData<Any?>()

    //登陆请求
    val loginResult = MutableLiveData<DuoduoUserInfoBean?>()

    val userLoginResult = MutableLiveData<UserInfoBean>()

    val wxLoginResult = MutableLiveData<UserInfoBean?>()

    fun getCode(phoneNum: String) {
        ddsafeLaunch(
            viewModelScope, {
                retrofitManager.getDuoduoApiService()
                    .sendSmsCode(Gson().toJson(hashMapOf("mobile" to phoneNum)))
            }, {
                // The posted empty string carries no response data, so observers only learn that
                // the request succeeded.
                codeResult.postValue("")
            }, {
                it.message
            }
        )
    }

    fun login(mobile: String, smsCode: String) {
        ddsafeLaunch(viewModelScope, {
            retrofitManager.getDuoduoApiService()
                .loginBySms(Gson().toJson(hashMapOf("mobile" to mobile, "smsCode" to smsCode)))
        }, { loginInfo ->
            loginInfo.data?.run {
                // keep the token for later requests
                UserMKHelper.instance.put(UserMKHelper.instance.getTokenKey(), this.token)
                // The token is saved before loginResult is posted, so observers reacting to the
                // result can already read it.
                loginResult.postValue(loginInfo.data)
            }
        }, {
            it.message
        })
    }

    fun userLogin(phoneNum: String, smsCode: String) {
        safeLaunch(viewModelScope, {
            val json = JSONObject()
            // sign is only the current time in milliseconds as a decimal string, not a computed
            // signature.
            json.put("sign", System.currentTimeMillis().toString())
            json.put("phone_num", phoneNum)
            json.put("sms_code", smsCode)
            // The key is spelled androdid, and renaming it changes the field name the server
            // receives.
            json.put(
                "androdid",
                Android_ID_Utils.getAndroidId(BaseApplication.getContext())
            )
            // The key name comes from UserMKHelper, but the value is read from AppMkHelper's
            // store.
            json.put("oaid",AppMkHelper.instance.getString(UserMKHelper.instance.getOaidKey()))
            json.put("packageName", BaseApplication.getContext().packageName)
            val requestBody: RequestBody =
                json.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.getApiService().userPhoneLogin(requestBody)
        }, {
            // Null data posts nothing, so this call never sends a null value to userLoginResult.
            it.data?.run {
                userLoginResult.postValue(this)
            }
        }, {
            "Login Error: ${it.message}"
        })
    }

    fun wxLogin(wx_code: String) {
        safeLaunch(viewModelScope, {
            val json = JSONObject()
            json.put("androdid", Android_ID_Utils.getAndroidId(BaseApplication.getContext()))
            json.put("wx_code", wx_code)
            json.put("oaid",AppMkHelper.instance.getString(UserMKHelper.instance.getOaidKey()))
            json.put("channel", GetChannelUtils.getChannel())
            json.put("packageName", BaseApplication.getContext().packageName)
            // A missing user id is sent as an empty string, not left out.
            json.put("user_id", UserManager.instance.getUserId() ?: "")
            json.put("sign", System.currentTimeMillis().toString())
            val requestBody =
                json.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
            // On success, response.data is posted as it is, null included, which differs from
            // userLogin's null check.
            retrofitManager.getApiService().wxLogin(requestBody)
        }, { response ->
            wxLoginResult.postValue(response.data)
        }, {
            "Login Error: ${it.message}"
        })
    }
}
