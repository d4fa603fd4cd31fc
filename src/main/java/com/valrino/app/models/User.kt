/*
 * Defaults on every field give Firestore a no-argument constructor, and profileImageUrl maps to
 * its stored field by explicit name.
 */
package com.valrino.app.models

import com.google.firebase.firestore.PropertyName

data class User(
    val uid: String = "",
    val name: String = "",
    @get:PropertyName("profileImageUrl")
    @set:PropertyName("profileImageUrl")
    var profileImageUrl: String = "",
    val mobile: String = ""
)
