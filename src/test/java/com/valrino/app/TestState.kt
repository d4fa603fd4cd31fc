package com.valrino.app

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.StandInServers
import org.robolectric.RuntimeEnvironment

/** What one test JVM keeps between tests, put back to nothing: every test's set-up starts here. */
object TestState {
    /** Stand-ins up and empty, an empty store, nobody signed in, no session, no status listener. */
    fun reset() {
        StandInServers.start()
        StandInServers.reset()
        FirestoreStore.reset()
        FirebaseAuth.getInstance().signOut()
        UserSessionManager.clearSession(RuntimeEnvironment.getApplication())
        GlobalUserStatusManager.stopListening()
    }
}
