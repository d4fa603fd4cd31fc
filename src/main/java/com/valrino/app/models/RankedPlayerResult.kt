/*
 * Pairs a rank with a PlayerResultEntry and makes the pair parcelable by writing the rank first,
 * then the entry in its own parcel format.
 */
package com.valrino.app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A player's result together with its rank.
 */
data class RankedPlayerResult(
    val rank: Int,
    val player: PlayerResultEntry
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        // The entry is written inline with no length or class marker, so reading must call
        // PlayerResultEntry.CREATOR directly to keep the rank aligned.
        player.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RankedPlayerResult> {
        override fun createFromParcel(parcel: Parcel): RankedPlayerResult {
            return RankedPlayerResult(
                parcel.readInt(),
                PlayerResultEntry.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RankedPlayerResult?> {
            return arrayOfNulls(size)
        }
    }
}
