// Stand-in for Firebase core's FirebaseApp (com.google.firebase:firebase-common): the app only
// initialises it; the stand-in services need no configuration.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private val app = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = app
    }
}
