/*
 * Shows a looping background video and a loading animation while it decides which screen opens
 * next. With no signed-in Firebase Auth user, onCreate leaves for VerificationActivity at once.
 * Otherwise checkAppControls reads a settings document that can shut the app, send outdated builds
 * to AppUpdateActivity or show an update dialog, and then hands off to checkUserLogin.
 * checkUserLogin uses the stored session and the user's Firestore document to choose LoginActivity
 * or MainActivity. Each of those hand-offs goes through proceedTo, which holds the splash until
 * MINIMUM_SPLASH_TIME_MS has passed since the control check began.
 */
package com.valrino.app

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.valrino.app.utils.UserSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SplashActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var videoView: VideoView
    private lateinit var lottieLoading: LottieAnimationView
    private lateinit var firestore: FirebaseFirestore
    private var versionTextView: TextView? = null
    private lateinit var versionNumberTextView: TextView

    /**
     * Upper bound in milliseconds for each single Firestore read, applied through
     * withTimeoutOrNull, so a slow read yields null instead of throwing and each caller treats
     * null as its own fallback case.
     */
    private var networkTimeoutMs: Long = 8000L

    companion object {
        private const val TAG = "SplashActivity"
        /**
         * A collection/document path, which is why it goes to firestore.document rather than
         * collection; checkAppControls reads every app switch and version field from this one
         * document.
         */
        private const val SETTINGS_DOC_PATH = "app_controls/settings"
        /**
         * Measured from the moment checkAppControls starts its coroutine, not from onCreate, so
         * time spent on the network counts toward it.
         */
        private const val MINIMUM_SPLASH_TIME_MS = 10000L // 10 seconds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Full screen
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Transparent bars with the decor not fitting system windows let the video draw edge to
        // edge; hidden bars reappear only briefly on a swipe.
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(R.layout.activity_splash)

        // Firebase init
        FirebaseApp.initializeApp(this)
        firestore = Firebase.firestore
        auth = FirebaseAuth.getInstance()

        // Views init
        videoView = findViewById(R.id.video_background)
        versionTextView = findViewById(R.id.text_version_label)
        versionNumberTextView = findViewById(R.id.text_version_number)
        lottieLoading = findViewById(R.id.lottie_loading)

        try {
            // Ensure it's white and has the right size
            versionNumberTextView.setTextColor(android.graphics.Color.WHITE)
            versionNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } catch (e: Exception) {
            Log.w(TAG, "Could not set version number text style", e)
        }

        lottieLoading.playAnimation()

        setupVideoBackground()

        // AdManager initialize
        AdManager.initialize(this) { success ->
            Log.d(TAG, "AdManager initialized: $success")
        }

        // Checked after the video and animation have started so the splash is visible, and the
        // early return means a signed-out user triggers no Firestore reads; finish keeps this
        // screen off the back stack.
        if (auth.currentUser == null) {
            Log.d(TAG, "Firebase Auth user is null → VerificationActivity")
            startActivity(Intent(this, VerificationActivity::class.java))
            finish()
            return
        }

        checkAppControls()
    }

    /**
     * Pausing here and restarting in onResume keeps the video from playing while another screen
     * covers the splash.
     */
    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs straight after onCreate, so the isPlaying check avoids restarting a
        // video that setupVideoBackground just started.
        applyFullScreen()
        if (!videoView.isPlaying) videoView.start()
    }

    private fun applyFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun setupVideoBackground() {
        try {
            // Addresses the bundled raw video by resource id; a failure here is only logged and
            // the splash carries on without a background video.
            val uri: Uri = Uri.parse("android.resource://$packageName/${R.raw.splash_video}")
            videoView.setVideoURI(uri)
            videoView.setOnPreparedListener { mp -> mp.isLooping = true }
            videoView.start()
        } catch (e: Exception) {
            Log.e(TAG, "Video playback error: ${e.message}")
        }
    }

    private fun checkAppControls() {
        // lifecycleScope runs this on the main thread and cancels it when the activity is
        // destroyed, so the Firestore read is moved to Dispatchers.IO.
        lifecycleScope.launch {
            val startTime = System.currentTimeMillis()
            Log.d(TAG, "STARTING CONTROL CHECKS")

            try {
                // Null here means only that the timeout expired; a document that does not exist
                // comes back non-null and is handled by the exists check below.
                val settingsDoc = withTimeoutOrNull(networkTimeoutMs) {
                    withContext(Dispatchers.IO) {
                        firestore.document(SETTINGS_DOC_PATH).get().await()
                    }
                }

                if (settingsDoc == null) {
                    Log.e(TAG, "Firestore Settings check timed out. Proceeding to User Login Check.")
                    checkUserLogin(startTime)
                    return@launch
                }

                if (!settingsDoc.exists()) {
                    Log.w(TAG, "Firestore Settings doc not found. Proceeding to User Login Check.")
                    checkUserLogin(startTime)
                    return@launch
                }

                // Missing or wrongly typed fields fall back to defaults that let the app continue:
                // the switch on, no update check, version text N/A and code 0. Firestore returns
                // whole numbers as Long, so a code stored as 12 becomes 12, while a value stored
                // as 12.0 fails the Long cast and gives 0, which skips the version code check.
                val data = settingsDoc.data ?: emptyMap()
                val isAppOn = data["app_switch"] as? Boolean ?: true
                val offReason = data["app_switch_off_reason"] as? String ?: "App temporarily unavailable."
                val checkUpdate = data["app_update_checking"] as? Boolean ?: false
                val forceUrl = data["app_link"] as? String
                val currentAppVersionFirestore = data["app_version_name"] as? String ?: "N/A"
                val latestVersionCode = (data["latest_version_code"] as? Long)?.toInt() ?: 0
                val apkDownloadLink = data["apk_download_link"] as? String ?: ""

                // UI Update - Version Number
                withContext(Dispatchers.Main) {
                    versionNumberTextView.text = currentAppVersionFirestore
                }

                // The coroutine returns without calling checkUserLogin, and the dialog cannot be
                // cancelled, so the button's finishAffinity, which closes this activity and the
                // ones below it in the task, is the only way out.
                if (!isAppOn) {
                    showCustomDialog("App Not Available 🔴", offReason, "OK", R.raw.closed) { finishAffinity() }
                    return@launch
                }

                // Version Check; the update dialog is used only when no version code check applies
                if (latestVersionCode > 0 && apkDownloadLink.isNotEmpty()) {
                    try {
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        val currentVersionCode: Int = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            // longVersionCode is a Long and toInt keeps only its low 32 bits,
                            // which is the plain versionCode when no major part is set.
                            packageInfo.longVersionCode.toInt()
                        } else {
                            @Suppress("DEPRECATION")
                            packageInfo.versionCode
                        }
                        Log.d(TAG, "Version check: current=$currentVersionCode, latest=$latestVersionCode")
                        if (currentVersionCode < latestVersionCode) {
                            Log.w(TAG, "App is outdated! Navigating to AppUpdateActivity.")
                            withContext(Dispatchers.Main) {
                                val intent = Intent(this@SplashActivity, AppUpdateActivity::class.java)
                                intent.putExtra("download_link", apkDownloadLink)
                                intent.putExtra("latest_version_code", latestVersionCode)
                                intent.putExtra("current_version_code", currentVersionCode)
                                startActivity(intent)
                                finish()
                            }
                            return@launch
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Version code check failed: ${e.message}", e)
                    }
                } else if (checkUpdate) {
                    // The coroutine returns after showing this, so no navigation follows; the
                    // button dismisses the dialog and opens app_link in a viewer only when that
                    // field is non-empty.
                    showCustomDialog(
                        title = "Update Required!",
                        message = "A new version of the app is available. Please update to continue.",
                        buttonText = "UPDATE",
                        R.raw.update
                    ) {
                        if (!forceUrl.isNullOrEmpty()) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(forceUrl)))
                        }
                    }
                    return@launch
                }

                Log.d(TAG, "All control checks passed. Proceeding to user authentication check.")
                checkUserLogin(startTime)

            } catch (e: Exception) {
                Log.e(TAG, "Error in checkAppControls: ${e.message}", e)
                checkUserLogin(startTime)
            }
        }
    }

    /**
     * Works from the session id saved by UserSessionManager, not the Firebase Auth user. The order
     * is: no session, then blocked, then isUserLogin, then the device id comparison. A blocked
     * flag therefore wins over isUserLogin.
     */
    private suspend fun checkUserLogin(startTime: Long) {
        Log.d(TAG, "Starting User Login Check")
        val userId = UserSessionManager.getUserId(this)
        if (userId == null) {
            Log.d(TAG, "No session found → LoginActivity")
            proceedTo(LoginActivity::class.java, startTime)
            return
        }

        try {
            val userDoc = withTimeoutOrNull(networkTimeoutMs) {
                withContext(Dispatchers.IO) {
                    firestore.collection("users").document(userId).get().await()
                }
            }

            if (userDoc != null && userDoc.exists()) {
                // Both flags read as false when absent, so a document lacking isUserLogin goes on
                // to the device id comparison.
                val isUserLogin = userDoc.getBoolean("isUserLogin") ?: false
                val isBlocked = userDoc.getBoolean("blocked") ?: false

                if (isBlocked) {
                    Log.w(TAG, "User is blocked. Clearing session.")
                    UserSessionManager.clearSession(this)
                    proceedTo(LoginActivity::class.java, startTime)
                } else if (isUserLogin) {
                    Log.d(TAG, "User login verified → MainActivity")
                    saveOneSignalSubscriptionId(userId)
                    proceedTo(MainActivity::class.java, startTime)
                } else {
                    val trustedDeviceId = userDoc.getString("trustedDeviceId") ?: ""
                    val currentDeviceId = android.provider.Settings.Secure.getString(
                        contentResolver,
                        android.provider.Settings.Secure.ANDROID_ID
                    ) ?: ""

                    // Requiring a non-empty stored id means an empty trustedDeviceId never
                    // matches, even when ANDROID_ID is also unavailable and defaults to empty.
                    if (trustedDeviceId.isNotEmpty() && trustedDeviceId == currentDeviceId) {
                        Log.d(TAG, "Trusted device detected. Auto-restoring login session.")
                        // The update is awaited, so if it fails the exception reaches the catch
                        // below and the user goes to LoginActivity before any local session is
                        // rewritten.
                        withContext(Dispatchers.IO) {
                            firestore.collection("users").document(userId).update(
                                "isUserLogin", true,
                                "lastLoginTime", Timestamp.now()
                            ).await()
                        }
                        val userName = userDoc.getString("name") ?: "User"
                        // When no mobile number is stored locally the user id is saved in its
                        // place.
                        val userMobile = UserSessionManager.getUserMobile(this) ?: userId
                        UserSessionManager.saveUserSession(this, userId, userMobile, userName)
                        saveOneSignalSubscriptionId(userId)
                        proceedTo(MainActivity::class.java, startTime)
                    } else {
                        Log.d(TAG, "User login status is false. → LoginActivity")
                        proceedTo(LoginActivity::class.java, startTime)
                    }
                }
            } else {
                Log.e(TAG, "User doc check failed for user: $userId. → LoginActivity")
                // Only a document that was read and found missing clears the local session; a
                // timeout leaves it intact.
                if (userDoc != null) UserSessionManager.clearSession(this) // a timeout keeps the session
                proceedTo(LoginActivity::class.java, startTime)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking user login status: ${e.message}")
            proceedTo(LoginActivity::class.java, startTime)
        }
    }

    /**
     * Fire-and-forget: the Firestore writes are not awaited, so proceedTo is never delayed by
     * them, and their outcome is only logged. When the push subscription id is not yet available,
     * an observer writes it later instead.
     */
    private fun saveOneSignalSubscriptionId(userId: String) {
        try {
            val currentSubId = OneSignal.User.pushSubscription.id
            if (currentSubId.isNotEmpty()) {
                Log.d(TAG, "OneSignal subscription ID found: $currentSubId")
                firestore.collection("users").document(userId)
                    .update("oneSignalId", currentSubId)
                    .addOnSuccessListener { Log.d(TAG, "✅ OneSignal ID saved successfully.") }
                    .addOnFailureListener { e -> Log.e(TAG, "❌ Failed to save OneSignal ID: ${e.message}") }
            } else {
                Log.d(TAG, "OneSignal subscription ID not ready yet. Adding observer.")
                // The observer runs on later subscription changes and writes only a non-empty id;
                // a failed write there is not logged.
                OneSignal.User.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                        val newSubId = state.current.id
                        if (!newSubId.isNullOrEmpty()) {
                            firestore.collection("users").document(userId)
                                .update("oneSignalId", newSubId)
                                .addOnSuccessListener { Log.d(TAG, "✅ OneSignal ID saved via observer.") }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error saving OneSignal subscription ID: ${e.message}")
        }
    }

    /**
     * Example: if the checks finish 3,000 ms after startTime the splash waits another 7,000 ms;
     * after 12,000 ms the delay is negative and navigation is immediate. The delay suspends the
     * coroutine rather than blocking the main thread.
     */
    private suspend fun proceedTo(destination: Class<*>, startTime: Long) {
        val elapsedTime = System.currentTimeMillis() - startTime
        val delayTime = MINIMUM_SPLASH_TIME_MS - elapsedTime
        if (delayTime > 0) kotlinx.coroutines.delay(delayTime)
        withContext(Dispatchers.Main) {
            // The animation and video are stopped before the next activity starts, and finish
            // removes the splash from the back stack.
            lottieLoading.pauseAnimation()
            videoView.stopPlayback()
            startActivity(Intent(this@SplashActivity, destination))
            finish()
        }
    }

    /**
     * Returns without showing anything once the activity is finishing or destroyed, and in that
     * case onConfirm never runs.
     */
    private fun showCustomDialog(title: String, message: String, buttonText: String, lottieResId: Int, onConfirm: () -> Unit) {
        if (isFinishing || isDestroyed) return
        val dialog = Dialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_layout, null)
        dialog.setContentView(view)
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val messageView = view.findViewById<TextView>(R.id.dialog_message)
        val button = view.findViewById<Button>(R.id.dialog_button)
        val lottieIcon = view.findViewById<LottieAnimationView>(R.id.lottie_icon)
        titleView.text = title
        messageView.text = message
        button.text = buttonText
        lottieIcon.setAnimation(lottieResId)
        lottieIcon.playAnimation()
        // The dialog is dismissed before onConfirm runs, so a callback that finishes the activity
        // does not leave the dialog attached to a closing window.
        button.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        // Not cancelable, so Back and outside touches do not dismiss it; the button is the only
        // way to close it.
        dialog.setCancelable(false)
        dialog.show()
    }
}
