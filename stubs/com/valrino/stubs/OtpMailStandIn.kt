// Stands in for the OTP mail service at otp-server/otp-service/otp-backend.example/otp/phps/v1/ (send_otp.php,
// verify_otp.php, send_login_alert.php): it keeps each mail it would send in sentMails instead of sending it.
package com.valrino.stubs

import org.json.JSONObject
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object OtpMailStandIn : StandIn {
    data class Mail(val to: String, val from: String, val subject: String, val message: String, val code: String?)

    val sentMails = CopyOnWriteArrayList<Mail>()
    private val codes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    fun lastCodeFor(email: String) = sentMails.lastOrNull { it.to == email && it.code != null }?.code

    override fun register() =
        StandInServers.route(listOf("otp-server.example", "otp-service.example", "otp-backend.example"), "/otp/phps/v1/", ::handle)

    override fun reset() {
        sentMails.clear()
        codes.clear()
    }

    private fun handle(call: Call) {
        val req = call.json()
        val email = req.optString("email")
        if (email.isEmpty()) return call.respond(400, answer("error", "Email is required."))
        when (call.path.substringAfterLast('/')) {
            "send_otp.php" -> {
                val code = (1..req.optInt("otp_length", 6)).joinToString("") { random.nextInt(10).toString() }
                codes[email] = code
                val text = listOf("Hello ${req.optString("user_name", "User")},", req.optString("message"),
                    "Your verification code: $code", req.optString("footer_text")).filter { it.isNotEmpty() }.joinToString("\n")
                sentMails += Mail(email, req.optString("sender_name"), req.optString("subject"), text, code)
                call.respond(200, answer("success", "OTP sent to $email."))
            }
            "verify_otp.php" ->
                if (codes.remove(email, req.optString("otp"))) call.respond(200, answer("success", "OTP verified."))
                else call.respond(200, answer("error", "Invalid or expired OTP."))
            "send_login_alert.php" -> {
                val text = "Hello ${req.optString("user_name", "User")},\nA new login to your account was made on " +
                    "${req.optString("device_info")} at ${req.optString("login_time")}."
                sentMails += Mail(email, "", "New login to your account", text, null)
                call.respond(200, answer("success", "Login alert sent."))
            }
            else -> call.respond(404, answer("error", "Not found."))
        }
    }

    private fun answer(status: String, message: String) = JSONObject().put("status", status).put("message", message)
}
