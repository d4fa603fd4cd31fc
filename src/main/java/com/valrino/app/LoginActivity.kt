/*
 * Signs a user in with an 11-digit mobile number and a password compared against that user's
 * Firestore document, then records the login and opens the main screen. loginUser checks the input
 * and starts the shared loadingDialog. ensureFirebaseAuth makes sure some Firebase user exists,
 * signing in anonymously if needed, before performMobilePasswordLogin reads the users document
 * keyed by the +92 number. From there the flow goes straight to completeLogin, or, on an untrusted
 * device with 2FA and a linked email, first through send2FAOtp and show2FADialog. Each branch that
 * ends the attempt, whether it fails or finishes, dismisses loadingDialog.
 */
package com.valrino.app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.databinding.ActivityLoginBinding
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no login state of its own between attempts; each tap on the login button reruns the whole
 * chain from input checks to navigation.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Created on first use. The OTP send, resend, verify and login-alert requests all go through
     * this one queue.
     */
    private val requestQueue by lazy { AppRequestQueue.get(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge and hides the status and navigation bars; a swipe brings them back
        // only for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        // One dialog instance is shared by every step below, so a step may dismiss it and a later
        // step start it again.
        loadingDialog = LoadingDialog(this)

        binding.loginButton.setOnClickListener { loginUser() }
        binding.createAccountButton.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        binding.forgotPasswordButton.setOnClickListener {
            ForgotPasswordDialog.show(this)
        }
    }

    /**
     * Reads and trims both fields, then rejects the attempt with a toast before any network work
     * when a rule fails.
     */
    private fun loginUser() {
        val mobileInput = binding.mobileNumber.text.toString().trim()
        val pass = binding.password.text.toString().trim()

        if (mobileInput.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, "Please enter mobile and password", Toast.LENGTH_SHORT).show()
            return
        }
        // Counts characters, not digits, so "0300123456" (10 characters) is rejected here while an
        // 11-character value passes.
        if (mobileInput.length != 11) {
            Toast.makeText(this, "Please enter complete 11 digit number", Toast.LENGTH_SHORT).show()
            return
        }
        if (!mobileInput.startsWith("03")) {
            Toast.makeText(this, "Number must start with 03", Toast.LENGTH_SHORT).show()
            return
        }

        // From here on, every path must dismiss this dialog, either through an error branch or
        // through completeLogin.
        loadingDialog.startLoading()

        ensureFirebaseAuth {
            performMobilePasswordLogin(mobileInput, pass)
        }
    }

    /**
     * Runs onSuccess at once if a Firebase user already exists; otherwise it runs it only after an
     * anonymous sign-in succeeds.
     */
    private fun ensureFirebaseAuth(onSuccess: () -> Unit) {
        if (auth.currentUser != null) {
            onSuccess()
            return
        }
        // If the anonymous sign-in fails, onSuccess never runs and the attempt ends here with the
        // dialog dismissed.
        auth.signInAnonymously()
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener {
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Connection error. Please check internet.", Toast.LENGTH_SHORT).show()
            }
    }

    private fun performMobilePasswordLogin(mobileInput: String, pass: String) {
        // Drops the leading 0 and adds the country prefix, so "03001234567" becomes
        // "+923001234567", which is also the document id read below.
        val formattedMobile = "+92" + mobileInput.substring(1)

        db.collection("users").document(formattedMobile).get()
            .addOnSuccessListener { userDocument ->

                if (!userDocument.exists()) {
                    loadingDialog.dismissDialog()
                    Toast.makeText(this, "Mobile number not registered.", Toast.LENGTH_SHORT).show()
                    return@addOnSuccessListener
                }

                // Check if blocked
                val isBlocked = userDocument.getBoolean("blocked") ?: false
                // The block check comes before the password check, so a blocked account sees the
                // block dialog even when the password is wrong.
                if (isBlocked) {
                    loadingDialog.dismissDialog()
                    AccountBlockedDialog.show(this, userDocument.getString("blockReason")) {}
                    return@addOnSuccessListener
                }

                // Check password
                val storedPassword = userDocument.getString("password")
                // Exact string comparison. A missing stored password yields null, which never
                // equals the non-empty input.
                if (pass != storedPassword) {
                    loadingDialog.dismissDialog()
                    Toast.makeText(this, "Incorrect password. Please try again.", Toast.LENGTH_LONG).show()
                    return@addOnSuccessListener
                }

                val userId = formattedMobile
                val userName = userDocument.getString("name") ?: "User"
                val linkedEmail = userDocument.getString("linkedEmail")
                val isEmailLinked = userDocument.getBoolean("isUserEmailLinkedApp") ?: false
                val is2FAEnabled = userDocument.getBoolean("is2FAEnabled") ?: false
                val deviceString = getDeviceFingerprint()
                // A missing field becomes "", and an empty value can never count as trusted below.
                val trustedDevice = userDocument.getString("trustedDeviceId") ?: ""
                // The ANDROID_ID setting, or "" when it is unavailable.
                val currentDeviceId = getUniqueDeviceId()

                // Check trusted device
                val isDeviceTrusted = trustedDevice.isNotEmpty() && trustedDevice == currentDeviceId

                // A trusted device skips the settings read, so no login alert is sent on this
                // path.
                if (isDeviceTrusted) {
                    // Trusted device - skip 2FA, login directly
                    completeLogin(userId, formattedMobile, userName, deviceString, linkedEmail, false)
                } else {
                    // Untrusted device - check 2FA
                    // Also fetch app_controls/otp_email_settings for loginAlertsEnabled
                    db.collection("app_controls").document("otp_email_settings").get()
                        .addOnSuccessListener { settingsDoc ->
                            val loginAlertsEnabled = settingsDoc.getBoolean("loginAlertsEnabled") ?: false

                            // An OTP is sent only when 2FA is on, the link flag is set and an
                            // email is present. Missing any one of these falls through to a direct
                            // login.
                            if (is2FAEnabled && isEmailLinked && !linkedEmail.isNullOrEmpty()) {
                                // 2FA is ON and email is linked - send OTP
                                loadingDialog.dismissDialog()
                                // The settings snapshot is passed on so the OTP request can use
                                // its length, template, sender and footer values.
                                send2FAOtp(linkedEmail, userName, userId, deviceString, loginAlertsEnabled, settingsDoc)
                            } else {
                                // 2FA is OFF or no email - login directly
                                completeLogin(userId, formattedMobile, userName, deviceString, linkedEmail, loginAlertsEnabled)
                            }
                        }
                        .addOnFailureListener { e ->
                            // Without the settings no 2FA code can be sent: a 2FA account stops here, others log in directly
                            if (is2FAEnabled && isEmailLinked && !linkedEmail.isNullOrEmpty()) {
                                loadingDialog.dismissDialog()
                                Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                            } else {
                                completeLogin(userId, formattedMobile, userName, deviceString, linkedEmail, false)
                            }
                        }
                }
            }
            .addOnFailureListener { e ->
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Posts a login_2fa OTP request to the linked email and opens the code dialog only when the
     * server answers with status "success".
     */
    private fun send2FAOtp(
        email: String, userName: String, userId: String, deviceString: String,
        loginAlertsEnabled: Boolean, settingsDoc: com.google.firebase.firestore.DocumentSnapshot
    ) {
        // Restarted because the caller dismissed the dialog just before this call.
        loadingDialog.startLoading()

        // Each setting falls back to a fixed default when its field is absent, e.g. a missing
        // otpLength gives a 6-character code.
        val otpLength = settingsDoc.getLong("otpLength") ?: 6L
        val customTemplateId = settingsDoc.getLong("templateId") ?: 1L
        val senderName = settingsDoc.getString("senderName") ?: "ARENA PLAY"
        val footerText = settingsDoc.getString("footerText") ?: "ARENA PLAY. All rights reserved."

        val url = "https://otp-server.example/otp/phps/v1/send_otp.php"
        val jsonBody = JSONObject().apply {
            put("email", email)
            put("user_name", userName)
            put("purpose", "login_2fa")
            put("subject", "Login Verification - ARENA PLAY")
            put("message", "A login attempt was made on your account. Enter this code to proceed.")
            put("sender_name", senderName)
            put("footer_text", footerText)
            put("otp_length", otpLength)
            put("template_id", customTemplateId)
            put("device_info", deviceString)
            put("account_number", userId)
        }

        requestQueue.add(
            JsonObjectRequest(Request.Method.POST, url, jsonBody,
                { response ->
                    loadingDialog.dismissDialog()
                    // Any other status, including a missing one, shows the server's message or a
                    // generic failure and ends the attempt with the user still on the login
                    // screen.
                    if (response.optString("status") == "success") {
                        show2FADialog(email, userName, userId, deviceString, loginAlertsEnabled, otpLength, senderName, footerText, customTemplateId)
                    } else {
                        Toast.makeText(this, response.optString("message", "Failed to send OTP."), Toast.LENGTH_SHORT).show()
                    }
                },
                { loadingDialog.dismissDialog(); Toast.makeText(this, "Failed to send OTP.", Toast.LENGTH_SHORT).show() }
            )
        )
    }

    /**
     * Shows the code-entry dialog. Verify, Resend and Cancel each act on their own, and only a
     * successful verification moves on to completeLogin.
     */
    private fun show2FADialog(
        email: String, userName: String, userId: String, deviceString: String,
        loginAlertsEnabled: Boolean, otpLength: Long, senderName: String,
        footerText: String, customTemplateId: Long
    ) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login_otp, null)
        // Not cancelable, so a back press or an outside tap does not close it; only Cancel or a
        // successful verification does.
        val dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvMaskedEmail = dialogView.findViewById<TextView>(R.id.tv_masked_email)
        val etOtpInput = dialogView.findViewById<EditText>(R.id.otp_input)
        val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btn_verify_otp)
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
        val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val btnResend = dialogView.findViewById<TextView>(R.id.btn_resend_otp)

        tvMaskedEmail.text = maskEmail(email)
        // Resend is usable at once because no countdown runs.
        tvCountdown.visibility = View.GONE
        btnResend.isEnabled = true
        btnResend.setTextColor(Color.parseColor("#00E5FF"))

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnResend.setOnClickListener {
            // Disabled while the request is in flight so repeated taps don't queue duplicate
            // sends; both outcomes enable it again.
            btnResend.isEnabled = false
            val resendUrl = "https://otp-server.example/otp/phps/v1/send_otp.php"
            val resendBody = JSONObject().apply {
                put("email", email); put("user_name", userName); put("purpose", "login_2fa")
                put("subject", "Login Verification - ARENA PLAY")
                put("message", "A login attempt was made. Enter this code.")
                put("sender_name", senderName); put("footer_text", footerText)
                put("otp_length", otpLength); put("template_id", customTemplateId)
                put("account_number", userId)
            }
            requestQueue.add(
                JsonObjectRequest(Request.Method.POST, resendUrl, resendBody,
                    {
                        Toast.makeText(this, "OTP Resent!", Toast.LENGTH_SHORT).show()
                        btnResend.isEnabled = true
                    },
                    {
                        Toast.makeText(this, "Failed.", Toast.LENGTH_SHORT).show()
                        btnResend.isEnabled = true
                    }
                )
            )
        }

        btnVerify.setOnClickListener {
            val otp = etOtpInput.text.toString().trim()
            // Checks only the length, e.g. with otpLength 6 a 5-character entry is refused locally
            // without a network call.
            if (otp.length != otpLength.toInt()) {
                Toast.makeText(this, "Enter $otpLength-digit OTP.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Locked with a progress label until the server answers; both failure branches restore
            // the label and enable the button again.
            btnVerify.isEnabled = false
            btnVerify.text = "Verifying..."

            val verifyApi = "https://otp-server.example/otp/phps/v1/verify_otp.php"
            // The server checks the code against the email alone.
            val verifyBody = JSONObject().apply { put("email", email); put("otp", otp) }

            requestQueue.add(
                JsonObjectRequest(Request.Method.POST, verifyApi, verifyBody,
                    { response ->
                        if (response.optString("status") == "success") {
                            dialog.dismiss()
                            loadingDialog.startLoading()
                            // userId is passed as the mobile too, since the document id is the
                            // formatted mobile number.
                            completeLogin(userId, userId, userName, deviceString, email, loginAlertsEnabled)
                        } else {
                            btnVerify.isEnabled = true; btnVerify.text = "Verify & Login"
                            Toast.makeText(this, response.optString("message", "Invalid OTP."), Toast.LENGTH_SHORT).show()
                        }
                    },
                    { btnVerify.isEnabled = true; btnVerify.text = "Verify & Login"; Toast.makeText(this, "Verification failed.", Toast.LENGTH_SHORT).show() }
                )
            )
        }
        dialog.show()
    }

    /**
     * Marks the user document as logged in with this device and time, saves the local session,
     * sends an optional alert and then replaces the task with MainActivity.
     */
    private fun completeLogin(userId: String, mobile: String, userName: String, deviceString: String, email: String?, loginAlertsEnabled: Boolean) {
        val updates = mutableMapOf<String, Any>(
            "isUserLogin" to true,
            "lastDevice" to deviceString,
            "lastLoginTime" to Timestamp.now()
        )
        // Removes this field from the document instead of writing a value.
        updates["forceLogoutReason"] = FieldValue.delete()

        // update() requires the document to exist. It was read earlier in this same attempt.
        db.collection("users").document(userId).update(updates)
            .addOnSuccessListener {
                // The local session is saved only after the Firestore update succeeds, so a failed
                // update leaves no saved session.
                UserSessionManager.saveUserSession(this, userId, mobile, userName)
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Login Successful!", Toast.LENGTH_SHORT).show()

                // Sent only when alerts were enabled by the settings document and an email is
                // known.
                if (loginAlertsEnabled && !email.isNullOrEmpty()) {
                    sendLoginAlert(email, userName, deviceString)
                }

                val intent = Intent(this, MainActivity::class.java)
                // Clears the back stack so that pressing Back in MainActivity does not return to
                // this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
            .addOnFailureListener { e ->
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * The request is not awaited. Success is ignored and a failure is only logged, so a missing
     * alert never blocks login.
     */
    private fun sendLoginAlert(email: String, userName: String, deviceInfo: String) {
        val url = "https://otp-server.example/otp/phps/v1/send_login_alert.php"
        val jsonBody = JSONObject().apply {
            put("email", email); put("user_name", userName); put("device_info", deviceInfo)
            // Formatted from the device clock in its default locale, e.g. "2024-01-31 14:05:09"
            // style values.
            put("login_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
        }
        requestQueue.add(JsonObjectRequest(Request.Method.POST, url, jsonBody, {}, { Log.e("LoginActivity", "Login alert failed") }))
    }

    /**
     * Manufacturer and model only. It is sent as device information and stored as lastDevice, but
     * it is not used for the trust check.
     */
    private fun getDeviceFingerprint(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    private fun getUniqueDeviceId(): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    private fun maskEmail(email: String): String {
        val parts = email.split("@")
        // Any address without exactly one "@" gets a fully masked placeholder.
        if (parts.size != 2) return "***@***.***"
        val local = parts[0]; val domain = parts[1]
        // Local parts of two characters or fewer keep only the first character followed by three
        // stars, e.g. "ab" becomes "a***".
        val maskedLocal = if (local.length <= 2) local[0] + "***" else local[0] + "*".repeat(local.length - 2) + local.last()
        return "$maskedLocal@$domain"
    }
}
