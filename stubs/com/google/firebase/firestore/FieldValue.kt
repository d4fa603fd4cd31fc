// Stand-in for Firestore's FieldValue and SetOptions (com.google.firebase:firebase-firestore):
// markers that FirestoreStore resolves when it applies a write.
package com.google.firebase.firestore

sealed class FieldValue {
    internal object Delete : FieldValue()
    internal object ServerTimestamp : FieldValue()
    /**
     * Only a Long amount exists here; the SDK also takes a Double.
     */
    internal class Increment(val by: Long) : FieldValue()

    companion object {
        @JvmStatic
        fun delete(): FieldValue = Delete

        /** Stored as the current time. */
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestamp

        /** Long plus Long stays Long; added to a Double it gives a Double; on a missing field it is the amount. */
        @JvmStatic
        fun increment(l: Long): FieldValue = Increment(l)
    }
}

class SetOptions private constructor() {
    companion object {
        private val MERGE = SetOptions()

        @JvmStatic
        fun merge() = MERGE
    }
}
