/*
 * Immutable department record whose defaults make a no-argument instance active with empty text
 * fields.
 */
package com.valrino.app.support.models

data class Department(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val image_url: String = "",
    val is_active: Boolean = true,
    val created_at: String? = null,
)
