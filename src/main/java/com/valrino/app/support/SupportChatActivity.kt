/*
 * Runs a support chat for one conversation: it shows messages polled from the support API through
 * SupportApiService, sends text, attachments and recorded voice notes, and reports typing and
 * online status. Each outgoing item is added to the shared messages list at once with a local id,
 * "temp_" for text and "upload_" for media still uploading, and is renamed to "done_..." once the
 * server accepts it. Media goes first through FileUploadService, then finalizeMediaUpload posts
 * the returned URL as a chat message. Two main-thread handlers split the timed work: timerHandler
 * runs the typing timeout and typing poll, and waveHandler runs the recording clock and waveform.
 */
package com.valrino.app.support

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valrino.app.R
import com.valrino.app.support.adapters.MessagesAdapter
import com.valrino.app.support.models.Message
import com.valrino.app.support.services.FileUploadService
import com.valrino.app.utils.UserSessionManager
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SupportChatActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var etMessage: EditText
    private lateinit var btnSend: FrameLayout
    private lateinit var btnMic: FrameLayout
    private lateinit var btnAttach: View
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: MessagesAdapter
    private lateinit var apiService: SupportApiService
    private lateinit var fileUploadService: FileUploadService

    private lateinit var voiceOverlay: LinearLayout
    private lateinit var inputBar: LinearLayout
    private lateinit var tvRecordingTimer: TextView
    private lateinit var recordingDot: View

    /**
     * Backing list handed to MessagesAdapter by reference, so every change here must be followed
     * by a matching notify call on the adapter.
     */
    private val messages = ArrayList<Message>()
    /**
     * Empty when the intent has no "conversation_id" extra; every API call still passes it
     * unchanged.
     */
    private var conversationId = ""
    /**
     * Lets only the first poll result, success or error, hide the progress bar.
     */
    private var isFirstLoad = true
    /**
     * Non-null only between a successful start in startVoiceRecording and the next
     * stopRecordingInternal.
     */
    private var mediaRecorder: MediaRecorder? = null
    private var voiceFile: File? = null
    private var isRecording = false
    /**
     * Elapsed whole seconds shown by the recording clock; reset to 0 at each recording start.
     */
    private var recordingSeconds = 0
    /**
     * Carries the typing-timeout runnable and the repeating typing poll.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Carries only the recording clock and waveform loops, so stopRecordingInternal can clear all
     * its callbacks without touching the typing poll.
     */
    private val waveHandler = Handler(Looper.getMainLooper())
    private var dotPulseAnimator: ObjectAnimator? = null
    /**
     * Filled with the twelve waveform bars in onCreate; empty until then.
     */
    private var waveViews = listOf<View>()
    /**
     * Last typing flag sent to the server; sendTypingStatus drops calls that repeat it, so only a
     * change of state costs a request.
     */
    private var lastTypingState = false
    /**
     * Posted on each keystroke so that typing stops being reported once the field has been idle
     * for the delay set in the text watcher.
     */
    private val typingTimeoutRunnable = Runnable { sendTypingStatus(false) }
    /**
     * Kept so onDestroy can remove the self-reposting typing poll from timerHandler.
     */
    private var typingStatusRunnable: Runnable? = null
    private var originalManagerName = ""

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to resume recording after the
         * microphone prompt.
         */
        private const val RECORD_AUDIO_PERMISSION = 101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.support_activity_chat)

        apiService = SupportApiService(this)
        fileUploadService = FileUploadService()

        // Paired with SupportSoundManager.release() in onDestroy.
        SupportSoundManager.init()

        conversationId = intent.getStringExtra("conversation_id") ?: ""
        // Falls back to "Support" when the extra is missing.
        originalManagerName = intent.getStringExtra("manager_name") ?: "Support"
        val managerImage = intent.getStringExtra("manager_image") ?: ""

        val tvManagerName = findViewById<TextView>(R.id.support_chat_tvManagerName)
        val imgManagerAvatar = findViewById<CircleImageView>(R.id.support_chat_imgManagerAvatar)
        tvManagerName.text = originalManagerName

        // Glide runs only when an image URL was passed; otherwise the avatar keeps whatever the
        // layout sets.
        if (managerImage.isNotEmpty()) {
            Glide.with(this)
                .load(managerImage)
                .placeholder(R.drawable.support_ic_person)
                .circleCrop()
                .into(imgManagerAvatar)
        }

        findViewById<ImageView>(R.id.support_chat_btnBack).setOnClickListener { finish() }

        recyclerView = findViewById(R.id.support_recyclerMessages)
        etMessage = findViewById(R.id.support_etMessage)
        btnSend = findViewById(R.id.support_btnSend)
        btnMic = findViewById(R.id.support_btnMic)
        btnAttach = findViewById(R.id.support_btnAttach)
        progressBar = findViewById(R.id.support_chat_progressBar)
        voiceOverlay = findViewById(R.id.support_voiceRecordingOverlay)
        inputBar = findViewById(R.id.support_inputBar)
        tvRecordingTimer = findViewById(R.id.support_tvRecordingTimer)
        recordingDot = findViewById(R.id.support_recordingDot)

        // The bar order here is the order animateWaveform walks through them.
        waveViews = listOf(
            findViewById(R.id.support_wave1), findViewById(R.id.support_wave2),
            findViewById(R.id.support_wave3), findViewById(R.id.support_wave4),
            findViewById(R.id.support_wave5), findViewById(R.id.support_wave6),
            findViewById(R.id.support_wave7), findViewById(R.id.support_wave8),
            findViewById(R.id.support_wave9), findViewById(R.id.support_wave10),
            findViewById(R.id.support_wave11), findViewById(R.id.support_wave12)
        )

        val layoutManager = LinearLayoutManager(this)
        // stackFromEnd anchors the content at the bottom, so a short conversation sits next to the
        // input bar.
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        adapter = MessagesAdapter(messages)
        recyclerView.adapter = adapter

        // Swaps the mic and send buttons depending on whether the field is empty, and drives the
        // typing status sent to the server.
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isNotEmpty() == true) {
                    // The visibility check stops the swap from restarting on each keystroke; the
                    // send button only appears in the end action, so the full swap takes two 150
                    // ms steps.
                    if (btnMic.visibility == View.VISIBLE) {
                        btnMic.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(150)
                            .withEndAction {
                                btnMic.visibility = View.GONE
                                btnSend.visibility = View.VISIBLE
                                btnSend.scaleX = 0f
                                btnSend.scaleY = 0f
                                btnSend.alpha = 0f
                                btnSend.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start()
                            }.start()
                    }

                    // Only the first keystroke after an idle period sends "typing"; later
                    // keystrokes just push back the timeout.
                    if (!lastTypingState) {
                        sendTypingStatus(true)
                    }
                    // Removing and re-posting restarts the countdown on each change. For example,
                    // keystrokes at 0 s and 1.5 s send "not typing" at 3.5 s.
                    timerHandler.removeCallbacks(typingTimeoutRunnable)
                    timerHandler.postDelayed(typingTimeoutRunnable, 2000)

                } else {
                    if (btnSend.visibility == View.VISIBLE) {
                        btnSend.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(150)
                            .withEndAction {
                                btnSend.visibility = View.GONE
                                btnMic.visibility = View.VISIBLE
                                btnMic.scaleX = 0f
                                btnMic.scaleY = 0f
                                btnMic.alpha = 0f
                                btnMic.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).start()
                            }.start()
                    }

                    // An emptied field reports "not typing" at once instead of waiting for the
                    // timeout.
                    sendTypingStatus(false)
                    timerHandler.removeCallbacks(typingTimeoutRunnable)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Starts in the empty-field state that the watcher expects: mic shown, send hidden.
        btnMic.visibility = View.VISIBLE
        btnSend.visibility = View.GONE

        btnAttach.setOnClickListener { showAttachmentPicker() }

        btnSend.setOnClickListener { sendMessage() }

        // The same button starts a recording and, while one runs, stops and sends it.
        btnMic.setOnClickListener {
            if (isRecording) stopVoiceRecordingAndSend()
            else startVoiceRecording()
        }

        findViewById<LinearLayout>(R.id.support_btnCancelRecording).setOnClickListener {
            cancelVoiceRecording()
        }

        findViewById<FrameLayout>(R.id.support_btnSendVoice).setOnClickListener {
            stopVoiceRecordingAndSend()
        }

        // Message and typing polling both begin here and run until onDestroy.
        startPolling()
        startTypingPolling()

        apiService.markMessagesAsRead(conversationId)
        apiService.registerNotificationSubscription(conversationId)

        // onResume also sets the status to online, so it is sent twice when the screen first
        // opens.
        apiService.setOnlineStatus(conversationId, true)
    }

    private fun showAttachmentPicker() {
        // The option indexes must stay in step with the `when` branches below; reordering one
        // without the other launches the wrong picker.
        val options = arrayOf("Image", "Video", "Document")
        MaterialAlertDialogBuilder(this)
            .setTitle("Send Attachment")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> pickImage.launch("image/*")
                    1 -> pickVideo.launch("video/*")
                    2 -> pickDocument.launch("*/*")
                }
            }.show()
    }

    /**
     * Registers polling callbacks that rebuild the shared list from each server snapshot and
     * update views directly.
     */
    private fun startPolling() {
        if (isFirstLoad) {
            progressBar.visibility = View.VISIBLE
        }

        apiService.startMessagesPolling(conversationId,
            onSuccess = { msgList ->
                if (isFirstLoad) {
                    progressBar.visibility = View.GONE
                    isFirstLoad = false
                }

                // Local messages still waiting for upload or server confirmation are kept after the refresh
                val pendingMessages = messages.filter { it.id.startsWith("upload_") || it.id.startsWith("temp_") }
                val prevCount = messages.size
                messages.clear()
                messages.addAll(msgList)
                messages.addAll(pendingMessages)
                adapter.notifyDataSetChanged()

                if (messages.isNotEmpty() && (messages.size > prevCount || prevCount == 0)) {
                    // Scrolls only when the list grew or was empty before. For example, prevCount
                    // 0 and 8 server messages jumps to index 7; an unchanged count keeps the
                    // user's scroll position.
                    recyclerView.scrollToPosition(messages.size - 1)
                }

                if (prevCount > 0 && msgList.size > prevCount) {
                    // prevCount counts the previous local list, pending items included. For
                    // example, 10 before and 11 from the server with a last sender other than
                    // "user" plays the sound; prevCount 0 skips it on the first load.
                    val lastMsg = msgList.lastOrNull()
                    if (lastMsg?.sender_type != "user") {
                        SupportSoundManager.playMessageReceived()
                    }
                }
                apiService.markMessagesAsRead(conversationId)
            },
            onError = {
                if (isFirstLoad) {
                    // Hides the spinner after a failed first poll so it does not spin forever;
                    // later errors change nothing on screen.
                    progressBar.visibility = View.GONE
                    isFirstLoad = false
                }
            })
    }

    /**
     * The runnable checks the status and re-posts itself every 2 s; the first check runs right
     * away through post().
     */
    private fun startTypingPolling() {
        typingStatusRunnable = object : Runnable {
            override fun run() {
                checkTypingStatus()
                timerHandler.postDelayed(this, 2000)
            }
        }
        timerHandler.post(typingStatusRunnable!!)
    }

    private fun checkTypingStatus() {
        // Each check runs the network call on a new background thread and returns to the UI thread
        // only to change the status text.
        Thread {
            try {
                val url = "https://support-api.example/supportapp/phps/v1/api/conversations.php?id=${Uri.encode(conversationId)}"
                val request = Request.Builder().url(url).get().build()
                val response = okhttp3.OkHttpClient().newCall(request).execute()
                val body = response.body?.string() ?: ""
                val json = JSONObject(body)

                // A response without success=true leaves the status line unchanged.
                if (json.optBoolean("success")) {
                    val conv = json.getJSONObject("conversation")
                    // Only the value 1 counts as typing; a missing field or any other value shows
                    // "Online".
                    val typingAdmin = conv.optInt("is_typing_admin", 0) == 1

                    runOnUiThread {
                        // The status line is the second child of the layout holding the manager name
                        val tvManagerName = findViewById<TextView>(R.id.support_chat_tvManagerName)
                        // The safe casts leave tvStatus null if the layout changes, and then both
                        // branches silently do nothing.
                        val tvStatus = (tvManagerName.parent as? LinearLayout)?.getChildAt(1) as? TextView

                        if (typingAdmin) {
                            tvStatus?.text = "Typing..."
                            tvStatus?.setTextColor(Color.parseColor("#34B7F1"))
                        } else {
                            tvStatus?.text = "Online"
                            tvStatus?.setTextColor(Color.parseColor("#4CAF50"))
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }.start()
    }

    private fun sendTypingStatus(isTyping: Boolean) {
        // The flag is updated before the request, so a failed request is not retried; the state
        // counts as sent.
        if (lastTypingState == isTyping) return
        lastTypingState = isTyping

        Thread {
            try {
                val url = "https://support-api.example/supportapp/phps/v1/api/messages.php"
                val jsonBody = JSONObject().apply {
                    put("conversation_id", conversationId)
                    put("role", "user")
                    // The server receives typing as 1 or 0, not as a JSON boolean.
                    put("is_typing", if (isTyping) 1 else 0)
                }
                val body = jsonBody.toString().toRequestBody("application/json".toMediaType())
                val request = Request.Builder().url(url).put(body).build()
                val client = okhttp3.OkHttpClient()
                val response = client.newCall(request).execute()
                // Closing the response frees its connection; the body is not read.
                response.close()
            } catch (e: Exception) {
            }
        }.start()
    }

    private fun sendMessage() {
        val text = etMessage.text.toString().trim()
        // Whitespace-only input is dropped after the trim.
        if (text.isEmpty()) return

        // Clearing the field fires the text watcher's empty branch, which sends "not typing" and
        // brings the mic button back.
        etMessage.text.clear()

        val userId = UserSessionManager.getUserId(this) ?: "user"
        val userName = UserSessionManager.getUserName(this) ?: "You"
        // The "temp_" prefix keeps this message through polling refreshes until the server
        // confirms it.
        val tempId = "temp_${System.currentTimeMillis()}"

        messages.add(Message(
            id = tempId,
            conversation_id = conversationId,
            sender_type = "user",
            sender_id = userId,
            message = text,
            message_type = "text",
            created_at = nowPkTime(),
            sender_name = userName
        ))
        // The message appears and scrolls into view before the network call, so the user sees it
        // at once.
        adapter.notifyItemInserted(messages.size - 1)
        recyclerView.scrollToPosition(messages.size - 1)
        SupportSoundManager.playMessageSent()

        apiService.sendMessage(conversationId, text,
            onSuccess = {
                val index = messages.indexOfFirst { it.id == tempId }
                if (index != -1) {
                    // Changes the id in place to a "done_" form, which the polling filter no
                    // longer keeps. On error the temp message stays in the list and only a toast
                    // is shown.
                    messages[index].id = "done_$tempId"
                    adapter.notifyItemChanged(index)
                }
            },
            onError = { error ->
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Adds a placeholder that renders from the device's own URI while the upload runs; size
     * carries a status text such as "Uploading..." until finalizeMediaUpload replaces it.
     */
    private fun addLocalMediaMessage(uploadId: String, localUri: String, type: String, text: String, size: String) {
        val userId = UserSessionManager.getUserId(this) ?: "user"
        val userName = UserSessionManager.getUserName(this) ?: "You"

        val msg = Message(
            id = uploadId,
            conversation_id = conversationId,
            sender_type = "user",
            sender_id = userId,
            message = text,
            message_type = type,
            localUri = localUri,
            created_at = nowPkTime(),
            sender_name = userName,
            size = size
        )
        messages.add(msg)
        adapter.notifyItemInserted(messages.size - 1)
        recyclerView.scrollToPosition(messages.size - 1)
    }

    private fun finalizeMediaUpload(uploadId: String, remoteUrl: String, size: String) {
        // If the placeholder is gone, for example after an upload error removed it, no chat
        // message is posted.
        val index = messages.indexOfFirst { it.id == uploadId }
        if (index != -1) {
            val msg = messages[index]
            // Moving from "upload_" to "temp_" keeps the item through polling refreshes while the
            // chat message request is pending.
            val tempId = "temp_${System.currentTimeMillis()}"

            // copy() swaps in a new object whose localUri now holds the remote URL, so the item
            // renders from the server copy.
            messages[index] = msg.copy(id = tempId, localUri = remoteUrl, size = size)
            adapter.notifyItemChanged(index)

            val onError = { error: String ->
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }

            // Looks the item up again by tempId, because polling may have rebuilt the list and
            // moved it since this index was taken.
            val onSuccessAPI = {
                val currentIndex = messages.indexOfFirst { it.id == tempId }
                if (currentIndex != -1) {
                    messages[currentIndex].id = "done_$tempId"
                    adapter.notifyItemChanged(currentIndex)
                }
            }

            // A message_type outside these four sends nothing, and the item keeps its temp_ id.
            when (msg.message_type) {
                "image" -> apiService.sendImageMessage(conversationId, remoteUrl, onSuccessAPI, onError)
                "video" -> apiService.sendVideoMessage(conversationId, remoteUrl, onSuccessAPI, onError)
                "file" -> apiService.sendDocumentMessage(conversationId, remoteUrl, onSuccessAPI, onError)
                "audio" -> apiService.sendVoiceMessage(conversationId, remoteUrl, onSuccessAPI, onError)
            }
        }
    }

    private fun handleUploadError(uploadId: String, error: String) {
        // Removes the placeholder if it is still there; the toast shows either way.
        val index = messages.indexOfFirst { it.id == uploadId }
        if (index != -1) {
            messages.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        Toast.makeText(this, "Upload failed: $error", Toast.LENGTH_LONG).show()
    }

    /**
     * The launchers are registered as property initializers, before the activity starts, as the
     * Activity Result API requires. A null URI, such as when the user cancels, does nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { uploadImage(it) } }
    private val pickVideo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { uploadVideo(it) } }
    private val pickDocument = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { uploadDocument(it) } }

    private fun copyUriToSupportFolder(uri: Uri, remoteUrl: String) {
        try {
            // The local copy takes the last path segment of the remote URL as its name, so a URL
            // ending in "/clip.mp4" gives "clip.mp4".
            val fileName = remoteUrl.substringAfterLast('/')
            // Uses the app's own external movies directory and creates the SupportVideos folder on
            // first use.
            val dir = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "SupportVideos")
            if (!dir.exists()) dir.mkdirs()

            val destFile = File(dir, fileName)
            contentResolver.openInputStream(uri).use { inputStream ->
                FileOutputStream(destFile).use { inputStream?.copyTo(it) }
            }
        } catch (e: Exception) {
            // A failed copy is only logged and does not stop the upload from being finalized.
            e.printStackTrace()
        }
    }

    private fun uploadImage(uri: Uri) {
        // The placeholder is added before decoding so that every failure path can remove it by
        // uploadId.
        val uploadId = "upload_${System.currentTimeMillis()}"
        addLocalMediaMessage(uploadId, uri.toString(), "image", "Photo", size = "")

        try {
            // decodeStream returns null for data that is not an image; passing it on then throws,
            // and the catch below reports the failure.
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            fileUploadService.uploadImage(bitmap,
                onSuccess = { imageUrl ->
                    finalizeMediaUpload(uploadId, imageUrl, "")
                },
                onError = { error ->
                    handleUploadError(uploadId, error)
                })
        } catch (e: Exception) {
            handleUploadError(uploadId, "Failed to load image")
        }
    }

    private fun uploadVideo(uri: Uri) {
        val uploadId = "upload_${System.currentTimeMillis()}"
        addLocalMediaMessage(uploadId, uri.toString(), "video", "Video", size = "Uploading...")

        try {
            val fileInputStream: InputStream = contentResolver.openInputStream(uri) ?: return
            // The upload name is generated rather than taken from the source, and the MIME type
            // falls back to "video/mp4" when the resolver has none.
            val fileName = "video_${System.currentTimeMillis()}.mp4"
            val mimeType = contentResolver.getType(uri) ?: "video/mp4"

            // On success the local copy is made before the chat message is posted.
            fileUploadService.uploadFile(fileInputStream, fileName, mimeType,
                onSuccess = { videoUrl, sizeStr ->
                    copyUriToSupportFolder(uri, videoUrl)
                    finalizeMediaUpload(uploadId, videoUrl, sizeStr)
                },
                onError = { error ->
                    handleUploadError(uploadId, error)
                })
        } catch (e: Exception) {
            handleUploadError(uploadId, "Failed to process video")
        }
    }

    private fun uploadDocument(uri: Uri) {
        val uploadId = "upload_${System.currentTimeMillis()}"
        // Used as the display and upload name when the provider reports no DISPLAY_NAME.
        var fileName = "document_${System.currentTimeMillis()}"

        try {
            // Any failure while reading the name is ignored, and the default name is kept.
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) {
                        fileName = cursor.getString(nameIndex)
                    }
                }
            }
        } catch (e: Exception) {
        }

        // The file name becomes the message text of the placeholder.
        addLocalMediaMessage(uploadId, uri.toString(), "file", fileName, size = "Uploading...")

        try {
            val inputStream: InputStream = contentResolver.openInputStream(uri) ?: return
            // Unknown types are uploaded as generic binary data.
            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"

            fileUploadService.uploadFile(inputStream, fileName, mimeType,
                onSuccess = { docUrl, sizeStr ->
                    finalizeMediaUpload(uploadId, docUrl, sizeStr)
                },
                onError = { error ->
                    handleUploadError(uploadId, error)
                })
        } catch (e: Exception) {
            handleUploadError(uploadId, "Failed to process document")
        }
    }

    private fun startVoiceRecording() {
        // Without permission it asks and returns; onRequestPermissionsResult calls this method
        // again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO_PERMISSION)
            return
        }
        try {
            // A new cache file for each recording, named by the current time in milliseconds.
            voiceFile = File(cacheDir, "voice_${System.currentTimeMillis()}.m4a")
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. It records 44.1 kHz AAC at 128 kbps in an MPEG-4 container, which matches the
            // "audio/mp4" type used at upload.
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(44100)
                setAudioEncodingBitRate(128000)
                setOutputFile(voiceFile!!.absolutePath)
                prepare()
                start()
            }
            // UI and state switch only after start() succeeds; an exception leaves isRecording
            // false and the input bar in place.
            isRecording = true
            inputBar.visibility = View.GONE
            voiceOverlay.visibility = View.VISIBLE
            voiceOverlay.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom))
            btnMic.setBackgroundResource(R.drawable.support_bg_mic_recording)
            startRecordingDotPulse()
            SupportSoundManager.playRecordingStart(this)
            // Reset before the clock starts so it shows 0:00 first.
            recordingSeconds = 0
            startRecordingTimer()
            animateWaveform()
        } catch (e: Exception) {
            Toast.makeText(this, "Cannot start recording", Toast.LENGTH_SHORT).show()
        }
    }

    private fun stopVoiceRecordingAndSend() {
        // The guard makes a second tap, or the overlay's send button after a stop, do nothing.
        if (!isRecording) return
        SupportSoundManager.playRecordingStop()
        // The recorder is stopped before the file is read, so the container is finished first.
        stopRecordingInternal()

        voiceFile?.let { file ->
            if (file.exists() && file.length() > 0) {
                val uploadId = "upload_${System.currentTimeMillis()}"
                addLocalMediaMessage(uploadId, Uri.fromFile(file).toString(), "audio", "Voice message", size = "Uploading...")

                // The cache file is deleted after either callback, so it lives only until the
                // upload ends.
                fileUploadService.uploadFile(FileInputStream(file), file.name, "audio/mp4",
                    onSuccess = { audioUrl, sizeStr ->
                        finalizeMediaUpload(uploadId, audioUrl, sizeStr)
                        file.delete()
                    },
                    onError = { error ->
                        handleUploadError(uploadId, error)
                        file.delete()
                    })
            }
        }
    }

    private fun cancelVoiceRecording() {
        if (!isRecording) return
        stopRecordingInternal()
        // Discards the recording without sending it.
        voiceFile?.delete()
    }

    private fun stopRecordingInternal() {
        // stop() throws when no audio was captured yet; the recorder is released either way.
        try { mediaRecorder?.stop() } catch (e: Exception) {}
        // Each step here is null-safe or guarded, so onDestroy can call this even when nothing is
        // recording.
        mediaRecorder?.release()
        mediaRecorder = null
        isRecording = false
        // The recording tick and the waveform run on waveHandler; timerHandler keeps the typing poll.
        waveHandler.removeCallbacksAndMessages(null)
        stopRecordingDotPulse()
        // Restores the normal input bar and the mic button's normal background.
        voiceOverlay.visibility = View.GONE
        inputBar.visibility = View.VISIBLE
        inputBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom))
        btnMic.setBackgroundResource(R.drawable.support_bg_send_button)
    }

    private fun startRecordingTimer() {
        waveHandler.post(object : Runnable {
            override fun run() {
                // The loop ends by itself once recording stops, and removeCallbacksAndMessages
                // also drops any pending tick.
                if (!isRecording) return
                val mins = recordingSeconds / 60
                val secs = recordingSeconds % 60
                // The time is shown before the counter goes up; for example, recordingSeconds 75
                // shows "1:15".
                tvRecordingTimer.text = "$mins:" + "%02d".format(secs)
                recordingSeconds++
                waveHandler.postDelayed(this, 1000)
            }
        })
    }

    private fun animateWaveform() {
        waveHandler.post(object : Runnable {
            override fun run() {
                if (!isRecording) return
                waveViews.forEach { bar ->
                    val target = dpToPx((6..32).random())
                    val animator = ValueAnimator.ofInt(bar.layoutParams.height, target)
                    animator.duration = 150
                    animator.interpolator = DecelerateInterpolator()
                    animator.addUpdateListener {
                        val params = bar.layoutParams
                        params.height = it.animatedValue as Int
                        bar.layoutParams = params
                        // Reassigning layoutParams with the new height is what makes the bar
                        // resize on each frame.
                        bar.requestLayout()
                    }
                    animator.start()
                }
                waveHandler.postDelayed(this, 180)
            }
        })
    }

    private fun startRecordingDotPulse() {
        // Fades between alpha 1 and 0.2 every 600 ms, reversing without end, so one full blink
        // takes 1.2 s.
        dotPulseAnimator = ObjectAnimator.ofFloat(recordingDot, "alpha", 1f, 0.2f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    private fun stopRecordingDotPulse() {
        dotPulseAnimator?.cancel()
        dotPulseAnimator = null
        // Resets alpha so the dot is fully visible after the animation is cancelled partway.
        recordingDot.alpha = 1f
    }

    // Timestamps for local messages use the Asia/Karachi time zone
    private fun nowPkTime(): String {
        // A new formatter is built on each call with the same pattern every time.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("Asia/Karachi")
        return sdf.format(Date())
    }

    /**
     * The result is truncated toward zero; for example, 6 dp at density 2.625 is 15.75, which
     * becomes 15 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so only the first result is checked; an empty array,
        // such as after an interrupted prompt, is ignored.
        if (requestCode == RECORD_AUDIO_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startVoiceRecording()
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports offline whenever the screen leaves the foreground; onResume switches it back.
        apiService.setOnlineStatus(conversationId, false)
    }

    override fun onResume() {
        super.onResume()
        apiService.setOnlineStatus(conversationId, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        apiService.setOnlineStatus(conversationId, false)
        apiService.removeListeners()
        // Stops the repeating typing poll; without this it would keep re-posting itself after the
        // activity is gone.
        typingStatusRunnable?.let { timerHandler.removeCallbacks(it) }
        // Releases the adapter's media player.
        adapter.releaseMediaPlayer()
        // Releases the recorder and stops the recording loops if a recording is still running.
        stopRecordingInternal()
        SupportSoundManager.release()
    }
}
