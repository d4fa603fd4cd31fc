package com.valrino.app.support.models

/**
 * A chat message. sender_type is "user" or "admin"; message_type one of text, image, video, file,
 * audio. id is a var: local rows start as "upload_"/"temp_" and are renamed "done_" once sent.
 * localUri and size exist only on local rows (the picked file, later the uploaded URL, and its
 * human-readable size).
 */
data class Message(
    var id: String = "",
    val conversation_id: String = "",
    val sender_type: String = "user",
    val sender_id: String = "",
    val message: String = "",
    val message_type: String = "text",
    val attachment_url: String? = null,
    val is_read: Boolean = false,
    val sender_name: String? = null,
    val sender_photo: String? = null,
    val created_at: String? = null,
    val localUri: String? = null,
    val size: String = "",
)
