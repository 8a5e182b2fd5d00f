/*
 * Image helpers used by the result screens. They check for a usable image file, turn the backend's
 * base64 answers into bitmaps, and write bitmaps into the shared gallery. saveResultToGallery
 * builds on saveBitmapToGallery, which builds on writeToGallery. VideoUtils also calls
 * writeToGallery, with its own collection and stream writer.
 */
package com.gartetro.ykqwxjbcf.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.hjq.toast.Toaster
import java.io.File
import java.io.OutputStream

object ImageUtils {

    fun isFileExist(path: String): Boolean {
        // An empty path gives false without touching the disk. A directory gives false because
        // isFile requires a regular file.
        return path.isNotEmpty() && File(path).isFile
    }

    /**
     * True when the file exists and its content starts as a JPEG or PNG does, whatever its name.
     */
    fun isJpegOrPngFile(path: String): Boolean {
        if (!isFileExist(path)) return false
        val head = ByteArray(4)
        // read returns the number of bytes it got, at most 4, or -1 for an empty file.
        val read = File(path).inputStream().use { it.read(head) }
        // Fewer than 3 bytes, including -1, cannot match either signature.
        if (read < 3) return false
        val jpeg = head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte() && head[2] == 0xFF.toByte()
        // The PNG test needs all four bytes, so a 3-byte file can only pass as JPEG.
        val png = read == 4 && head[0] == 0x89.toByte() && head[1] == 'P'.code.toByte() &&
                head[2] == 'N'.code.toByte() && head[3] == 'G'.code.toByte()
        return jpeg || png
    }

    /**
     * Decodes an image the backend returns as base64 text, with or without a "data:...;base64,"
     * prefix. Null when the text is not a decodable image.
     */
    fun decodeBitmap(image: String): Bitmap? {
        return try {
            // Without the prefix, substringAfter returns the whole text. With
            // "data:image/png;base64,<text>", only <text> is decoded.
            val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
            // decodeByteArray returns null instead of throwing when the bytes are not an image, so
            // both kinds of failure end as null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Saves the bitmap as a JPEG in the shared Pictures collection. False when it could not be
     * written.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        // The file is named with the current millisecond. The bitmap is compressed at quality 100
        // straight into the gallery stream, with no temporary file.
        return writeToGallery(
            context, "IMG_${System.currentTimeMillis()}.jpg", "image/jpeg",
            Environment.DIRECTORY_PICTURES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ) { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
    }

    /**
     * Saves a result image and tells the user whether it was written; a null bitmap (a result that
     * could not be decoded) counts as not written. True when it was saved.
     */
    fun saveResultToGallery(context: Context, bitmap: Bitmap?): Boolean {
        // && short-circuits, so a null bitmap never reaches saveBitmapToGallery.
        val saved = bitmap != null && saveBitmapToGallery(context, bitmap)
        Toaster.show(if (saved) "图片已保存到相册" else "保存失败")
        return saved
    }

    /**
     * Adds a file to the shared media collection: through MediaStore under relativeDir on Android
     * 10 and later, as a scanned file in the public relativeDir before that.
     */
    fun writeToGallery(
        context: Context,
        name: String,
        mimeType: String,
        relativeDir: String,
        collection: Uri,
        write: (OutputStream) -> Unit
    ): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir)
                    // IS_PENDING 1 keeps the new item hidden from other apps until it is reset to
                    // 0 after writing.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                // insert gives null when the row cannot be created. Nothing is written in that
                // case.
                val uri = resolver.insert(collection, values) ?: return false
                val out = resolver.openOutputStream(uri)
                if (out == null) {
                    // The empty row is deleted so that no blank entry stays in the collection.
                    resolver.delete(uri, null, null)
                    return false
                }
                out.use(write)
                // The values are cleared so that the update changes only IS_PENDING.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } else {
                // Before Android 10, relativeDir is resolved as a public top-level folder such as
                // Pictures or Movies.
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(relativeDir)
                dir.mkdirs()
                val file = File(dir, name)
                file.outputStream().use(write)
                // The scan adds the file to the media collection so gallery apps list it. It runs
                // asynchronously with no callback, so true is returned before the scan ends.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), null)
            }
            true
        } catch (e: Exception) {
            // Any failure becomes false, including a SecurityException or an IOException thrown
            // from write.
            false
        }
    }
}
