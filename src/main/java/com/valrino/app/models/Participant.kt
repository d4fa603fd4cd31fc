package com.valrino.app.models

import com.google.firebase.Timestamp

/**
 * A player's entry in a match.
 */
data class Participant(
    val ign: String = "",
    val gameUid: String = "",
    val slotNumber: Int = 0,
    val userId: String = "",
    val joinTime: Timestamp? = null,
    val teamName: String = "",
    val isLeader: Boolean = false,
    val accountNumber: String = ""
)
