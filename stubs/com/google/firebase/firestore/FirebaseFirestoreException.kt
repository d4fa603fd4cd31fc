// Stand-in for Firestore's FirebaseFirestoreException, EventListener, ListenerRegistration and
// mapping annotations (com.google.firebase:firebase-firestore).
package com.google.firebase.firestore

class FirebaseFirestoreException(detailMessage: String, val code: Code) : Exception(detailMessage) {
    /**
     * Only four of the SDK's codes exist here.
     */
    enum class Code { NOT_FOUND, ALREADY_EXISTS, FAILED_PRECONDITION, UNAVAILABLE }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

/** Fills a String property with the document id in toObject; such a property is not written. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class DocumentId

/** The document field name of a getter, setter or field. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)
