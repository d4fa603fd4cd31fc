/*
 * Downloads a new APK from the link in the intent and hands it to the system installer. The button
 * starts downloadUpdate, which streams the response into the cache directory on the IO dispatcher
 * and posts progress through showProgress on the main thread. On success installApk opens the file
 * through a FileProvider URI. Any exception hides the progress area and turns the button into a
 * retry.
 */
package com.valrino.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.valrino.app.databinding.ActivityAppUpdateBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Started by SplashActivity when the installed version code is older than the latest one. */
class AppUpdateActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAppUpdateBinding
    /**
     * Stays empty when the extra is missing; URL then throws, and the catch shows the failure.
     */
    private var downloadLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        downloadLink = intent.getStringExtra("download_link") ?: ""
        binding.tvCurrentVersion.text = "Current version: ${intent.getIntExtra("current_version_code", 0)}"
        binding.tvLatestVersion.text = "Latest version: ${intent.getIntExtra("latest_version_code", 0)}"
        binding.btnDownloadUpdate.setOnClickListener { downloadUpdate() }
    }

    private fun downloadUpdate() {
        // The button stays disabled until this download ends, so a second tap cannot start another
        // write to the same file.
        binding.btnDownloadUpdate.isEnabled = false
        binding.layoutProgress.visibility = View.VISIBLE
        binding.progressDownload.progress = 0
        binding.tvProgressText.text = "0%"
        binding.tvStatus.text = "Downloading update..."
        val apk = File(cacheDir, "update.apk")

        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val conn = URL(downloadLink).openConnection() as HttpURLConnection
                    try {
                        // Any status other than 200 aborts into the catch below, with the code in
                        // the message.
                        if (conn.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${conn.responseCode}")
                        // This is -1 when the server sends no length, which switches progress to
                        // the 256 KB mode.
                        val total = conn.contentLengthLong
                        conn.inputStream.use { input ->
                            apk.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                var done = 0L
                                var lastMark = -1L
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    // Percent when the size is known, else every 256 KB.
                                    val mark = if (total > 0) done * 100 / total else done / 262144
                                    // Only a change of mark hops to the main thread. A 10 MB file
                                    // of known size gives about 100 updates rather than one per 8
                                    // KB read.
                                    if (mark != lastMark) {
                                        lastMark = mark
                                        withContext(Dispatchers.Main) { showProgress(done, total) }
                                    }
                                }
                            }
                        }
                    } finally {
                        conn.disconnect()
                    }
                }
                // withContext has returned to the main dispatcher after both streams closed, so
                // views are touched directly.
                binding.tvStatus.text = "Download complete. Installing..."
                binding.btnDownloadUpdate.text = "Download Update"
                binding.btnDownloadUpdate.isEnabled = true
                installApk(apk)
            } catch (e: Exception) {
                // installApk runs inside the try, so an exception from it also lands here and is
                // shown as a download failure.
                binding.layoutProgress.visibility = View.GONE
                binding.tvStatus.text = "Download failed: ${e.message}"
                binding.btnDownloadUpdate.text = "Retry Download"
                binding.btnDownloadUpdate.isEnabled = true
            }
        }
    }

    private fun showProgress(done: Long, total: Long) {
        if (total > 0) {
            // Long math happens before the Int cast: 5,000,000 of 10,000,000 bytes gives 50.
            val percent = (done * 100 / total).toInt()
            binding.progressDownload.progress = percent
            binding.tvProgressText.text = "$percent%"
        } else {
            // No length means no percentage, so the bar spins and the text counts KB: 600,000
            // bytes shows 585 KB.
            binding.progressDownload.isIndeterminate = true
            binding.tvProgressText.text = "${done / 1024} KB"
        }
    }

    private fun installApk(apk: File) {
        // getUriForFile throws if no provider with this authority covers the cache directory.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", apk)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
