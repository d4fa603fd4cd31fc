package com.valrino.app

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.TournamentStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** Shared setup for the home and match tests: stand-ins up and empty, the user USER signed in. */
object MatchTestSupport {
    const val USER = "+923001234567"
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun setUp(firestore: String, tournament: String) {
        TestState.reset()
        FirestoreStore.load(firestore)
        TournamentStandIn.load(tournament)
        UserSessionManager.saveUserSession(app, USER, USER, "Ali")
    }

    /** Stops what the screens left listening, for the test classes that follow. */
    fun tearDown() = GlobalUserStatusManager.stopListening()

    /** Runs the main looper (its clock too) until [condition] holds; the stand-ins answer on other threads. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!condition()) {
            check(System.nanoTime() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The fields of the Firestore document at [path] (null when it does not exist). */
    fun doc(path: String): Map<String, Any>? {
        val task = FirebaseFirestore.getInstance().document(path).get()
        shadowOf(Looper.getMainLooper()).idle()
        return task.result.data
    }

    /** An API time [minutes] from now. */
    fun at(minutes: Long) = TournamentStandIn.iso(Date(System.currentTimeMillis() + minutes * 60_000))

    /** The item view at [position] of [list], laid out. */
    fun RecyclerView.item(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
