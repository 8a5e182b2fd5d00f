/*
 * Video helpers that run on the IO dispatcher, so callers can suspend from the main thread.
 * downloadVideo fetches a clip into the cache. saveVideoToGallery copies such a file into the
 * shared Movies collection through ImageUtils.writeToGallery.
 */
package com.gartetro.ykqwxjbcf.utils

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object VideoUtils {

    /**
     * Downloads the video at url into the app's cache. Null when the download fails.
     */
    suspend fun downloadVideo(context: Context, url: String): File? = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, "video_${System.currentTimeMillis()}.mp4")
        try {
            // execute blocks, which is why the whole function runs on Dispatchers.IO. use closes
            // the response on every path.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // This return leaves withContext with null before the file is opened, so a failed
                // response creates no file.
                if (!response.isSuccessful || body == null) return@withContext null
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            file
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    /**
     * Copies the file into the shared Movies collection. False when it could not be written.
     */
    suspend fun saveVideoToGallery(context: Context, file: File): Boolean = withContext(Dispatchers.IO) {
        // The cached file's name becomes the item's display name in the gallery.
        ImageUtils.writeToGallery(
            context, file.name, "video/mp4",
            Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ) { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
