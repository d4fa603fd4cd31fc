/*
 * Pairs a team name with its list of Participant players, which is empty by default.
 */
package com.valrino.app.models

data class Team(
    val teamName: String = "",
    val players: List<Participant> = emptyList()
)
