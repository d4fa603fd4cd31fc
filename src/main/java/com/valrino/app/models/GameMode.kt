/*
 * Game mode record whose id Firestore fills from the document ID.
 */
package com.valrino.app.models

import com.google.firebase.firestore.DocumentId

data class GameMode(
    @DocumentId val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val enabled: Boolean = true
)
