/*
 * Lets a signed-in user edit the name, in-game name and in-game UID in their Firestore users
 * document, and change the password stored in that same document. onCreate gets the session user
 * id, then loadCurrentProfileData fills the form and afterwards pulls OTP e-mail settings that
 * replace the default field values. Saving the profile is a single Firestore update. A password
 * change goes through checkAndUpdatePassword, which either writes directly or, when an e-mail is
 * linked, sends an OTP over Volley, shows a verification dialog and writes only after the service
 * accepts the code. Every successful password change ends in performLogout.
 */
package com.valrino.app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager

import org.json.JSONObject

/**
 * Views and Firestore handles are lateinit, so they are only usable after onCreate has passed the
 * session check and called initViews.
 */
class EditProfileActivity : BaseActivity() {

    private lateinit var btnBack: ImageView
    private lateinit var etFullName: EditText
    private lateinit var etInGameName: EditText
    private lateinit var etInGameUid: EditText
    private lateinit var btnSaveChanges: Button
    private lateinit var etPassword: EditText
    private lateinit var btnUpdatePassword: Button

    private lateinit var db: FirebaseFirestore
    private lateinit var auth: FirebaseAuth
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Lazy, so the Volley queue is only fetched when the first OTP request is sent.
     */
    private val requestQueue by lazy { AppRequestQueue.get(this) }
    
    /**
     * Stays empty until onCreate copies the session id into it; every Firestore read and write
     * targets users/userId.
     */
    private var userId: String = ""
    /**
     * Filled from the loaded document and used by checkAndUpdatePassword to tell whether the
     * password field was actually changed.
     */
    private var originalPasswordDb: String = ""
    private var linkedEmail: String? = null
    /**
     * Together with linkedEmail, this decides whether a password change needs OTP verification;
     * both keep these defaults if the profile document is missing.
     */
    private var isEmailLinked: Boolean = false
    /**
     * Falls back to "User" when the stored name is empty, and is sent as user_name in OTP
     * requests.
     */
    private var userName: String = "User"

    /**
     * Defaults for the OTP e-mail. loadCurrentProfileData overwrites each field that the
     * app_controls settings document provides.
     */
    private var emailSubject = "Password Change Verification - GAME ARENA"
    private var emailMessage = "A password change was requested for your account."
    private var senderName = "GAME ARENA"
    private var footerText = "GAME ARENA. All rights reserved."
    /**
     * Sent to the OTP service and also used to check the typed code's length, so both sides expect
     * the same number of digits.
     */
    private var otpLength: Long = 6
    private var templateId: Long = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge and hides the status and navigation bars; a swipe shows them briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(R.layout.activity_edit_profile)

        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        loadingDialog = LoadingDialog(this)

        val currentUserId = UserSessionManager.getUserId(this)
        // Returns right after finish so initViews and the profile load never run without a user
        // id.
        if (currentUserId == null) {
            Toast.makeText(this, "You are not logged in.", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        userId = currentUserId

        initViews()
        loadCurrentProfileData()

        val bannerAdContainer = findViewById<FrameLayout>(R.id.banner_ad_container)
        AdManager.loadBannerAd(this, bannerAdContainer)
    }

    private fun initViews() {
        btnBack = findViewById(R.id.btn_back)
        etFullName = findViewById(R.id.et_full_name)
        etInGameName = findViewById(R.id.et_in_game_name)
        etInGameUid = findViewById(R.id.et_in_game_uid)
        btnSaveChanges = findViewById(R.id.btn_save_changes)
        etPassword = findViewById(R.id.et_password)
        btnUpdatePassword = findViewById(R.id.btn_update_password)

        btnBack.setOnClickListener { finish() }
        btnSaveChanges.setOnClickListener { saveProfileChanges() }
        btnUpdatePassword.setOnClickListener { checkAndUpdatePassword() }
    }

    private fun loadCurrentProfileData() {
        loadingDialog.startLoading()
        // Reads the user document once. A missing document leaves the form blank and skips the
        // settings fetch, while a failed read closes the screen.
        db.collection("users").document(userId).get()
            .addOnSuccessListener { document ->
                loadingDialog.dismissDialog()
                if (document.exists()) {
                    val fullName = document.getString("name") ?: ""
                    originalPasswordDb = document.getString("password") ?: ""
                    linkedEmail = document.getString("linkedEmail")
                    isEmailLinked = document.getBoolean("isUserEmailLinkedApp") ?: false
                    userName = fullName.ifEmpty { "User" }
                    
                    etFullName.setText(fullName)
                    etInGameName.setText(document.getString("inGameName") ?: "")
                    etInGameUid.setText(document.getString("inGameUid") ?: "")
                    // Prefills the password field with the stored value, so an untouched field
                    // matches originalPasswordDb.
                    etPassword.setText(originalPasswordDb)

                    // Remote OTP e-mail settings override the defaults above
                    db.collection("app_controls").document("otp_email_settings").get()
                        .addOnSuccessListener { settingsDoc ->
                            if (settingsDoc.exists()) {
                                emailSubject = settingsDoc.getString("forgotPasswordSubject") ?: emailSubject
                                emailMessage = settingsDoc.getString("forgotPasswordMessage") ?: emailMessage
                                senderName = settingsDoc.getString("senderName") ?: senderName
                                footerText = settingsDoc.getString("footerText") ?: footerText
                                // A present settings document without otpLength or templateId
                                // resets these to 6 and 1 rather than keeping earlier values.
                                otpLength = settingsDoc.getLong("otpLength") ?: 6
                                templateId = settingsDoc.getLong("templateId") ?: 1
                            }
                        }
                }
            }
            .addOnFailureListener {
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show()
                finish()
            }
    }

    private fun saveProfileChanges() {
        val fullName = etFullName.text.toString().trim()
        val inGameName = etInGameName.text.toString().trim()
        val inGameUid = etInGameUid.text.toString().trim()

        // Checks the trimmed values, so a field holding only spaces counts as empty and nothing is
        // written.
        if (fullName.isEmpty() || inGameName.isEmpty() || inGameUid.isEmpty()) {
            Toast.makeText(this, "All fields required.", Toast.LENGTH_SHORT).show()
            return
        }
        loadingDialog.startLoading()
        // update changes only these three keys and leaves password and login flags in the document
        // untouched.
        db.collection("users").document(userId).update(mapOf("name" to fullName, "inGameName" to inGameName, "inGameUid" to inGameUid))
            .addOnSuccessListener { 
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Profile updated!", Toast.LENGTH_SHORT).show() 
            }
            .addOnFailureListener { 
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show() 
            }
    }

    private fun checkAndUpdatePassword() {
        val newPassword = etPassword.text.toString().trim()
        if (newPassword.isEmpty()) {
            Toast.makeText(this, "Password cannot be empty.", Toast.LENGTH_SHORT).show()
            return
        }
        // The checks run in this order, so an unchanged password shorter than 6 characters reports
        // "No changes made" rather than the length error.
        if (newPassword == originalPasswordDb) {
            Toast.makeText(this, "No changes made.", Toast.LENGTH_SHORT).show()
            return
        }
        if (newPassword.length < 6) {
            Toast.makeText(this, "Password must be at least 6 characters.", Toast.LENGTH_SHORT).show()
            return
        }

        // Needs both the linked flag and a non-empty address; if either is missing, the password
        // is written without any OTP step.
        if (isEmailLinked && !linkedEmail.isNullOrEmpty()) {
            sendOtpForPasswordChange(linkedEmail!!, newPassword)
        } else {
            directPasswordUpdate(newPassword)
        }
    }

    /**
     * Sends the first OTP with the loading dialog shown. Only a response whose status is "success"
     * opens the verification dialog; any other status shows the server's message or "Failed.".
     */
    private fun sendOtpForPasswordChange(email: String, newPassword: String) {
        loadingDialog.startLoading()
        val url = "https://otp-service.example/otp/phps/v1/send_otp.php"
        val body = JSONObject().apply {
            put("email", email)
            put("user_name", userName)
            put("purpose", "forgot_password")
            put("subject", emailSubject)
            // This first request sends a fixed message, while sendOtpForResend sends the
            // configurable emailMessage.
            put("message", "Password change requested from Edit Profile.")
            put("sender_name", senderName)
            put("footer_text", footerText)
            put("otp_length", otpLength)
            put("template_id", templateId)
            put("account_number", userId)
        }

        requestQueue.add(JsonObjectRequest(Request.Method.POST, url, body, { response ->
            loadingDialog.dismissDialog()
            if (response.optString("status") == "success") {
                showOtpDialog(email, newPassword)
            } else {
                Toast.makeText(this, response.optString("message", "Failed."), Toast.LENGTH_SHORT).show()
            }
        }, { 
            loadingDialog.dismissDialog()
            Toast.makeText(this, "Failed to send OTP.", Toast.LENGTH_SHORT).show() 
        }))
    }

    private fun showOtpDialog(email: String, newPassword: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_change_otp, null)
        // Not cancelable, so back presses and outside taps do not close it; only Cancel, or a
        // successful verification, dismisses it.
        val dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create()
        // A transparent window background lets the dialog layout's own background shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvMaskedEmail = dialogView.findViewById<TextView>(R.id.tv_masked_email)
        val etOtpInput = dialogView.findViewById<EditText>(R.id.otp_input)
        val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btn_verify_otp)
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
        val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val btnResend = dialogView.findViewById<TextView>(R.id.btn_resend_otp)

        tvMaskedEmail.text = maskEmail(email)
        tvCountdown.visibility = View.GONE
        btnResend.isEnabled = true
        btnResend.setTextColor(Color.parseColor("#00E5FF"))

        btnCancel.setOnClickListener { dialog.dismiss() }
        
        btnResend.setOnClickListener {
            // Disabled while the resend request runs. onDone re-enables it on both success and
            // failure, so repeated taps cannot stack requests.
            btnResend.isEnabled = false
            sendOtpForResend(email) { 
                btnResend.isEnabled = true
            }
        }

        btnVerify.setOnClickListener {
            val enteredOtp = etOtpInput.text.toString().trim()
            // Compares the length against otpLength; with the default 6, "12345" shows "Enter
            // 6-digit OTP." and no request is sent.
            if (enteredOtp.length != otpLength.toInt()) { Toast.makeText(this, "Enter $otpLength-digit OTP.", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            // Disabling the button stands in for a loading dialog during verification. The error
            // callback restores it; on success the dialog closes and the user is logged out.
            btnVerify.isEnabled = false
            btnVerify.text = "Verifying..."
            verifyOtpAndChange(email, enteredOtp, newPassword, { 
                dialog.dismiss()
                Toast.makeText(this, "Password Changed. Logging out...", Toast.LENGTH_SHORT).show()
                performLogout()
            }, { msg ->
                btnVerify.isEnabled = true
                btnVerify.text = "Verify & Change Password"
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            })
        }
        dialog.show()
    }

    /**
     * Runs without the loading dialog and reports both outcomes through onDone, so the caller can
     * reset its resend button.
     */
    private fun sendOtpForResend(email: String, onDone: () -> Unit) {
        val url = "https://otp-service.example/otp/phps/v1/send_otp.php"
        val body = JSONObject().apply {
            put("email", email)
            put("user_name", userName)
            put("purpose", "forgot_password")
            put("subject", emailSubject)
            put("message", emailMessage)
            put("sender_name", senderName)
            put("footer_text", footerText)
            put("otp_length", otpLength)
            put("template_id", templateId)
            put("account_number", userId)
        }
        requestQueue.add(JsonObjectRequest(Request.Method.POST, url, body, {
            Toast.makeText(this, "OTP Resent!", Toast.LENGTH_SHORT).show()
            onDone()
        }, { 
            Toast.makeText(this, "Failed to resend.", Toast.LENGTH_SHORT).show() 
            onDone()
        }))
    }

    /**
     * The OTP service gets only the e-mail and the code. The Firestore write happens only after a
     * "success" status, and service rejections, network errors and Firestore failures all end in
     * onError.
     */
    private fun verifyOtpAndChange(email: String, otp: String, newPassword: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val url = "https://otp-service.example/otp/phps/v1/verify_otp.php"
        val body = JSONObject().apply { put("email", email); put("otp", otp) }
        requestQueue.add(JsonObjectRequest(Request.Method.POST, url, body, { response ->
            if (response.optString("status") == "success") {
                // Writes the new password together with isUserLogin set to false and a
                // forceLogoutReason, the same map that directPasswordUpdate uses.
                db.collection("users").document(userId).update(mapOf("password" to newPassword, "isUserLogin" to false, "forceLogoutReason" to "Password was changed from another device"))
                    .addOnSuccessListener { onSuccess() }
                    .addOnFailureListener { onError("Failed: ${it.message}") }
            } else { onError(response.optString("message", "Invalid OTP.")) }
        }, { onError("Verification failed.") }))
    }

    /**
     * Path for accounts without a linked e-mail: it writes the same fields as the OTP path, then
     * logs this device out once the write succeeds.
     */
    private fun directPasswordUpdate(newPassword: String) {
        loadingDialog.startLoading()
        db.collection("users").document(userId).update(mapOf("password" to newPassword, "isUserLogin" to false, "forceLogoutReason" to "Password was changed from another device"))
            .addOnSuccessListener { 
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Password Changed. Logging out...", Toast.LENGTH_SHORT).show()
                performLogout()
            }
            .addOnFailureListener { 
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show() 
            }
    }

    fun maskEmail(email: String): String {
        val parts = email.split("@")
        if (parts.size != 2) return "***@***.***"
        val local = parts[0]
        val domain = parts[1]
        val maskedLocal = if (local.length <= 2) "${local[0]}***" else "${local[0]}${"*".repeat(local.length - 2)}${local.last()}"
        return "$maskedLocal@$domain"
    }

    private fun performLogout() {
        // Clears the local session and the Firebase sign-in before opening login.
        UserSessionManager.clearSession(this)
        auth.signOut()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every screen in the task, so back cannot return to this
        // signed-out screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
