// Stand-in for Firestore's Transaction and WriteBatch (com.google.firebase:firebase-firestore):
// writes collected and then applied all together by FirestoreStore.commit.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class Transaction internal constructor() {
    internal val writes = mutableListOf<FirestoreStore.Write>()

    /**
     * Unlike Firestore, which refuses a read after a write in the same transaction, this stub
     * allows it and returns the stored document without the pending writes.
     */
    operator fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun set(documentRef: DocumentReference, data: Any) = apply { writes += FirestoreStore.setWrite(documentRef.path, data, false) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?) =
        apply { writes += FirestoreStore.updateWrite(documentRef.path, fields(field, value, moreFieldsAndValues)) }

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }
}

class WriteBatch internal constructor() {
    private val writes = mutableListOf<FirestoreStore.Write>()

    fun set(documentRef: DocumentReference, data: Any) = apply { writes += FirestoreStore.setWrite(documentRef.path, data, false) }

    fun commit(): Task<Void> = FirestoreStore.task { FirestoreStore.commit(writes); null }

    fun interface Function {
        fun apply(batch: WriteBatch)
    }
}
