/*
 * Sends photo-effect and store requests through the shared retrofit service and posts effect
 * results to one LiveData. It is open so MakeVideoViewModel can extend it. The protected helpers
 * build the device-id fields and request bodies that both classes use, and each request runs
 * through safeLaunch with a block that reads response.data on success.
 */
package com.gartetro.ykqwxjbcf.photograph

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.selvoto.common.BaseApplication
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.bean.FaceswapaiBean
import com.selvoto.common.magager.UserManager
import com.selvoto.common.utils.Android_ID_Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

/**
 * Photo effects on the backend. Results arrive base64-encoded in FaceswapaiBean.image.
 */
open class PhotographViewModel : BaseViewModel() {

    /**
     * Posted only for replies that carry data; a reply without data posts nothing.
     */
    private val resultLiveData = MutableLiveData<FaceswapaiBean>()

    fun getResultLiveData(): LiveData<FaceswapaiBean> = resultLiveData

    /**
     * Sends the photo to the photo-effect call; type picks the effect's option (time travel sends
     * the years) and action the effect itself ("10" for time travel).
     */
    fun uploadImage(file: File, type: String, action: String) {
        safeLaunch(viewModelScope, {
            val image = MultipartBody.Part.createFormData(
                "image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
            )
            retrofitManager.apiService().imageHandleBeautify(
                image, textPart(type), textPart(action), textPart(androidId()), textPart(oaid())
            )
        }, { response ->
            response.data?.let { resultLiveData.postValue(it) }
        }, {
            it.message
        })
    }

    /**
     * Stores a result in the user's photos (My photos); type names the effect and flag its group.
     */
    fun saveUserData(image: String, type: String, flag: String) {
        safeLaunch(viewModelScope, {
            val json = JSONObject()
            json.put("user_id", UserManager.getUserId() ?: "")
            json.put("image", image)
            json.put("type", type)
            json.put("flag", flag)
            json.put("sign", System.currentTimeMillis().toString())
            // The store reply is not passed on to the screen.
            retrofitManager.apiService().saveUserData(jsonBody(json))
        }, {
        }, {
            it.message
        })
    }

    protected fun androidId(): String = Android_ID_Utils.getAndroidId(BaseApplication.getContext())

    /**
     * Read from AppMkHelper under the key name that UserMKHelper holds.
     */
    protected fun oaid(): String = AppMkHelper.instance.getString(UserMKHelper.instance.getOaidKey())

    /**
     * Plain-text body for a single multipart field.
     */
    protected fun textPart(value: String): RequestBody = value.toRequestBody("text/plain".toMediaType())

    protected fun jsonBody(json: JSONObject): RequestBody =
        json.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
}
