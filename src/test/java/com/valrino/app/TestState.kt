package com.valrino.app

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.StandInServers
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What one test JVM keeps between tests, put back to nothing: every test's set-up starts here. */
object TestState {
    /** Stand-ins up and empty, an empty store, nobody signed in, no session, no status listener. */
    fun reset() {
        StandInServers.start()
        StandInServers.reset()
        FirestoreStore.reset()
        FirebaseAuth.getInstance().signOut()
        UserSessionManager.clearSession(RuntimeEnvironment.getApplication())
        // Stops the listener so that it does not keep following a user from the previous test.
        GlobalUserStatusManager.stopListening()
    }

    /**
     * Runs the main looper until [condition] holds, for up to [seconds] s; the stand-ins answer on
     * other threads. Each round moves the looper's clock on by [step], so that timers and polls run.
     */
    fun waitUntil(what: String, step: Duration = Duration.ZERO, seconds: Int = 5, condition: () -> Boolean) {
        // The limit is on the wall clock, not the looper clock that step moves on.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            // With the default step of zero, this only runs tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            // The condition is checked before the deadline, so a condition met in the final round
            // still passes.
            assertTrue("Timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The fields of the Firestore document at [path] (null when it does not exist). */
    fun doc(path: String): Map<String, Any>? {
        val task = FirebaseFirestore.getInstance().document(path).get()
        waitUntil("read of $path") { task.isComplete }
        // data is null when the document does not exist.
        return task.result.data
    }

    /** Lays [list] out so that its rows are bound, and gives the row at [position]. */
    fun row(list: RecyclerView, position: Int): View {
        // An exact 1080 × 5000 area lays out enough rows; a position outside it has no holder, and
        // the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
