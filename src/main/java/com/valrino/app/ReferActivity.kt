/*
 * Referral screen that reads shared settings from the Firestore document app_controls/settings and
 * fills the description and note with the bonus amount, then reads the signed-in user's document
 * under users to show their code. The two reads run in sequence: the user read starts only after
 * the settings read finishes, whether it succeeded or failed, so a settings outage still shows the
 * code. The copy and share buttons stay disabled until a non-empty code arrives. Sharing joins the
 * stored template, code and link into one plain-text message and hands it to the system chooser.
 */
package com.valrino.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.utils.UserSessionManager

class ReferActivity : BaseActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore

    private lateinit var textReferCode: TextView
    private lateinit var buttonCopyCode: ImageButton
    private lateinit var buttonReferNow: Button
    private lateinit var textReferDescription: TextView
    private lateinit var textReferNote: TextView

    /**
     * Set only by loadUserData when the user document holds a non-empty myReferCode; copy and
     * share both check it before acting.
     */
    private var currentUserReferCode: String? = null
    /**
     * These three are filled by the settings read; each may stay null if the document is missing,
     * the field is absent or the read fails.
     */
    private var shareMessageTemplate: String? = null
    private var shareBonusAmount: String? = null
    private var shareApplink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge layout with hidden system bars, which can be swiped in briefly; onResume
        // repeats the same steps through applyFullScreen so the bars are hidden again each time
        // the screen returns to the foreground.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(R.layout.activity_refer)

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        textReferCode = findViewById(R.id.text_refer_code)
        buttonCopyCode = findViewById(R.id.button_copy_code)
        buttonReferNow = findViewById(R.id.button_refer_now)
        textReferDescription = findViewById(R.id.text_refer_description)
        textReferNote = findViewById(R.id.text_refer_note)

        // Disable buttons until data is loaded
        buttonCopyCode.isEnabled = false
        // Only the success path in loadUserData turns these back on, so a missing or empty code
        // keeps both buttons off while this screen is open; the referral list button is never
        // disabled.
        buttonReferNow.isEnabled = false

        loadReferralData()

        buttonCopyCode.setOnClickListener { copyReferralCode() }

        // Open the list of referred users
        val referListButton: Button = findViewById(R.id.button_refer_list)
        referListButton.setOnClickListener {
            val intent = Intent(this, ReferListActivity::class.java)
            startActivity(intent)
        }

        buttonReferNow.setOnClickListener { shareReferralCode() }

        // Load banner ad
        val adContainer: FrameLayout = findViewById(R.id.banner_ad_container)
        AdManager.loadBannerAd(this, adContainer)
    }

    override fun onResume() {
        super.onResume()
        applyFullScreen()
    }

    private fun applyFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun loadReferralData() {
        // With no user id, the method returns before any Firestore read, leaving both buttons
        // disabled and the layout's default texts in place.
        val userId = UserSessionManager.getUserId(this)
        if (userId == null) {
            showToast("User not logged in")
            return
        }

        // Fetch app settings first (from app_controls/settings)
        firestore.collection("app_controls").document("settings").get()
            .addOnSuccessListener { settingsDoc ->
                if (settingsDoc.exists()) {
                    shareMessageTemplate = settingsDoc.getString("refer_message")
                    // The bonus is stored as a number and turned into text; for example, a stored
                    // 50 appears as "50" in both the description and the note.
                    shareBonusAmount = settingsDoc.getLong("referral_bonus_amount")?.toString()
                    shareApplink = settingsDoc.getString("app_link")

                    // Dynamically set the description text
                    val descriptionText = "Invite your friends to earn $shareBonusAmount coins as referral reward when they join their first paid match." +
                            " Your referred friends also get $shareBonusAmount coins as reward."

                    val noteText = "Note: You will get $shareBonusAmount coins only when the referred person joins their first paid Match."

                    textReferDescription.text = descriptionText
                    textReferNote.text = noteText

                } else {
                    showToast("App settings not found")
                }

                // Now fetch the user's specific data
                loadUserData(userId)
            }
            .addOnFailureListener { e ->
                showToast("Error fetching app settings: ${e.message}")
                Log.e("ReferActivity", "Error fetching app settings", e)
                // Still try to load user data
                loadUserData(userId)
            }
    }

    /**
     * Handles three outcomes: a code is present (it is shown and the buttons are enabled), the
     * document exists but the code is null or empty (N/A is shown), or the document is missing or
     * the read fails (only a toast, and the code text keeps its layout value).
     */
    private fun loadUserData(userId: String) {
        // Fetch user's current refer code
        firestore.collection("users").document(userId).get()
            .addOnSuccessListener { userDoc ->
                if (userDoc.exists()) {
                    val code = userDoc.getString("myReferCode")
                    if (!code.isNullOrEmpty()) {
                        currentUserReferCode = code
                        textReferCode.text = code

                        // Enable buttons once the refer code is loaded
                        buttonCopyCode.isEnabled = true
                        buttonReferNow.isEnabled = true
                    } else {
                        textReferCode.text = "N/A"
                        showToast("Could not find refer code")
                    }
                } else {
                    showToast("User profile not found")
                }
            }
            .addOnFailureListener { e ->
                showToast("Error fetching code: ${e.message}")
                Log.e("ReferActivity", "Error fetching refer code", e)
            }
    }

    private fun copyReferralCode() {
        // This check guards the call even though the button is normally disabled until a code
        // exists.
        if (currentUserReferCode.isNullOrEmpty()) {
            showToast("No refer code to copy")
            return
        }

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Referral Code" is only the clip's label; the copied text is the code itself.
        val clip = ClipData.newPlainText("Referral Code", currentUserReferCode)
        clipboard.setPrimaryClip(clip)
        showToast("Referral code copied!")
    }

    private fun shareReferralCode() {
        // Safety check: ensure all data is loaded
        if (currentUserReferCode.isNullOrEmpty() || shareMessageTemplate.isNullOrEmpty() || shareApplink.isNullOrEmpty()) {
            showToast("Referral data not loaded yet. Please wait.")

            // Fall back to a default message
            if (currentUserReferCode != null) {
                val defaultLink = "https://play.google.com/store/apps/details?id=$packageName"
                val shareText = "Hey! Join me on FF ARENA!\nUse my code: $currentUserReferCode\nDownload: $defaultLink"
                startShareIntent(shareText)
            }
            return
        }

        // Build the message from Firestore values
        val shareMessage = "$shareMessageTemplate\n\nUse my referral code: $currentUserReferCode\n\nDownload the app now:\n$shareApplink"

        startShareIntent(shareMessage)
    }

    // Opens a chooser to share the given text
    private fun startShareIntent(message: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"

        // Wrapping the send intent in a chooser shows the app picker on every share instead of
        // reusing a remembered default app.
        val shareIntent = Intent.createChooser(sendIntent, "Share via")
        startActivity(shareIntent)
    }

    /**
     * Every status and error message on this screen goes through this short toast.
     */
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
