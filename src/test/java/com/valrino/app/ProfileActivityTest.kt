/*
 * Robolectric tests for the profile screen, built on ProfileTestSupport, which seeds the user Ali,
 * signs him in and gives wait, dialog and toast helpers. They check the fields shown, every row
 * and bottom tab that starts another screen, and the dialogs for email, security and logout. The
 * security test walks through two-step login, trusting this device (including Splash restoring a
 * login on it) and logging out everywhere. The two logout tests check that both the profile and
 * main screens sign out to Login.
 */
package com.valrino.app

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.support.SupportMainActivity
import com.valrino.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest : ProfileTestSupport() {
    /**
     * Idling after setup delivers the pending store replies before any field is read.
     */
    private fun open() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also { idle() }
    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }
    /**
     * nextStartedActivity removes the intent it returns, so each call sees only what the latest
     * tap started.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheUserAndOpensEachRowAndTab() {
        signedInUser()
        val p = open()
        // "140" is the seeded depositBalance 100 plus winningBalance 40, "7" is totalWonCoins, and
        // "A" is the first letter of the name.
        assertEquals(listOf("Ali", "A", "140", "7"), listOf(R.id.text_user_name, R.id.text_user_initial,
            R.id.text_user_coins, R.id.text_winnings_count).map { p.text(it) })
        // Each row is tapped in turn, and started() must name its screen; this works because each
        // intent is removed as it is read.
        mapOf(R.id.layout_edit_profile to EditProfileActivity::class.java, R.id.layout_my_wallet to WalletActivity::class.java,
            R.id.layout_notifications to NotificationsActivity::class.java, R.id.layout_refer_earn to ReferActivity::class.java,
            R.id.layout_customer_support to SupportMainActivity::class.java
        ).forEach { (row, screen) -> p.tap(row); assertEquals(screen.name, p.started()) }
        // These rows open dialogs instead of screens; each dialog is found by one of its views and
        // closed with its own dismiss button.
        p.tap(R.id.layout_link_email)
        dialogWith(R.id.email_input).click(R.id.btn_cancel)
        p.tap(R.id.layout_security_settings)
        dialogWith(R.id.switch_2fa).click(R.id.btn_close)
        p.tap(R.id.layout_logout)
        dialogWith(R.id.no_button).click(R.id.no_button)
        // Answering no to the logout dialog must leave the profile screen running.
        assertTrue(!p.isFinishing)

        mapOf(R.id.nav_home to MainActivity::class.java, R.id.nav_wallet to WalletActivity::class.java,
            R.id.nav_leaderboard to LeaderboardActivity::class.java, R.id.nav_store to StoreActivity::class.java
        ).forEach { (tab, screen) ->
            val tabs = open()
            tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
            assertEquals(screen.name, tabs.started())
            assertTrue(tabs.isFinishing)
        }
    }

    @Test
    fun securitySwitchesSetTwoStepLoginAndTrustThisDeviceAndLogOutEverywhere() {
        // A fixed ANDROID_ID gives the trusted-device id a known value to compare against.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        // The fields start with a comma because they are appended after totalWonCoins inside the
        // seeded user object.
        signedInUser(""", "isUserEmailLinkedApp": true, "linkedEmail": "ali@mail.example"""")
        val p = open()
        p.tap(R.id.layout_security_settings)
        val d = dialogWith(R.id.switch_2fa)
        assertEquals("Linked email: ali@mail.example", d.text(R.id.tv_linked_email))
        // The 2FA switch must both show its toast and store is2FAEnabled as true.
        toastAfter("2FA enabled") { d.click(R.id.switch_2fa) }
        assertEquals(true, user("is2FAEnabled"))

        d.click(R.id.switch_trusted_device)
        // Trusting the device writes the id both to the local session and to the stored user; the
        // wait covers the local side first.
        waitUntil("trusted") { UserSessionManager.getTrustedDeviceId(app) == "device-42" }
        assertEquals("device-42", user("trustedDeviceId"))
        assertEquals("This device is trusted", d.text(R.id.tv_trusted_status))

        // With the login flag off, Splash restores the login on the trusted device.
        FirebaseFirestore.getInstance().collection("users").document(uid).update("isUserLogin", false)
        // Splash is stepped forward a second at a time until it starts something; it must go to
        // MainActivity and set isUserLogin back to true.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("Splash moves on") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(splash).peekNextStartedActivity() != null
        }
        assertEquals(MainActivity::class.java.name, splash.started())
        assertEquals(true, user("isUserLogin"))

        // A second click untrusts the device: the local id becomes null, while the stored field is
        // cleared to an empty string.
        d.click(R.id.switch_trusted_device)
        waitUntil("untrusted") { UserSessionManager.getTrustedDeviceId(app) == null }
        assertEquals("", user("trustedDeviceId"))
        assertEquals("This device is not trusted", d.text(R.id.tv_trusted_status))

        // Logging out from all devices must sign out like a normal logout and also store the
        // reason.
        d.click(R.id.btn_logout_all_devices)
        assertSignedOutToLogin(p)
        assertEquals("Logged out from all devices", user("forceLogoutReason"))
    }

    @Test
    fun logoutFromProfileSignsOutToLogin() {
        signedInUser()
        val p = open()
        p.tap(R.id.layout_logout)
        // Confirming the logout dialog signs out and shows the success toast.
        dialogWith(R.id.yes_button).click(R.id.yes_button)
        assertSignedOutToLogin(p)
        assertEquals("Logged out successfully", toast())
    }

    @Test
    fun logoutFromMainSignsOutToLogin() {
        signedInUser()
        // MainActivity has its own logout button, which must lead to the same signed-out state.
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        m.tap(R.id.logout_button)
        dialogWith(R.id.yes_button).click(R.id.yes_button)
        assertSignedOutToLogin(m)
        assertNull(UserSessionManager.getUserId(app))
    }
}
