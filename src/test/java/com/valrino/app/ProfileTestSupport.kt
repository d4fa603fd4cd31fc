package com.valrino.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStore
import com.sun.net.httpserver.HttpsServer
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared setup for the profile tests: a signed-in user Ali (+923001234567) and helpers to wait, click and read. */
abstract class ProfileTestSupport {
    val app: android.app.Application = RuntimeEnvironment.getApplication()
    /**
     * The user id is the mobile number in +92 form.
     */
    val uid = "+923001234567"

    @Before
    fun setUpStandIns() {
        // Resets shared state, the mail endpoint and the trusted device so no test inherits
        // another's leftovers.
        TestState.reset(); mailServiceUp(); UserSessionManager.clearTrustedDevice(app)
    }

    /** The screens' BaseActivity leaves the status listener on; later test classes expect it off. */
    @After
    fun stopStatusListener() = GlobalUserStatusManager.stopListening()

    /** Seeds users/{uid} with [fields] added (and the [others] users) and signs the user in on this device. */
    fun signedInUser(fields: String = "", others: String = "") {
        // [fields] goes straight after totalWonCoins and [others] after the user's closing brace,
        // so each must start with a comma when not empty.
        FirestoreStore.load("""{"users": {"$uid": {"name": "Ali", "mobile": "$uid", "password": "secret1",
            "inGameName": "AliX", "inGameUid": "5551234", "isUserLogin": true, "depositBalance": 100,
            "winningBalance": 40, "totalWonCoins": 7 $fields}$others}}""")
        // The anonymous sign-in gives FirebaseAuth a current user, which the logout checks expect
        // to become null.
        FirebaseAuth.getInstance().signInAnonymously()
        UserSessionManager.saveUserSession(app, uid, uid, "Ali")
        idle()
    }

    /** A field of users/{uid} as stored now. */
    fun user(field: String): Any? {
        var v: Any? = null
        // The success listener runs on the main looper, so v stays null until the idle below.
        FirebaseFirestore.getInstance().collection("users").document(uid).get().addOnSuccessListener { v = it.get(field) }
        idle(); return v
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [cond] holds (the stand-in servers answer on other threads). */
    fun waitUntil(what: String, cond: () -> Boolean) = TestState.waitUntil(what, condition = cond)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitToast(text: String) = waitUntil("toast '$text' (last: ${toast()})") { toast() == text }

    /** Runs [action] and waits for the toast [text] that it shows. */
    fun toastAfter(text: String, action: () -> Unit) { ShadowToast.reset(); action(); waitToast(text) }

    /** Any code but [code], of its length. */
    fun wrong(code: String) = code.map { if (it == '0') '1' else '0' }.joinToString("")

    /** The newest showing dialog that holds the view [id]. */
    fun dialogWith(id: Int): Dialog {
        waitUntil("a dialog with ${app.resources.getResourceEntryName(id)}") {
            // Shown dialogs include dismissed ones, so only those still showing count.
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null }
        }
        // The last match is the newest dialog.
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    fun Dialog.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    fun Dialog.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The mail service answers 503 to every call until [mailServiceUp]. */
    fun mailServiceDown() = server().createContext("/otp/") { it.sendResponseHeaders(503, -1); it.close() }
    /**
     * removeContext throws when no /otp/ context is registered, and runCatching absorbs that.
     */
    fun mailServiceUp() = runCatching { server().removeContext("/otp/") }
    /**
     * The HTTPS server is shared with the tests through a system property.
     */
    private fun server() = System.getProperties()["com.valrino.stubs.server"] as HttpsServer

    /** Checks that [activity] signed the user out to Login on a new task. */
    fun assertSignedOutToLogin(activity: Activity) {
        lateinit var next: Intent
        // peekNextStartedActivity leaves the intent queued and captures it here.
        waitUntil("Login started") { shadowOf(activity).peekNextStartedActivity()?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // Flags are compared exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertEquals(null, UserSessionManager.getUserId(app))
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertEquals(false, user("isUserLogin"))
        assertTrue(activity.isFinishing)
    }
}
