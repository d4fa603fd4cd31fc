// Stand-in for the Firestore backend (com.google.firebase:firebase-firestore): the in-memory
// document database behind FirebaseFirestore. Not part of the real SDK: reset() and load() are the
// stand-in's hook for tests and the start command.
//
// At first use the store loads the JSON file named by the system property `firestore.data` (if set
// and the file exists); otherwise it starts empty. Layout: collection -> document id -> fields; a
// document's sub-collections sit under the key "__collections" in the same layout. A document
// whose only key is "__collections" is not stored itself. JSON integers become Long, decimals
// Double, and {"__timestamp": "2026-01-01T00:00:00Z"} a Timestamp; objects and arrays become maps
// and lists:
//   {"users": {"+923001234567": {"name": "Ali", "depositBalance": 100,
//       "__collections": {"notifications": {"n1": {"title": "Hi"}}}}}}
//
// Every read and write is applied at call time under one lock; its Task completes, and snapshot
// listeners hear of changes, on the Android main looper, as with the real SDK.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Timestamp
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.time.Instant
import java.util.Date
import java.util.TreeMap

object FirestoreStore {
    private val lock = Any()
    private val docs = TreeMap<String, Map<String, Any?>>()
    private val watches = mutableListOf<Watch>()
    private var loaded = false

    /** A test's hook: reads of these document paths fail as when offline (UNAVAILABLE). */
    val unreachable: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** A test's hook: reads of these document paths never answer, as on a stalled connection. */
    val stalled: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** How long, on the main looper's clock, replies take to land; a test sets it to let a later reply overtake. */
    @Volatile var replyDelayMs = 0L

    /** Empties the store and drops every snapshot listener and hook; the data file is not read afterwards. */
    fun reset() = synchronized(lock) { docs.clear(); watches.clear(); unreachable.clear(); stalled.clear(); loaded = true; replyDelayMs = 0L }

    /** Adds the documents of [json] (the data file's layout), replacing those with the same path. */
    fun load(json: String) = synchronized(lock) { ensureLoaded(); putAll(JSONObject(json), ""); notifyWatches() }

    private fun ensureLoaded() {
        if (loaded) return
        loaded = true
        val file = System.getProperty("firestore.data")?.let(::File)
        if (file != null && file.exists()) putAll(JSONObject(file.readText()), "")
    }

    private fun putAll(json: JSONObject, prefix: String) {
        for (collection in json.keys()) {
            val documents = json.getJSONObject(collection)
            for (id in documents.keys()) {
                val doc = documents.getJSONObject(id)
                val path = "$prefix$collection/$id"
                val data = LinkedHashMap<String, Any?>()
                for (key in doc.keys()) {
                    if (key == "__collections") putAll(doc.getJSONObject(key), "$path/") else data[key] = fromJson(doc.get(key))
                }
                if (data.isNotEmpty() || !doc.has("__collections")) docs[path] = data
            }
        }
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is Int, is Long -> (value as Number).toLong()
        is Number -> value.toDouble()
        is JSONArray -> List(value.length()) { fromJson(value.get(it)) }
        is JSONObject -> if (value.has("__timestamp")) Timestamp(Date.from(Instant.parse(value.getString("__timestamp"))))
            else value.keys().asSequence().associateWith { fromJson(value.get(it)) }
        else -> value
    }

    internal fun <T> read(block: () -> T): T = synchronized(lock) { ensureLoaded(); block() }

    internal fun document(path: String): Map<String, Any?>? = read { docs[path] }

    /** The documents directly in [collectionPath], ordered by id. */
    internal fun collection(collectionPath: String): List<QueryDocumentSnapshot> = read {
        docs.tailMap("$collectionPath/").entries.takeWhile { it.key.startsWith("$collectionPath/") }
            .filter { it.key.indexOf('/', collectionPath.length + 1) < 0 }
            .map { QueryDocumentSnapshot(it.key, it.value) }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, replyDelayMs)
    }

    /** Runs [block] now, atomically, and completes the returned Task with its outcome on the main looper. */
    internal fun <T> task(block: () -> T?): Task<T> {
        val source = TaskCompletionSource<T>()
        val outcome = try { Result.success(read(block)) } catch (e: Exception) { Result.failure(e) }
        post { outcome.fold({ source.setResult(it) }, { source.setException(it as Exception) }) }
        return source.task
    }

    /** One pending change of a document: maps its current fields (a private copy, or null when missing) to the new ones. */
    internal class Write(val path: String, val apply: (MutableMap<String, Any?>?) -> MutableMap<String, Any?>?)

    internal fun setWrite(path: String, data: Any, merge: Boolean) = Write(path) { old ->
        @Suppress("UNCHECKED_CAST")
        val fields = CustomClassMapper.serialize(data) as Map<String, Any?>
        (if (merge) old ?: LinkedHashMap() else LinkedHashMap()).also { put(it, fields, merge) }
    }

    internal fun updateWrite(path: String, fields: Map<String, Any?>) = Write(path) { old ->
        if (old == null) throw FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
        for ((field, value) in fields) {
            val keys = field.split('.')
            @Suppress("UNCHECKED_CAST")
            val parent = keys.dropLast(1).fold(old) { map, key ->
                map[key] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { map[key] = it }
            }
            setValue(parent, keys.last(), CustomClassMapper.serialize(value))
        }
        old
    }

    /** Applies [writes] all together, or none of them when one fails (the exception propagates). */
    internal fun commit(writes: List<Write>) = read {
        val work = LinkedHashMap<String, MutableMap<String, Any?>?>()
        for (w in writes) work[w.path] = w.apply(if (w.path in work) work[w.path] else docs[w.path]?.let(::copy))
        for ((path, data) in work) if (data == null) docs.remove(path) else docs[path] = data
        notifyWatches()
    }

    @Suppress("UNCHECKED_CAST")
    private fun copy(map: Map<String, Any?>): MutableMap<String, Any?> =
        map.mapValuesTo(LinkedHashMap()) { (_, v) -> if (v is Map<*, *>) copy(v as Map<String, Any?>) else v }

    private fun put(target: MutableMap<String, Any?>, data: Map<*, *>, merge: Boolean) {
        for ((k, v) in data) {
            val old = target[k.toString()]
            @Suppress("UNCHECKED_CAST")
            if (merge && v is Map<*, *> && old is MutableMap<*, *>) put(old as MutableMap<String, Any?>, v, true)
            else setValue(target, k.toString(), v)
        }
    }

    private fun setValue(target: MutableMap<String, Any?>, key: String, value: Any?) {
        // Server timestamps take the local clock here, and a Long increment that overflows wraps.
        // Firestore uses its server's time and clamps integer increments at the Long bounds.
        when (value) {
            FieldValue.Delete -> target.remove(key)
            FieldValue.ServerTimestamp -> target[key] = Timestamp.now()
            is FieldValue.Increment -> target[key] = target[key].let { old ->
                when (old) {
                    is Long -> old + value.by
                    is Number -> old.toDouble() + value.by
                    else -> value.by
                }
            }
            is Map<*, *> -> target[key] = LinkedHashMap<String, Any?>().also { put(it, value, false) }
            else -> target[key] = value
        }
    }

    private class Watch(val check: (Watch) -> Unit) : ListenerRegistration {
        var state: Any? = Any() // equal to no state, so the first check always delivers
        @Volatile var removed = false

        override fun remove() {
            removed = true
            synchronized(lock) { watches.remove(this) }
        }
    }

    /** Registers [listener]; it hears [snapshot] now and again whenever its [state] changes. */
    internal fun <T> watch(snapshot: () -> T, state: (T) -> Any?, listener: EventListener<T>): ListenerRegistration = read {
        Watch { w ->
            val current = snapshot()
            val s = state(current)
            if (s != w.state) {
                w.state = s
                post { if (!w.removed) listener.onEvent(current, null) }
            }
        }.also { watches += it; it.check(it) }
    }

    private fun notifyWatches() = watches.toList().forEach { it.check(it) }

    private fun rank(v: Any?) = when (v) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is List<*> -> 5
        else -> 6
    }

    /** Firestore's value order: null, booleans, numbers, timestamps, strings, then arrays and maps. */
    internal fun compare(a: Any?, b: Any?): Int {
        val byType = rank(a).compareTo(rank(b))
        if (byType != 0) return byType
        // Here arrays and maps compare equal to their own kind, and strings go by UTF-16 units.
        // Firestore compares arrays and maps element by element, and strings by UTF-8 bytes.
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.toDate().compareTo((b as Timestamp).toDate())
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }

    internal fun same(a: Any?, b: Any?) = if (rank(a) in 1..4) compare(a, b) == 0 else a == b
}
