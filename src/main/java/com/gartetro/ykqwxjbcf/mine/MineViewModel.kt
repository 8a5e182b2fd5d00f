/*
 * Sends account-related requests (feedback, bank card binding and supported banks, sign status,
 * version check, photo list and deletion, messages, notices, pay config) and publishes each
 * response into its own MutableLiveData for a screen to observe. Each public method passes three
 * lambdas to a launcher from BaseViewModel: the first builds the request and calls apiService or
 * duoduoApiService on retrofitManager, the second receives the response and posts it, and the
 * third evaluates the error's message. Most requests read the user id from UserManager and send an
 * empty string when none is set. The methods share no state beyond their own LiveData, so they can
 * be called in any order. postValue hands values to the main thread, so a quick second post can
 * replace the first before observers see it.
 */
package com.gartetro.ykqwxjbcf.mine

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvoto.common.BaseApplication
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.bean.BaoFuIndexBean
import com.selvoto.common.bean.BindCardBean
import com.selvoto.common.bean.CardBean
import com.selvoto.common.bean.DuoduoUserInfoBean
import com.selvoto.common.bean.GSBaseResponse
import com.selvoto.common.bean.InformationBean
import com.selvoto.common.bean.MessagesBean
import com.selvoto.common.bean.PayList
import com.selvoto.common.bean.PhotographBean
import com.selvoto.common.bean.SignInfo
import com.selvoto.common.bean.UserGignStatusBean
import com.selvoto.common.bean.VersionUpdateBean
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.GetChannelUtils
import com.selvoto.common.utils.OSUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every result field is written only from the success lambda of its matching method and is never
 * cleared, so a screen that observes late sees the last posted value.
 */
class MineViewModel : BaseViewModel() {

    /**
     * Receives the whole response object, not its data field, unlike the other result fields.
     */
    val addFeedBackResult = MutableLiveData<Any>()
    /**
     * Only posted when the response carries data, so a failed or empty load leaves the previous
     * value in place.
     */
    val signInfo = MutableLiveData<SignInfo>()
    val bindCardResult = MutableLiveData<BindCardBean>()
    val userInfo = MutableLiveData<DuoduoUserInfoBean>()
    val cancelSignResult = MutableLiveData<Any>()
    /**
     * Always receives a list after a successful call, empty when the payload is missing or not an
     * array.
     */
    val photographList = MutableLiveData<List<PhotographBean>>()
    val cardList = MutableLiveData<List<CardBean>>()
    val baoFuIndex = MutableLiveData<BaoFuIndexBean>()
    val userGignStatus = MutableLiveData<UserGignStatusBean>()
    val cancelWxloginResult = MutableLiveData<Any>()
    val messages = MutableLiveData<MessagesBean>()
    val noticeList = MutableLiveData<List<InformationBean>>()
    val payList = MutableLiveData<PayList>()
    val versionUpdate = MutableLiveData<VersionUpdateBean>()
    val deleteImageResult = MutableLiveData<Any>()

    fun addFeedBack(mobile: String,content:String){
        safeLaunch(viewModelScope, {
            // The millisecond timestamp goes in the "sign" field, so the body looks like
            // {"mobile":"…","content":"…","sign":123…} with the number unquoted.
            val sign = System.currentTimeMillis();
            val requestBody = JSONObject().let {
                it.put("mobile", mobile)
                it.put("content", content)
                it.put("sign", sign)
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().addFeedback( requestBody)
        }, {
            // The full response is posted, so observers must read any data or status from it
            // themselves.
            addFeedBackResult.postValue(it)
        }, {

            it.message
        })
    }

    fun bindCard(accIdNo:String,accName:String,mobile:String,bankCode:String,channel:String) {
        // These calls go to duoduoApiService and pass a JSON string made by Gson from a map rather
        // than an okhttp RequestBody.
        ddsafeLaunch(viewModelScope, {
            val map = HashMap<String, String>()
            map["accIdNo"] = accIdNo
            map["accName"] = accName
            map["mobile"] = mobile
            map["bankCode"] = bankCode
            map["channel"] = channel
            retrofitManager.duoduoApiService().bindBankCardApply(Gson().toJson(map))
        }, {
            // A null data field posts nothing, so observers of bindCardResult get no signal for
            // it.
            it.data?.let { it1 -> bindCardResult.postValue(it1) }
        }, {
            it.message
        })
    }

    fun loadCardList(channel: String) {
        ddsafeLaunch(viewModelScope, {
            val map = HashMap<String, String>()
            map["channel"] = channel
            retrofitManager.duoduoApiService().getSupportedBanks(Gson().toJson(map))
        }, {
            it.data?.let { it1 -> cardList.postValue(it1) }
        }, {

            it.message
        })
    }

    fun loadBaoFuIndex(username:String,idcard:String,card_code:String,card_type:String,code:String) {
        safeLaunch(viewModelScope, {
            val requestBody = JSONObject().let {
                // A missing user id is sent as "" rather than leaving the key out.
                it.put("user_id", UserManager.instance.getUserId()?:"")
                it.put("username", username)
                it.put("idcard", idcard)
                it.put("card_code", card_code)
                it.put("card_type", card_type)
                it.put("code", code)
                // The channel comes from GetChannelUtils here, while bindCard and loadCardList
                // take it from the caller.
                it.put("channel", GetChannelUtils.getChannel())
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().getBaoFuIndex(requestBody)


        }, {
            // The data is posted even when it is null, so observers of baoFuIndex must handle
            // null; the same holds for userGignStatus, cancelWxloginResult, versionUpdate,
            // deleteImageResult and messages.
            baoFuIndex.postValue(it.data)
        }, {

            it.message
        })
    }

    fun loadUserGignStatus() {
        // Unlike the other apiService calls this one uses safeNewLaunch.
        safeNewLaunch(viewModelScope, {
            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId()?:"")
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().getUserSignStatus(requestBody)
        }, {
            userGignStatus.postValue(it.data)
        }, {

            it.message
        })

    }

    fun loadUserInfo() {
        ddsafeLaunch(viewModelScope, {
            val map = HashMap<String, String>()
            // The empty map serializes to "{}", so the request carries no parameters of its own.
            val toJson = Gson().toJson(map)
            retrofitManager.duoduoApiService().fetchDuoduoUserInfo(toJson)
        }, {
            it.data?.let { it1 -> userInfo.postValue(it1) }
        }, {

            it.message
        })
    }

    fun cancelWxlogin(){
        safeLaunch(viewModelScope, {
            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId()?:"")
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().cancelWxLogin(requestBody)
        }, {
            cancelWxloginResult.postValue(it.data)
        }, {

            it.message
        })
    }

    fun cancelSign(signId:String){
        safeLaunch(viewModelScope, {
            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId() ?: "")
                it.put("sign_id",signId)
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            // The success lambda declares GSBaseResponse<Any> explicitly and posts only non-null
            // data.
            retrofitManager.apiService().cancelSign(requestBody)
        }, {it:GSBaseResponse<Any> ->
            it.data?.let { it1 ->
                cancelSignResult.postValue(it1) }
        }, {

            it.message
        })
    }

    fun checkVersion(){
        safeLaunch(viewModelScope,{
            val requestBody = JSONObject().let {
                it.put("packageName", BaseApplication.app().packageName)
                // The version code is turned into a string, so the JSON holds "42" rather than 42.
                it.put("version", OSUtil.getAppVersionCode(BaseApplication.app()).toString())
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().checkVersion(requestBody)
        }, {
            versionUpdate.postValue(it.data)
        }, {

            it.message
        })
    }

    fun loadImageList(page:String,size:String,type:String){
        safeLaunch(viewModelScope,{
            val userId = UserManager.instance.getUserId() ?: ""

            // User id, page, size and type go as separate string arguments rather than a JSON
            // body.
            retrofitManager.apiService().getImageList(userId, page, size, type)

        }, {

            // Anything other than a JSON array yields an empty list
            val data = it.data
            // For example, a null payload and a JSON object both give an empty list, while a JSON
            // array of two items gives two PhotographBean entries parsed by Gson through the
            // TypeToken.
            val list: List<PhotographBean> = when {
                data == null -> ArrayList()
                data.isJsonArray -> {
                    val gson = Gson()
                    gson.fromJson(data, object : TypeToken<List<PhotographBean>>() {}.type)
                }
                else -> ArrayList()
            }

            photographList.postValue(list)
        }, {

            it.message
        })
    }
    fun deleteImages(id:ArrayList<String> ){
        safeLaunch(viewModelScope,{
            // Each id is copied in order, so ["a","b"] gives {"user_id":"…","id":["a","b"]}, and
            // an empty list sends an empty array.
            val idArray = JSONArray()
            id.forEach {
                idArray.put(it)
            }

            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId() ?: "")
                it.put("id", idArray)
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().deleteImage(requestBody)
        }, {
            deleteImageResult.postValue(it.data)
        }, {

            it.message
        })
    }
    fun loadMsgStatus(){
        safeLaunch(viewModelScope,{
            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId() ?: "")
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().getMsgStatus(requestBody)
        }, {
            messages.postValue(it.data)
        }, {

            it.message
        })
    }

    fun loadNoticeList() {
        safeLaunch(viewModelScope, {

            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId() ?: "")
                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().getNoticeList(requestBody)

        }, {
            val data = it.data
            // A null payload leaves noticeList unchanged instead of posting an empty list, unlike
            // photographList.
            if (data != null) {
                noticeList.postValue(data)
            }

        }, {

            it.message
        })
    }

    fun loadSignInfo() {
        safeLaunch(viewModelScope, {
            val requestBody = JSONObject().let {
                it.put("user_id", UserManager.instance.getUserId() ?: "")

                it.toString()
            }.toRequestBody("application/json;charset=UTF-8".toMediaType())
            retrofitManager.apiService().getSignInfo(requestBody)
        }, {
            it.data?.let { it1 -> signInfo.postValue(it1) }
        }, {

            it.message
        })
    }

    fun loadPayList() {
        safeLaunch(viewModelScope, {
            // The user id is passed straight as an argument, with "" when none is stored.
            retrofitManager.apiService().getPayConfig(UserManager.instance.getUserId() ?: "")
        }, {
            val data = it.data
            // As with noticeList, payList only changes when the response holds data.
            if (data != null) {
              payList.postValue(data)
            }

        }, {

            it.message
        })
    }




}
