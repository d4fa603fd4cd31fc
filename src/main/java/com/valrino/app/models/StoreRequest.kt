/*
 * Holds one request linking a user's details to an item, its price and a status, with every
 * property defaulted.
 */
package com.valrino.app.models

/**
 * Only id is mutable; status starts as "pending", and createdAt and completedAt are plain strings.
 */
data class StoreRequest(
    var id: String = "",
    val userId: String = "",
    val userName: String = "",
    val userMobile: String = "",
    val itemId: String = "",
    val itemName: String = "",
    val itemCategory: String = "",
    val price: Long = 0L,
    val freeFireId: String = "",
    val garenaCode: String = "",
    val status: String = "pending",
    val createdAt: String = "",
    val completedAt: String = "",
    val notes: String = ""
)
