/*
 * Runs a two-step email change for the signed-in user. It reads the user's Firestore record, sends
 * a one-time code to the linked address, and after that code is verified lets the user enter a new
 * address. It then checks that no linked account already uses that address, sends and verifies a
 * second code, and writes the new address to the record. Codes are sent and checked through two
 * JSON POST calls on the app's Volley queue, and each UI step moves forward only from their
 * success callbacks. Both countdown timers and the email settings are fields of this singleton, so
 * every dialog it opens shares them, and they carry over between calls to show.
 */
package com.valrino.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import org.json.JSONObject

/**
 * Reusable email change dialog utility.
 * Call EmailChangeDialog.show(activity) from any activity.
 * Everything is self-contained — no changes needed in the calling activity.
 */
object EmailChangeDialog {

    private const val TAG = "EmailChangeDialog"

    /**
     * Held at object level so cancelTimers and each restart can stop whichever countdown was
     * started last. Only one expiry timer and one resend timer exist at a time, across all
     * dialogs.
     */
    private var expiryTimer: CountDownTimer? = null
    private var resendTimer: CountDownTimer? = null

    // OTP email settings, overridden from Firestore when available
    private var senderName: String = "BATTLE HUB"
    /**
     * These defaults apply until show loads the settings document. Once loaded, the values stay
     * for later flows in the same process, because nothing resets them.
     */
    private var footerText: String = "BATTLE HUB. All rights reserved."
    /**
     * This is also the exact code length both Verify buttons require. With a setting of 4, a typed
     * 6-digit code is rejected before any network call.
     */
    private var otpLength: Long = 6
    private var templateId: Long = 1

    /**
     * Main entry point. Shows the email change flow.
     * Fetches isUserEmailLinkedApp → if true, proceeds to verify old email → enter new email.
     * If false/null, shows toast "No email linked".
     */
    fun show(activity: Activity) {
        // Without a stored user id the flow ends silently, with no toast.
        val accountNum = UserSessionManager.getUserId(activity) ?: return
        val firestore = FirebaseFirestore.getInstance()

        // Step 0: Check if email is linked
        firestore.collection("users").document(accountNum)
            .get()
            .addOnSuccessListener { document ->
                val isLinked = document.getBoolean("isUserEmailLinkedApp") ?: false
                val currentEmail = document.getString("linkedEmail") ?: ""
                val userName = document.getString("name") ?: "User"

                // A linked flag without a stored address counts as not linked, because step 1
                // needs an address to send the first code to.
                if (!isLinked || currentEmail.isEmpty()) {
                    Toast.makeText(activity, "No email linked. Link an email first.", Toast.LENGTH_LONG).show()
                    return@addOnSuccessListener
                }

                // Fetch OTP settings then show step 1
                firestore.collection("app_controls").document("otp_email_settings")
                    .get()
                    .addOnSuccessListener { settingsDoc ->
                        if (settingsDoc.exists()) {
                            // Missing text fields keep whatever value was last loaded, while
                            // missing numeric fields fall back to 6 and 1.
                            senderName = settingsDoc.getString("senderName") ?: senderName
                            footerText = settingsDoc.getString("footerText") ?: footerText
                            otpLength = settingsDoc.getLong("otpLength") ?: 6
                            templateId = settingsDoc.getLong("templateId") ?: 1
                        }
                        showStep1VerifyOldEmail(activity, accountNum, currentEmail, userName)
                    }
                    .addOnFailureListener {
                        // A failed settings read does not block the flow; step 1 runs with the
                        // current field values.
                        showStep1VerifyOldEmail(activity, accountNum, currentEmail, userName)
                    }
            }
            .addOnFailureListener { Toast.makeText(activity, "Error: ${it.message}", Toast.LENGTH_SHORT).show() }
    }

    // ─── Step 1: Verify Old Email ─────────────────────────────────────────────

    private fun showStep1VerifyOldEmail(
        activity: Activity,
        accountNum: String,
        currentEmail: String,
        userName: String
    ) {
        // Auto-send OTP to old email
        sendOtp(activity, currentEmail, userName, "email_change", "Email Change - Verify Identity") {
            // OTP sent successfully, now show dialog
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_email_change_step1, null)
            // This dialog is built only after the first code was sent successfully; if that send
            // fails, the user sees just a toast. It is not cancelable, so it closes only through
            // Cancel, successful verification or expiry, each of which ends the timers.
            val dialog = AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(false)
                .create()
            // Clears the default dialog window background, leaving only what the inflated layout
            // draws.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val tvMaskedEmail = dialogView.findViewById<TextView>(R.id.tv_current_email)
            val etOtp = dialogView.findViewById<EditText>(R.id.otp_input)
            val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btn_verify)
            val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
            val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_countdown)
            val btnResend = dialogView.findViewById<TextView>(R.id.btn_resend_otp)

            // Show masked email
            tvMaskedEmail.text = maskEmail(currentEmail)

            // Start timers
            startExpiryTimer(tvCountdown, dialog)
            // Each successful send locks Resend for 30 seconds.
            startResendCooldown(btnResend)

            btnCancel.setOnClickListener {
                cancelTimers()
                dialog.dismiss()
            }

            btnResend.setOnClickListener {
                if (!btnResend.isEnabled) return@setOnClickListener
                // Disabling the button right away keeps repeated taps from starting a second send
                // while one is in flight. onFail re-enables it, and on success the new cooldown
                // takes over.
                btnResend.isEnabled = false
                sendOtp(activity, currentEmail, userName, "email_change", "Email Change - Verify Identity",
                    onFail = { btnResend.isEnabled = true }) {
                    // Gives the new code a fresh five-minute window; startExpiryTimer cancels the
                    // previous countdown first.
                    startExpiryTimer(tvCountdown, dialog)
                    startResendCooldown(btnResend)
                }
            }

            btnVerify.setOnClickListener {
                val enteredOtp = etOtp.text.toString().trim()
                // Only the length is checked here, with the Long setting converted to Int for the
                // comparison. Whether the digits are right is left to verifyOtp.
                if (enteredOtp.length != otpLength.toInt()) {
                    Toast.makeText(activity, "Enter $otpLength-digit OTP.", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // The button stays disabled until onError restores it. On success the dialog is
                // dismissed instead.
                btnVerify.isEnabled = false
                btnVerify.text = "Verifying..."

                // Step 2 opens only from this success path, so a new address can only be entered
                // after the old one is verified in the same flow.
                verifyOtp(activity, currentEmail, enteredOtp,
                    onSuccess = {
                        cancelTimers()
                        dialog.dismiss()
                        // OTP verified, now go to step 2
                        showStep2EnterNewEmail(activity, accountNum, userName)
                    },
                    onError = { msg ->
                        btnVerify.isEnabled = true
                        btnVerify.text = "Verify"
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    })
            }

            dialog.show()
        }
    }

    // ─── Step 2: Enter New Email ──────────────────────────────────────────────

    private fun showStep2EnterNewEmail(
        activity: Activity,
        accountNum: String,
        userName: String
    ) {
        // The code input, Verify, countdown and Resend views are made visible only after the first
        // code to the new address has been sent.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_email_change_step2, null)
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val etNewEmail = dialogView.findViewById<EditText>(R.id.new_email_input)
        val etOtp = dialogView.findViewById<EditText>(R.id.otp_input)
        val btnSendOtp = dialogView.findViewById<MaterialButton>(R.id.btn_send_otp)
        val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btn_verify)
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)
        val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val btnResend = dialogView.findViewById<TextView>(R.id.btn_resend_otp)

        btnCancel.setOnClickListener {
            cancelTimers()
            dialog.dismiss()
        }

        // Send OTP to the new email
        var newEmail = ""
        // newEmail is shared by the Send, Resend and Verify handlers and holds the address from
        // the last Send tap. Resend and Verify both use that value.
        btnSendOtp.setOnClickListener {
            newEmail = etNewEmail.text.toString().trim()
            // Blank input or text that fails the platform email pattern, such as "name@", stops
            // here with a toast and makes no Firestore query.
            if (newEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
                Toast.makeText(activity, "Enter a valid email.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Check if this email is already linked to another account
            val firestore = FirebaseFirestore.getInstance()
            btnSendOtp.isEnabled = false
            btnSendOtp.text = "Checking..."

            // Only records that store this address and also have the linked flag true count as
            // taken, and one match is enough. The user's own record matches too if the current
            // address is entered again.
            firestore.collection("users")
                .whereEqualTo("linkedEmail", newEmail)
                .whereEqualTo("isUserEmailLinkedApp", true)
                .limit(1)
                .get()
                .addOnSuccessListener { result ->
                    if (!result.isEmpty) {
                        btnSendOtp.isEnabled = true
                        btnSendOtp.text = "Send OTP to New Email"
                        Toast.makeText(activity, "This email is already linked to another account.", Toast.LENGTH_LONG).show()
                        return@addOnSuccessListener
                    }

                    // Email available, send OTP
                    btnSendOtp.text = "Sending..."
                    sendOtp(activity, newEmail, userName, "email_change", "Email Change - Verify New Email",
                        onFail = { btnSendOtp.isEnabled = true; btnSendOtp.text = "Send OTP to New Email" }) {
                        // OTP sent — show OTP input, hide email input
                        etNewEmail.isEnabled = false
                        // Locking the address field keeps the verified code tied to the address
                        // stored in newEmail.
                        etOtp.visibility = View.VISIBLE
                        btnVerify.visibility = View.VISIBLE
                        tvCountdown.visibility = View.VISIBLE
                        btnResend.visibility = View.VISIBLE
                        btnSendOtp.visibility = View.GONE

                        startExpiryTimer(tvCountdown, dialog)
                        startResendCooldown(btnResend)
                    }
                }
                .addOnFailureListener {
                    // A failed query restores the button without showing a message.
                    btnSendOtp.isEnabled = true
                    btnSendOtp.text = "Send OTP to New Email"
                }
        }

        // Resend new email OTP
        btnResend.setOnClickListener {
            if (!btnResend.isEnabled) return@setOnClickListener
            btnResend.isEnabled = false
            // Resend reuses newEmail, the address fixed at the last successful send.
            sendOtp(activity, newEmail, userName, "email_change", "Email Change - Verify New Email",
                onFail = { btnResend.isEnabled = true }) {
                startExpiryTimer(tvCountdown, dialog)
                startResendCooldown(btnResend)
            }
        }

        // Verify new email OTP and update Firestore
        btnVerify.setOnClickListener {
            val enteredOtp = etOtp.text.toString().trim()
            if (enteredOtp.length != otpLength.toInt()) {
                Toast.makeText(activity, "Enter $otpLength-digit OTP.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            btnVerify.isEnabled = false
            btnVerify.text = "Updating..."

            // The code is checked against the new address, and Firestore is written only after the
            // server accepts it.
            verifyOtp(activity, newEmail, enteredOtp,
                onSuccess = {
                    // Update Firestore
                    val firestore = FirebaseFirestore.getInstance()
                    firestore.collection("users").document(accountNum)
                        .update("linkedEmail", newEmail)
                        .addOnSuccessListener {
                            // Only linkedEmail changes; the linked flag, already true from step 0,
                            // is left untouched.
                            cancelTimers()
                            dialog.dismiss()
                            Toast.makeText(activity, "Email changed to ${maskEmail(newEmail)} successfully!", Toast.LENGTH_LONG).show()
                        }
                        .addOnFailureListener { e ->
                            btnVerify.isEnabled = true
                            // A retry after a failed write calls verifyOtp again with the same
                            // typed code.
                            btnVerify.text = "Verify & Update"
                            Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                },
                onError = { msg ->
                    btnVerify.isEnabled = true
                    btnVerify.text = "Verify & Update"
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                })
        }

        dialog.show()
    }

    // ─── API: Send OTP ────────────────────────────────────────────────────────

    private fun sendOtp(
        activity: Activity,
        email: String,
        userName: String,
        purpose: String,
        subject: String,
        onFail: () -> Unit = {},
        onDone: () -> Unit
    ) {
        val url = "https://otp-service.example/otp/phps/v1/send_otp.php"
        val requestQueue = AppRequestQueue.get(activity)

        // The body carries the current settings fields, so values loaded by show shape the email.
        // account_number is read from the session again and is sent as an empty string when
        // missing.
        val body = JSONObject().apply {
            put("email", email)
            put("user_name", userName)
            put("purpose", purpose)
            put("subject", subject)
            put("message", "Use this code to verify your email change.")
            put("sender_name", senderName)
            put("footer_text", footerText)
            put("otp_length", otpLength)
            put("template_id", templateId)
            put("account_number", UserSessionManager.getUserId(activity) ?: "")
        }

        // A send counts as successful only when the response has status "success". Any other
        // status shows the server's message, or "Failed.", and calls onFail. Network and HTTP
        // errors show a fixed toast and call onFail too. Volley runs these listeners on the main
        // thread, so callbacks can touch views directly.
        val request = JsonObjectRequest(Request.Method.POST, url, body,
            { response ->
                if (response.optString("status") == "success") {
                    onDone()
                } else {
                    Toast.makeText(activity, response.optString("message", "Failed."), Toast.LENGTH_SHORT).show()
                    onFail()
                }
            },
            {
                Toast.makeText(activity, "Failed to send OTP.", Toast.LENGTH_SHORT).show()
                onFail()
            })

        requestQueue.add(request)
    }

    // ─── API: Verify OTP ──────────────────────────────────────────────────────

    private fun verifyOtp(
        activity: Activity,
        email: String,
        otp: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val url = "https://otp-service.example/otp/phps/v1/verify_otp.php"
        val requestQueue = AppRequestQueue.get(activity)

        val body = JSONObject().apply {
            put("email", email)
            put("otp", otp)
        }

        // Any response without status "success" passes the server message to onError, defaulting
        // to "Invalid OTP.". Transport errors pass a fixed message, so every failure reaches
        // onError and callers can re-enable their button there.
        val request = JsonObjectRequest(Request.Method.POST, url, body,
            { response ->
                if (response.optString("status") == "success") {
                    onSuccess()
                } else {
                    onError(response.optString("message", "Invalid OTP."))
                }
            },
            {
                onError("Verification failed.")
            })

        requestQueue.add(request)
    }

    // ─── Timers ───────────────────────────────────────────────────────────────

    private fun startExpiryTimer(tvCountdown: TextView, dialog: AlertDialog) {
        expiryTimer?.cancel()
        // Counts down 300000 ms in 1000 ms ticks. For example, ms = 125000 gives min = 2 and sec =
        // 125 % 60 = 5, shown as "2:05".
        expiryTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(ms: Long) {
                val min = ms / 1000 / 60
                val sec = (ms / 1000) % 60
                tvCountdown.text = "Code expires in $min:${String.format("%02d", sec)}"
            }
            override fun onFinish() {
                tvCountdown.text = "Code expired!"
                // Expiry closes the dialog and ends the flow, so the user must start again through
                // show. The dialog is dismissed only if it is still on screen.
                if (dialog.isShowing) dialog.dismiss()
            }
        }.start()
    }

    private fun startResendCooldown(btnResend: TextView) {
        resendTimer?.cancel()
        btnResend.isEnabled = false
        btnResend.setTextColor(Color.parseColor("#4A4A4A"))
        // Counts down 30 seconds. Integer division truncates, so the first tick, just under 30000
        // ms, shows "29s".
        resendTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(ms: Long) {
                btnResend.text = "Resend OTP (${ms / 1000}s)"
            }
            override fun onFinish() {
                btnResend.text = "Resend OTP"
                btnResend.isEnabled = true
                // The enabled state gets one text color and the cooldown, set above, another.
                btnResend.setTextColor(Color.parseColor("#00E5FF"))
            }
        }.start()
    }

    /**
     * Called on every path that closes a dialog except expiry, which ends inside onFinish. Because
     * the timers are shared, this stops whichever countdown was started last.
     */
    private fun cancelTimers() {
        expiryTimer?.cancel()
        resendTimer?.cancel()
    }

    // ─── Helper ───────────────────────────────────────────────────────────────

    private fun maskEmail(email: String): String {
        val parts = email.split("@")
        // An address with no "@" or with more than one gets this fixed placeholder.
        if (parts.size != 2) return "***@***.***"
        val local = parts[0]
        val domain = parts[1]
        val masked = if (local.length <= 2) {
            "${local[0]}***"
        } else {
            "${local[0]}${"*".repeat(local.length - 2)}${local.last()}"
        }
        return "$masked@$domain"
    }
}
