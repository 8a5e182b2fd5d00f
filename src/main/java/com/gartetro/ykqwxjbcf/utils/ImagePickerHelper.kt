/*
 * Both photo sources lead to one result. openAlbum and openCamera each start a system activity
 * through launchOnce and turn its answer into a file under cacheDir/images. They record that path
 * in the image_picker preferences and pass it to the callback. storedImagePath and the top-level
 * getImagePath read the record back. Each call registers its own launcher, so several picks can be
 * pending at once.
 */
package com.gartetro.ykqwxjbcf.utils

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.selvoto.common.BaseApplication
import java.io.File

/**
 * Picks a photo from the album or takes one with the camera. Either way the photo ends up as a
 * file in the app's cache, its path goes to the callback and is kept as the stored photo that
 * getImagePath() returns. Nothing is called back when the user backs out.
 */
object ImagePickerHelper {

    /**
     * The path is kept in private preferences, so it outlives the process. Each store overwrites
     * the one key, so only the latest photo is remembered.
     */
    private const val PREFS = "image_picker"
    private const val KEY_IMAGE_PATH = "image_path"

    /**
     * Opens the system picker for one image; count is the most the caller takes, and a single
     * image is delivered.
     */
    fun openAlbum(activity: FragmentActivity, count: Int, callback: (String) -> Unit) {
        // GetContent gives null when nothing was picked, and a failed copy also gives null. In
        // either case neither the store nor the callback runs.
        launchOnce(activity, ActivityResultContracts.GetContent(), "image/*") { uri: Uri? ->
            uri?.let { copyToStore(activity, it) }?.let { path ->
                storeImagePath(activity, path)
                callback(path)
            }
        }
    }

    fun openCamera(activity: FragmentActivity, callback: (String) -> Unit) {
        // The file is named before the camera opens because TakePicture writes into a URI that the
        // caller supplies.
        val file = newImageFile(activity, "jpg")
        // getUriForFile throws unless a FileProvider with the authority package name plus
        // ".fileprovider" covers the cache images folder.
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
        launchOnce(activity, ActivityResultContracts.TakePicture(), uri) { taken: Boolean ->
            if (taken && file.length() > 0) {
                storeImagePath(activity, file.absolutePath)
                callback(file.absolutePath)
            } else {
                // An empty file counts as no photo, the same as a false result. The unused file is
                // removed, so the cache holds only photos that were actually taken.
                file.delete()
            }
        }
    }

    /**
     * The stored photo's path, or "" when none was picked yet.
     */
    fun storedImagePath(context: Context): String {
        // getString's result type is nullable, so the elvis operator turns that case into "" as
        // well.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IMAGE_PATH, "") ?: ""
    }

    private fun storeImagePath(context: Context, path: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IMAGE_PATH, path).apply()
    }

    /**
     * Registers a one-shot launcher that unregisters itself when the result comes back.
     */
    private fun <I, O> launchOnce(
        activity: FragmentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        onResult: (O) -> Unit
    ) {
        var launcher: ActivityResultLauncher<I>? = null
        // nanoTime makes each key unique, so a second pick cannot collide with a launcher that is
        // still registered. The callback reads launcher only when a result arrives, which is after
        // the assignment below, so it unregisters this very launcher.
        val registered = activity.activityResultRegistry.register("image_picker_${System.nanoTime()}", contract) { result ->
            launcher?.unregister()
            onResult(result)
        }
        launcher = registered
        registered.launch(input)
    }

    private fun newImageFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, "images")
        // mkdirs returns false when the folder already exists. That result is ignored.
        dir.mkdirs()
        return File(dir, "IMG_${System.currentTimeMillis()}.$extension")
    }

    /**
     * Copies the picked content into the cache; null when it can't be read.
     */
    private fun copyToStore(context: Context, uri: Uri): String? {
        // Every type other than PNG, including an unknown one, gets a jpg extension. The extension
        // follows the reported type; the bytes are copied unchanged.
        val extension = if (context.contentResolver.getType(uri) == "image/png") "png" else "jpg"
        val file = newImageFile(context, extension)
        return try {
            // openInputStream can return null. No file exists on disk at that point, because the
            // output stream has not been opened yet.
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            // A partly written copy is removed before null is returned.
            file.delete()
            null
        }
    }
}

/**
 * The stored photo (the last one picked or taken), or "" when there is none.
 */
fun getImagePath(): String = ImagePickerHelper.storedImagePath(BaseApplication.getContext())
