/*
 * Holds one upcoming match record and makes it Parcelable by hand so it can be passed between
 * Android components. writeToParcel writes each property in a fixed order, and
 * Creator.createFromParcel reads them back in that same order to rebuild the object. The prizes
 * map is stored as a count followed by its key and value pairs. The companion CREATOR field
 * exposes Creator, which the Parcelable contract requires.
 */
package com.valrino.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so a no-argument constructor exists for Firestore mapping; id is
 * the only var, so it alone can be reassigned after construction.
 */
data class UpcomingMatch(
    var id: String = "",
    val bannerUrl: String = "",
    val entryFee: Int = 0,
    val gameCardId: String = "",
    val map: String = "",
    val matchTime: Timestamp? = null,
    val matchType: String = "",
    @JvmField @PropertyName("perKill") val perKill: Int = 0,
    val prizePool: Int = 0,
    val prizes: Map<String, String> = emptyMap(),
    val roomId: String = "",
    val roomPass: String = "",
    val rules: String = "",
    val status: String = "Upcoming",
    val title: String = "",
    val totalPlayers: Int = 0,
    val version: String = "",
    val slotMode: String = "PER_TEAM",
    val entryFeeMultiplier: Int = 1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or every later
     * read is shifted to the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bannerUrl)
        dest.writeInt(entryFee)
        dest.writeString(gameCardId)
        dest.writeString(map)
        // A null matchTime is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(matchTime, flags)
        dest.writeString(matchType)
        dest.writeInt(perKill)
        dest.writeInt(prizePool)
        // The count goes first so the reader knows how many pairs follow; two prizes write 2 and
        // then four strings.
        dest.writeInt(prizes.size)
        for ((key, value) in prizes) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(roomId)
        dest.writeString(roomPass)
        dest.writeString(rules)
        dest.writeString(status)
        dest.writeString(title)
        dest.writeInt(totalPlayers)
        dest.writeString(version)
        dest.writeString(slotMode)
        dest.writeInt(entryFeeMultiplier)
    }

    class Creator : Parcelable.Creator<UpcomingMatch> {
        override fun createFromParcel(parcel: Parcel): UpcomingMatch {
            // The non-null assertion throws if a null string comes back; the writer only writes
            // non-null properties, so matching parcels pass.
            val id = parcel.readString()!!
            val bannerUrl = parcel.readString()!!
            val entryFee = parcel.readInt()
            val gameCardId = parcel.readString()!!
            val map = parcel.readString()!!
            val matchTime = parcel.readParcelable<Timestamp>(UpcomingMatch::class.java.classLoader)
            val matchType = parcel.readString()!!
            val perKill = parcel.readInt()
            val prizePool = parcel.readInt()
            val prizesSize = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written.
            val prizes = LinkedHashMap<String, String>(prizesSize)
            for (i in 0 until prizesSize) {
                prizes[parcel.readString()!!] = parcel.readString()!!
            }
            val roomId = parcel.readString()!!
            val roomPass = parcel.readString()!!
            val rules = parcel.readString()!!
            val status = parcel.readString()!!
            val title = parcel.readString()!!
            val totalPlayers = parcel.readInt()
            val version = parcel.readString()!!
            val slotMode = parcel.readString()!!
            val entryFeeMultiplier = parcel.readInt()
            // The arguments are positional, so they must follow the constructor's parameter order.
            return UpcomingMatch(
                id, bannerUrl, entryFee, gameCardId, map, matchTime, matchType, perKill, prizePool, prizes,
                roomId, roomPass, rules, status, title, totalPlayers, version, slotMode, entryFeeMultiplier
            )
        }

        override fun newArray(size: Int): Array<UpcomingMatch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpcomingMatch> = Creator()
    }
}
