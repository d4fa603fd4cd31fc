/*
 * Runs a two-step password reset for accounts whose users document has a linked email. show makes
 * sure a Firebase user exists, signing in anonymously if needed. It then loads optional email
 * wording and code settings from Firestore into this object's fields and opens the email step. The
 * email step finds the matching users document and asks a remote endpoint, through Volley, to
 * email a code; on success it opens the second step. That step checks the code with a second
 * endpoint and then writes the new password field to the same document. The settings and both
 * countdown timers live in the singleton, so every dialog and activity shares them.
 */
package com.valrino.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Patterns
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.utils.AppRequestQueue
import org.json.JSONObject

object ForgotPasswordDialog {
    private const val TAG = "ForgotPasswordDialog"

    // Email settings, overridable from Firestore (app_controls/otp_email_settings)
    private var emailSubject = "Password Reset Code - Arena Duel"
    private var emailMessage = "A password reset was requested for your account."
    private var senderName = "Arena Duel"
    private var footerText = "Arena Duel. All rights reserved."
    /**
     * Drives both the code length requested from the server and the exact length required in step
     * 2. It stays a Long to match Firestore's getLong and is converted with toInt at the check.
     */
    private var otpLength = 6L
    /**
     * Forwarded unchanged as template_id in the send request; nothing here reads it otherwise.
     */
    private var templateId = 1L

    // Timers
    private var expiryTimer: CountDownTimer? = null
    /**
     * Held on the object so a restart or cancel from any step reaches the running instance. Each
     * start method cancels the old timer before replacing it, so at most one of each runs.
     */
    private var resendTimer: CountDownTimer? = null

    fun show(activity: Activity) {
        // Load email settings from Firestore
        ensureAuth(activity) {
            // This read runs only after ensureAuth calls back. Both the success and the failure
            // listener reach showStep1, so the dialog opens even when the settings can't be read.
            FirebaseFirestore.getInstance()
                .collection("app_controls")
                .document("otp_email_settings")
                .get()
                .addOnSuccessListener { settings ->
                    if (settings.exists()) {
                        // Each string falls back to its current value, so a missing field keeps
                        // whatever the defaults or an earlier load left there.
                        emailSubject = settings.getString("forgotPasswordSubject") ?: emailSubject
                        emailMessage = settings.getString("forgotPasswordMessage") ?: emailMessage
                        senderName = settings.getString("senderName") ?: senderName
                        footerText = settings.getString("footerText") ?: footerText
                        // Unlike the strings, the numbers fall back to fixed 6 and 1, so a
                        // document without otpLength resets it even if an earlier load had changed
                        // it.
                        otpLength = settings.getLong("otpLength") ?: 6L
                        templateId = settings.getLong("templateId") ?: 1L
                    }
                    showStep1(activity)
                }
                .addOnFailureListener {
                    // Use default settings
                    showStep1(activity)
                }
        }
    }

    // ============ STEP 1: ENTER EMAIL ============
    private fun showStep1(activity: Activity) {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_forgot_password, null)

        // Not cancelable, so back presses and outside taps leave it open; only the cancel label or
        // a successful send closes it.
        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .create()

        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val emailInput = view.findViewById<EditText>(R.id.email_input)
        val btnSend = view.findViewById<MaterialButton>(R.id.btn_send_otp)
        val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnSend.setOnClickListener {
            // Trimmed first, so leading or trailing spaces don't make the address fail the pattern
            // match.
            val email = emailInput.text.toString().trim()

            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(activity, "Please enter a valid email.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The button stays disabled while the lookup and send are running, so repeat taps
            // can't queue duplicate requests. Every failure callback below turns it back on and
            // restores its label.
            btnSend.isEnabled = false
            btnSend.text = "Checking..."

            // Check if email is linked to any user
            checkLinkedEmail(
                activity, email,
                onFound = { userId, userName ->
                    btnSend.text = "Sending OTP..."
                    sendOtp(activity, email, userName, userId,
                        onSuccess = {
                            dialog.dismiss()
                            showStep2(activity, email, userId)
                        },
                        onError = { msg ->
                            btnSend.isEnabled = true
                            btnSend.text = "Send Verification Code"
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    )
                },
                onNotFound = {
                    btnSend.isEnabled = true
                    btnSend.text = "Send Verification Code"
                    Toast.makeText(activity, "This email is not linked to any Arena Duel account.", Toast.LENGTH_LONG).show()
                },
                onError = { msg ->
                    btnSend.isEnabled = true
                    btnSend.text = "Send Verification Code"
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            )
        }

        dialog.show()
    }

    // ============ STEP 2: ENTER OTP + NEW PASSWORD ============
    private fun showStep2(activity: Activity, email: String, userId: String) {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_reset_password, null)

        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val emailDisplay = view.findViewById<TextView>(R.id.reset_email_display)
        val otpInput = view.findViewById<EditText>(R.id.otp_input)
        val newPasswordInput = view.findViewById<EditText>(R.id.new_password_input)
        val confirmPasswordInput = view.findViewById<EditText>(R.id.confirm_password_input)
        val resetBtn = view.findViewById<MaterialButton>(R.id.btn_reset_password)
        val cancelBtn = view.findViewById<TextView>(R.id.btn_cancel)
        val expiryText = view.findViewById<TextView>(R.id.tv_countdown)
        val resendBtn = view.findViewById<TextView>(R.id.btn_resend_otp)

        emailDisplay.text = maskEmail(email)

        // Start expiry timer and resend cooldown
        startExpiryTimer(expiryText, dialog)
        // Both timers start when this dialog opens, because step 1 opens it only after a code was
        // sent.
        startResendCooldown(resendBtn)

        cancelBtn.setOnClickListener {
            // Stopping the timers first keeps their later ticks from updating views of a dismissed
            // dialog.
            cancelTimers()
            dialog.dismiss()
        }

        // Resend OTP
        resendBtn.setOnClickListener {
            if (!resendBtn.isEnabled) return@setOnClickListener
            // Disabled at once; it comes back on only through a failure path or when a restarted
            // cooldown finishes.
            resendBtn.isEnabled = false

            // The lookup runs again before resending. The id it finds goes only into the send
            // request; the password update below still uses the userId passed into this step.
            checkLinkedEmail(activity, email,
                onFound = { foundId, userName ->
                    sendOtp(activity, email, userName, foundId,
                        onSuccess = {
                            Toast.makeText(activity, "OTP Resent!", Toast.LENGTH_SHORT).show()
                            startExpiryTimer(expiryText, dialog)
                            startResendCooldown(resendBtn)
                        },
                        onError = { msg ->
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                            resendBtn.isEnabled = true
                        }
                    )
                },
                onNotFound = { resendBtn.isEnabled = true },
                onError = { resendBtn.isEnabled = true }
            )
        }

        // Reset Password
        resetBtn.setOnClickListener {
            val otp = otpInput.text.toString().trim()
            val newPassword = newPasswordInput.text.toString().trim()
            val confirmPassword = confirmPasswordInput.text.toString().trim()

            // Uses the current otpLength. With the default 6, "12345" is rejected and "123456"
            // passes; the characters themselves are not checked here.
            if (otp.length != otpLength.toInt()) {
                Toast.makeText(activity, "Please enter $otpLength-digit OTP.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The length is measured after trimming, so "  ab  " counts as 2 characters and is
            // rejected.
            if (newPassword.isEmpty() || newPassword.length < 4) {
                Toast.makeText(activity, "Password must be at least 4 characters.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (newPassword != confirmPassword) {
                Toast.makeText(activity, "Passwords do not match.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabled through both the verification and the Firestore write; each failure path
            // restores the button and its label.
            resetBtn.isEnabled = false
            resetBtn.text = "Verifying..."

            // Verify OTP (email only)
            verifyOtp(activity, email, otp,
                onSuccess = {
                    resetBtn.text = "Updating..."
                    // Update password in Firestore
                    FirebaseFirestore.getInstance().collection("users")
                        .document(userId)
                        .update("password", newPassword)
                        .addOnSuccessListener {
                            // Reached only after the write succeeds. Cancelling the timers keeps
                            // the expiry timer from later reporting an expired code for a finished
                            // reset.
                            cancelTimers()
                            dialog.dismiss()
                            Toast.makeText(activity, "Password reset successfully!", Toast.LENGTH_LONG).show()
                        }
                        .addOnFailureListener { e ->
                            resetBtn.isEnabled = true
                            resetBtn.text = "Reset Password"
                            Toast.makeText(activity, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                },
                onError = { msg ->
                    resetBtn.isEnabled = true
                    resetBtn.text = "Reset Password"
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            )
        }

        dialog.show()
    }

    // ============ TIMERS ============
    private fun startExpiryTimer(textView: TextView, dialog: AlertDialog) {
        expiryTimer?.cancel()
        // 300000 ms is five minutes, with a tick every second.
        expiryTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 125000 ms left gives 125 s, so min is 2 and sec is 5, shown as "2:05".
                val min = millisUntilFinished / 1000 / 60
                val sec = millisUntilFinished / 1000 % 60
                textView.text = "Code expires in $min:${String.format("%02d", sec)}"
            }
            override fun onFinish() {
                textView.text = "Code expired!"
                // Only a dialog that is still showing gets the toast and the dismissal; one
                // already closed by cancel or success is left alone.
                if (dialog.isShowing) {
                    Toast.makeText(textView.context, "OTP expired.", Toast.LENGTH_LONG).show()
                    dialog.dismiss()
                }
            }
        }.start()
    }

    private fun startResendCooldown(btn: TextView) {
        resendTimer?.cancel()
        // The label is greyed and disabled for 30 seconds and then turns enabled and colored in
        // onFinish.
        btn.isEnabled = false
        btn.setTextColor(Color.parseColor("#4A4A4A"))
        resendTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29500 ms left shows as "29s".
                btn.text = "Resend OTP (${millisUntilFinished / 1000}s)"
            }
            override fun onFinish() {
                btn.text = "Resend OTP"
                btn.isEnabled = true
                btn.setTextColor(Color.parseColor("#00E5FF"))
            }
        }.start()
    }

    /**
     * Called on cancel and after a successful reset; the expiry path leaves the resend timer to
     * run out on its own.
     */
    private fun cancelTimers() {
        expiryTimer?.cancel()
        resendTimer?.cancel()
    }

    // ============ AUTH + FIRESTORE CHECK ============
    private fun ensureAuth(activity: Activity, onReady: () -> Unit) {
        val auth = FirebaseAuth.getInstance()
        // An existing user, anonymous or not, is reused as is.
        if (auth.currentUser != null) { onReady(); return }
        // If sign-in fails, only a toast appears and onReady never runs, so no dialog is shown.
        auth.signInAnonymously()
            .addOnSuccessListener { onReady() }
            .addOnFailureListener { e -> Toast.makeText(activity, "Failed: ${e.message}", Toast.LENGTH_SHORT).show() }
    }

    private fun checkLinkedEmail(
        activity: Activity,
        email: String,
        onFound: (userId: String, userName: String) -> Unit,
        onNotFound: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Matches need both the exact typed email and isUserEmailLinkedApp set to true. limit(1)
        // keeps only the first match when several documents share the address. The comparison is
        // exact, so a different letter case finds nothing.
        FirebaseFirestore.getInstance().collection("users")
            .whereEqualTo("linkedEmail", email)
            .whereEqualTo("isUserEmailLinkedApp", true)
            .limit(1)
            .get()
            .addOnSuccessListener { docs ->
                if (!docs.isEmpty) {
                    val doc = docs.documents.first()
                    val userId = doc.id
                    // A document without a name field is sent to the server as "User".
                    val userName = doc.getString("name") ?: "User"
                    onFound(userId, userName)
                } else {
                    onNotFound()
                }
            }
            .addOnFailureListener { onError("Failed to check email.") }
    }

    // ============ OTP ENDPOINTS ============
    private fun sendOtp(
        activity: Activity,
        email: String,
        userName: String,
        accountNumber: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val url = "https://otp-service.example/otp/phps/v1/send_otp.php"
        // The body is built from the settings fields as they are at call time, so a settings
        // reload between the first send and a resend changes the email sent out.
        val json = JSONObject().apply {
            put("email", email)
            put("user_name", userName)
            put("purpose", "forgot_password")
            put("subject", emailSubject)
            put("message", emailMessage)
            put("sender_name", senderName)
            put("footer_text", footerText)
            put("otp_length", otpLength)
            put("template_id", templateId)
            // The account number sent is the users document id from the lookup.
            put("account_number", accountNumber)
        }

        // Success needs an HTTP success and also status equal to "success". A successful response
        // with any other status goes to onError with the server's message, or "Failed." when it
        // has none.
        AppRequestQueue.get(activity).add(
            JsonObjectRequest(Request.Method.POST, url, json,
                { response -> if (response.optString("status") == "success") onSuccess() else onError(response.optString("message", "Failed.")) },
                { error -> onError(parseVolleyError(error, "Failed to send OTP.")) }
            )
        )
    }

    private fun verifyOtp(
        activity: Activity,
        email: String,
        otp: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val url = "https://otp-service.example/otp/phps/v1/verify_otp.php"
        // Only the email and the code are sent; the server decides validity without the account
        // id.
        val json = JSONObject().apply {
            put("email", email)
            put("otp", otp)
        }

        AppRequestQueue.get(activity).add(
            JsonObjectRequest(Request.Method.POST, url, json,
                { response -> if (response.optString("status") == "success") onSuccess() else onError(response.optString("message", "Invalid OTP.")) },
                { error -> onError(parseVolleyError(error, "Failed to verify.")) }
            )
        )
    }

    private fun maskEmail(email: String): String {
        val parts = email.split("@")
        // An address that doesn't split into exactly two parts, for example one with two @ signs,
        // gets a fully masked placeholder.
        if (parts.size != 2) return "***@***.***"
        val local = parts[0]; val domain = parts[1]
        // Local parts of one or two characters keep only the first letter, so "jo" becomes "j***".
        // Longer ones keep the first and last and star the middle, so "alice" becomes "a***e".
        val masked = if (local.length <= 2) "${local[0]}***" else "${local[0]}${"*".repeat(local.length - 2)}${local.last()}"
        return "$masked@$domain"
    }

    /**
     * Error text is chosen in this order. A response body with JSON gives its message. A body that
     * isn't JSON gives "Server Error". A response with no body gives the status code, for example
     * "Server Error 404". No response at all gives a network message. The fallback is returned
     * only if one of these steps throws.
     */
    private fun parseVolleyError(error: VolleyError, fallback: String): String {
        return try {
            if (error.networkResponse?.data != null && error.networkResponse.data.isNotEmpty()) {
                try {
                    val json = JSONObject(String(error.networkResponse.data, Charsets.UTF_8))
                    // JSON without a message field also yields "Server Error".
                    json.optString("message", "Server Error")
                } catch (_: Exception) { "Server Error" }
            } else if (error.networkResponse != null) {
                "Server Error ${error.networkResponse.statusCode}"
            } else { "Network error. Check connection." }
        } catch (_: Exception) { fallback }
    }
}
