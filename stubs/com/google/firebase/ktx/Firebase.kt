// Stand-in for Firebase core's Kotlin entry point (com.google.firebase:firebase-common-ktx): the
// object that the services' ktx extensions (Firebase.firestore, Firebase.auth) hang on.
package com.google.firebase.ktx

object Firebase
