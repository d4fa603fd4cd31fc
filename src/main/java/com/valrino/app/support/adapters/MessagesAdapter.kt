/*
 * Renders a support chat as four row kinds, text/media and voice for the user and for the admin
 * side, chosen by getItemViewType and built by onCreateViewHolder. Text rows can show an image, a
 * video or a file. Video and document downloads run on plain threads through one OkHttpClient,
 * write into app-specific storage and post back to the main thread, where the downloading set and
 * notifyRow refresh the row. Voice rows share playingUrl, isPreparing and activeVoice with
 * toggleVoice and progressRunnable, which repaints the playing row every 250 ms.
 */
package com.valrino.app.support.adapters

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrino.app.R
import com.valrino.app.databinding.SupportDialogImageViewerBinding
import com.valrino.app.databinding.SupportDialogVideoPlayerBinding
import com.valrino.app.databinding.SupportItemMessageAdminBinding
import com.valrino.app.databinding.SupportItemMessageUserBinding
import com.valrino.app.databinding.SupportItemVoiceAdminBinding
import com.valrino.app.databinding.SupportItemVoiceUserBinding
import com.valrino.app.support.models.Message
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the chat over the activity's own list, which the activity changes and notifies itself.
 * A row's media comes from localUri when set (local rows) and from attachment_url otherwise.
 * One MediaPlayer plays voice messages; releaseMediaPlayer() frees it.
 */
class MessagesAdapter(
    private val messages: ArrayList<Message>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used for both user and admin text/media rows; admin rows get a null imgTick.
     */
    class MessageHolder(
        root: View, val tvMessage: TextView, val tvTime: TextView, val imgTick: ImageView?,
        val mediaCard: View, val imgAttachment: ImageView, val videoContainer: View,
        val imgVideoThumb: ImageView, val playOverlay: View, val downloadOverlay: View,
        val imgDownloadIcon: View, val videoProgress: View, val tvVideoSize: TextView,
        val docContainer: View, val tvDocName: TextView, val tvDocSize: TextView, val btnDocDownload: View
    ) : RecyclerView.ViewHolder(root)

    class VoiceHolder(
        root: View, val btnPlay: ImageView, val seekBar: SeekBar, val tvDuration: TextView,
        val pbLoading: View, val tvInitials: TextView, val tvTime: TextView, val imgTick: ImageView?
    ) : RecyclerView.ViewHolder(root)

    /**
     * One client is shared by every video and document download.
     */
    private val client = OkHttpClient()
    /**
     * Download threads and the progress loop both go through this to touch views and the fields
     * below on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Sources of videos being downloaded; bindVideo shows a spinner and sets no tap listener for
     * them, so a second tap cannot start the same download twice.
     */
    private val downloading = HashSet<String>()
    /**
     * Length in ms per source, filled when a clip first finishes preparing; until then the seek
     * bar max and the shown length are 0.
     */
    private val durations = HashMap<String, Int>()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * playingUrl is the source loaded in mediaPlayer; isPreparing is true from prepareAsync until
     * onPrepared; activeVoice is the holder showing that source, or null once it is recycled to
     * another message.
     */
    private var playingUrl: String? = null
    private var isPreparing = false
    private var activeVoice: VoiceHolder? = null

    /**
     * Repaints the active row and reschedules itself only while playing, so after a pause it runs
     * once, swaps the icon, and stops.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val src = playingUrl ?: return
            activeVoice?.let { showVoiceState(it, src) }
            if (mediaPlayer?.isPlaying == true) mainHandler.postDelayed(this, 250)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val msg = messages[position]
        // Only the exact value "user" counts as the user side; every other sender_type is shown as
        // admin.
        val user = msg.sender_type == "user"
        // Audio messages get voice rows; every other message_type, known or not, gets a text/media
        // row.
        return if (msg.message_type == "audio") (if (user) VOICE_USER else VOICE_ADMIN)
        else (if (user) MSG_USER else MSG_ADMIN)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MSG_USER -> SupportItemMessageUserBinding.inflate(inflater, parent, false).run {
                MessageHolder(root, supportTvMessage, supportTvTime, supportImgTick, supportMediaCard,
                    supportImgAttachment, supportVideoContainer, supportImgVideoThumb, supportPlayOverlay,
                    supportDownloadOverlay, supportImgDownloadIcon, supportVideoDownloadProgress,
                    supportTvVideoSize, supportDocumentContainer, supportTvDocName, supportTvDocSize,
                    supportBtnDocDownload)
            }
            MSG_ADMIN -> SupportItemMessageAdminBinding.inflate(inflater, parent, false).run {
                MessageHolder(root, supportTvMessage, supportTvTime, null, supportMediaCard,
                    supportImgAttachment, supportVideoContainer, supportImgVideoThumb, supportPlayOverlay,
                    supportDownloadOverlay, supportImgDownloadIcon, supportVideoDownloadProgress,
                    supportTvVideoSize, supportDocumentContainer, supportTvDocName, supportTvDocSize,
                    supportBtnDocDownload)
            }
            VOICE_USER -> SupportItemVoiceUserBinding.inflate(inflater, parent, false).run {
                VoiceHolder(root, supportBtnVoicePlay, supportVoiceSeekBar, supportTvVoiceDuration,
                    supportPbVoiceLoading, supportTvAvatarInitials, supportTvTime, supportImgTick)
            }
            else -> SupportItemVoiceAdminBinding.inflate(inflater, parent, false).run {
                // Also catches any unknown view type, though getItemViewType only returns the four
                // constants.
                VoiceHolder(root, supportBtnVoicePlay, supportVoiceSeekBar, supportTvVoiceDuration,
                    supportPbVoiceLoading, supportTvAvatarInitials, supportTvTime, null)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = messages[position]
        if (holder is VoiceHolder) bindVoice(holder, msg) else bindMessage(holder as MessageHolder, msg)
    }

    override fun getItemCount() = messages.size

    /**
     * A local URI wins over the server URL; with neither set the source is an empty string.
     */
    private fun source(msg: Message) = msg.localUri ?: msg.attachment_url ?: ""

    // Rows still uploading ("upload_") or not yet confirmed by the server ("temp_") show
    // "Sending..." in place of the time and no tick.
    private fun bindStatus(tvTime: TextView, imgTick: ImageView?, msg: Message) {
        val pending = msg.id.startsWith("upload_") || msg.id.startsWith("temp_")
        tvTime.text = if (pending) "Sending..." else formatTime(msg.created_at)
        imgTick?.visibility = if (pending) View.GONE else View.VISIBLE
        // imgTick is null on admin rows, so both tick lines do nothing there.
        imgTick?.setImageResource(if (msg.is_read) R.drawable.support_ic_double_tick else R.drawable.support_ic_single_tick)
    }

    /**
     * Holders are recycled, so every visibility is set and every click listener cleared here;
     * otherwise a row could keep the previous message's media or tap action.
     */
    private fun bindMessage(h: MessageHolder, msg: Message) {
        val context = h.itemView.context
        val src = source(msg)
        val type = msg.message_type
        bindStatus(h.tvTime, h.imgTick, msg)

        h.tvMessage.text = msg.message
        // Text is hidden only for the three media types; any other type shows the message text.
        h.tvMessage.visibility = if (type in listOf("image", "video", "file")) View.GONE else View.VISIBLE
        h.mediaCard.visibility = if (type == "image" || type == "video") View.VISIBLE else View.GONE
        h.imgAttachment.visibility = if (type == "image") View.VISIBLE else View.GONE
        h.videoContainer.visibility = if (type == "video") View.VISIBLE else View.GONE
        h.docContainer.visibility = if (type == "file") View.VISIBLE else View.GONE
        h.imgAttachment.setOnClickListener(null)
        h.videoContainer.setOnClickListener(null)
        h.btnDocDownload.setOnClickListener(null)

        when (type) {
            "image" -> {
                Glide.with(context)
                    .load(src)
                    .placeholder(R.drawable.support_bg_image_placeholder)
                    .into(h.imgAttachment)
                h.imgAttachment.setOnClickListener { showImage(context, src) }
            }
            "video" -> bindVideo(h, msg, src)
            "file" -> {
                // Local rows carry the picked file's name as their text; server rows only "Sent a
                // document", so those are named after the stored file.
                val name = msg.attachment_url?.substringAfterLast('/') ?: msg.message
                h.tvDocName.text = name
                h.tvDocSize.text = msg.size
                // No download button while the file is still uploading.
                h.btnDocDownload.visibility = if (msg.id.startsWith("upload_")) View.GONE else View.VISIBLE
                h.btnDocDownload.setOnClickListener { downloadDocument(context, src, name) }
            }
        }
    }

    // Videos are played from getExternalFilesDir(MOVIES)/SupportVideos/<last segment of the URL>,
    // where the activity copies the ones it sends; others are downloaded there on first tap.
    private fun bindVideo(h: MessageHolder, msg: Message, src: String) {
        val context = h.itemView.context
        val file = videoFile(context, src)
        val uploading = msg.id.startsWith("upload_")
        // An uploading row is never treated as stored, even if its copy already exists in the
        // folder.
        val stored = !uploading && file.isFile
        // Example: while uploading, stored is false and busy true, so the download overlay shows
        // progress instead of the icon and no tap listener is set.
        val busy = uploading || src in downloading

        Glide.with(context)
            .load(if (stored) file else src)
            .placeholder(R.drawable.support_bg_image_placeholder)
            .into(h.imgVideoThumb)
        h.tvVideoSize.text = msg.size
        h.tvVideoSize.visibility = if (msg.size.isEmpty()) View.GONE else View.VISIBLE
        h.playOverlay.visibility = if (stored) View.VISIBLE else View.GONE
        h.downloadOverlay.visibility = if (stored) View.GONE else View.VISIBLE
        h.imgDownloadIcon.visibility = if (busy) View.GONE else View.VISIBLE
        h.videoProgress.visibility = if (busy) View.VISIBLE else View.GONE
        if (!busy) h.videoContainer.setOnClickListener {
            if (stored) showVideo(context, file) else downloadVideo(context, src, file)
        }
    }

    /**
     * Only the last path segment names the file, so two URLs ending in the same name share one
     * file; ".../v/abc.mp4" maps to SupportVideos/abc.mp4.
     */
    private fun videoFile(context: Context, url: String) =
        File(File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "SupportVideos"), url.substringAfterLast('/'))

    private fun downloadVideo(context: Context, url: String, file: File) {
        // Marking and rebinding before the thread starts shows the spinner at once and drops the
        // tap target.
        downloading.add(url)
        notifyRow(url)
        Thread {
            val ok = download(url, file)
            mainHandler.post {
                // Cleared and rebound whether or not the download worked, so the row always leaves
                // its busy state.
                downloading.remove(url)
                notifyRow(url)
                // A finishing activity gets neither the player dialog nor the toast.
                if ((context as? Activity)?.isFinishing == true) return@post
                if (ok) showVideo(context, file)
                else Toast.makeText(context, "Video download failed", Toast.LENGTH_SHORT).show()
            }
        }.start()
    }

    private fun downloadDocument(context: Context, url: String, name: String) {
        // Saved under the shown name in the app's Downloads folder; no busy state is kept, so the
        // row does not change while it runs.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)
        Thread {
            val ok = download(url, file)
            mainHandler.post {
                Toast.makeText(context, if (ok) "Saved to ${file.absolutePath}" else "Download failed",
                    Toast.LENGTH_LONG).show()
            }
        }.start()
    }

    // Runs off the main thread. Writes a ".part" file first so a broken download is never taken
    // for a stored file.
    private fun download(url: String, file: File): Boolean = try {
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // A non-2xx status throws above and a null body throws here; both land in the catch
            // and return false.
            response.body!!.byteStream().use { input -> FileOutputStream(part).use { input.copyTo(it) } }
        }
        // The result is renameTo's own, so a failed rename also reports false.
        part.renameTo(file)
    } catch (e: Exception) {
        false
    }

    private fun notifyRow(url: String) {
        // Refreshes only the first row with this source; if no row matches, nothing is notified.
        val index = messages.indexOfFirst { source(it) == url }
        if (index != -1) notifyItemChanged(index)
    }

    private fun showImage(context: Context, src: String) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val binding = SupportDialogImageViewerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        Glide.with(context).load(src).into(binding.supportFullscreenImage)
        binding.supportBtnCloseImage.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showVideo(context: Context, file: File) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val binding = SupportDialogVideoPlayerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        binding.supportVideoProgressBar.visibility = View.VISIBLE
        binding.supportFullscreenVideo.apply {
            setOnPreparedListener {
                binding.supportVideoProgressBar.visibility = View.GONE
                start()
            }
            // Returning false lets VideoView show its own "can't play" message.
            setOnErrorListener { _, _, _ ->
                binding.supportVideoProgressBar.visibility = View.GONE
                false
            }
            setVideoURI(Uri.fromFile(file))
        }
        binding.supportBtnCloseVideo.setOnClickListener { dialog.dismiss() }
        // Stopping on dismiss covers the back key as well as the close button.
        dialog.setOnDismissListener { binding.supportFullscreenVideo.stopPlayback() }
        dialog.show()
    }

    private fun bindVoice(h: VoiceHolder, msg: Message) {
        val src = source(msg)
        bindStatus(h.tvTime, h.imgTick, msg)
        // First character of the trimmed name; a null or blank name falls back to 'U' for users
        // and 'S' otherwise.
        val initial = msg.sender_name?.trim()?.firstOrNull() ?: if (msg.sender_type == "user") 'U' else 'S'
        h.tvInitials.text = initial.uppercase()

        // A recycled holder rebound to the playing source takes over progress updates; one rebound
        // to another message gives them up, so ticks never paint the wrong row.
        if (src == playingUrl) activeVoice = h else if (activeVoice === h) activeVoice = null
        showVoiceState(h, src)

        h.btnPlay.setOnClickListener { toggleVoice(h, src) }
        h.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags on the loaded, prepared message seek; showVoiceState's own
                // progress updates arrive with fromUser false.
                if (fromUser && src == playingUrl && !isPreparing) mediaPlayer?.seekTo(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    // The duration shows the played position while a message is loaded in the player and its
    // length (once known from a first play) otherwise.
    private fun showVoiceState(h: VoiceHolder, src: String) {
        val player = mediaPlayer
        val loaded = src == playingUrl && player != null && !isPreparing
        val position = if (loaded) player.currentPosition else 0
        val preparing = src == playingUrl && isPreparing
        h.pbLoading.visibility = if (preparing) View.VISIBLE else View.GONE
        // INVISIBLE keeps the button's space so the row does not shift while the spinner shows.
        h.btnPlay.visibility = if (preparing) View.INVISIBLE else View.VISIBLE
        h.btnPlay.setImageResource(
            if (loaded && player.isPlaying) R.drawable.support_ic_pause else R.drawable.support_ic_play_circle)
        // Max stays 0 until durations has this source, so the bar has no range before a first
        // play.
        h.seekBar.max = durations[src] ?: 0
        h.seekBar.progress = position
        h.tvDuration.text = formatDuration(if (loaded) position else durations[src] ?: 0)
    }

    /**
     * Tapping the loaded source pauses or resumes it; tapping another stops the current one and
     * prepares the new one from scratch.
     */
    private fun toggleVoice(h: VoiceHolder, src: String) {
        val player = mediaPlayer
        if (src == playingUrl && player != null) {
            // Taps during preparation are ignored; the prepared listener starts playback anyway.
            if (isPreparing) return
            if (player.isPlaying) player.pause() else player.start()
            // After a pause this lets the loop run once and show the play icon.
            startProgress()
            return
        }
        val previous = playingUrl
        releaseMediaPlayer()
        // The old row is rebound after release, so it goes back to its idle play state.
        previous?.let { notifyRow(it) }

        val context = h.itemView.context
        playingUrl = src
        activeVoice = h
        // Set before showVoiceState below, so the tapped row shows the spinner at once.
        isPreparing = true
        val onFailed = {
            releaseMediaPlayer()
            notifyRow(src)
            Toast.makeText(context, "Cannot play audio", Toast.LENGTH_SHORT).show()
        }
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                isPreparing = false
                durations[src] = it.duration
                it.start()
                startProgress()
            }
            setOnCompletionListener {
                // Completion frees the player and rebinds the row, which returns to the play icon
                // and the full length.
                releaseMediaPlayer()
                notifyRow(src)
            }
            setOnErrorListener { _, _, _ ->
                onFailed()
                // true marks the error handled, so MediaPlayer does not also call the completion
                // listener.
                true
            }
        }
        showVoiceState(h, src)
        try {
            // setDataSource throws for sources it cannot open; the catch reports that like a
            // playback error.
            mediaPlayer?.setDataSource(context, Uri.parse(src))
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            onFailed()
        }
    }

    private fun startProgress() {
        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.post(progressRunnable)
    }

    /**
     * Clears all playback state but notifies no rows; callers in this class rebind the affected
     * row themselves.
     */
    fun releaseMediaPlayer() {
        mainHandler.removeCallbacks(progressRunnable)
        mediaPlayer?.release()
        mediaPlayer = null
        playingUrl = null
        isPreparing = false
        activeVoice = null
    }

    /**
     * Truncates to whole seconds: 75500 ms gives 75 s and "1:15"; minutes are not capped at 59.
     */
    private fun formatDuration(ms: Int): String {
        val secs = ms / 1000
        return "${secs / 60}:" + "%02d".format(secs % 60)
    }

    private fun formatTime(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) return ""
        return try {
            // Parsed in the device time zone with the date dropped; a time part of 14:05:00 shows
            // as 02:05 PM in an English locale, and a failed parse returns the raw string.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateStr) ?: return dateStr
            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            dateStr
        }
    }

    /**
     * Row kinds shared by getItemViewType and onCreateViewHolder, which must agree on these
     * values.
     */
    companion object {
        private const val MSG_USER = 0
        private const val MSG_ADMIN = 1
        private const val VOICE_USER = 2
        private const val VOICE_ADMIN = 3
    }
}
