// Stand-in for Firestore's Query and CollectionReference (com.google.firebase:firebase-firestore):
// equality filters, ordering and limits evaluated over the in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import kotlin.random.Random

open class Query internal constructor(
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) =
        Query(collectionPath, filters + (field to CustomClassMapper.serialize(value)), orders, limit)

    fun orderBy(field: String, direction: Direction) = Query(collectionPath, filters, orders + (field to direction), limit)

    /**
     * Unlike Firestore, which throws at once for a limit below 1, this stub takes any value: a
     * limit of 0 yields an empty snapshot.
     */
    fun limit(limit: Long) = Query(collectionPath, filters, orders, limit)

    fun get(): Task<QuerySnapshot> = FirestoreStore.task { snapshot() }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        FirestoreStore.watch(::snapshot, { s -> s.documents.map { it.id to it.data } }, listener)

    /** Documents missing an ordered field are left out; ties fall back to the document id. */
    private fun snapshot(): QuerySnapshot {
        val matching = FirestoreStore.collection(collectionPath).filter { doc ->
            filters.all { (field, value) -> doc.has(field) && FirestoreStore.same(doc.get(field), value) } &&
                orders.all { doc.has(it.first) }
        }
        val byId = Comparator<DocumentSnapshot> { a, b ->
            a.id.compareTo(b.id) * if (orders.lastOrNull()?.second == Direction.DESCENDING) -1 else 1
        }
        val order = orders.foldRight(byId) { (field, direction), then ->
            Comparator { a, b ->
                val c = FirestoreStore.compare(a.get(field), b.get(field))
                if (c != 0) (if (direction == Direction.DESCENDING) -c else c) else then.compare(a, b)
            }
        }
        return QuerySnapshot(matching.sortedWith(order).take(minOf(limit, Int.MAX_VALUE.toLong()).toInt()))
    }
}

class CollectionReference internal constructor(path: String) : Query(path) {
    /** A reference to a new document with a random 20-character id. */
    fun document() = document(String(CharArray(20) { ID_CHARS[Random.nextInt(ID_CHARS.length)] }))

    /**
     * Firestore throws IllegalArgumentException when the resulting path does not name a document;
     * this stub builds the reference without any check.
     */
    fun document(documentPath: String) = DocumentReference("$collectionPath/$documentPath")

    fun add(data: Any): Task<DocumentReference> = document().let { ref ->
        FirestoreStore.task { FirestoreStore.commit(listOf(FirestoreStore.setWrite(ref.path, data, false))); ref }
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
