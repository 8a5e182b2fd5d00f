/*
 * Issues payment-related network requests and publishes each result to its own LiveData field:
 * orders, WeChat and Alipay confirmations, card binding, supported banks, VIP list, pay status,
 * pay configs, sign status and version checks. Requests to the Gs service send a JSONObject
 * serialized into an OkHttp request body typed application/json;charset=UTF-8. Requests to the
 * DuoDuo service send a HashMap serialized by Gson into a string. Each method hands its request to
 * one of the scope's launch helpers as block, success and error lambdas, and the success lambda
 * posts with postValue. No method reads another's LiveData, so the code imposes no call order, and
 * the error lambdas only read the message and post nothing.
 */
package com.gartetro.ykqwxjbcf.pay

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.selvoto.common.BaseApplication
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.bean.BindCardBean
import com.selvoto.common.bean.CardBean
import com.selvoto.common.bean.CreatePayBean
import com.selvoto.common.bean.DdVipListBean
import com.selvoto.common.bean.PayBean
import com.selvoto.common.bean.PayConfigBean
import com.selvoto.common.bean.UserGignStatusBean
import com.selvoto.common.bean.VersionUpdateBean
import com.selvoto.common.bean.WxPayBean
import com.selvoto.common.bean.WxPaySuccessBean
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.GetChannelUtils
import com.selvoto.common.utils.UtilsApp
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PayViewModel : BaseViewModel() {
    val ddVipList = MutableLiveData<List<DdVipListBean>>()
    val payConfigList = MutableLiveData<List<PayConfigBean>>()
    /**
     * Filled by createPay; zwCreatePayData below is filled by createZwPay, so observers can tell
     * the two order flows apart.
     */
    val createPayData = MutableLiveData<CreatePayBean>()
    val zwCreatePayData = MutableLiveData<CreatePayBean>()
    val bindCard = MutableLiveData<BindCardBean>()
    val cardList = MutableLiveData<List<CardBean>>()
    /**
     * Holds the raw data value that queryPayStatus receives, unparsed.
     */
    val payStatus = MutableLiveData<String>()
    val payBean = MutableLiveData<PayBean>()
    /**
     * Typed Any because paySuccess posts the whole response object, not its data field.
     */
    val paySuccessResult = MutableLiveData<Any>()
    val userGignStatus = MutableLiveData<UserGignStatusBean>()
    val wxPay = MutableLiveData<WxPayBean>()
    val wxPaySuccess = MutableLiveData<WxPaySuccessBean>()
    val versionUpdate = MutableLiveData<VersionUpdateBean>()

    /**
     * Reports a finished Alipay order with its order number and app id; unlike the other methods
     * it sends no user id.
     */
    fun paySuccess(order_num: String, buy_app_id: String) {
        getViewModelScope().safeLaunch(
            block = {
                val jsonObject = JSONObject().apply {
                    put("order_num", order_num)
                    put("buy_app_id", buy_app_id)
                    // The current epoch time in milliseconds, so two calls made in different
                    // milliseconds send different bodies.
                    put("sign", System.currentTimeMillis())
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                getRetrofitManager().getGsApiService().alipayPaySuccess(requestBody)
            },
            success = {
                paySuccessResult.postValue(it)
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Confirms a WeChat payment for the given order and posts the response's data to wxPaySuccess.
     */
    fun wxPaySuccess(order_num: String) {
        getViewModelScope().safeLaunch(
            block = {
                val jsonObject = JSONObject().apply {
                    put("order_num", order_num)
                    // A missing user id is sent as an empty string rather than leaving the key
                    // out; the order-creation and sign-status methods do the same.
                    put("user_id", UserManager.getUserId() ?: "")
                    put("sign", System.currentTimeMillis())
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                getRetrofitManager().getGsApiService().confirmWxPay(requestBody)
            },
            success = {
                wxPaySuccess.postValue(it.data)
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Submits the account holder's id number, name, mobile number and bank code. The success
     * lambda posts only when data is non-null, so a null payload leaves bindCard holding its
     * previous value.
     */
    fun bindCard(accIdNo: String, accName: String, mobile: String, bankCode: String) {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = hashMapOf<String, Any>()
                hashMap["accIdNo"] = accIdNo
                hashMap["accName"] = accName
                hashMap["mobile"] = mobile
                hashMap["bankCode"] = bankCode
                getRetrofitManager().getDuoDuoApiService().bindBankCardApply(
                    Gson().toJson(hashMap)
                )
            },
            success = {
                it.data?.let { it1 -> bindCard.postValue(it1) }
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Creates an Alipay order for the amount and code. pricetype is always 1 and channel is the
     * app channel converted to a string. Non-null data is posted to payBean.
     */
    fun createAliPayOrder(money: String, code: String) {
        getViewModelScope().safeLaunch(
            block = {
                val jsonObject = JSONObject().apply {
                    put("user_id", UserManager.getUserId() ?: "")
                    put("money", money)
                    put("pricetype", 1)
                    put("channel", GetChannelUtils.getChannel().toString())
                    put("code", code)
                    put("sign", System.currentTimeMillis())
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                getRetrofitManager().getGsApiService().createAlipayOrder(requestBody)
            },
            success = {
                it.data?.let { it1 -> payBean.postValue(it1) }
            },
            error = {
                it.message
            }
        )
    }

    /**
     * The payChannel argument is sent under the "channel" key, while the "payChannel" key is
     * always the number 2. For example, createPay(5, "x") sends id 5, payChannel 2, channel "x"
     * and source 0. On success the argument is copied into data.channel before posting, and the !!
     * throws inside the success lambda if data is null.
     */
    fun createPay(id: Int, payChannel: String) {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = hashMapOf<String, Any>()
                hashMap["id"] = id
                hashMap["payChannel"] = 2
                hashMap["channel"] = payChannel
                hashMap["source"] = 0
                getRetrofitManager().getDuoDuoApiService().createUnionPayOrder(
                    Gson().toJson(hashMap)
                )
            },
            success = {
                it.data!!.channel = payChannel.toString()
                createPayData.postValue(it.data)
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Sends the same fields as createAliPayOrder to the WeChat order endpoint and posts data to
     * wxPay without a null check.
     */
    fun createWxPayOrder(money: String, code: String) {
        getViewModelScope().safeLaunch(
            block = {
                val jsonObject = JSONObject().apply {
                    put("user_id", UserManager.getUserId() ?: "")
                    put("money", money)
                    put("pricetype", 1)
                    put("channel", GetChannelUtils.getChannel().toString())
                    put("code", code)
                    put("sign", System.currentTimeMillis())
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                getRetrofitManager().getGsApiService().createWxPayOrder(requestBody)
            },
            success = {
                wxPay.postValue(it.data)
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Here id is a String, and the one payChannel value fills both the "payChannel" and "channel"
     * keys. The posted result has its channel set the same way as in createPay.
     */
    fun createZwPay(id: String, payChannel: String) {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = hashMapOf<String, Any>()
                hashMap["id"] = id
                hashMap["payChannel"] = payChannel
                hashMap["channel"] = payChannel
                hashMap["source"] = 0
                getRetrofitManager().getDuoDuoApiService().createPay(
                    Gson().toJson(hashMap)
                )
            },
            success = {
                it.data!!.channel = payChannel.toString()
                zwCreatePayData.postValue(it.data)
            },
            error = {
                it.message
            }
        )
    }


    /**
     * Sends the app's package name and version name, with no user id or sign, and posts the
     * returned data to versionUpdate.
     */
    fun checkVersion() {
        getViewModelScope().safeLaunch(
            block = {
                val jsonObject = JSONObject().apply {
                    put("packageName", BaseApplication.app.getPackageName())
                    put("version", UtilsApp.getVersionName().toString())
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                getRetrofitManager().getGsApiService().checkVersion(requestBody)
            },
            success = {
                versionUpdate.postValue(it.data)
            },
            error = {
                it.message
            }
        )
    }


    /**
     * The request body is an empty map, which Gson serializes as {}. Only a non-null list is
     * posted.
     */
    fun getCardList() {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = hashMapOf<String, Any>()
                getRetrofitManager().getDuoDuoApiService().getSupportedBanks(
                    Gson().toJson(hashMap)
                )
            },
            success = {
                it.data?.let { it1 -> cardList.postValue(it1) }
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Also sends {}; the VIP list is posted only when data is non-null.
     */
    fun getPayList() {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = HashMap<String, Any>()
                getRetrofitManager().getDuoDuoApiService().getVipList(
                    Gson().toJson(hashMap)
                )
            },
            success = {
                it.data?.let { it1 -> ddVipList.postValue(it1) }
            },
            error = {
                it.message
            }
        )
    }

    /**
     * Polls the status of one order by its numeric id, sent under the "orderId" key. data.data is
     * posted even when it is null.
     */
    fun queryPayStatus(id: Int) {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = HashMap<String, Any>()
                hashMap["orderId"] = id
                getRetrofitManager().getDuoDuoApiService().getPayStatus(
                    Gson().toJson(hashMap)
                )
            },
            success = { data ->
                payStatus.postValue(data.data)
            },
            error = {
                it.message
            }
        )
    }

    /**
     * This is the only method that uses safeNewLaunch, and it sends just the user id.
     */
    fun refreshUserGignStatus() {
        getViewModelScope().safeNewLaunch(
            block = {
                val jsonObject = JSONObject().apply {
                    put("user_id", UserManager.getUserId() ?: "")
                }
                val requestBody = jsonObject.toString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                getRetrofitManager().getGsApiService().getUserSignStatus(requestBody)
            },
            success = {
                userGignStatus.postValue(it.data)
            },
            error = {
                it.message
            }
        )
    }


    /**
     * Sends the pay type under "payType" and posts the returned config list directly, null
     * included.
     */
    fun loadPayConfigs(payType: Int) {
        getViewModelScope().ddsafeLaunch(
            block = {
                val hashMap = HashMap<String, Any>()
                hashMap["payType"] = payType
                getRetrofitManager().getDuoDuoApiService().getPayConfList(
                    Gson().toJson(hashMap)
                )
            },
            success = {
                payConfigList.postValue(it.data)
            },
            error = {
                it.message
            }
        )

    }
}
