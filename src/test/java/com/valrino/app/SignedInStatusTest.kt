/*
 * Checks that changes an admin makes to a signed-in user's Firestore document reach a screen that
 * is already open, through the status listener. A block shows its reason and a forced logout shows
 * its message, and confirming either one signs the user out to Login. Each test starts from the
 * signed-in state set up before it. The later tests log in again through LoginActivity and check
 * that the listener then follows only the current user.
 */
package com.valrino.app

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.GlobalUserStatusManager
import com.valrino.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** BaseActivity with GlobalUserStatusManager: an admin's block or forced logout reaches an open screen. */
@RunWith(RobolectricTestRunner::class)
class SignedInStatusTest : AccountTestSupport() {
    private val id = "+923001234567"

    @Before
    fun signIn() {
        // The user starts logged in and not blocked, so opening a screen shows no dialog until a
        // test changes this document.
        FirestoreStore.load("""{"users": {"$id": {"name": "Ali", "password": "secret1", "isUserLogin": true}}}""")
        signInAnonymously()
        UserSessionManager.saveUserSession(app, id, id, "Ali")
    }

    /**
     * The number is typed in its local form, with a leading 0, while the document key uses +92;
     * each caller expects Main to start, so the two forms must match.
     */
    private fun logIn(mobile: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.mobile_number, mobile)
        login.type(R.id.password, "secret1")
        login.click(R.id.login_button)
        assertEquals(MainActivity::class.java.name, nextStarted(login))
    }

    private fun openScreen() = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

    /**
     * All three checks are needed: the next activity is Login, the saved session is cleared and
     * the Firebase user is signed out.
     */
    private fun assertSignedOutToLogin(screen: BaseActivity) {
        assertEquals(LoginActivity::class.java.name, nextStarted(screen))
        assertNull(UserSessionManager.getUserId(app))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** Blocks [user] with [reason]: the open [screen] shows the reason, and OK signs out to Login. */
    private fun blockShowsTheReasonAndSignsOut(user: String, reason: String, screen: BaseActivity) {
        // Both fields change in one update, so the listener sees the block and its reason
        // together.
        db.document("users/$user").update("blocked", true, "blockReason", reason)
        val dialog = dialogWith(R.id.reason_text)
        assertEquals(reason, dialog.text(R.id.reason_text))
        dialog.click(R.id.ok_button)
        assertSignedOutToLogin(screen)
    }

    @Test
    fun blockingTheUserShowsTheReasonAndSignsOut() {
        blockShowsTheReasonAndSignsOut(id, "Cheating in matches", openScreen())
    }

    @Test
    fun aForcedLogoutSignsOutAndTheUserCanLogInAgain() {
        val screen = openScreen()
        db.document("users/$id").update("isUserLogin", false, "forceLogoutReason", "Logged out from all devices")
        val dialog = dialogWith(R.id.dialog_button_ok)
        assertEquals("Logged out from all devices", dialog.text(R.id.dialog_message))
        dialog.click(R.id.dialog_button_ok)
        assertSignedOutToLogin(screen)

        logIn("03001234567")
        // Clearing the dialogs from the forced logout means the null check below sees only a
        // dialog shown by the new screen.
        ShadowDialog.reset()
        val again = openScreen()
        // Waiting until isUserLogin reads true again gives the new screen's listener time to
        // receive the document as the new login left it; the screen must then stay open with no
        // dialog.
        waitUntil("the screen to settle") { doc("users/$id")!!["isUserLogin"] == true }
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(again).nextStartedActivity)
        assertFalse(again.isFinishing)
    }

    @Test
    fun afterALogoutFromMainTheStatusFollowsTheNextUser() {
        val other = "+923007654321"
        db.document("users/$other").set(mapOf("name" to "Bilal", "password" to "secret1", "depositBalance" to 5L, "winningBalance" to 9L))
        // The session saved before the test is cleared, so this test signs in only through the
        // login screen.
        UserSessionManager.clearSession(app)
        logIn("03001234567")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.logout_button)
        dialogWith(R.id.yes_button).click(R.id.yes_button)
        assertEquals(LoginActivity::class.java.name, nextStarted(main))
        logIn("03007654321")
        ShadowDialog.reset()
        val screen = openScreen()
        // The balances 5 and 9 exist only in the second user's document, so seeing them shows the
        // listener has moved to that user.
        waitUntil("the next user's balances") { GlobalUserStatusManager.balanceLiveData.value == Pair(5L, 9L) }

        // The first user is blocked while signed out; the open screen must ignore this, and the
        // later block of the second user must still show its reason.
        db.document("users/$id").update("blocked", true, "forceLogoutReason", "Logged out from all devices")
        waitUntil("the old user's change to be stored") { doc("users/$id")!!["blocked"] == true }
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(screen.isFinishing)

        blockShowsTheReasonAndSignsOut(other, "Second account", screen)
    }
}
