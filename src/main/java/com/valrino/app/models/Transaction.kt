/*
 * Holds one transaction record, and because every property has a default the class also has a
 * no-argument constructor, as Firestore object mapping needs.
 */
package com.valrino.app.models

import com.google.firebase.Timestamp

data class Transaction(
    val docId: String = "",
    val userId: String = "",
    val userName: String = "",
    val userMobile: String = "",
    val amount: Long = 0,
    val transactionRefId: String = "",
    val method: String = "",
    val status: String = "",
    val timestamp: Timestamp? = null,
    val type: String = "",
    val tab: String = ""
)
