/*
 * Exercises the login screen against users seeded before each test: mobile-and-password login, its
 * refusals, two-factor login through an emailed code, and the password reset flow. Each test
 * drives the real views through type and click. It then reads the outcome from toasts, dialogs,
 * the next started activity, the saved session and the stored user document. Emailed codes are
 * read back from OtpMailStandIn, so the tests never depend on how a code is made.
 */
package com.valrino.app

import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.OtpMailStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AccountTestSupport() {
    private val email = "ali@example.com"
    private lateinit var login: LoginActivity

    @Before
    fun open() {
        // Ali can log in, carries a pending forceLogoutReason and has a linked email for OTP
        // mails. Omar is blocked, with a reason the login must display.
        FirestoreStore.load("""{"users": {
            "+923001234567": {"name": "Ali", "password": "secret1", "isUserLogin": false,
                "forceLogoutReason": "Password was changed from another device",
                "linkedEmail": "$email", "isUserEmailLinkedApp": true},
            "+923007654321": {"name": "Omar", "password": "secret2", "blocked": true, "blockReason": "Cheating in matches"}}}""")
        // The screen is built after the data load, once per test.
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun logIn(mobile: String, password: String) {
        login.type(R.id.mobile_number, mobile)
        login.type(R.id.password, password)
        login.click(R.id.login_button)
    }

    /**
     * Shifts each digit up by one and wraps 9 to 0, so the result keeps the length but differs at
     * every position: "123909" becomes "234010". It can never equal [code], so it is a reliable
     * wrong code.
     */
    private fun wrongCode(code: String) = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

    @Test
    fun mobileAndPasswordLogInAndEndAForcedLogout() {
        // The local form 03001234567 must find the document keyed +923001234567.
        logIn("03001234567", "secret1")
        assertEquals(MainActivity::class.java.name, nextStarted(login))
        assertEquals("Login Successful!", ShadowToast.getTextOfLatestToast())
        assertEquals("+923001234567", UserSessionManager.getUserId(app))
        val user = doc("users/+923001234567")!!
        // A successful login marks the user as logged in and deletes forceLogoutReason, which ends
        // the forced logout.
        assertEquals(true, user["isUserLogin"])
        assertFalse(user.containsKey("forceLogoutReason"))
    }

    @Test
    fun refusesBadInputUnregisteredNumbersWrongPasswordsAndBlockedUsers() {
        // Resetting the toast record after each check keeps the next waitForToast from matching
        // the previous refusal.
        fun refused(mobile: String, password: String, toast: String) { logIn(mobile, password); waitForToast(toast); ShadowToast.reset() }
        refused("", "secret1", "Please enter mobile and password")
        // "0300123456" has only 10 digits.
        refused("0300123456", "secret1", "Please enter complete 11 digit number")
        // 11 digits pass the length check, but the 04 prefix is refused.
        refused("04001234567", "secret1", "Number must start with 03")
        // The number is well formed but has no user document.
        refused("03009999999", "secret1", "Mobile number not registered.")
        refused("03001234567", "wrong", "Incorrect password. Please try again.")
        // A blocked user gets a dialog showing blockReason instead of a session: no activity
        // starts and no user id is saved.
        logIn("03007654321", "secret2")
        assertEquals("Cheating in matches", dialogWith(R.id.reason_text).text(R.id.reason_text))
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(UserSessionManager.getUserId(app))
    }

    @Test
    fun withTwoFactorTheOtpDialogRefusesAWrongCodeAndTheRightOneLogsInWithAnAlert() {
        // Only is2FAEnabled changes and the password is still right, so the OTP dialog is all that
        // stands between the user and MainActivity.
        db.document("users/+923001234567").update("is2FAEnabled", true)
        // These settings turn on the login alert that the last step waits for and set otpLength to
        // 6.
        FirestoreStore.load("""{"app_controls": {"otp_email_settings": {"loginAlertsEnabled": true, "otpLength": 6}}}""")
        logIn("03001234567", "secret1")
        val dialog = dialogWith(R.id.btn_verify_otp)
        // The masked address keeps the first and last letters of the local part and stars the
        // middle, so ali becomes a*i.
        assertEquals("a*i@example.com", dialog.text(R.id.tv_masked_email))
        val code = OtpMailStandIn.lastCodeFor(email)!!
        assertEquals("Login Verification - ARENA PLAY", OtpMailStandIn.sentMails.last().subject)
        dialog.type(R.id.otp_input, wrongCode(code))
        dialog.click(R.id.btn_verify_otp)
        // A wrong code must leave the dialog open, so the right code can still be typed into it.
        waitForToast("Invalid or expired OTP.")
        dialog.type(R.id.otp_input, code)
        dialog.click(R.id.btn_verify_otp)
        assertEquals(MainActivity::class.java.name, nextStarted(login))
        // The alert is the mail to the same address that carries no code, which tells it apart
        // from the OTP mail.
        waitUntil("the login alert") { OtpMailStandIn.sentMails.any { it.to == email && it.code == null } }
    }

    @Test
    fun withTwoFactorALoginWhoseSettingsCannotBeReadStops() {
        db.document("users/+923001234567").update("is2FAEnabled", true)
        // Reads of the OTP settings document now fail the way they would on an offline client.
        FirestoreStore.unreachable += "app_controls/otp_email_settings"
        logIn("03001234567", "secret1")
        // The Firestore failure text is shown after "Error: " and the login stops: no activity
        // starts and isUserLogin stays false.
        waitForToast("Error: Failed to get document because the client is offline.")
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals(false, doc("users/+923001234567")!!["isUserLogin"])
    }

    @Test
    fun forgotPasswordSendsACodeToTheLinkedEmailAndStoresTheNewPassword() {
        // Step 1 asks for an email, and only an address stored as a user's linkedEmail gets a
        // code.
        login.click(R.id.forgot_password_button)
        val step1 = dialogWith(R.id.email_input)
        step1.type(R.id.email_input, "nobody@example.com")
        step1.click(R.id.btn_send_otp)
        waitForToast("This email is not linked to any Arena Duel account.")
        step1.type(R.id.email_input, email)
        step1.click(R.id.btn_send_otp)
        // Step 2 opens only after a code has been sent to the linked address.
        val step2 = dialogWith(R.id.new_password_input)
        val code = OtpMailStandIn.lastCodeFor(email)!!
        assertEquals("Password Reset Code - Arena Duel", OtpMailStandIn.sentMails.last().subject)

        // Fills the three fields of step 2, submits, waits for [toast] and then clears the toast
        // record for the next call.
        fun reset(otp: String, password: String, confirm: String, toast: String) {
            step2.type(R.id.otp_input, otp)
            step2.type(R.id.new_password_input, password)
            step2.type(R.id.confirm_password_input, confirm)
            step2.click(R.id.btn_reset_password)
            waitForToast(toast)
            ShadowToast.reset()
        }
        // "abc" has 3 characters, under the minimum of 4.
        reset(code, "abc", "abc", "Password must be at least 4 characters.")
        reset(code, "newpass", "newpas", "Passwords do not match.")
        reset(wrongCode(code), "newpass", "newpass", "Invalid or expired OTP.")
        // None of the refused attempts wrote the password.
        assertEquals("secret1", doc("users/+923001234567")!!["password"])
        // The code from step 1 still works after three refusals, so refused attempts do not use it
        // up. Success stores the new password and closes step 2.
        reset(code, "newpass", "newpass", "Password reset successfully!")
        assertEquals("newpass", doc("users/+923001234567")!!["password"])
        assertFalse(step2.isShowing)
    }
}
