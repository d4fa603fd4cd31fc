package com.valrino.app

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Shared set-up and waits for the start and account tests: stand-ins up and empty, nobody signed in. */
abstract class AccountTestSupport {
    val app: Application = RuntimeEnvironment.getApplication()
    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    @Before
    fun resetState() {
        // Runs before every test, so no state carries over from an earlier test.
        TestState.reset()
    }

    /** Runs the main looper (advancing its clock) until [cond] holds; stand-ins answer on other threads. */
    fun waitUntil(what: String, cond: () -> Boolean) = TestState.waitUntil(what, Duration.ofMillis(50), 10, cond)

    fun signInAnonymously() {
        // The sign-in task is not awaited; the wait polls currentUser instead.
        FirebaseAuth.getInstance().signInAnonymously()
        waitUntil("anonymous sign-in") { FirebaseAuth.getInstance().currentUser != null }
    }

    fun doc(path: String) = TestState.doc(path)

    /** The activity [from] starts next (waiting for it), by class name. */
    fun nextStarted(from: Activity): String {
        var name: String? = null
        waitUntil("an activity started from ${from.javaClass.simpleName}") {
            // nextStartedActivity removes the intent it returns, so the name is kept from the poll
            // that found it.
            name = shadowOf(from).nextStartedActivity?.component?.className; name != null
        }
        return name!!
    }

    /**
     * The description is built at the call, so it names the toast that was latest before waiting
     * began.
     */
    fun waitForToast(text: String) = waitUntil("toast \"$text\" (latest: ${ShadowToast.getTextOfLatestToast()})") {
        ShadowToast.getTextOfLatestToast() == text
    }

    /** The newest showing dialog that holds a view with [id]. */
    fun dialogWith(id: Int): Dialog {
        var found: Dialog? = null
        waitUntil("a dialog with view $id") {
            // Only dialogs still showing count. lastOrNull takes the newest, so a reopened dialog
            // wins over an older one with the same view.
            found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }; found != null
        }
        return found!!
    }

    fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()
    fun Dialog.type(id: Int, value: String) = findViewById<TextView>(id).setText(value)
    fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.type(id: Int, value: String) = findViewById<TextView>(id).setText(value)
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
}
