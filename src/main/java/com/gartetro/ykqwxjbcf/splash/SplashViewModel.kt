/*
 * Reads two stored flags into UserManager, asks the backend for version information, and then
 * signals the splash screen to move on. AppMkHelper reads from MMKV, so notifyLaunch depends on
 * BaseApplication.onCreate having run first.
 */
package com.gartetro.ykqwxjbcf.splash

import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.AppMkHelper
import com.selvoto.common.BaseApplication
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.UtilsApp
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The launch after the visitor login: hands the stored consent and guide state to UserManager,
 * which keeps them for this process only, checks the version, then posts launchLiveData.
 */
class SplashViewModel : BaseViewModel() {

    /**
     * Only true is ever posted, once per notifyLaunch call. It is posted after the version check
     * has finished or failed.
     */
    val launchLiveData = MutableLiveData<Boolean>()

    /**
     * The version answer is kept in UserManager.versionUpdateInfo for the main screen. A failed
     * check leaves it null and the launch still goes on.
     */
    fun notifyLaunch() {
        // A missing key reads as false, so privacy counts as not accepted until the flag has been
        // stored.
        UserManager.isPrivacyAccepted = AppMkHelper.getBoolean(AppMkHelper.hameUserAgreement, false)
        // A launch is a first launch until the guide has been shown.
        UserManager.isFirstLaunch = !AppMkHelper.getBoolean(AppMkHelper.isFirst, false)
        viewModelScope.launch {
            val json = JSONObject()
            json.put("packageName", BaseApplication.getContext().packageName)
            json.put("version", UtilsApp.getVersionName())
            // The body is a JSON object with the two fields packageName and version, sent with a
            // UTF-8 JSON media type.
            val body = json.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
            UserManager.versionUpdateInfo = try {
                retrofitManager.apiService().checkVersion(body)?.data
            } catch (e: Exception) {
                null
            }
            // postValue hands the value to the main thread, where observers receive it.
            launchLiveData.postValue(true)
        }
    }
}
