/*
 * Loads a category's video list through the API service and posts the response data to videoList
 * for observers.
 */
package com.gartetro.ykqwxjbcf.home

import androidx.lifecycle.MutableLiveData
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.bean.VideoListBean

class HomeViewModel : BaseViewModel() {
    val videoList = MutableLiveData<VideoListBean>()

    fun getVideoList( cateid :String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getYqxjVideos(cateid)
        }, { data ->
            data.data?.run {
                videoList.postValue(this)
            }
        }, {
            it.message
        })
    }
}
