/*
 * Holds a match's settings and its per-player results map. The annotations map each Kotlin
 * property to a stored key such as matchEntryFee for Firestore and Gson. writeToParcel emits the
 * scalar fields in constructor order, then the map as a count followed by key and entry pairs,
 * then the timestamp. createFromParcel reads them back by position in that same order, so adding
 * or reordering a field means changing both methods together.
 */
package com.valrino.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Match data together with the per-player results, keyed by id.
 */
data class ResultMatch(
    var id: String = "",
    @JvmField
    @field:PropertyName("matchEntryFee")
    @field:SerializedName("matchEntryFee")
    val entryFee: Int = 0,
    @JvmField
    @field:PropertyName("matchMap")
    @field:SerializedName("matchMap")
    val map: String = "",
    @JvmField
    @field:PropertyName("matchType")
    @field:SerializedName("matchType")
    val matchType: String = "",
    @JvmField
    @field:PropertyName("perKill")
    @field:SerializedName("perKill")
    val perKill: Int = 0,
    @JvmField
    @field:PropertyName("matchPrizePool")
    @field:SerializedName("matchPrizePool")
    val prizePool: Int = 0,
    @JvmField
    @field:PropertyName("matchTitle")
    @field:SerializedName("matchTitle")
    val title: String = "",
    @JvmField
    @field:PropertyName("matchVersion")
    @field:SerializedName("matchVersion")
    val version: String = "",
    val results: Map<String, PlayerResultEntry> = emptyMap(),
    val lastUpdated: Timestamp? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(entryFee)
        parcel.writeString(map)
        parcel.writeString(matchType)
        parcel.writeInt(perKill)
        parcel.writeInt(prizePool)
        parcel.writeString(title)
        parcel.writeString(version)
        // The count tells the reader how many key and entry pairs follow; an empty map writes only
        // 0.
        parcel.writeInt(results.size)
        results.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        // writeParcelable records the Timestamp's class with it and writes a null marker when
        // lastUpdated is unset.
        parcel.writeParcelable(lastUpdated, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResultMatch> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ResultMatch {
            return ResultMatch(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    val size = parcel.readInt()
                    // A LinkedHashMap sized to the count keeps the written order, and keys are
                    // nullable because readString may return null before the map is cast to
                    // non-null keys.
                    val entries = LinkedHashMap<String?, PlayerResultEntry>(size)
                    for (i in 0 until size) {
                        entries.put(parcel.readString(), PlayerResultEntry.CREATOR.createFromParcel(parcel))
                    }
                    entries as Map<String, PlayerResultEntry>
                },
                parcel.readParcelable(ResultMatch::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ResultMatch?> {
            return arrayOfNulls(size)
        }
    }
}
