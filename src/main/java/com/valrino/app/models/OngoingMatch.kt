/*
 * Carries one match's details between Firestore and Android components. Firestore maps fields by
 * name, and perKill is pinned to that key on its backing field. The Parcelable methods write and
 * read fields by position, so the Parcel constructor must read in exactly the order writeToParcel
 * writes.
 */
package com.valrino.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

data class OngoingMatch(
    var id: String = "",
    val entryFee: Int = 0,
    val gameCardId: String = "",
    val map: String = "",
    val matchType: String = "",
    @field:PropertyName("perKill") val perKill: Int = 0,
    val prizePool: Int = 0,
    val status: String = "Ongoing",
    val title: String = "",
    val version: String = "",
    val watchLink: String = "",
    val createdTime: Timestamp? = null
) : Parcelable {
    /**
     * Reads values back in writeToParcel's order, and each !! throws if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        entryFee = parcel.readInt(),
        gameCardId = parcel.readString()!!,
        map = parcel.readString()!!,
        matchType = parcel.readString()!!,
        perKill = parcel.readInt(),
        prizePool = parcel.readInt(),
        status = parcel.readString()!!,
        title = parcel.readString()!!,
        version = parcel.readString()!!,
        watchLink = parcel.readString()!!,
        createdTime = parcel.readParcelable(OngoingMatch::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(entryFee)
        parcel.writeString(gameCardId)
        parcel.writeString(map)
        parcel.writeString(matchType)
        parcel.writeInt(perKill)
        parcel.writeInt(prizePool)
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(version)
        parcel.writeString(watchLink)
        // Timestamp is itself Parcelable and may be null; the reader resolves its class through
        // this class's loader.
        parcel.writeParcelable(createdTime, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding matches, or arrays of them, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OngoingMatch> {
        override fun createFromParcel(parcel: Parcel): OngoingMatch {
            return OngoingMatch(parcel)
        }

        override fun newArray(size: Int): Array<OngoingMatch?> {
            return arrayOfNulls(size)
        }
    }
}
