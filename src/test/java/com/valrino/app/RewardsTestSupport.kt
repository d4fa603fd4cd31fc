package com.valrino.app

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared setup for the leaderboard, referral, notification and ad tests. */
object RewardsTestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Fresh stand-ins and store, nobody signed in; then [json] is loaded and [userId] (if any) signed in. */
    fun fresh(json: String, userId: String? = null) {
        TestState.reset()
        FirestoreStore.load(json)
        // Reset runs first so the load lands in an empty store, and the session is saved last so
        // that nothing in the reset clears it.
        if (userId != null) UserSessionManager.saveUserSession(context, userId, userId, "Ali")
    }

    /**
     * Runs what is already due on the main looper without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(what: String, condition: () -> Boolean) = TestState.waitUntil(what, condition = condition)

    fun doc(path: String): DocumentSnapshot {
        val task = FirebaseFirestore.getInstance().document(path).get()
        waitUntil(path) { task.isComplete }
        return task.result
    }

    /** Lays out the list so that its rows exist, and gives the row at [position]. */
    fun row(list: RecyclerView, position: Int) = TestState.row(list, position)
}

/** The screens start the user-status listener; it is stopped after each test so that later tests start their own. */
abstract class RewardsTest {
    @After
    fun stopListening() = GlobalUserStatusManager.stopListening()
}
