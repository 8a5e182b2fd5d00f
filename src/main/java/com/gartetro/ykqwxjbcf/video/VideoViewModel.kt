/*
 * Fetches the video list for a category through the API service and publishes it to observers
 * through videoListLiveData.
 */
package com.gartetro.ykqwxjbcf.video

import androidx.lifecycle.MutableLiveData
import com.selvoto.common.base.BaseViewModel
import com.selvoto.common.bean.VideoListBean

class VideoViewModel : BaseViewModel() {
    /**
     * Video页面，展示的视频所有列表
     */
    val videoListLiveData = MutableLiveData<VideoListBean>()

    /**
     * 根据视频分类，获取视频列表
     */
    fun getVideoList(cateid: String) {
        // postValue can be called off the main thread. A response without data posts nothing, so
        // observers keep the previous list.
        safeLaunch(viewModelScope, {
            retrofitManager.apiService().getYqxjVideos(cateid)
        }, { data ->
            data.data?.let { videoListLiveData.postValue(it) }
        }, { error ->
            error.message
        })
    }
}
