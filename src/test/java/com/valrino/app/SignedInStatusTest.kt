package com.valrino.app

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStore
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
        FirestoreStore.load("""{"users": {"$id": {"name": "Ali", "password": "secret1", "isUserLogin": true}}}""")
        signInAnonymously()
        UserSessionManager.saveUserSession(app, id, id, "Ali")
    }

    private fun openScreen() = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

    private fun assertSignedOutToLogin(screen: BaseActivity) {
        assertEquals(LoginActivity::class.java.name, nextStarted(screen))
        assertNull(UserSessionManager.getUserId(app))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun blockingTheUserShowsTheReasonAndSignsOut() {
        val screen = openScreen()
        db.document("users/$id").update("blocked", true, "blockReason", "Cheating in matches")
        val dialog = dialogWith(R.id.reason_text)
        assertEquals("Cheating in matches", dialog.text(R.id.reason_text))
        dialog.click(R.id.ok_button)
        assertSignedOutToLogin(screen)
    }

    @Test
    fun aForcedLogoutSignsOutAndTheUserCanLogInAgain() {
        val screen = openScreen()
        db.document("users/$id").update("isUserLogin", false, "forceLogoutReason", "Logged out from all devices")
        val dialog = dialogWith(R.id.dialog_button_ok)
        assertEquals("Logged out from all devices", dialog.text(R.id.dialog_message))
        dialog.click(R.id.dialog_button_ok)
        assertSignedOutToLogin(screen)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.mobile_number, "03001234567")
        login.type(R.id.password, "secret1")
        login.click(R.id.login_button)
        assertEquals(MainActivity::class.java.name, nextStarted(login))
        ShadowDialog.reset()
        val again = openScreen()
        waitUntil("the screen to settle") { doc("users/$id")!!["isUserLogin"] == true }
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(again).nextStartedActivity)
        assertFalse(again.isFinishing)
    }
}
