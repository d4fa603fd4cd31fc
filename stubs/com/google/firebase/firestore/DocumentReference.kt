// Stand-in for Firestore's DocumentReference (com.google.firebase:firebase-firestore).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class DocumentReference internal constructor(internal val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference("$path/$collectionPath")

    /**
     * The outcome is set by the FirestoreStore.stalled and unreachable path sets rather than by a
     * network. A stalled path gives a Task that never completes.
     */
    fun get(): Task<DocumentSnapshot> = if (path in FirestoreStore.stalled) TaskCompletionSource<DocumentSnapshot>().task else FirestoreStore.task {
        if (path in FirestoreStore.unreachable) throw FirebaseFirestoreException("Failed to get document because the client is offline.", FirebaseFirestoreException.Code.UNAVAILABLE)
        snapshot()
    }

    fun set(data: Any): Task<Void> = write(FirestoreStore.setWrite(path, data, false))

    /** SetOptions.merge(), the only option, merges [data] into the document, nested maps included. */
    fun set(data: Any, options: SetOptions): Task<Void> = write(FirestoreStore.setWrite(path, data, true))

    /** Fails with NOT_FOUND when the document does not exist. Dotted names reach into nested maps. */
    fun update(data: Map<String, Any?>): Task<Void> = write(FirestoreStore.updateWrite(path, data))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?) = update(fields(field, value, moreFieldsAndValues))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        FirestoreStore.watch(::snapshot, { it.data }, listener)

    internal fun snapshot() = DocumentSnapshot(path, FirestoreStore.document(path))

    private fun write(write: FirestoreStore.Write): Task<Void> = FirestoreStore.task { FirestoreStore.commit(listOf(write)); null }
}

internal fun fields(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> =
    linkedMapOf(field to value).apply { for (i in more.indices step 2) put(more[i] as String, more[i + 1]) }
