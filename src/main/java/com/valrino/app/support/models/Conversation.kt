/*
 * Models one support conversation as an immutable record holding its department, requester contact
 * details, unread counts for each side and timestamps kept as strings.
 */
package com.valrino.app.support.models

/**
 * Every property has a default, so a bare constructor call gives an open, medium-priority, general
 * conversation with zero unread counts and null timestamps.
 */
data class Conversation(
    val id: String = "",
    val ticket_id: String = "",
    val department_id: String = "",
    val department_name: String = "",
    val department_image: String = "",
    val subject: String = "",
    val status: String = "open",
    val priority: String = "medium",
    val category: String = "general",
    val created_by: String = "",
    val user_name: String = "",
    val user_email: String = "",
    val user_phone: String = "",
    val user_photo: String = "",
    val unread_user: Int = 0,
    val unread_admin: Int = 0,
    val last_message: String? = null,
    val last_message_at: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
)
