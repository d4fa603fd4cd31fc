/*
 * Sends attachment bytes as a multipart form POST and hands back the stored file's URL, plus a
 * size label, on the main thread. Images are JPEG-compressed in memory on the caller's thread.
 * Other files are read from a stream on a new background thread. Both paths meet in upload, which
 * enqueues the call on OkHttp's own threads. Every success and error is posted through one
 * main-looper Handler, so callers may touch views from their callbacks.
 */
package com.valrino.app.support.services

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Uploads chat attachments to the support API as a multipart POST (the file in part "file") and
 * reports the stored file's URL on the main thread.
 */
class FileUploadService {

    private val UPLOAD_URL = "https://api.example/supportapp/phps/v1/api/upload.php"
    /**
     * A connect, read or write timeout reaches onFailure as an IOException and is reported as
     * "Network error".
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    /**
     * OkHttp callbacks and the reader thread run off the main thread, and posting through this
     * handler moves each callback back onto it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun uploadImage(bitmap: Bitmap, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        val out = ByteArrayOutputStream()
        // Compresses at quality 85 on the calling thread, so a large bitmap blocks that thread for
        // the duration.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
        // The name comes from the current millisecond. The size label that upload passes is
        // dropped here.
        upload(out.toByteArray(), "image_${System.currentTimeMillis()}.jpg", "image/jpeg",
            { url, _ -> onSuccess(url) }, onError)
    }

    // The stream is read off the main thread and closed here.
    fun uploadFile(
        input: InputStream,
        fileName: String,
        mimeType: String,
        onSuccess: (String, String) -> Unit,
        onError: (String) -> Unit
    ) {
        Thread {
            try {
                // use closes the stream even when readBytes throws, and the whole file is held in
                // memory.
                val bytes = input.use { it.readBytes() }
                // enqueue returns at once, so this thread ends soon after the bytes are read.
                upload(bytes, fileName, mimeType, onSuccess, onError)
            } catch (e: Exception) {
                // Any exception thrown while reading the stream or building the request lands
                // here.
                mainHandler.post { onError("Read error: ${e.message}") }
            }
        }.start()
    }

    private fun upload(
        bytes: ByteArray,
        fileName: String,
        mimeType: String,
        onSuccess: (String, String) -> Unit,
        onError: (String) -> Unit
    ) {
        // If mimeType cannot be parsed, toMediaTypeOrNull gives null and the part is sent without
        // a media type.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
            .build()

        val request = Request.Builder().url(UPLOAD_URL).post(body).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the network thread, before posting, so no I/O runs on the
                // main thread. The HTTP status is not checked; only the JSON decides the outcome.
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        // upload.php answers {"success":true,"url":"<public URL of the stored file>"} or {"success":false,"error":"..."}; the size shown is counted here from the bytes sent.
                        val json = JSONObject(responseBody ?: "{}")
                        val url = json.optString("url", "")
                        // Both conditions are needed. For example, {"success":true} with no url
                        // goes to onError as "Upload failed".
                        if (json.optBoolean("success") && url.isNotEmpty()) onSuccess(url, formatSize(bytes.size.toLong()))
                        else onError(json.optString("error", "Upload failed"))
                    } catch (e: Exception) {
                        // Reached when the body is not JSON, such as an HTML error page.
                        onError("Parse error: ${e.message}")
                    }
                }
            }
        })
    }

    /**
     * For example, 1,536 bytes gives "1.5 KB", 1,048,576 gives "1.0 MB" and 1,023 gives "1023 B".
     * Locale.US keeps the decimal point a dot.
     */
    private fun formatSize(bytes: Long): String = when {
        bytes >= 1024L * 1024 -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024))
        bytes >= 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> "$bytes B"
    }
}
