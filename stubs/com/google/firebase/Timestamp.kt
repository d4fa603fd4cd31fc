// Stand-in for Firebase's Timestamp (com.google.firebase:firebase-common): a point in time with
// millisecond precision, parcelable as the models need.
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Timestamp(date: Date) : Parcelable {
    /**
     * Firebase's Timestamp stores seconds and nanoseconds.
     */
    private val time = date.time

    fun toDate(): Date = Date(time)

    override fun equals(other: Any?) = other is Timestamp && other.time == time
    override fun hashCode() = time.hashCode()
    /**
     * Prints an ISO instant, unlike Firebase's Timestamp, which prints its seconds and
     * nanoseconds.
     */
    override fun toString() = "Timestamp(${toDate().toInstant()})"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(time)
    override fun describeContents() = 0

    companion object {
        @JvmStatic
        fun now() = Timestamp(Date())

        @JvmField
        val CREATOR = object : Parcelable.Creator<Timestamp> {
            override fun createFromParcel(source: Parcel) = Timestamp(Date(source.readLong()))
            override fun newArray(size: Int) = arrayOfNulls<Timestamp>(size)
        }
    }
}
