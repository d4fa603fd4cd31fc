/*
 * Every field has a default, which gives the no-argument constructor that Firestore object mapping
 * requires.
 */
package com.valrino.app

import com.google.firebase.Timestamp

data class Notification(
    val title: String = "",
    val message: String = "",
    val timestamp: Timestamp? = null
)
