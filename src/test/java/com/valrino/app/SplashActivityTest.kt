/*
 * Drives SplashActivity through the routes it can take at start. It opens verification when there
 * is no Firebase user and shows a dialog when the app is switched off or an update is required. It
 * hands off to AppUpdateActivity when the stored version code calls for it, and otherwise it picks
 * Login or Main from the saved session and the user's document. Settings are read from the
 * app_controls/settings document, so each test loads its data before the splash screen is built.
 */
package com.valrino.app

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreStore
import com.valrino.app.utils.UserSessionManager
import com.valrino.stubs.DownloadHostStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AccountTestSupport() {
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun withNoFirebaseUserSplashOpensVerification() {
        assertEquals(VerificationActivity::class.java.name, nextStarted(splash()))
    }

    @Test
    fun aGoogleAccountReturnedToVerificationSignsInAndGoesBackThroughSplash() {
        // The sign-in button starts an activity for result; answering it with a Google account
        // must sign that account into Firebase and go back through Splash.
        val verification = Robolectric.buildActivity(VerificationActivity::class.java).setup().get()
        verification.click(R.id.signInButton)
        val request = shadowOf(verification).nextStartedActivityForResult
        shadowOf(verification).receiveResult(request.intent, Activity.RESULT_OK,
            GoogleSignIn.resultIntent(request.intent, "ali@example.com", "Ali"))
        assertEquals(SplashActivity::class.java.name, nextStarted(verification))
        assertEquals("ali@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun appSwitchOffShowsNotAvailableAndClosesTheApp() {
        signInAnonymously()
        // With app_switch false, the dialog shows the stored off reason, and its button finishes
        // the splash screen.
        FirestoreStore.load("""{"app_controls": {"settings": {"app_switch": false, "app_switch_off_reason": "Server maintenance"}}}""")
        val splash = splash()
        val dialog = dialogWith(R.id.dialog_title)
        assertEquals("App Not Available 🔴", dialog.text(R.id.dialog_title))
        assertEquals("Server maintenance", dialog.text(R.id.dialog_message))
        dialog.click(R.id.dialog_button)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anOutdatedAppOpensAppUpdateWhoseDownloadReachesTheInstaller() {
        signInAnonymously()
        val link = "https://game-backend.example/downloads/valrino-2.apk"
        // After the download, the file is compared byte for byte with these 300,000 bytes.
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        // The key is the path of the link loaded below, so the download request is answered with
        // these bytes.
        DownloadHostStandIn.files["/downloads/valrino-2.apk"] = apk
        FirestoreStore.load("""{"app_controls": {"settings": {"latest_version_code": 2, "apk_download_link": "$link"}}}""")
        val splash = splash()
        var started: Intent? = null
        // The start is polled because the version check answers off the main thread; the started
        // intent must carry the link as download_link.
        waitUntil("AppUpdateActivity") { started = shadowOf(splash).nextStartedActivity; started != null }
        assertEquals(AppUpdateActivity::class.java.name, started!!.component?.className)
        assertEquals(link, started!!.getStringExtra("download_link"))

        // The update screen is built from that same intent, so it reads the link the splash screen
        // passed on.
        val update = Robolectric.buildActivity(AppUpdateActivity::class.java, started).setup().get()
        update.click(R.id.btn_download_update)
        var install: Intent? = null
        waitUntil("the installer hand-off") { install = shadowOf(update).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The APK must be saved as update.apk in the cache directory before the installer is
        // opened with the APK MIME type.
        assertArrayEquals(apk, File(update.cacheDir, "update.apk").readBytes())
        assertEquals("Download complete. Installing...", update.findViewById<android.widget.TextView>(R.id.tv_status).text)
    }

    @Test
    fun updateCheckingShowsTheUpdateDialogWhichOpensTheAppLink() {
        signInAnonymously()
        // With app_update_checking true, the update dialog appears, and its button starts an
        // activity whose data is app_link.
        FirestoreStore.load("""{"app_controls": {"settings": {"app_update_checking": true, "app_link": "https://game-backend.example/app"}}}""")
        val splash = splash()
        val dialog = dialogWith(R.id.dialog_title)
        assertEquals("Update Required!", dialog.text(R.id.dialog_title))
        dialog.click(R.id.dialog_button)
        assertEquals("https://game-backend.example/app", shadowOf(splash).nextStartedActivity.dataString)
    }

    @Test
    fun theSessionDecidesBetweenLoginAndMain() {
        signInAnonymously()
        // The device ID is set so that the trusted-device cases below can match it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        // With no saved session, the route is Login even though a Firebase user exists.
        assertEquals(LoginActivity::class.java.name, nextStarted(splash()))

        val id = "+923001234567"
        fun routeFor(user: String): String {
            // Each case starts from an empty store holding only this user's document, so changes
            // from earlier cases don't carry over.
            FirestoreStore.reset()
            FirestoreStore.load("""{"users": {"$id": $user}}""")
            UserSessionManager.saveUserSession(app, id, id, "Ali")
            return nextStarted(splash())
        }
        // A blocked user goes to Login, and the saved session is cleared, as the next line checks.
        assertEquals(LoginActivity::class.java.name, routeFor("""{"name": "Ali", "isUserLogin": true, "blocked": true}"""))
        assertNull(UserSessionManager.getUserId(app))
        assertEquals(MainActivity::class.java.name, routeFor("""{"name": "Ali", "isUserLogin": true}"""))
        // With isUserLogin false, the route is Main only when trustedDeviceId equals this device's
        // ID, and that route writes isUserLogin back to true.
        assertEquals(LoginActivity::class.java.name, routeFor("""{"name": "Ali", "isUserLogin": false, "trustedDeviceId": "other"}"""))
        assertEquals(MainActivity::class.java.name, routeFor("""{"name": "Ali", "isUserLogin": false, "trustedDeviceId": "device-42"}"""))
        assertEquals(true, doc("users/$id")!!["isUserLogin"])
    }

    @Test
    fun aUserReadThatTimesOutGoesToLoginAndKeepsTheSession() {
        signInAnonymously()
        val id = "+923001234567"
        FirestoreStore.load("""{"users": {"$id": {"name": "Ali", "isUserLogin": true}}}""")
        UserSessionManager.saveUserSession(app, id, id, "Ali")
        // Reads of this path never answer, so the splash screen has to give up on its own timer.
        FirestoreStore.stalled += "users/$id"
        val splash = splash()
        // Each round moves the looper clock on by one second, for at most ten real seconds, so the
        // timeout can fire; Login must start while the saved session is kept.
        TestState.waitUntil("Login", Duration.ofSeconds(1), 10) { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted(splash))
        assertEquals(id, UserSessionManager.getUserId(app))
    }
}
