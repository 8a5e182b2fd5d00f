/*
 * Runs two template effects against the backend and reports them through LiveData. A face movie
 * uploads the photos as multipart parts and takes a task id from the reply. It then polls that
 * task in a chain, where each status reply schedules the next request. pollJob and the polling
 * flag are the shared state that ends the chain, and stopPolling ends it from outside. A face swap
 * sends the photo as base64 in a JSON body and posts one result; template loading is a single
 * request, and the device ids and body helpers come from PhotographViewModel.
 */
package com.gartetro.ykqwxjbcf.home

import android.content.Context
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvoto.common.bean.FaceMovieStatus
import com.selvoto.common.bean.FaceswapaiBean
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.magager.UserManager
import com.gartetro.ykqwxjbcf.photograph.PhotographViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * The template effects: a face movie (the user's photo sung into a template video, made on the
 * backend and polled until done) and a face swap onto an image template.
 */
class MakeVideoViewModel : PhotographViewModel() {

    /**
     * Receives every status reply in turn, so observers see progress rise until it reaches 100.
     */
    private val faceMovieStatus = MutableLiveData<FaceMovieStatus>()
    private val showVideoProgress = MutableLiveData<Boolean>()
    private val showMaking = MutableLiveData<Boolean>()
    val faceSwapLiveData = MutableLiveData<FaceswapaiBean>()
    val templateLiveData = MutableLiveData<List<TemplateItem>>()

    /**
     * The pending wait-then-request step of the chain; each step replaces it, so only the latest
     * step can be cancelled.
     */
    private var pollJob: Job? = null
    /**
     * Cleared by stopPolling and read again when a status arrives, so a stop that lands while a
     * request is out still ends the chain.
     */
    private var polling = false

    fun faceMovieStatusLiveData(): LiveData<FaceMovieStatus> = faceMovieStatus

    /**
     * Posted when a face movie starts, for the screen to show its progress dialog.
     */
    fun showVideoProgressLiveData(): LiveData<Boolean> = showVideoProgress

    /**
     * Posted when a face swap starts, for the screen to show its waiting dialog.
     */
    fun showMakingLiveData(): LiveData<Boolean> = showMaking

    /**
     * Submits the photos for the template video, then asks for the task's status every 2 seconds,
     * posting each status, until its progress reaches 100 or polling is stopped.
     */
    fun makeFaceMovie(videoUrl: String, files: List<File>) {
        // Ends any chain left from an earlier movie before the new submission starts.
        stopPolling()
        showVideoProgress.postValue(true)
        safeLaunch(viewModelScope, {
            val images = files.map {
                // Each photo becomes its own part under the same field name, so three files send
                // three image parts.
                MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
            }
            retrofitManager.apiService().submitFaceMovie(
                textPart(videoUrl), images, textPart(androidId()), textPart(oaid())
            )
        }, { response ->
            response.data?.let {
                // Set only once a task id exists; a reply without data starts no polling.
                polling = true
                pollStatus(it.task_id)
            }
        }, {
            it.message
        })
    }

    private fun pollStatus(taskId: String) {
        pollJob = viewModelScope.launch {
            // Each step waits first, so the first status request goes out 2 seconds after the
            // submission reply.
            delay(2000)
            safeLaunch(viewModelScope, {
                retrofitManager.apiService().getFaceMovieStatus(
                    textPart(taskId), textPart(androidId()), textPart(oaid())
                )
            }, { response ->
                response.data?.let { status ->
                    faceMovieStatus.postValue(status)
                    // Example: progress 40 schedules another request 2 seconds later; progress
                    // 100, or a stop, ends the chain after that last status is posted.
                    if (polling && status.progress < 100) {
                        pollStatus(taskId)
                    }
                }
            }, {
                // A failed status request ends the chain rather than trying again.
                stopPolling()
                it.message
            })
        }
    }

    fun stopPolling() {
        polling = false
        pollJob?.cancel()
    }

    /**
     * Swaps the face in the photo at path onto the template image at url.
     */
    fun makeFaceSwap(context: Context, path: String, url: String) {
        showMaking.postValue(true)
        safeLaunch(viewModelScope, {
            val image = withContext(Dispatchers.IO) {
                // Read off the main thread on the IO dispatcher; NO_WRAP keeps the base64 free of
                // line breaks, so it sits in the JSON string as one line.
                Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
            }
            val json = JSONObject()
            json.put("user_id", UserManager.getUserId() ?: "")
            json.put("image", image)
            json.put("template_url", url)
            json.put("androdid", androidId())
            json.put("oaid", oaid())
            // The sign field carries the current time in milliseconds as text.
            json.put("sign", System.currentTimeMillis().toString())
            retrofitManager.apiService().faceSwapAi(jsonBody(json))
        }, { response ->
            response.data?.let { faceSwapLiveData.postValue(it) }
        }, {
            it.message
        })
    }

    /**
     * Loads the portrait-photography templates (cateid 3).
     */
    fun loadTemplates() {
        safeLaunch(viewModelScope, {
            retrofitManager.apiService().getYqxjItems("3")
        }, { response ->
            response.data?.let { templateLiveData.postValue(it) }
        }, {
            it.message
        })
    }
}
