/*
 * Holds one player's name, kills, winnings and user id, and flattens them into an Android Parcel
 * and back. writeToParcel and CREATOR.createFromParcel must use the same field order (string, int,
 * int, string), because reading is purely positional.
 */
package com.valrino.app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an individual player's result inside a match's results map.
 */
data class PlayerResultEntry(
    val ign: String = "",
    val playerKills: Int = 0,
    val playerWinnings: Int = 0,
    val userId: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ign)
        parcel.writeInt(playerKills)
        parcel.writeInt(playerWinnings)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayerResultEntry> {
        /**
         * The non-null assertions hold because writeToParcel only writes the two non-null String
         * properties.
         */
        override fun createFromParcel(parcel: Parcel): PlayerResultEntry {
            return PlayerResultEntry(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlayerResultEntry?> {
            return arrayOfNulls(size)
        }
    }
}
