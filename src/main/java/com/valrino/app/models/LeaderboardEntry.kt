/*
 * One leaderboard row holding a name, its score and its rank.
 */
package com.valrino.app.models

data class LeaderboardEntry(
    val name: String = "",
    val score: Long = 0,
    val rank: Int = 0
)
