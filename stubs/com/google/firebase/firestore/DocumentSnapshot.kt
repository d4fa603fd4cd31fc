// Stand-in for Firestore's DocumentSnapshot, QueryDocumentSnapshot and QuerySnapshot
// (com.google.firebase:firebase-firestore): the fields of a document as read at one moment.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(private val path: String, private val fields: Map<String, Any?>?) {
    val id: String get() = path.substringAfterLast('/')

    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>? get() = fields as Map<String, Any>?

    fun exists() = fields != null

    /** A dotted name reaches into nested maps. */
    fun get(field: String): Any? = field.split('.').fold(fields as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }

    /**
     * A non-String value throws ClassCastException here; the SDK throws a RuntimeException that
     * names the field.
     */
    fun getString(field: String) = get(field) as String?

    /** A Double is cut to its Long value. */
    fun getLong(field: String) = (get(field) as Number?)?.toLong()

    fun getBoolean(field: String) = get(field) as Boolean?

    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { CustomClassMapper.toObject(it, valueType, id) }

    internal fun has(field: String): Boolean {
        val keys = field.split('.')
        val parent = keys.dropLast(1).fold(fields as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }
        return (parent as? Map<*, *>)?.containsKey(keys.last()) == true
    }
}

class QueryDocumentSnapshot internal constructor(path: String, fields: Map<String, Any?>) : DocumentSnapshot(path, fields) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(private val docs: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = docs

    val isEmpty: Boolean get() = docs.isEmpty()

    override fun iterator() = docs.iterator()
}
