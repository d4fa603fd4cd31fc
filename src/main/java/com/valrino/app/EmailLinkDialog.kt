/*
 * Runs a three-step dialog flow that links an email address to the signed-in user's Firestore
 * document once a one-time code sent to that address is confirmed. show reads the user document
 * and stops if a link already exists, then loads optional email settings into this object's fields
 * before opening step 1. Step 1 validates the address, checks that no other linked user holds it,
 * and asks the backend to send a code. Step 2 verifies the code, writes the link flags, and only
 * then opens step 3, which hands the email to the caller's callback. The expiry and resend timers
 * live in this singleton, so each restart cancels the one before it.
 */
package com.valrino.app

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Log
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
import com.google.firebase.firestore.FirebaseFirestore
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import org.json.JSONObject

/**
 * Because this is an object, its fields outlive a single call, so settings and userName loaded by
 * one show stay in place as the values for the next flow.
 */
object EmailLinkDialog {

    private const val TAG = "EmailLinkDialog"

    /**
     * Kept so that a restart or cancelTimers can stop the running countdown before a new one
     * starts.
     */
    private var expiryTimer: CountDownTimer? = null
    private var resendTimer: CountDownTimer? = null

    // Cached settings from Firestore
    private var emailSubject = "Your Email Linking Code - FWE CLASH"
    private var emailMessage = "You are linking this email to your FWE CLASH account."
    private var senderName = "FWE CLASH"
    private var footerText = "FWE CLASH. All rights reserved."
    /**
     * Long because Firestore's getLong returns Long; step 2 converts it with toInt for the length
     * check, and sendOtp sends it to the backend unchanged.
     */
    private var otpLength = 6L
    private var templateId = 1L
    /**
     * Set from the user document in show and sent as user_name with every send request.
     */
    private var userName = "User"

    // ─────────────────────────────────────────────
    // ENTRY POINT — call from anywhere
    // ─────────────────────────────────────────────
    fun show(activity: Activity, onSuccess: ((String) -> Unit)? = null) {
        // With no session user id there is no document to update, so the flow ends with a toast.
        val userId = UserSessionManager.getUserId(activity)
        if (userId == null) {
            Toast.makeText(activity, "Please login first.", Toast.LENGTH_SHORT).show()
            return
        }

        val db = FirebaseFirestore.getInstance()

        db.collection("users").document(userId).get()
            .addOnSuccessListener { doc ->
                val isLinked = doc.getBoolean("isUserEmailLinkedApp") ?: false
                // An account that is already linked gets a masked notice instead of the dialog. A
                // missing linkedEmail becomes "", which maskEmail turns into its fallback
                // "***@***.***".
                if (isLinked) {
                    val email = doc.getString("linkedEmail") ?: ""
                    Toast.makeText(activity, "Email already linked: ${maskEmail(email)}", Toast.LENGTH_LONG).show()
                    return@addOnSuccessListener
                }

                // Stored on the object so sendOtp can read it later without another fetch.
                userName = doc.getString("name") ?: "User"

                // Load app_controls settings
                db.collection("app_controls").document("otp_email_settings").get()
                    .addOnSuccessListener { settingsDoc ->
                        if (settingsDoc.exists()) {
                            // The string settings keep their current values when a key is absent,
                            // but otpLength and templateId fall back to 6 and 1 instead.
                            emailSubject = settingsDoc.getString("emailLinkSubject") ?: emailSubject
                            emailMessage = settingsDoc.getString("emailLinkMessage") ?: emailMessage
                            senderName = settingsDoc.getString("senderName") ?: senderName
                            footerText = settingsDoc.getString("footerText") ?: footerText
                            otpLength = settingsDoc.getLong("otpLength") ?: 6L
                            templateId = settingsDoc.getLong("templateId") ?: 1L
                        }
                        // Whether the settings document exists or the read fails, step 1 still
                        // opens, using whatever values are cached at that point.
                        showStep1(activity, userId, onSuccess)
                    }
                    .addOnFailureListener {
                        showStep1(activity, userId, onSuccess)
                    }
            }
            .addOnFailureListener { e ->
                Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    // ─────────────────────────────────────────────
    // STEP 1 — Ask for Email
    // ─────────────────────────────────────────────
    private fun showStep1(activity: Activity, userId: String, onSuccess: ((String) -> Unit)?) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_link_email, null)
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val emailInput = dialogView.findViewById<EditText>(R.id.email_input)
        val btnSendOtp = dialogView.findViewById<MaterialButton>(R.id.btn_send_otp)
        val btnCancel = dialogView.findViewById<TextView>(R.id.btn_cancel)

        // Cancelling only dismisses the dialog; onSuccess is never invoked on this path.
        btnCancel.setOnClickListener { dialog.dismiss() }

        btnSendOtp.setOnClickListener {
            val email = emailInput.text.toString().trim()
            // Patterns.EMAIL_ADDRESS must match the whole trimmed string, so text around an
            // address is rejected.
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(activity, "Please enter a valid email.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabling the button stops a second query or send while one is running. Every
            // failure path re-enables it; on success it stays disabled because the dialog is
            // dismissed.
            btnSendOtp.isEnabled = false
            btnSendOtp.text = "Checking..."

            // Check if email already linked to another user
            FirebaseFirestore.getInstance().collection("users")
                .whereEqualTo("linkedEmail", email)
                .whereEqualTo("isUserEmailLinkedApp", true)
                .limit(1).get()
                .addOnSuccessListener { snap ->
                    if (!snap.isEmpty) {
                        btnSendOtp.isEnabled = true
                        btnSendOtp.text = "Send OTP"
                        Toast.makeText(activity, "This email is already linked to another account.", Toast.LENGTH_LONG).show()
                    } else {
                        btnSendOtp.text = "Sending..."
                        // The step 1 dialog closes only after the backend reports a successful
                        // send, and showStep2 then starts both timers.
                        sendOtp(activity, email,
                            onSuccess = {
                                dialog.dismiss()
                                showStep2(activity, userId, email, onSuccess)
                            },
                            onError = { msg ->
                                btnSendOtp.isEnabled = true
                                btnSendOtp.text = "Send OTP"
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                            }
                        )
                    }
                }
                .addOnFailureListener { e ->
                    btnSendOtp.isEnabled = true
                    btnSendOtp.text = "Send OTP"
                    Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        }

        dialog.show()
    }

    // ─────────────────────────────────────────────
    // STEP 2 — Enter OTP
    // ─────────────────────────────────────────────
    private fun showStep2(activity: Activity, userId: String, email: String, onSuccess: ((String) -> Unit)?) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_link_email_otp, null)
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val emailDisplay = dialogView.findViewById<TextView>(R.id.otp_email_display)
        val otpInput = dialogView.findViewById<EditText>(R.id.otp_input)
        val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btn_verify_otp)
        val btnGoBack = dialogView.findViewById<TextView>(R.id.btn_go_back)
        val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val btnResend = dialogView.findViewById<TextView>(R.id.btn_resend_otp)

        emailDisplay.text = maskEmail(email)

        // Start 5 min expiry timer
        startExpiryTimer(tvCountdown, dialog)
        // Start 30 sec resend cooldown
        startResendCooldown(btnResend)

        // Both timers are cancelled before step 1 reopens, so no countdown keeps writing to this
        // dismissed dialog's views.
        btnGoBack.setOnClickListener {
            cancelTimers()
            dialog.dismiss()
            showStep1(activity, userId, onSuccess)
        }

        btnResend.setOnClickListener {
            // A guard against clicks that arrive while the cooldown has the button disabled.
            if (!btnResend.isEnabled) return@setOnClickListener
            btnResend.isEnabled = false
            // A successful resend restarts both timers, giving a fresh five-minute window and a
            // new 30-second cooldown. On error only the button is re-enabled and the old countdown
            // keeps running.
            sendOtp(activity, email,
                onSuccess = {
                    Toast.makeText(activity, "OTP Resent!", Toast.LENGTH_SHORT).show()
                    startExpiryTimer(tvCountdown, dialog)
                    startResendCooldown(btnResend)
                },
                onError = { msg ->
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    btnResend.isEnabled = true
                }
            )
        }

        btnVerify.setOnClickListener {
            val otp = otpInput.text.toString().trim()
            // Only the length is checked locally, against the configured otpLength. With 6,
            // "12345" is rejected here, while any six characters go to the server.
            if (otp.length != otpLength.toInt()) {
                Toast.makeText(activity, "Please enter $otpLength-digit OTP.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            btnVerify.isEnabled = false
            btnVerify.text = "Verifying..."

            // The Firestore write is nested inside verification success, so the link flags are
            // written only after the server accepts the code. If the write fails, the button is
            // re-enabled so the user can try again.
            verifyOtp(activity, email, otp,
                onSuccess = {
                    updateFirestore(activity, userId, email,
                        onSuccess = {
                            cancelTimers()
                            dialog.dismiss()
                            showStep3Success(activity, email, onSuccess)
                        },
                        onError = { msg ->
                            btnVerify.isEnabled = true
                            btnVerify.text = "Verify OTP"
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        }
                    )
                },
                onError = { msg ->
                    btnVerify.isEnabled = true
                    btnVerify.text = "Verify OTP"
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
            )
        }

        dialog.show()
    }

    // ─────────────────────────────────────────────
    // STEP 3 — Success
    // ─────────────────────────────────────────────
    private fun showStep3Success(activity: Activity, email: String, onSuccess: ((String) -> Unit)?) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_link_email_success, null)
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.findViewById<TextView>(R.id.linked_email_text).text = maskEmail(email)

        dialogView.findViewById<MaterialButton>(R.id.btn_done).setOnClickListener {
            dialog.dismiss()
            // The caller gets the unmasked email, and only after the user taps Done.
            onSuccess?.invoke(email)
        }

        dialog.show()
    }

    // ─────────────────────────────────────────────
    // TIMERS
    // ─────────────────────────────────────────────
    private fun startExpiryTimer(tvCountdown: TextView, dialog: AlertDialog) {
        // Cancels any earlier countdown first, so a resend never leaves two timers writing to the
        // same TextView.
        expiryTimer?.cancel()
        // 5 * 60 * 1000 = 300000 ms, with a tick each second.
        expiryTimer = object : CountDownTimer(5 * 60 * 1000L, 1000L) {
            override fun onTick(ms: Long) {
                // Whole minutes and leftover seconds, e.g. ms = 125000 gives 125 s, so min = 2 and
                // sec = 5, shown as "2:05" because the seconds are zero-padded.
                val min = (ms / 1000) / 60
                val sec = (ms / 1000) % 60
                tvCountdown.text = "Code expires in $min:${String.format("%02d", sec)}"
            }
            override fun onFinish() {
                tvCountdown.text = "Code expired!"
                tvCountdown.setTextColor(Color.parseColor("#FF0000"))
                // Dismisses only if the dialog is still showing, so a countdown that outlives a
                // dialog closed elsewhere does not dismiss it again.
                if (dialog.isShowing) {
                    Toast.makeText(tvCountdown.context, "OTP expired. Please request a new one.", Toast.LENGTH_LONG).show()
                    dialog.dismiss()
                }
            }
        }.start()
    }

    private fun startResendCooldown(btnResend: TextView) {
        resendTimer?.cancel()
        // The button is disabled as soon as the cooldown starts, not on the first tick.
        btnResend.isEnabled = false
        btnResend.setTextColor(Color.parseColor("#4A4A4A"))
        resendTimer = object : CountDownTimer(30 * 1000L, 1000L) {
            override fun onTick(ms: Long) {
                // Integer division truncates, e.g. ms = 29400 shows "29s".
                btnResend.text = "Resend OTP (${ms / 1000}s)"
            }
            override fun onFinish() {
                btnResend.text = "Resend OTP"
                btnResend.isEnabled = true
                btnResend.setTextColor(Color.parseColor("#00E5FF"))
            }
        }.start()
    }

    /**
     * Called when leaving step 2 by going back or by a successful verify.
     */
    private fun cancelTimers() {
        expiryTimer?.cancel()
        resendTimer?.cancel()
    }

    // ─────────────────────────────────────────────
    // FIRESTORE UPDATE
    // ─────────────────────────────────────────────
    private fun updateFirestore(activity: Activity, userId: String, email: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        // update, unlike set, fails if the user document does not exist, and that failure reaches
        // onError as "Failed to save".
        FirebaseFirestore.getInstance().collection("users").document(userId)
            .update(mapOf("isUserEmailLinkedApp" to true, "linkedEmail" to email))
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { e -> onError("Failed to save: ${e.message}") }
    }

    // ─────────────────────────────────────────────
    // API CALLS
    // ─────────────────────────────────────────────
    private fun sendOtp(activity: Activity, email: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val url = "https://otp-backend.example/otp/phps/v1/send_otp.php"
        // The request carries the cached settings and userName, so it reflects whatever show last
        // loaded. account_number is sent as an empty string when no session user id is present.
        val body = JSONObject().apply {
            put("email", email)
            put("user_name", userName)
            put("purpose", "link_email")
            put("subject", emailSubject)
            put("message", emailMessage)
            put("sender_name", senderName)
            put("footer_text", footerText)
            put("otp_length", otpLength)
            put("template_id", templateId)
            put("account_number", UserSessionManager.getUserId(activity) ?: "")
        }

        val request = JsonObjectRequest(Request.Method.POST, url, body,
            { response ->
                if (response.optString("status") == "success") {
                    onSuccess()
                } else {
                    onError(response.optString("message", "Failed to send OTP."))
                }
            },
            { error ->
                Log.e(TAG, "Send OTP error", error)
                // HTTP and network failures are turned into a user-facing message by
                // parseVolleyError, which falls back to the given text if parsing throws.
                onError(parseVolleyError(error, "Failed to send OTP."))
            }
        )
        AppRequestQueue.get(activity).add(request)
    }

    private fun verifyOtp(activity: Activity, email: String, otp: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        val url = "https://otp-backend.example/otp/phps/v1/verify_otp.php"
        // Only the email and the code are sent, so the server ties the check to the address alone.
        val body = JSONObject().apply {
            put("email", email)
            put("otp", otp)
        }

        val request = JsonObjectRequest(Request.Method.POST, url, body,
            { response ->
                if (response.optString("status") == "success") {
                    onSuccess()
                } else {
                    onError(response.optString("message", "Invalid OTP."))
                }
            },
            { error ->
                Log.e(TAG, "Verify error", error)
                onError(parseVolleyError(error, "Failed to verify OTP."))
            }
        )
        AppRequestQueue.get(activity).add(request)
    }

    // ─────────────────────────────────────────────
    // HELPERS
    // ─────────────────────────────────────────────
    private fun maskEmail(email: String): String {
        // Exactly one "@" is required. No "@", or more than one, returns the fixed fallback
        // pattern.
        val parts = email.split("@")
        if (parts.size != 2) return "***@***.***"
        val name = parts[0]
        val domain = parts[1]
        val masked = if (name.length <= 2) "${name[0]}***"
        else "${name[0]}${"*".repeat(name.length - 2)}${name.last()}"
        return "$masked@$domain"
    }

    private fun parseVolleyError(error: VolleyError, fallback: String): String {
        return try {
            // A non-empty error body is parsed as JSON and its message field used. A body that is
            // not JSON yields the status code, no response at all means a network error, and any
            // other exception returns the fallback.
            if (error.networkResponse?.data != null && error.networkResponse.data.isNotEmpty()) {
                try {
                    val json = JSONObject(String(error.networkResponse.data))
                    json.optString("message", "Server Error")
                } catch (_: Exception) {
                    "Server Error ${error.networkResponse.statusCode}"
                }
            } else if (error.networkResponse != null) {
                "Server Error ${error.networkResponse.statusCode}"
            } else {
                "Network error. Check connection."
            }
        } catch (_: Exception) { fallback }
    }
}
