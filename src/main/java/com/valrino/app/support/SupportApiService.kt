/*
 * Wraps the support chat's HTTP backend for the Android app. Each public method builds a JSON body
 * or query string, sends it through one shared OkHttp client and hands the parsed result, or an
 * error string, to the caller's lambdas on the main thread through one Handler. Conversation and
 * message lists can also be polled every three seconds by runnables that reschedule themselves on
 * that Handler, each loop guarded by its own flag and stopped by its own stop method. Calls that
 * list the user's conversations, create a conversation or send content first need a user id from
 * UserSessionManager. Push subscription ids from OneSignal go to a notifications endpoint; when no
 * id is assigned yet, an observer waits for one. Private parsers turn server JSON into Department,
 * Conversation and Message objects with fixed defaults.
 */
package com.valrino.app.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.valrino.app.support.models.Conversation
import com.valrino.app.support.models.Department
import com.valrino.app.support.models.Message
import com.valrino.app.utils.UserSessionManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Each instance owns its own client, handler and polling state, so a stop call only affects loops
 * started through the same instance; removeListeners ends both of them.
 */
class SupportApiService(private val context: Context) {

    /**
     * Every endpoint path below is appended to this root, including the notification calls.
     */
    private val BASE = "https://api.example/supportapp/phps/v1"
    /**
     * Every request reuses this one client, so they share its connections and thread pool.
     * Connect, read and write each get their own 15-second limit; passing one fails the call,
     * which then reaches onFailure as an IOException.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Bound to the main looper. OkHttp runs its callbacks on background threads, so results are
     * posted here before any caller lambda runs. The polling runnables are scheduled and run on
     * this same thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so the exact runnable can be passed to removeCallbacks; null means no conversation loop
     * exists.
     */
    private var conversationsPollingRunnable: Runnable? = null
    private var messagesPollingRunnable: Runnable? = null
    /**
     * Checked at the start of every tick; clearing it ends the loop even if a tick is still
     * pending.
     */
    private var isPollingConversations = false
    /**
     * Counterpart of the flag above for the message loop, set and cleared by startMessagesPolling
     * and stopMessagesPolling.
     */
    private var isPollingMessages = false

    // ─── Departments ─────────────────────────────────────────────────────────

    fun getDepartments(
        onSuccess: (List<Department>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Asks only for active departments. The reply is read as a success flag plus a departments
        // array, and each entry goes through parseDepartment.
        val request = Request.Builder()
            .url("$BASE/api/departments.php?active_only=1")
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection, timeout and cancellation failures are reported with the exception's
                // message, on the main thread like every other result.
                mainHandler.post { onError("Network error: ${e.message}") }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the OkHttp thread, before posting, because string() does
                // blocking I/O and consumes the body. A null body becomes an empty object below;
                // it has no success flag, so it takes the error branch with the fallback message.
                val body = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(body ?: "{}")
                        // The HTTP status is not checked. Only the success field picks the branch,
                        // so a non-2xx reply that carries success true is still treated as data.
                        if (json.optBoolean("success")) {
                            // getJSONArray throws when the key is absent or not an array. Such a
                            // throw, like a malformed body, lands in the catch and is reported as
                            // a Parse error.
                            val arr = json.getJSONArray("departments")
                            val list = mutableListOf<Department>()
                            for (i in 0 until arr.length()) {
                                list.add(parseDepartment(arr.getJSONObject(i)))
                            }
                            onSuccess(list)
                        } else {
                            // The server's error text is passed through when present; otherwise
                            // the fixed fallback is used.
                            onError(json.optString("error", "Failed to load departments"))
                        }
                    } catch (e: Exception) {
                        onError("Parse error: ${e.message}")
                    }
                }
            }
        })
    }

    // ─── Conversations ────────────────────────────────────────────────────────

    fun getConversations(
        onSuccess: (List<Conversation>) -> Unit,
        onError: (String) -> Unit
    ) {
        // A missing or empty id fails at once without sending a request. This onError runs
        // synchronously on the caller's thread, unlike the posted errors below.
        val userId = UserSessionManager.getUserId(context)
        if (userId.isNullOrEmpty()) {
            onError("User not authenticated")
            return
        }

        // The id is URL-encoded so characters such as spaces or & cannot break the query string;
        // for example, the id a b&c is sent as a+b%26c.
        val request = Request.Builder()
            .url("$BASE/api/conversations.php?user_id=${URLEncoder.encode(userId, "UTF-8")}")
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(body ?: "{}")
                        if (json.optBoolean("success")) {
                            val arr = json.getJSONArray("conversations")
                            val list = mutableListOf<Conversation>()
                            for (i in 0 until arr.length()) {
                                list.add(parseConversation(arr.getJSONObject(i)))
                            }
                            onSuccess(list)
                        } else {
                            onError(json.optString("error", "Failed to load conversations"))
                        }
                    } catch (e: Exception) {
                        onError("Parse error: ${e.message}")
                    }
                }
            }
        })
    }

    fun startConversationsPolling(
        onSuccess: (List<Conversation>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Stopping first means there is at most one conversation loop per instance. Calling start
        // twice replaces the old callbacks instead of running two loops.
        stopConversationsPolling()
        isPollingConversations = true
        // Each tick enqueues a fetch and then reschedules itself 3000 ms later without waiting for
        // the reply, so the rhythm does not depend on response time.
        conversationsPollingRunnable = object : Runnable {
            override fun run() {
                if (!isPollingConversations) return
                getConversations(onSuccess, onError)
                mainHandler.postDelayed(this, 3000)
            }
        }
        // The first fetch is posted, not delayed, so loading starts on the next main-thread turn.
        mainHandler.post(conversationsPollingRunnable!!)
    }

    fun stopConversationsPolling() {
        // Requests already enqueued are not cancelled, so one last onSuccess or onError from the
        // final tick can still arrive after this returns.
        isPollingConversations = false
        conversationsPollingRunnable?.let { mainHandler.removeCallbacks(it) }
        conversationsPollingRunnable = null
    }

    /**
     * Posts a new conversation as JSON, with the signed-in user as created_by and the department
     * and contact details copied in as given. onSuccess receives the server's conversation_id. A
     * success reply without that key ends in a Parse error, because getString throws.
     */
    fun createConversation(
        departmentId: String,
        departmentName: String,
        departmentImage: String,
        userName: String,
        userPhone: String,
        userEmail: String,
        initialMessage: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        val userId = UserSessionManager.getUserId(context)
        if (userId.isNullOrEmpty()) {
            onError("User not authenticated")
            return
        }

        val body = JSONObject().apply {
            put("created_by", userId)
            put("department_id", departmentId)
            put("department_name", departmentName)
            put("department_image", departmentImage)
            put("user_name", userName)
            put("user_phone", userPhone)
            put("user_email", userEmail)
            put("initial_message", initialMessage)
        }

        val request = Request.Builder()
            .url("$BASE/api/conversations.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(responseBody ?: "{}")
                        if (json.optBoolean("success")) {
                            onSuccess(json.getString("conversation_id"))
                        } else {
                            onError(json.optString("error", "Failed to create conversation"))
                        }
                    } catch (e: Exception) {
                        onError("Parse error: ${e.message}")
                    }
                }
            }
        })
    }

    // ─── Messages ─────────────────────────────────────────────────────────────

    fun getMessages(
        conversationId: String,
        onSuccess: (List<Message>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Unlike the conversation calls, this needs no signed-in user. The conversation id alone
        // selects the messages and is URL-encoded the same way.
        val request = Request.Builder()
            .url("$BASE/api/messages.php?conversation_id=${URLEncoder.encode(conversationId, "UTF-8")}")
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(body ?: "{}")
                        if (json.optBoolean("success")) {
                            val arr = json.getJSONArray("messages")
                            val list = mutableListOf<Message>()
                            for (i in 0 until arr.length()) {
                                list.add(parseMessage(arr.getJSONObject(i)))
                            }
                            onSuccess(list)
                        } else {
                            onError(json.optString("error", "Failed to load messages"))
                        }
                    } catch (e: Exception) {
                        onError("Parse error: ${e.message}")
                    }
                }
            }
        })
    }

    fun startMessagesPolling(
        conversationId: String,
        onSuccess: (List<Message>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Follows the conversation loop's pattern with its own runnable and flag, so the two loops
        // start and stop independently. Restarting with a different conversationId replaces the
        // loop for the previous conversation.
        stopMessagesPolling()
        isPollingMessages = true
        messagesPollingRunnable = object : Runnable {
            override fun run() {
                if (!isPollingMessages) return
                getMessages(conversationId, onSuccess, onError)
                mainHandler.postDelayed(this, 3000)
            }
        }
        mainHandler.post(messagesPollingRunnable!!)
    }

    /**
     * Clears the flag and the pending tick of the message loop only.
     */
    fun stopMessagesPolling() {
        isPollingMessages = false
        messagesPollingRunnable?.let { mainHandler.removeCallbacks(it) }
        messagesPollingRunnable = null
    }

    /**
     * Posts a text message to the same endpoint the listing reads, marking the sender as the user.
     * onSuccess carries no message data; the stored message is seen through a later getMessages
     * call or polling tick.
     */
    fun sendMessage(
        conversationId: String,
        messageText: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val userId = UserSessionManager.getUserId(context)
        // The name is read before the id check and falls back to User when none is stored; only
        // the id is required.
        val userName = UserSessionManager.getUserName(context) ?: "User"
        if (userId.isNullOrEmpty()) {
            onError("User not authenticated")
            return
        }

        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("sender_type", "user")
            put("sender_id", userId)
            put("sender_name", userName)
            put("message", messageText)
            put("message_type", "text")
        }

        val request = Request.Builder()
            .url("$BASE/api/messages.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(responseBody ?: "{}")
                        if (json.optBoolean("success")) {
                            onSuccess()
                        } else {
                            onError(json.optString("error", "Failed to send message"))
                        }
                    } catch (e: Exception) {
                        // Failures here are prefixed Error rather than Parse error, unlike the
                        // fetch methods. This matters to any caller that matches on the text.
                        onError("Error: ${e.message}")
                    }
                }
            }
        })
    }

    /**
     * Same request as sendMessage except for message_type image, a fixed caption as the message
     * text, and attachment_url. The URL must already point at an uploaded file, since this method
     * uploads nothing.
     */
    fun sendImageMessage(
        conversationId: String,
        imageUrl: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val userId = UserSessionManager.getUserId(context)
        val userName = UserSessionManager.getUserName(context) ?: "User"
        if (userId.isNullOrEmpty()) { onError("User not authenticated"); return }

        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("sender_type", "user")
            put("sender_id", userId)
            put("sender_name", userName)
            put("message", "Sent an image")
            put("message_type", "image")
            put("attachment_url", imageUrl)
        }

        val request = Request.Builder()
            .url("$BASE/api/messages.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(responseBody ?: "{}")
                        if (json.optBoolean("success")) onSuccess()
                        else onError(json.optString("error", "Failed to send image"))
                    } catch (e: Exception) { onError("Error: ${e.message}") }
                }
            }
        })
    }

    /**
     * Video form of the attachment send: message_type video with the caption Sent a video,
     * otherwise identical to the image variant.
     */
    fun sendVideoMessage(
        conversationId: String,
        videoUrl: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val userId = UserSessionManager.getUserId(context)
        val userName = UserSessionManager.getUserName(context) ?: "User"
        if (userId.isNullOrEmpty()) { onError("User not authenticated"); return }

        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("sender_type", "user")
            put("sender_id", userId)
            put("sender_name", userName)
            put("message", "Sent a video")
            put("message_type", "video")
            put("attachment_url", videoUrl)
        }

        val request = Request.Builder()
            .url("$BASE/api/messages.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(responseBody ?: "{}")
                        if (json.optBoolean("success")) onSuccess()
                        else onError(json.optString("error", "Failed to send video"))
                    } catch (e: Exception) { onError("Error: ${e.message}") }
                }
            }
        })
    }

    /**
     * The type string for documents is file, not document. Any code that branches on
     * Message.message_type must match that value.
     */
    fun sendDocumentMessage(
        conversationId: String,
        docUrl: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val userId = UserSessionManager.getUserId(context)
        val userName = UserSessionManager.getUserName(context) ?: "User"
        if (userId.isNullOrEmpty()) { onError("User not authenticated"); return }

        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("sender_type", "user")
            put("sender_id", userId)
            put("sender_name", userName)
            put("message", "Sent a document")
            put("message_type", "file")
            put("attachment_url", docUrl)
        }

        val request = Request.Builder()
            .url("$BASE/api/messages.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(responseBody ?: "{}")
                        if (json.optBoolean("success")) onSuccess()
                        else onError(json.optString("error", "Failed to send document"))
                    } catch (e: Exception) { onError("Error: ${e.message}") }
                }
            }
        })
    }

    /**
     * Voice notes go out as message_type audio; the fallback error text for a refusal mentions
     * voice.
     */
    fun sendVoiceMessage(
        conversationId: String,
        audioUrl: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val userId = UserSessionManager.getUserId(context)
        val userName = UserSessionManager.getUserName(context) ?: "User"
        if (userId.isNullOrEmpty()) { onError("User not authenticated"); return }

        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("sender_type", "user")
            put("sender_id", userId)
            put("sender_name", userName)
            put("message", "Sent audio")
            put("message_type", "audio")
            put("attachment_url", audioUrl)
        }

        val request = Request.Builder()
            .url("$BASE/api/messages.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(responseBody ?: "{}")
                        if (json.optBoolean("success")) onSuccess()
                        else onError(json.optString("error", "Failed to send voice"))
                    } catch (e: Exception) { onError("Error: ${e.message}") }
                }
            }
        })
    }

    /**
     * Sends a PUT to the messages endpoint with role user to mark the conversation read from the
     * user's side. It takes no callbacks, and both failures and the reply content are ignored.
     */
    fun markMessagesAsRead(conversationId: String) {
        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("role", "user")
        }

        val request = Request.Builder()
            .url("$BASE/api/messages.php")
            .put(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            // The body is never read, so the response is closed here to release its connection
            // back to the client's pool.
            override fun onResponse(call: Call, response: Response) { response.close() }
        })
    }

    // ─── Settings ─────────────────────────────────────────────────────────────

    fun getAppSettings(
        onSuccess: (Map<String, Any>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The request carries no user id; the same settings are asked for whoever is signed in.
        val request = Request.Builder()
            .url("$BASE/api/settings.php")
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }
            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(body ?: "{}")
                        if (json.optBoolean("success")) {
                            // getJSONObject throws if settings is absent or not an object, which
                            // ends in a Parse error.
                            val settingsObj = json.getJSONObject("settings")
                            val map = mutableMapOf<String, Any>()
                            // Every top-level key is copied with its raw org.json value. Values
                            // may therefore be String, Number, Boolean, a nested JSONObject or
                            // JSONArray, or JSONObject.NULL, and callers must cast accordingly.
                            settingsObj.keys().forEach { key -> map[key] = settingsObj.get(key) }
                            onSuccess(map)
                        } else {
                            onError(json.optString("error", "Failed to fetch settings"))
                        }
                    } catch (e: Exception) {
                        onError("Parse error: ${e.message}")
                    }
                }
            }
        })
    }

    /**
     * Posts to the init endpoint and only logs the outcome. Callers get no callback and cannot
     * tell whether it worked.
     */
    fun initializeDefaults() {
        // Even with no fields, the body is still sent as {} with the JSON media type.
        val body = JSONObject()
        val request = Request.Builder()
            .url("$BASE/api/init.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                android.util.Log.w("SupportApiService", "initializeDefaults failed: ${e.message}")
            }
            override fun onResponse(call: Call, response: Response) {
                // Reading the body with string() also closes the response; the raw reply is logged
                // at debug level from the OkHttp thread.
                android.util.Log.d("SupportApiService", "initializeDefaults: ${response.body?.string()}")
            }
        })
    }

    /**
     * onSuccess receives, in order: whether the current time is within hours, an open-close range
     * string, the server's current time, and the off-hours message.
     */
    fun checkBusinessHours(
        onSuccess: (Boolean, String, String, String) -> Unit,
        onError: (String) -> Unit
    ) {
        val request = Request.Builder()
            .url("$BASE/api/business_hours.php")
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError("Network error: ${e.message}") }
            }
            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                mainHandler.post {
                    try {
                        val json = JSONObject(body ?: "{}")
                        if (json.optBoolean("success")) {
                            // A reply that omits is_within_hours counts as within hours, so a
                            // missing field never blocks the user.
                            val isWithin = json.optBoolean("is_within_hours", true)
                            // business_hours is required. Without it getJSONObject throws, and the
                            // caller gets an Error message even though success was true.
                            val hours = json.getJSONObject("business_hours")
                            // Built from two fields; for example, open 09:00 and close 18:00 give
                            // 09:00 - 18:00. If both are missing, the result is just the separator
                            // " - ".
                            val businessHours = "${hours.optString("open")} - ${hours.optString("close")}"
                            // current_time is read from inside business_hours, not from the top
                            // level, and is empty when absent.
                            val currentTime = hours.optString("current_time", "")
                            val offHoursMsg = json.optString("off_hours_message", "Support unavailable outside business hours")
                            onSuccess(isWithin, businessHours, currentTime, offHoursMsg)
                        } else {
                            onError(json.optString("error", "Failed"))
                        }
                    } catch (e: Exception) {
                        onError("Error: ${e.message}")
                    }
                }
            }
        })
    }

    // ─── OneSignal Notifications ───────────────────────────────────────────────

    fun registerNotificationSubscription(conversationId: String) {
        try {
            // The push subscription id can be null or empty before the device has registered for
            // push. That case is deferred to an observer rather than dropped.
            val osId = OneSignal.User.pushSubscription.id
            if (osId.isNullOrEmpty()) {
                // The observer runs on every subscription change. It ignores changes that still
                // lack an id, sends the first real id once, and then unregisters itself so later
                // changes are not sent again for this conversation.
                OneSignal.User.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                        val newId = state.current.id
                        if (!newId.isNullOrEmpty()) {
                            sendSubscriptionToBackend(conversationId, newId, "user")
                            OneSignal.User.pushSubscription.removeObserver(this)
                        }
                    }
                })
            } else {
                sendSubscriptionToBackend(conversationId, osId, "user")
            }
        } catch (e: Exception) {
            // Any exception from the OneSignal calls is printed and swallowed, so the caller's
            // flow continues without an error callback.
            e.printStackTrace()
        }
    }

    /**
     * Registers the push id against the conversation for the given user type. Like
     * markMessagesAsRead, it ignores failures and only closes the response.
     */
    private fun sendSubscriptionToBackend(conversationId: String, onesignalId: String, userType: String) {
        val body = JSONObject().apply {
            put("conversation_id", conversationId)
            put("user_type", userType)
            put("onesignal_id", onesignalId)
        }
        val request = Request.Builder()
            .url("$BASE/api/notifications.php")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) { response.close() }
        })
    }

    /**
     * Reports presence on the notifications endpoint by PUT, keyed by the push id. Without an id
     * it silently does nothing, and is_online is sent as 1 or 0 rather than as a JSON boolean.
     */
    fun setOnlineStatus(conversationId: String, isOnline: Boolean) {
        try {
            val osId = OneSignal.User.pushSubscription.id
            if (osId.isNullOrEmpty()) return
            val body = JSONObject().apply {
                put("onesignal_id", osId)
                put("is_online", if (isOnline) 1 else 0)
                put("conversation_id", conversationId)
            }
            val request = Request.Builder()
                .url("$BASE/api/notifications.php")
                .put(body.toString().toRequestBody(JSON_TYPE))
                .build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) { response.close() }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only ends the two polling loops. OneSignal observers and requests already in flight are left
     * as they are.
     */
    fun removeListeners() {
        stopConversationsPolling()
        stopMessagesPolling()
    }

    // ─── Parsers ──────────────────────────────────────────────────────────────

    private fun parseDepartment(json: JSONObject) = Department(
        id = json.optString("id", ""),
        name = json.optString("name", ""),
        description = json.optString("description", ""),
        image_url = json.optString("image_url", ""),
        is_active = json.optBoolean("is_active", true),
        created_at = if (json.isNull("created_at")) null else json.optString("created_at")
    )

    /**
     * Every string field falls back to a default, so a sparse record still yields a Conversation:
     * status open, priority medium, category general, and unread counts of 0. The nullable fields
     * check isNull first, because it is true both for a missing key and for an explicit JSON null,
     * and optString would turn an explicit null into the text null.
     */
    private fun parseConversation(json: JSONObject) = Conversation(
        id = json.optString("id", ""),
        ticket_id = json.optString("ticket_id", ""),
        department_id = json.optString("department_id", ""),
        department_name = json.optString("department_name", ""),
        department_image = json.optString("department_image", ""),
        subject = json.optString("subject", ""),
        status = json.optString("status", "open"),
        priority = json.optString("priority", "medium"),
        category = json.optString("category", "general"),
        created_by = json.optString("created_by", ""),
        user_name = json.optString("user_name", ""),
        user_email = json.optString("user_email", ""),
        user_phone = json.optString("user_phone", ""),
        user_photo = json.optString("user_photo", ""),
        unread_user = json.optInt("unread_user", 0),
        unread_admin = json.optInt("unread_admin", 0),
        last_message = if (json.isNull("last_message")) null else json.optString("last_message"),
        last_message_at = if (json.isNull("last_message_at")) null else json.optString("last_message_at"),
        created_at = if (json.isNull("created_at")) null else json.optString("created_at"),
        updated_at = if (json.isNull("updated_at")) null else json.optString("updated_at")
    )

    /**
     * Messages default to sender_type user, message_type text and unread. attachment_url,
     * sender_name, sender_photo and created_at become null when missing or JSON null, by the same
     * isNull check as parseConversation.
     */
    private fun parseMessage(json: JSONObject) = Message(
        id = json.optString("id", ""),
        conversation_id = json.optString("conversation_id", ""),
        sender_type = json.optString("sender_type", "user"),
        sender_id = json.optString("sender_id", ""),
        message = json.optString("message", ""),
        message_type = json.optString("message_type", "text"),
        attachment_url = if (json.isNull("attachment_url")) null else json.optString("attachment_url"),
        is_read = json.optBoolean("is_read", false),
        sender_name = if (json.isNull("sender_name")) null else json.optString("sender_name"),
        sender_photo = if (json.isNull("sender_photo")) null else json.optString("sender_photo"),
        created_at = if (json.isNull("created_at")) null else json.optString("created_at")
    )

    companion object {
        // Content type shared by every POST and PUT body in this class, declaring JSON in UTF-8.
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
