// Stand-in for FirebaseFirestore (com.google.firebase:firebase-firestore), backed by the
// in-memory FirestoreStore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class FirebaseFirestore private constructor() {
    fun collection(collectionPath: String) = CollectionReference(collectionPath)

    fun document(documentPath: String) = DocumentReference(documentPath)

    /** Runs [updateFunction] at once under the store's lock and applies its writes only if it returns. */
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> = FirestoreStore.task {
        // The function runs once, on the caller's thread, and is never retried, unlike in the SDK.
        val transaction = Transaction()
        updateFunction.apply(transaction).also { FirestoreStore.commit(transaction.writes) }
    }

    fun runBatch(batchFunction: WriteBatch.Function): Task<Void> = batch().also { batchFunction.apply(it) }.commit()

    fun batch() = WriteBatch()

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}
