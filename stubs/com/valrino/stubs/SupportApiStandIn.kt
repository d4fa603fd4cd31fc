// Stands in for the support chat API (api.example and support-api.example, /supportapp/phps/v1/): departments,
// conversations, messages with read marks and typing flags, push subscriptions and online flags, defaults (init.php),
// and the attachment upload (upload.php), whose stored files it then serves under /uploads/.
package com.valrino.stubs

import okhttp3.MultipartReader
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object SupportApiStandIn : StandIn {
    private const val BASE = "/supportapp/phps/v1"

    /** Rows as the API sends them (JSONObjects), so their fields go out as stored. */
    val departments = mutableListOf<JSONObject>()
    val conversations = mutableListOf<JSONObject>()
    val messages = mutableListOf<JSONObject>()
    /** onesignal_id → {conversation_id, user_type, is_online}. */
    val subscriptions = ConcurrentHashMap<String, JSONObject>()
    /** Stored uploads: file name → (content type, bytes). */
    val uploads = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val next = AtomicInteger()

    override fun register() = StandInServers.route(listOf("api.example", "support-api.example"), BASE, ::handle)

    @Synchronized
    override fun reset() {
        departments.clear(); conversations.clear(); messages.clear(); subscriptions.clear(); uploads.clear()
    }

    @Synchronized
    fun addDepartment(name: String, description: String, active: Boolean = true): JSONObject =
        JSONObject().put("id", "dept_${next.incrementAndGet()}").put("name", name).put("description", description)
            .put("image_url", "").put("is_active", active).put("created_at", now()).also { departments += it }

    /** Posts a message as messages.php does (what an admin's reply goes through). */
    @Synchronized
    fun addMessage(body: JSONObject): JSONObject? {
        val conv = conversation(body.optString("conversation_id")) ?: return null
        val sender = body.optString("sender_type", "user")
        val msg = JSONObject().put("id", "msg_${next.incrementAndGet()}").put("conversation_id", conv.getString("id"))
            .put("sender_type", sender).put("sender_id", body.optString("sender_id"))
            .put("sender_name", body.opt("sender_name") ?: JSONObject.NULL).put("sender_photo", JSONObject.NULL)
            .put("message", body.optString("message")).put("message_type", body.optString("message_type", "text"))
            .put("attachment_url", body.opt("attachment_url") ?: JSONObject.NULL).put("is_read", false)
            .put("created_at", now())
        messages += msg
        val unread = if (sender == "user") "unread_admin" else "unread_user"
        conv.put("last_message", msg.getString("message")).put("last_message_at", msg.getString("created_at"))
            .put("updated_at", msg.getString("created_at")).put(unread, conv.getInt(unread) + 1)
        return msg
    }

    fun conversation(id: String) = conversations.firstOrNull { it.getString("id") == id }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Asia/Karachi") }.format(Date())

    private fun ok() = JSONObject().put("success", true)
    private fun fail(error: String) = JSONObject().put("success", false).put("error", error)

    private fun handle(call: Call) {
        if (call.method == "GET" && call.path.startsWith("$BASE/uploads/")) {
            val file = uploads[call.path.substringAfterLast('/')] ?: return call.respond(404, fail("File not found"))
            return call.respond(200, file.second, file.first)
        }
        val answer = synchronized(this) {
            when (call.path.removePrefix("$BASE/api/")) {
                "departments.php" -> departments(call)
                "conversations.php" -> conversations(call)
                "messages.php" -> messages(call)
                "notifications.php" -> notifications(call)
                "init.php" -> init()
                "upload.php" -> upload(call)
                else -> null
            }?.toString()
        } ?: return call.respond(404, fail("Not found"))
        call.respond(200, answer.toByteArray(), "application/json; charset=utf-8")
    }

    private fun departments(call: Call): JSONObject {
        val active = call.query["active_only"] == "1"
        return ok().put("departments", JSONArray(departments.filter { !active || it.getBoolean("is_active") }))
    }

    private fun conversations(call: Call): JSONObject? = when (call.method) {
        "GET" -> call.query["id"]?.let { id ->
            conversation(id)?.let { ok().put("conversation", it) } ?: fail("Conversation not found")
        } ?: call.query["user_id"]?.let { user ->
            ok().put("conversations", JSONArray(conversations.filter { it.getString("created_by") == user }
                .sortedByDescending { it.optString("last_message_at") }))
        } ?: fail("user_id or id is required")
        "POST" -> {
            val b = call.json()
            val dept = departments.firstOrNull { it.getString("id") == b.optString("department_id") }
            when {
                b.optString("created_by").isEmpty() -> fail("created_by is required")
                dept == null -> fail("Department not found")
                b.optString("initial_message").isEmpty() -> fail("initial_message is required")
                else -> {
                    val n = next.incrementAndGet()
                    val conv = JSONObject().put("id", "conv_$n").put("ticket_id", "TKT-%05d".format(n))
                        .put("department_id", dept.getString("id")).put("department_name", b.optString("department_name"))
                        .put("department_image", b.optString("department_image")).put("subject", b.optString("initial_message").take(60))
                        .put("status", "open").put("priority", "medium").put("category", "general")
                        .put("created_by", b.getString("created_by")).put("user_name", b.optString("user_name"))
                        .put("user_email", b.optString("user_email")).put("user_phone", b.optString("user_phone"))
                        .put("user_photo", "").put("unread_user", 0).put("unread_admin", 0)
                        .put("last_message", JSONObject.NULL).put("last_message_at", JSONObject.NULL)
                        .put("created_at", now()).put("updated_at", now()).put("is_typing_user", 0).put("is_typing_admin", 0)
                    conversations += conv
                    addMessage(JSONObject().put("conversation_id", conv.getString("id")).put("sender_type", "user")
                        .put("sender_id", b.getString("created_by")).put("sender_name", b.optString("user_name"))
                        .put("message", b.getString("initial_message")))
                    ok().put("conversation_id", conv.getString("id"))
                }
            }
        }
        else -> null
    }

    private fun messages(call: Call): JSONObject? = when (call.method) {
        "GET" -> ok().put("messages", JSONArray(messages.filter { it.getString("conversation_id") == call.query["conversation_id"] }))
        "POST" -> addMessage(call.json())?.let { ok().put("message_id", it.getString("id")) } ?: fail("Conversation not found")
        "PUT" -> {
            val b = call.json()
            val conv = conversation(b.optString("conversation_id"))
            val role = b.optString("role")
            when {
                conv == null -> fail("Conversation not found")
                role != "user" && role != "admin" -> fail("role must be user or admin")
                b.has("is_typing") -> { conv.put("is_typing_$role", if (b.optInt("is_typing") == 1) 1 else 0); ok() }
                else -> {
                    val other = if (role == "user") "admin" else "user"
                    messages.filter { it.getString("conversation_id") == conv.getString("id") && it.getString("sender_type") == other }
                        .forEach { it.put("is_read", true) }
                    conv.put("unread_$role", 0)
                    ok()
                }
            }
        }
        else -> null
    }

    private fun notifications(call: Call): JSONObject? {
        val b = call.json()
        val id = b.optString("onesignal_id")
        if (id.isEmpty()) return fail("onesignal_id is required")
        return when (call.method) {
            "POST" -> {
                subscriptions[id] = JSONObject().put("conversation_id", b.optString("conversation_id"))
                    .put("user_type", b.optString("user_type")).put("is_online", false)
                ok()
            }
            "PUT" -> subscriptions[id]?.let { it.put("is_online", b.optInt("is_online") == 1); ok() } ?: fail("Subscription not found")
            else -> null
        }
    }

    private fun init(): JSONObject {
        if (departments.isEmpty()) {
            addDepartment("General Support", "Questions about the app and your account")
            addDepartment("Payments", "Deposits, withdrawals and wallet balance")
        }
        return ok().put("message", "Defaults ready")
    }

    private fun upload(call: Call): JSONObject? {
        if (call.method != "POST") return null
        val boundary = call.headers.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "")
        if (boundary.isEmpty()) return fail("No file uploaded")
        MultipartReader(Buffer().write(call.body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if (!disposition.contains("name=\"file\"")) continue
                val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                    .substringAfterLast('/').ifEmpty { "file" }
                val bytes = part.body.readByteArray()
                if (bytes.isEmpty()) return fail("Empty file")
                val stored = "${next.incrementAndGet()}_$name"
                uploads[stored] = (part.headers["Content-Type"] ?: "application/octet-stream") to bytes
                return ok().put("url", "https://api.example$BASE/uploads/$stored")
            }
        }
        return fail("No file uploaded")
    }
}
