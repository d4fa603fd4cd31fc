/*
 * Holds one store entry as plain values; every property has a default, so an instance can be built
 * without arguments.
 */
package com.valrino.app.models

/**
 * Only id is var, so it can be assigned after construction; status starts as "available".
 */
data class StoreItem(
    var id: String = "",
    val name: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val price: Long = 0L,
    val category: String = "",
    val subCategory: String = "",
    val diamondAmount: Int = 0,
    val duration: String = "",
    val status: String = "available",
    val deliveryType: String = "",
    val createdAt: String = ""
)
