/*
 * Exercises EditProfileActivity against a seeded user document. It covers saving profile fields,
 * rejecting bad passwords, ending the session after a password change, closing when the profile
 * cannot be read, and the emailed-code step when an email is linked. Each action taps a view and
 * then idles the main looper. Results are read back from the stored user fields and from toasts.
 */
package com.valrino.app

import android.view.View
import android.widget.EditText
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.OtpMailStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest : ProfileTestSupport() {
    /**
     * The idle lets the profile load fill the fields before the test reads them.
     */
    private fun open() = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get().also { idle() }
    private fun android.app.Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun android.app.Activity.text(id: Int) = findViewById<EditText>(id).text.toString()
    /**
     * Idling after the click lets the screen's asynchronous work run before the next assertion.
     */
    private fun android.app.Activity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    @Test
    fun loadsAndSavesTheProfileAndRefusesAnEmptyField() {
        signedInUser()
        val e = open()
        // The fields are filled from the stored name, inGameName and inGameUid.
        assertEquals(listOf("Ali", "AliX", "5551234"), listOf(R.id.et_full_name, R.id.et_in_game_name, R.id.et_in_game_uid).map { e.text(it) })
        e.type(R.id.et_full_name, "Ali Khan")
        e.type(R.id.et_in_game_uid, "999")
        toastAfter("Profile updated!") { e.tap(R.id.btn_save_changes) }
        assertEquals(listOf("Ali Khan", "AliX", "999"), listOf("name", "inGameName", "inGameUid").map { user(it) })

        // A lone space is refused as empty, and the stored inGameName stays "AliX".
        e.type(R.id.et_in_game_name, " ")
        toastAfter("All fields required.") { e.tap(R.id.btn_save_changes) }
        assertEquals("AliX", user("inGameName"))
    }

    @Test
    fun refusesBadPasswordsThenTheNewOneEndsTheSessionsAndLogsIn() {
        signedInUser()
        val e = open()
        assertEquals("secret1", e.text(R.id.et_password))
        // There are three refusals, each with its own toast: empty, unchanged from the current
        // password, and five characters against a six-character minimum.
        listOf("" to "Password cannot be empty.", "secret1" to "No changes made.", "abc12" to "Password must be at least 6 characters.")
            .forEach { (pw, msg) -> e.type(R.id.et_password, pw); toastAfter(msg) { e.tap(R.id.btn_update_password) } }
        assertEquals("secret1", user("password"))

        e.type(R.id.et_password, "newpass9")
        e.tap(R.id.btn_update_password)
        // A successful change signs the user out to login and records forceLogoutReason for other
        // devices.
        assertSignedOutToLogin(e)
        assertEquals("newpass9", user("password"))
        assertEquals("Password was changed from another device", user("forceLogoutReason"))

        // Logging in with the new password opens Main, sets isUserLogin, clears forceLogoutReason
        // and stores the uid in the session.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.mobile_number, "03001234567")
        login.type(R.id.password, "newpass9")
        login.tap(R.id.login_button)
        waitUntil("Main after login") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertEquals(true, user("isUserLogin"))
        assertNull(user("forceLogoutReason"))
        assertEquals(uid, UserSessionManager.getUserId(app))
    }

    @Test
    fun aProfileThatCannotBeReadClosesTheScreen() {
        signedInUser()
        // Reads of this document then fail with the offline error, and the screen toasts it and
        // finishes.
        FirestoreStore.unreachable += "users/$uid"
        val e = open()
        waitToast("Failed: Failed to get document because the client is offline.")
        assertTrue(e.isFinishing)
    }

    @Test
    fun withALinkedEmailThePasswordChangeNeedsTheMailedCode() {
        // The fragment starts with a comma because it is appended inside the user's JSON object.
        signedInUser(""", "isUserEmailLinkedApp": true, "linkedEmail": "ali@mail.example"""")
        val e = open()
        e.type(R.id.et_password, "newpass9")
        e.tap(R.id.btn_update_password)
        val d = dialogWith(R.id.btn_verify_otp)
        // The first and last characters of the local part are kept and the rest are starred, so
        // "ali" becomes "a*i".
        assertEquals("a*i@mail.example", d.text(R.id.tv_masked_email))
        val code = OtpMailStandIn.lastCodeFor("ali@mail.example")!!

        // A failed resend can be tried again.
        mailServiceDown()
        // A failed resend must leave the resend button enabled.
        toastAfter("Failed to resend.") { d.click(R.id.btn_resend_otp) }
        mailServiceUp()
        assertTrue(d.findViewById<View>(R.id.btn_resend_otp).isEnabled)

        d.type(R.id.otp_input, wrong(code))
        toastAfter("Invalid or expired OTP.") { d.click(R.id.btn_verify_otp) }
        // A wrong code leaves the password unchanged; only the mailed code applies it.
        assertEquals("secret1", user("password"))

        d.type(R.id.otp_input, code)
        d.click(R.id.btn_verify_otp)
        assertSignedOutToLogin(e)
        assertEquals("newpass9", user("password"))
    }
}
