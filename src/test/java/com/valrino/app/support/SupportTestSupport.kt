package com.valrino.app.support

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.onesignal.OneSignal
import com.valrino.app.TestState
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.SupportApiStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.TimeZone

/** Shared setup for the support chat tests: stand-ins up, a signed-in user, and calls made as the admin panel would. */
abstract class SupportTestSupport {
    val context: Context = RuntimeEnvironment.getApplication()
    private val client by lazy { OkHttpClient() }
    /**
     * Captured when the instance is built, before setUpSupport changes the default, so
     * tearDownSupport can put it back for later tests in the same JVM.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUpSupport() {
        TestState.reset()
        // Reset before subscribing, so each test subscribes DEVICE afresh.
        OneSignal.User.pushSubscription.reset()
        OneSignal.User.pushSubscription.subscribe(DEVICE)
        // USER is the session's user id and the same phone and name go into conversations.php
        // below, so the conversation belongs to the signed-in user.
        UserSessionManager.saveUserSession(context, USER, "03001234567", "Ali Khan")
        // The device keeps the support server's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"))
    }

    @After
    fun tearDownSupport() {
        // Restored first, so a failing stopListening cannot leave the zone changed.
        TimeZone.setDefault(zone)
        // Stops the listener this test may have started, so it cannot update status in the next
        // test.
        GlobalUserStatusManager.stopListening()
    }

    /** Idles the main looper, moving its clock on (so polls run), until [condition] holds (up to ~6 s). */
    fun waitFor(what: String, condition: () -> Boolean) = TestState.waitUntil(what, Duration.ofMillis(100), 6, condition)

    /** A call to the support API as the admin panel makes it. */
    fun api(method: String, file: String, body: JSONObject? = null): JSONObject {
        val request = Request.Builder().url("https://support-api.example/supportapp/phps/v1/api/$file")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())).build()
        // use closes the response; a body that is not JSON throws JSONException here.
        return client.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** A conversation of the signed-in user started through conversations.php; returns its id. */
    fun startConversation(first: String, department: String = "Payments"): String {
        val dept = SupportApiStandIn.addDepartment(department, "Wallet help")
        return api("POST", "conversations.php", JSONObject().put("created_by", USER).put("department_id", dept.getString("id"))
            .put("department_name", department).put("user_name", "Ali Khan").put("user_phone", "03001234567")
            .put("initial_message", first)).getString("conversation_id")
    }

    /**
     * JSONObject.NULL keeps attachment_url present as null; put with a Kotlin null would remove
     * the key.
     */
    fun adminReply(conversationId: String, text: String, type: String = "text", url: String? = null) =
        api("POST", "messages.php", JSONObject().put("conversation_id", conversationId).put("sender_type", "admin")
            .put("sender_id", "admin1").put("sender_name", "Sara").put("message", text).put("message_type", type)
            .put("attachment_url", url ?: JSONObject.NULL))

    /** A file stored through upload.php as the admin panel does; returns its URL. */
    fun adminUpload(name: String, bytes: ByteArray): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, bytes.toRequestBody("application/octet-stream".toMediaType())).build()
        val request = Request.Builder().url("https://api.example/supportapp/phps/v1/api/upload.php").post(body).build()
        return client.newCall(request).execute().use { JSONObject(it.body!!.string()).getString("url") }
    }

    /** Lays the list out (so its rows are bound) and returns the row at [position]. */
    fun row(list: RecyclerView, position: Int) = TestState.row(list, position)

    /**
     * Throws if the view has no TextView with [id].
     */
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    companion object {
        // International form as the user id; the phone saved beside it is the local form.
        const val USER = "+923001234567"
        const val DEVICE = "push-device-1"
    }
}
