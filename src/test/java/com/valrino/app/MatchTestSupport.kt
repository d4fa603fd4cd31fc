package com.valrino.app

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.TournamentStandIn
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.Date

/** Shared setup for the home and match tests: stand-ins up and empty, the user USER signed in. */
object MatchTestSupport {
    const val USER = "+923001234567"
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun setUp(firestore: String, tournament: String) {
        // State is reset before loading, so nothing from the previous test leaks in.
        TestState.reset()
        FirestoreStore.load(firestore)
        TournamentStandIn.load(tournament)
        // The session is saved as USER, so every screen opened afterwards acts as that user.
        UserSessionManager.saveUserSession(app, USER, USER, "Ali")
    }

    /** Stops what the screens left listening, for the test classes that follow. */
    fun tearDown() = GlobalUserStatusManager.stopListening()

    /** Runs the main looper (its clock too) until [condition] holds; the stand-ins answer on other threads. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) = TestState.waitUntil(what, Duration.ofMillis(100), 10, condition)

    /** The fields of the Firestore document at [path] (null when it does not exist). */
    fun doc(path: String) = TestState.doc(path)

    /** Volley's network threads now running; each request queue starts its own and never stops them. */
    fun volleyThreads() = Thread.getAllStackTraces().keys.count { it is com.android.volley.NetworkDispatcher }

    /** An API time [minutes] from now. */
    fun at(minutes: Long) = TournamentStandIn.iso(Date(System.currentTimeMillis() + minutes * 60_000))

    /** The item view at [position] of [list], laid out. */
    fun RecyclerView.item(position: Int) = TestState.row(this, position)
}
